/*
 * Holds the test plugin name and the TestCases folder path, derived from the inherited
 * TEST_PROJECT root.
 */
package org.eclipse.ohf.h3et.instanceeditor.examples.core.tests;

import org.eclipse.ohf.h3et.core.tests.H3ETTestConfiguration;

public interface TestConstants extends H3ETTestConfiguration {

	public static final String PLUGIN_NAME = "org.eclipse.ohf.h3et.instanceeditor.examples.core.tests";
	public static final String TESTCASES_PATH = TEST_PROJECT + "/TestCases";
	
}
