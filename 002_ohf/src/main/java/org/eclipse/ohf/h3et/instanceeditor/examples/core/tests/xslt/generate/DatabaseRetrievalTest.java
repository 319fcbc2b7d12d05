package org.eclipse.ohf.h3et.instanceeditor.examples.core.tests.xslt.generate;

import java.io.File;
import java.sql.DriverManager;
import java.sql.SQLException;

import org.eclipse.ohf.h3et.instanceeditor.examples.core.tests.xslt.generate.support.TestDatabaseBuilder;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.xslt.generate.GenerateExampleDatabaseProxy;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Assert;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Ignore;
import org.junit.Test;

/**
 * Validates the ability of the pre-processor to retrieve data from the
 * configured database.
 * Since JUnits have the capability of creating data and deleting data between
 * test invocations, we can create a test database that will be remain
 * available for the series of performed tests.
 * 
 */
public class DatabaseRetrievalTest extends GenerateExampleDatabaseProxy {

  /** Database Source Name required for connecting to the database */
  private static String DSN;
  
  /**
   * Runs once for the class. It registers the embedded Derby driver and builds the test database
   * only if its directory is missing, so later runs reuse the data already on disk. Every expected
   * value asserted below depends on the rows that builder inserts.
   */
  @BeforeClass
  public static void setUpBeforeClass() throws Exception {
    // The DSN built below uses the jdbc:derby: prefix, which this embedded driver handles.
    setConnectionDriver("org.apache.derby.jdbc.EmbeddedDriver");
    
    String resourcePath = "resource-files";
    // Without WORKSPACE set, the path is relative and is resolved against the current working
    // directory.
    if (System.getenv("WORKSPACE") != null) {
      resourcePath = System.getenv("WORKSPACE") + "org.eclipse.ohf.h3et.instanceeditor.examples.core.tests" + "/resource-files";
    }
    // With no WORKSPACE, this gives "jdbc:derby:resource-files/test-db".
    DSN = "jdbc:derby:" + resourcePath + "/test-db";
    // Checks the same location the DSN points at, so the existence test and the connection agree.
    File testDatabase = new File(resourcePath,"test-db");
    if (!testDatabase.exists()) {
      // Create the test database and populate it with a table and some records..
      TestDatabaseBuilder.setDbName(testDatabase.getAbsolutePath());
      // The builder opens its own connection, creates the tables and rows, then closes it. The
      // tests then connect separately through connectByDsn.
      TestDatabaseBuilder.setUpBeforeClass();
      new TestDatabaseBuilder().buildAll();
      TestDatabaseBuilder.closeConnection();
    }
  }

  /**
   * Shuts down the whole embedded Derby system once all tests have run.
   */
  @AfterClass
  public static void finalTearDown() throws Exception {
    boolean closeSuccess = false;
    try {
      // A Derby system-wide shutdown reports success by throwing SQLException with state XJ015. If
      // this call returns normally, or fails with any other state, closeSuccess stays false.
      DriverManager.getConnection("jdbc:derby:;shutdown=true");
    } catch (SQLException e) {
      if ((e.getSQLState().equals("XJ015"))) {
        closeSuccess = true;
      }
    }
    if (closeSuccess) {
      System.out.println("Test database successfully closed");
    }
    else {
      System.out.println("Database did not shut down properly");
    }
  }

  @Before
  public void setUp() throws Exception {
  }

  @After
  public void tearDown() throws Exception {
    // Every test reuses the connection name "test" and the query names "test1" and "test2".
    // Releasing after each test keeps one test's connection and queries from leaking into the
    // next.
    release();
  }
  
  /**
   * Verify that the user does not attempt to prepare a query for a non-existent
   * connection
   * @throws Exception
   */
  @Test
  public void shouldThrowExceptionWithoutConnection() throws Exception {
    try {
      // No connectByDsn call comes first, so no connection named "test" exists. The expected
      // report is a NullPointerException carrying this message.
      prepareQuery("test", "query1", "SELECT * FROM TABLE");
      Assert.fail("Did not throw exception for missing connection");
    }
    catch (NullPointerException e) {
      Assert.assertEquals("Received unexpected error message: " + e.getMessage(),"Connection does not exist: test",
        e.getMessage());
    }
  }
  
  /**
   * Verify that the user does not attempt to retrieve values for an undefined
   * query.
   * @throws Exception
   */
  @Test
  public void shouldThrowExceptionWhenMissingQuery() throws Exception {
    connectByDsn("test",DSN);
    try {
      // The connection exists, but no query named "test1" was prepared on it.
      retrieveData("test1", "name");
      Assert.fail("Did not throw exception for missing query");
    }
    catch (NullPointerException e) {
      Assert.assertEquals("Received unexpected error message: " + e.getMessage(),"Query does not exist: test1", e.getMessage());
    }
  }
  
  /**
   * Verify that the prepareQuery method does not attempt to convert data that
   * cannot be stored in the configured intermediate format (in this case, a
   * string.
   * @throws Exception
   */
  @Ignore("Require creating test data with a BLOB, CLOB, or some other data that cannot be converted into a String")
  @Test
  public void shouldReportErrorForInvalidConversion() throws Exception {
    
  }
  
  /**
   * Verify that the user does not attempt to retrieve a non-existent data
   * column.
   * @throws Exception
   */
  @Test
  public void shouldReportErrorForInvalidColumn() throws Exception {
    connectByDsn("test",DSN);
    prepareQuery("test", "test1", "SELECT * FROM  person");
    try {
      // The person table is expected to have no column called "name", so retrieval should raise
      // SQLException.
      retrieveData("test1", "name");
      Assert.fail("Did not throw exception for invalid column name");
    }
    catch (SQLException e) {
    }
  }
  
  /**
   * Verify that the user does not attempt to create duplicate queries
   * for the same connection.
   * @throws Exception
   */
  @Test
  public void shouldThrowErrorForDuplicateQuery() throws Exception {
    connectByDsn("test",DSN);
    prepareQuery("test", "test1", "SELECT * FROM  person");
    try {
      // Reusing a query name on the same connection is rejected, even when the SQL differs.
      prepareQuery("test", "test1", "SELECT * FROM  address");
      Assert.fail("Did not throw exception for duplicate query");
    } catch (Exception e) {
      Assert.assertEquals("Received unexpected error message: " + e.getMessage(),"Attempting to define a duplicate query for: test1", e.getMessage());
    }
  }
  
  /**
   * Verify the correct functionality of our query tracking mechanism in a
   * really basic way.  No verification is done on the ability to retrieve
   * values from the query, just the ability to store the query for future use.
   * @throws Exception
   */
  @Test
  public void shouldPrepareQueryAgainstConnection() throws Exception {
    connectByDsn("test",DSN);
    prepareQuery("test", "test1", "SELECT * FROM  person");
  }
  
  /**
   * Verify correct retrieval of a single value from a query.
   * @throws Exception
   */
  @Test
  public void shouldRetrieveValueFromQuery() throws Exception {
    String value;
    connectByDsn("test",DSN);
    prepareQuery("test", "test1", "SELECT * FROM  person");
    value = retrieveData("test1","fullname");    
    Assert.assertEquals("Did not receive expected value from query, got: " + value,
        "A Name", value);
  }
  
  /**
   * Verify proper retrieval of a single value when data format conversion
   * is required.
   * @throws Exception
   */
  @Test
  public void shouldConvertValueFromQuery() throws Exception {
    String value, value2;
    connectByDsn("test",DSN);
    prepareQuery("test", "test1", "SELECT * FROM  person");
    // Both columns need conversion to the string form. The date is expected as "1970-12-01" and
    // the number as "123".
    value = retrieveData("test1","birthday");    
    value2 = retrieveData("test1","healthnum");    
    Assert.assertEquals("Did not receive expected value from query, got: " + value,
        "1970-12-01", value);
    Assert.assertEquals("Did not receive expected second value from query, got: " + value2,
        "123", value2);
  }
  
/**
   * Verify that data from multiple columns can be retrieved from a single 
   * query.
   * @throws Exception
   */
  @Test
  public void shouldRetrieveMultipleColumnsForQuery() throws Exception {
    String value, value2;
    connectByDsn("test",DSN);
    prepareQuery("test", "test1", "SELECT * FROM  person");  
    value = retrieveData("test1", "fullname");    
    value2 = retrieveData("test1","healthnum");
    Assert.assertEquals("Did not receive expected value from query, got: " + value,
        "A Name", value);
    Assert.assertEquals("Did not receive expected second value from query, got: " + value2,
        "123", value2);
  }

  
  /**
   * Ensure we can perform rudimentary queries with multiple data rows.
   * @throws Exception
   */
  @Test
  public void shouldRetrieveNextQueryRow() throws Exception {
    String value, value2;
    connectByDsn("test",DSN);
    prepareQuery("test", "test1", "SELECT * FROM  person");  
    value = retrieveData("test1", "fullname");    
    value2 = retrieveData("test1","healthnum");
    Assert.assertEquals("Did not receive expected value from query, got: " + value,
        "A Name", value);
    Assert.assertEquals("Did not receive expected second value from query, got: " + value2,
        "123", value2);
    // Repeated retrieveData calls read columns of the current row. Only advanceCursor moves on,
    // here to the second row.
    advanceCursor("test1");
    value = retrieveData("test1", "fullname");
    Assert.assertEquals("Did not receive expected value from query, got: " + value,
      "Somebody Else", value);
  }
  
  /**
   * Verify that the user receives a sentinel value when requesting data from
   * a query.
   * @throws Exception
   */
  @Test
  public void shouldPopulateSentinelValueWhenReadPastEndOfCursor() throws Exception {
    String value;
    connectByDsn("test",DSN);
    prepareQuery("test", "test1", "SELECT * FROM  person");  
    value = retrieveData("test1", "fullname");
    
    Assert.assertEquals("Did not receive expected value from query, got: " + value,
        "A Name", value);
    
    // Advance the cursor to the second record of the query.
    advanceCursor("test1");
    value = retrieveData("test1", "fullname");
    Assert.assertEquals("Did not receive expected value from query, got: " + value,
        "Somebody Else", value);
    
    // Advance the cursor past the end of the query.
    advanceCursor("test1");
    value = retrieveData("test1", "fullname");
    Assert.assertEquals("Did not receive expected value from query, got: " + value,
        "*** QUERY COMPLETE ***", value);
  }
  
  /**
   * Verify that the user can perform multiple calls to retrieveData() on the
   * same cursor which has reached the end of the available results.
   * @throws Exception
   */
  @Test
  public void shouldAllowMultipleReadsPastEndOfCursor() throws Exception {
    String value;
    connectByDsn("test",DSN);
    prepareQuery("test", "test1", "SELECT * FROM  person");  
    value = retrieveData("test1", "fullname");
    
    Assert.assertEquals("Did not receive expected value from query, got: " + value,
        "A Name", value);
    
    // Advance the cursor to the second record of the query.
    advanceCursor("test1");
    value = retrieveData("test1", "fullname");
    Assert.assertEquals("Did not receive expected value from query, got: " + value,
        "Somebody Else", value);
    
    // Advance the cursor past the end of the query., then read the data
    // multiple times..
    for (int i=0; i<5; i++) {
      advanceCursor("test1");
      value = retrieveData("test1", "fullname");
      Assert.assertEquals("Did not receive expected value from query, got: " + value,
          "*** QUERY COMPLETE ***", value);
    }
  }
  
  @Ignore("To be implemented in successive phase")
  @Test
  public void shouldDetectEndOfCursor() throws Exception {
    String value;
    connectByDsn("test",DSN);
    prepareQuery("test", "test1", "SELECT * FROM  person");  
    value = retrieveData("test1", "fullname");
    
    Assert.assertEquals("Did not receive expected value from query, got: " + value,
        "A Name", value);
  }

  
  /**
   * Validate that we can retrieve data from multiple queries on the same
   * connection.
   * @throws Exception
   */
  @Test
  public void shouldSupportMultipleQueries() throws Exception {
    String value, value2;
    connectByDsn("test",DSN);
    prepareQuery("test", "test1", "SELECT * FROM  person");  
    // Each query keeps its own cursor. Reading from test1 does not move test2, which still sits on
    // its first row.
    prepareQuery("test", "test2", "SELECT * FROM  address");
    value = retrieveData("test1", "fullname");    
    value2 = retrieveData("test1","healthnum");
    Assert.assertEquals("Did not receive expected value from query, got: " + value,
        "A Name", value);
    Assert.assertEquals("Did not receive expected second value from query, got: " + value2,
        "123", value2);
    value = retrieveData("test2", "city");
    Assert.assertEquals("Did not receive expected value from query 2, got: " + value,
        "Edmonton", value);
  }

  
  /**
   * Validate that we an retrieve data from any query on a connection.
   * @throws Exception
   */
  @Test
  public void shouldRetrieveValuesFromCorrectQuery() throws Exception {
    String value, value2;
    connectByDsn("test",DSN);
    prepareQuery("test", "test1", "SELECT * FROM  person");  
    prepareQuery("test", "test2", "SELECT * FROM  address");
    value = retrieveData("test1", "lastname");    
    // Reads alternate between the two queries on one connection. Each must return its own query's
    // column.
    value2 = retrieveData("test2", "addr");
    Assert.assertEquals("Did not receive expected value from query, got: " + value,
        "Name", value);
    Assert.assertEquals("Did not receive expected second value from query 2, got: " + value2,
        "Webster St.", value2);
  }

}
