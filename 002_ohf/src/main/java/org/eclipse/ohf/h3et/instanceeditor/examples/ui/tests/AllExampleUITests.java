/*
 * Gathers the perspective test and both scenario builder wizard test classes into one JUnit 4
 * suite. It also exposes that suite through a JUnit 3 style suite() method by wrapping the class
 * in JUnit4TestAdapter.
 */
package org.eclipse.ohf.h3et.instanceeditor.examples.ui.tests;

import junit.framework.JUnit4TestAdapter;
import junit.framework.Test;

import org.eclipse.ohf.h3et.instanceeditor.examples.ui.tests.wizards.ScenarioBuilderWizardTest;
import org.eclipse.ohf.h3et.instanceeditor.examples.ui.tests.wizards.ScenarioBuilderWizardTestCases;
import org.junit.runner.RunWith;
import org.junit.runners.Suite;
import org.junit.runners.Suite.SuiteClasses;

@RunWith(Suite.class)
@SuiteClasses({
  PerspectiveTesting.class, 
  ScenarioBuilderWizardTest.class,
  ScenarioBuilderWizardTestCases.class,
})


public class AllExampleUITests {
  public static Test suite()
  {
      return new JUnit4TestAdapter(AllExampleUITests.class);
  }
}
