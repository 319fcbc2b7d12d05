/*
 * Checks that the scenario validator reports the expected problems for scenario files with faulty
 * database and dataQuery setups. One editor context is built for the whole class from the
 * validator-tests folder. Each test loads its file, parses it with a new ExampleDocumentParser
 * into an ExampleDocument, and hands the same object-to-element map to both parse and the
 * context's validator, along with the raw DOM. Assertions fix the exact problem count, a severity
 * of 1 and the exact message text, so any change in wording or order of the messages breaks these
 * tests.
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
import org.junit.After;
import org.junit.Assert;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Ignore;
import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class InvalidScenarioFileWithDatabaseTest implements TestConstants {
	/**
	 * This name is used both to build the context path and to locate each test file through
	 * getDocument.
	 */
	private static final String DIR_NAME = "validator-tests";
	/**
	 * The field is static and set in setUpBeforeClass, so every test in this class shares one
	 * context and its validator.
	 */
	private static IScenarioEditorContext context;
	@BeforeClass
	public static void setUpBeforeClass() throws Exception {

		// File.separator joins the base path and folder name so the path uses the platform's
		// separator.
		context = ExamplesCoreTestUtils.getExampleContextForTest(TESTCASES_PATH + File.separator + DIR_NAME);


	}

	@Before
	public void setUp() throws Exception {
	}

	@After
	public void tearDown() throws Exception {
	}

	@Test
	public void shouldFailForMultipleDatabaseElements() throws Exception {
		//Load document
		final String filename = "InvalidDatabaseScenario1.scenario";
		Document doc = ExamplesCoreTestUtils.getDocument(DIR_NAME, filename);
		ExampleDocumentParser parser = new ExampleDocumentParser();
		// Each test uses a fresh, empty map. It is passed to parse and then to validate, so
		// parsing has to happen first.
		Map<ExampleBaseObject, Element> objectMap= new HashMap<ExampleBaseObject, Element>();
		ExampleDocument exampleDoc = parser.parse(doc, objectMap);
		//Validate document
		List<Problem> problems = context.getValidator().validate(exampleDoc, objectMap, doc);
		//ensure correct severity and message
		Assert.assertTrue("Should have only 1 problem got: " + problems.size(), 1 == problems.size());
		Problem problem = problems.get(0);
		// Severity must equal 1, and the message must match the full string exactly.
		Assert.assertTrue("The problem severity was incorrect", 1 == problem.getSeverity());
		Assert.assertTrue("Received an incorrect problem: " + problem.getMessage(), problem.getMessage().equals("Can only specify 1 database element"));

	}

	@Test
	public void shouldFailForNoDatabaseElementWithQuery() throws Exception {
		//Load document
		final String filename = "InvalidDatabaseScenario2.scenario";
		Document doc = ExamplesCoreTestUtils.getDocument(DIR_NAME, filename);
		ExampleDocumentParser parser = new ExampleDocumentParser();
		Map<ExampleBaseObject, Element> objectMap= new HashMap<ExampleBaseObject, Element>();
		ExampleDocument exampleDoc = parser.parse(doc, objectMap);
		//Validate document
		List<Problem> problems = context.getValidator().validate(exampleDoc, objectMap, doc);
		//ensure correct severity and message
		Assert.assertTrue("Should have only 1 problem got: " + problems.size(), 1 == problems.size());
		Problem problem = problems.get(0);
		Assert.assertTrue("The problem severity was incorrect", 1 == problem.getSeverity());
		Assert.assertTrue("Received an incorrect problem: " + problem.getMessage(), problem.getMessage().equals("Database element must be specified"));
	}

	@Test
	public void shouldFailForNoDataqueryForReference() throws Exception {
		//Load document
		final String filename = "InvalidDatabaseScenario3.scenario";
		Document doc = ExamplesCoreTestUtils.getDocument(DIR_NAME, filename);
		ExampleDocumentParser parser = new ExampleDocumentParser();
		Map<ExampleBaseObject, Element> objectMap= new HashMap<ExampleBaseObject, Element>();
		ExampleDocument exampleDoc = parser.parse(doc, objectMap);
		//Validate document
		List<Problem> problems = context.getValidator().validate(exampleDoc, objectMap, doc);
		//ensure correct severity and message
		Assert.assertTrue("Should have only 1 problem got: " + problems.size(), 1 == problems.size());
		Problem problem = problems.get(0);
		Assert.assertTrue("The problem severity was incorrect", 1 == problem.getSeverity());
		// The expected message includes the undefined query name, query2, so the reference in the
		// test file and this string have to agree.
		Assert.assertTrue("Received an incorrect problem: " + problem.getMessage(), problem.getMessage().equals("Reference to undefined dataQuery: query2"));
	}

	@Test
	public void shouldFailForMissingDbNameOnQuery() throws Exception {
		//Load document
		final String filename = "InvalidDatabaseScenario4.scenario";
		Document doc = ExamplesCoreTestUtils.getDocument(DIR_NAME, filename);
		ExampleDocumentParser parser = new ExampleDocumentParser();
		Map<ExampleBaseObject, Element> objectMap= new HashMap<ExampleBaseObject, Element>();
		ExampleDocument exampleDoc = parser.parse(doc, objectMap);
		//Validate document
		List<Problem> problems = context.getValidator().validate(exampleDoc, objectMap, doc);
		//ensure correct severity and message
		Assert.assertTrue("Should have only 2 problems got: " + problems.size(), 2 == problems.size());
		Problem problem = problems.get(0);
		Assert.assertTrue("The problem severity was incorrect", 1 == problem.getSeverity());
		Assert.assertTrue("Received an incorrect problem: " + problem.getMessage(), problem.getMessage().equals("DataQuery element must reference an existing Database connection element"));
		problem = problems.get(1);
		Assert.assertTrue("The problem severity was incorrect", 1 == problem.getSeverity());
		Assert.assertTrue("Received an incorrect problem: " + problem.getMessage(), problem.getMessage().equals("DataQuery must have a dbName attribute"));
	}

	@Ignore("To be completed in a successive phase")
	@Test
	public void shouldFailForInvalidTypeConversion() throws Exception {

	}

	@Test
	public void shouldDetectDuplicateDataQuery() throws Exception {
		//Load document
		final String filename = "InvalidDatabaseScenario7.scenario";
		Document doc = ExamplesCoreTestUtils.getDocument(DIR_NAME, filename);
		ExampleDocumentParser parser = new ExampleDocumentParser();
		Map<ExampleBaseObject, Element> objectMap= new HashMap<ExampleBaseObject, Element>();
		ExampleDocument exampleDoc = parser.parse(doc, objectMap);
		//Validate document
		List<Problem> problems = context.getValidator().validate(exampleDoc, objectMap, doc);
		//ensure correct severity and message
		Assert.assertTrue("Should have only 1 problem got: " + problems.size(), 1 == problems.size());
		Problem problem = problems.get(0);
		Assert.assertTrue("The problem severity was incorrect", 1 == problem.getSeverity());
		// The duplicate must produce exactly one problem, not one per repeated dataQuery.
		Assert.assertTrue("Received an incorrect problem: " + problem.getMessage(), problem.getMessage().equals("DataQuery name attribute must contain a unique value, is a duplicate"));
	}
}
