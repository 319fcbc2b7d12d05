/*
 * Checks that a valid scenario file with database content passes the validator with no problems.
 * One editor context is built from the validator-tests folder before any test runs. The active
 * test parses ValidDatabaseScenario into an ExampleDocument with an object-to-element map, then
 * hands the document, the map and the DOM to the context's validator.
 */
package org.eclipse.ohf.h3et.instanceeditor.examples.core.tests.validator;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.ohf.h3et.instanceeditor.core.problems.Problem;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.ExampleDocument;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.base.ExampleBaseObject;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.context.IScenarioEditorContext;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.formats.ExampleDocumentParser;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.tests.ExamplesCoreTestUtils;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.tests.TestConstants;
import org.junit.Assert;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Ignore;
import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class ValidScenarioFileWithDatabaseTest implements TestConstants {
	/**
	 * The field is set once in setUpBeforeClass and shared by all tests in the class.
	 */
	private static IScenarioEditorContext context;

	@BeforeClass
	public static void setUpBeforeClass() throws Exception {

		context = ExamplesCoreTestUtils.getExampleContextForTest(TESTCASES_PATH + File.separator + "validator-tests");


	}

	@Before
	public void setup() throws Exception {}

	@Test
	public void shouldAllowSingleDatabaseElement() throws Exception {
		//Load document
		final String filename = "ValidDatabaseScenario.scenario";
		// The file comes from the same validator-tests folder that was used to build the context.
		Document doc = ExamplesCoreTestUtils.getDocument("validator-tests", filename);
		ExampleDocumentParser parser = new ExampleDocumentParser();
		Map<ExampleBaseObject, Element> objectMap= new HashMap<ExampleBaseObject, Element>();
		// Parsing must run before validation, since the same map is passed to both.
		ExampleDocument exampleDoc = parser.parse(doc, objectMap);
		//Validate document
		List<Problem> problems = context.getValidator().validate(exampleDoc, objectMap, doc);
		//ensure no problems were reported

		Assert.assertTrue("Should not have received any problems got: " + problems.size(), problems.size() == 0);
	}

	@Ignore ("Covered in first test")
	@Test
	public void shouldAllowMultipleDataqueryElements() throws Exception {

	}

	@Ignore ("Covered in first test")
	@Test 
	public void shouldAllowParamToReferenceDataquery() throws Exception {}

	@Ignore ("This will be implemented in a later phase")
	@Test
	public void shouldAllowLoopSpecifiedOnQuery() throws Exception {

	}
}
