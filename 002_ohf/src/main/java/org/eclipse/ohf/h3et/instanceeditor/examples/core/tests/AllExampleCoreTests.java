/*
 * Groups the example-core query, XSLT generation and validator test classes into one JUnit 4
 * suite. Before any of them runs, the class setup checks the WORKSPACE environment variable, so a
 * missing value or one without a trailing separator stops the whole suite with a message naming
 * the problem.
 */
package org.eclipse.ohf.h3et.instanceeditor.examples.core.tests;

import java.io.File;

import junit.framework.JUnit4TestAdapter;
import junit.framework.Test;

import org.eclipse.ohf.h3et.instanceeditor.examples.core.tests.service.ScenarioInstanceQueryForDbTest;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.tests.service.ScenarioInstanceQueryTest;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.tests.validator.InvalidScenarioFileWithDatabaseTest;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.tests.validator.ValidScenarioFileWithDatabaseTest;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.tests.validator.ValidateMessageWithCompareTagTests;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.tests.xslt.generate.DatabaseRetrievalTest;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.tests.xslt.generate.GenerateDispatcherTest;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.tests.xslt.generate.RandomLengthStringTest;
import org.junit.Assert;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.junit.runners.Suite;
import org.junit.runners.Suite.SuiteClasses;

@RunWith(Suite.class)
@SuiteClasses( { ScenarioInstanceQueryTest.class, 
	ScenarioInstanceQueryForDbTest.class,
	RandomLengthStringTest.class, 
	GenerateDispatcherTest.class, 
	DatabaseRetrievalTest.class,
	ValidateMessageWithCompareTagTests.class,
	ValidScenarioFileWithDatabaseTest.class,
	InvalidScenarioFileWithDatabaseTest.class })
public class AllExampleCoreTests {

	// Wraps the annotated suite for runners that expect a JUnit 3 style static suite() method.
	public static Test suite() {
		return new JUnit4TestAdapter(AllExampleCoreTests.class);
	}
	
	@BeforeClass
	public static void classSetup() {
		String workspace = System.getenv("WORKSPACE");
		// This assertion fails on null before the next one calls endsWith on the value.
		Assert.assertTrue("WORKSPACE environment is not set.", workspace != null);
		// "/ws/" passes on any platform and "/ws" fails, while a trailing backslash passes only
		// where it is the platform separator.
		Assert.assertTrue("WORKSPACE environment value must end with either '/' or '" + File.separator + "'. Current value is: " + workspace,
				workspace.endsWith(File.separator) || workspace.endsWith("/"));
	}

}
