/*
 * Holds identifiers and workspace paths shared by the example UI tests: the bundle and wizard IDs,
 * the project and folder for unit test data, and a profiles path built from TEST_DATA_PATH, which
 * resolves to "TestData/ScenarioBuilderProfiles".
 */
package org.eclipse.ohf.h3et.instanceeditor.examples.ui.tests;

public interface IExamplesUIConsts {

	public final static String BUNDLE_ID = "org.eclipse.ohf.h3et.instanceeditor.examples.ui.tests";
 
	public final static String SCENARIO_WIZARD_BUILDER_ID = 
		"org.eclipse.ohf.h3et.instanceeditor.examples.ui.wizard.ScenarioBuilderWizard";

	public final static String UNITTEST_PROJECT = "ca.infoway.cerx.mif21";
	public final static String UNITTEST_FOLDER = "unitTests";
	public final static String TEST_DATA_PATH =  "TestData";
	public final static String PROFILES_PATH = TEST_DATA_PATH+"/ScenarioBuilderProfiles";
}
