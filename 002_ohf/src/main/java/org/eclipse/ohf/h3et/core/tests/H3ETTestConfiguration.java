package org.eclipse.ohf.h3et.core.tests;

/**
 * Where the tests find their data. Paths are relative to the working directory the tests run in,
 * the root of the project.
 */
public interface H3ETTestConfiguration {

  /**
   * The test project: its TestCases folder holds the test files, one subfolder per area.
   */
  public static final String TEST_PROJECT = "src/test/resources/TestProject";
}
