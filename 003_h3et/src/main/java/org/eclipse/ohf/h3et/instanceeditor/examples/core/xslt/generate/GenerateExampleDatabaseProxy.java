package org.eclipse.ohf.h3et.instanceeditor.examples.core.xslt.generate;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

/**
 * Reads rows of a database for the generation of examples: connections are opened by name from a
 * JDBC URL (DSN), queries are prepared by name on a connection and read like a cursor, one row at
 * a time, column by column. Past the last row every read gives QUERY_COMPLETE.
 */
public class GenerateExampleDatabaseProxy {

  public static final String QUERY_COMPLETE = "*** QUERY COMPLETE ***";

  private static class Query {
    PreparedStatement statement;
    ResultSet rows;
    boolean complete;
  }

  private static Map<String, Connection> connections = new HashMap<String, Connection>();
  private static Map<String, Query> queries = new HashMap<String, Query>();

  /**
   * Loads and starts the JDBC driver class, so that its URLs can be connected to. Starting it
   * again after the driver was shut down makes it usable again.
   */
  public static void setConnectionDriver(String driverClass) throws ReflectiveOperationException {
    Class.forName(driverClass).getDeclaredConstructor().newInstance();
  }

  public static void connectByDsn(String name, String dsn) throws SQLException {
    Connection previous = connections.put(name, DriverManager.getConnection(dsn));
    if (previous != null)
      previous.close();
  }

  /**
   * Runs the select on the named connection and puts the query's cursor on the first row.
   */
  public static void prepareQuery(String connectionName, String queryName, String select) throws SQLException {
    Connection connection = connections.get(connectionName);
    if (connection == null)
      throw new NullPointerException("Connection does not exist: " + connectionName);
    if (queries.containsKey(queryName))
      throw new SQLException("Attempting to define a duplicate query for: " + queryName);
    Query query = new Query();
    query.statement = connection.prepareStatement(select);
    query.rows = query.statement.executeQuery();
    query.complete = !query.rows.next();
    queries.put(queryName, query);
  }

  /**
   * @return the column of the query's current row as text, or QUERY_COMPLETE past the last row
   */
  public static String retrieveData(String queryName, String column) throws SQLException {
    Query query = getQuery(queryName);
    if (query.complete)
      return QUERY_COMPLETE;
    return query.rows.getString(column);
  }

  public static void advanceCursor(String queryName) throws SQLException {
    Query query = getQuery(queryName);
    if (!query.complete)
      query.complete = !query.rows.next();
  }

  /**
   * Closes every query and connection.
   */
  public static void release() throws SQLException {
    for (Query query : queries.values()) {
      query.rows.close();
      query.statement.close();
    }
    queries.clear();
    for (Connection connection : connections.values())
      connection.close();
    connections.clear();
  }

  private static Query getQuery(String queryName) {
    Query query = queries.get(queryName);
    if (query == null)
      throw new NullPointerException("Query does not exist: " + queryName);
    return query;
  }
}
