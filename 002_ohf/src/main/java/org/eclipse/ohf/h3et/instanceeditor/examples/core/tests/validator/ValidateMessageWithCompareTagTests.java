/*
 * Runs the inherited message validator tests once for each case listed in
 * validate-compare-tags/TestCases.xml, with an extra compare validator registered. JUnit's
 * Parameterized runner calls data() to build the cases, then creates one instance per case through
 * the constructor and runs the inherited tests on it. setUp runs before each test and registers
 * the extended validator after the superclass setup.
 */
package org.eclipse.ohf.h3et.instanceeditor.examples.core.tests.validator;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.ohf.h3et.instanceeditor.core.editor.extended.ExtendedEditorManager;
import org.eclipse.ohf.h3et.instanceeditor.core.tests.validator.MessageInstanceValidatorTest;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.tests.TestConstants;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.junit.runners.Parameterized;
import org.junit.runners.Parameterized.Parameters;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

@RunWith(Parameterized.class)
public class ValidateMessageWithCompareTagTests extends
		MessageInstanceValidatorTest {
	public static final String VALIDATOR_DATA_PATH = TestConstants.TESTCASES_PATH
		+ "/validate-compare-tags";
	public static final String TEST_CASES = "TestCases.xml";
	@Parameters
	public static Collection<Object[]> data() throws Exception {
		List<Object[]> result = new ArrayList<Object[]>();
		File dataFolder = new File(VALIDATOR_DATA_PATH);
		File testCaseFile = new File(dataFolder, TEST_CASES);
		Document doc = loadDocument(testCaseFile);
		NodeList children = doc.getDocumentElement().getChildNodes();
		for (int i = 0; i < children.getLength(); i++) {
			// Only element children of the root become cases, so whitespace text and comments
			// between them are skipped.
			if (children.item(i) instanceof Element) {
				Element xmlTestCase = (Element) children.item(i);
				String inputFile = xmlTestCase.getAttribute("input");
				// Each case pairs the input file, resolved against the data folder, with the
				// expected results parsed from the same test-case element.
				result.add(new Object[] {
						new File(dataFolder, inputFile),
						parseExpectedResults(xmlTestCase) });
			}
		}
		return result;
	}
	@Override
	@Before
	public void setUp() throws Exception {
		// The superclass setup runs first, so the base setup is in place before the extended
		// validators are registered.
		super.setUp();
		Map<String, String[]> extendedValidators = new HashMap<String, String[]>();
		// The key CompareValidator maps to an array of fully qualified class names, and the whole
		// map is handed to the manager.
		extendedValidators.put("CompareValidator", new String[] { "org.eclipse.ohf.h3et.instanceeditor.examples.core.validator.ValidateCompareTag" });
		ExtendedEditorManager.initManager(extendedValidators);
	}
	/**
	 * The runner passes the two entries of one array from data() in the same order: the input
	 * file, then the expected results.
	 */
	public ValidateMessageWithCompareTagTests(File testMsg,
			MessageInstanceValidatorTest.ExpectedValidationResults expectedResult) {
		super(testMsg, expectedResult);
	}
}
