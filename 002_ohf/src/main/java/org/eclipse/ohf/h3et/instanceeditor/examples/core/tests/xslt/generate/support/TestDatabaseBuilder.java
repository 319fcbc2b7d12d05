/*
 * JUnit class that builds an embedded Derby database with Person, Address and Phone tables and
 * sample rows. The class setup opens or creates the database named by dbName on one shared static
 * connection. Each test creates one table through that connection, and tearDown commits after
 * every test. The class teardown closes the connection and shuts Derby down. buildAll runs the
 * three builders in order with a commit after each, so conn must already be open; setDbName only
 * takes effect if called before the connection is opened.
 */
package org.eclipse.ohf.h3et.instanceeditor.examples.core.tests.xslt.generate.support;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class TestDatabaseBuilder {

	private static Connection conn;
	private static String dbName = "resource-files/test-db";
	
	// JDBC URL prefix
	private static final String DSN = "jdbc:derby:";

	@BeforeClass public static void setUpBeforeClass() throws Exception {
			Class.forName("org.apache.derby.jdbc.EmbeddedDriver");
			System.out.println("Opening database: "+dbName+" for create");
			// With ;create=true Derby creates the database if it does not exist, and otherwise
			// opens the existing one.
			conn = DriverManager.getConnection(DSN+dbName+";create=true");
	}
	
	public static void closeConnection() throws Exception {
		conn.close();
	}

	@AfterClass public static void tearDownAfterClass() throws Exception {
		conn.close();
		
		boolean closeSuccess = false;
		try {
			// An empty database name with shutdown=true stops the whole embedded engine; a normal
			// stop is reported as an SQLException with state XJ015, so here the exception means
			// success.
			DriverManager.getConnection("jdbc:derby:;shutdown=true" );
		} catch (SQLException e) {
			if (e.getSQLState().equals("XJ015")) {
	            closeSuccess = true;
			}
		}
		
		if (closeSuccess) {
			System.out.println("Test database successfully closed and ready for embedding");
		} else {
			System.out.println("Database did not shut down properly");
		}
	}

	public static void setDbName(String testDatabaseName) {
		dbName = testDatabaseName;
	}
	
	@Before public void setUp() throws Exception {
	}

	@After public void tearDown() throws Exception {
		// Runs after every test so each table and its rows are committed; buildAll calls it the
		// same way between builders.
		conn.commit();
	}

	@Test public void buildPerson() throws Exception {
		Statement s = conn.createStatement();
		try {
		
	    // Fails with an SQLException if Person already exists, as when a database kept from an
	    // earlier run is reopened.
	    s.execute("create table Person(healthnum int, fullname varchar(60), firstname varchar(30), lastname varchar(30), birthday date)");
	    System.out.println("Created table Person");

	    s.execute("insert into person values (123, 'A Name', 'Alfred', 'Name', '1970-12-01')");
	    s.execute("insert into person values (234, 'Somebody Else', 'Somebody', 'Else', '1970-12-01')");
	    System.out.println("Inserted person records");
		} finally {
			// Closing in finally releases the statement even when a create or insert fails.
			s.close();
		}
	}

	@Test public void buildAddress() throws Exception {
		Statement s = conn.createStatement();
		try {
		
		s.execute("create table Address(num int, addr varchar(40), city varchar(40))");
		System.out.println("Created table Address");

		s.execute("insert into address values (1956,'Webster St.', 'Edmonton')");
		s.execute("insert into address values (1910,'Union St.', 'Calgary')");
		System.out.println("Inserted addresses");
		} finally {
			s.close();
		}
		
	}

	@Test public void buildPhone() throws Exception {
		Statement s = conn.createStatement();
		try {
		s.execute("create table Phone(npa char(3), line varchar(15))");
		System.out.println("Created table Phone");
		} finally {
			s.close();
		}
	}

	public void buildAll() throws Exception {
		buildPerson();
		tearDown();
		buildAddress();
		tearDown();
		buildPhone();
		tearDown();
	}
	
	}
