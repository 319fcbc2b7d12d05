/*
 * Exercises the query service inherited from BaseScenarioInstanceQueryTest against sample scenario
 * and parameter files. It checks which nodes the service lets you remove, which content choices
 * and child elements it offers, which attributes can be added, which element names can sit before
 * or after a node, and where text is allowed. Each test loads a fresh document through the
 * inherited getTestDocument and picks nodes with the inherited getElements, getFirstElement or
 * getElementAttribute helpers. It then passes those nodes to one queryService method. The expected
 * counts and names come from the contents of the named test files, so editing those files means
 * updating the numbers asserted here.
 */
package org.eclipse.ohf.h3et.instanceeditor.examples.core.tests.service;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

import org.junit.After;
import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;
import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class ScenarioInstanceQueryTest extends BaseScenarioInstanceQueryTest {
	/**
	 * Most tests here load this file, so the counts asserted below depend on what it contains: two
	 * modification choices, four possible children of a parameter and four attributes for
	 * modifyDate.
	 */
	public static final String SIMPLE_SCENARIO_FILE = "SimpleScenario.scenario";

	@Before
	public void setUp() throws Exception {
	}

	@After
	public void tearDown() throws Exception {
	}

	@Test
	public void shouldNotRemoveScenarioBaseElement() throws Exception {
		// Only the document root goes into the list, so the assertion checks that canRemove
		// answers false when asked about a root element.
		Document doc = getTestDocument("ScenarioName.scenario");
		Node temp = doc.getDocumentElement();
		List<Node> list = new ArrayList<Node>();
		list.add(temp);
		Assert.assertFalse("Base element not flagged as required", queryService
				.canRemove(list));
	}

	@Test
	public void shouldRemoveScenarioOptionalElement() throws Exception {
		final String NODE_NAME = "include";
		Document doc = getTestDocument(SIMPLE_SCENARIO_FILE);
		// The list from getElements is handed over as one batch, so canRemove has to accept the
		// whole set in a single call for the test to pass.
		List<Node> list = getElements(doc.getDocumentElement(), NODE_NAME);
		Assert.assertTrue("Unable to remove optional element", queryService
				.canRemove(list));
	}

	@Test
	public void shouldNotRemoveScenarioRequiredElement() throws Exception {
		final String NODE_NAME = "v3Instance";
		Document doc = getTestDocument(SIMPLE_SCENARIO_FILE);
		// This is the same batch check as the include test above, but here the service must
		// refuse, because v3Instance is required in this file.
		List<Node> list = getElements(doc.getDocumentElement(), NODE_NAME);
		Assert.assertFalse("Incorrectly flagged required element as optional",
				queryService.canRemove(list));
	}

	@Test
	public void shouldNotRemoveScenarioRequiredGroupElement() throws Exception {
		final String NODE_NAME = "group";
		// This test and the next use the same element name, group, with opposite expectations and
		// different files, so whether a group can be removed depends on its place in each
		// document, not on its name.
		Document doc = getTestDocument("SimpleScenario2.scenario");
		List<Node> list = getElements(doc.getDocumentElement(), NODE_NAME);
		Assert.assertFalse("Incorrectly flagged required element as optional",
				queryService.canRemove(list));
	}

	@Test
	public void shouldRemoveScenarioOptionalGroupElement() throws Exception {
		final String NODE_NAME = "group";
		Document doc = getTestDocument("BiggerScenario.scenario");
		List<Node> list = getElements(doc.getDocumentElement(), NODE_NAME);
		Assert.assertTrue("Incorrectly flagged optional group element as required",
				queryService.canRemove(list));
	}
	
	@Test
	public void shouldRemoveGroupOptionalElement() throws Exception {
		final String NODE_NAME = "group";
		Document doc = getTestDocument("BiggerScenario.scenario");
		// The first group is fetched, and only its v3Instance children are gathered, not those of
		// the whole scenario.
		Node group = getFirstElement(doc.getDocumentElement(),NODE_NAME);
		List<Node> list = getElements(group, "v3Instance");
		List<Node> optionalInstance = new ArrayList<Node>();
		// The size check makes sure the group holds more than one v3Instance, so removing the
		// first one still leaves at least one behind.
		Assert.assertTrue("BiggerScenario file is incorrect and the test cannot proceed", list.size() > 1);
		optionalInstance.add(list.get(0));
		Assert.assertTrue("Incorrectly flagged optional element in group as required",
				queryService.canRemove(optionalInstance));
	}

	@Test
	public void shouldNotRemoveRequiredAttribute() throws Exception {
		final String NODE_NAME = "include";
		Document doc = getTestDocument(SIMPLE_SCENARIO_FILE);
		// The required and optional attribute tests differ only in the attribute name looked up on
		// the include element: fileName here, parameterPrefix in the next test.
		Node temp = getElementAttribute(doc.getDocumentElement(), NODE_NAME, "fileName");
		List<Node> list = new ArrayList<Node>();
		list.add(temp);
		Assert.assertFalse("Incorrectly flagged required attribute as optional",
				queryService.canRemove(list));
	}
	
	@Test
	public void shouldRemoveOptionalAttribute() throws Exception {
		final String NODE_NAME = "include";
		Document doc = getTestDocument(SIMPLE_SCENARIO_FILE);
		Node temp = getElementAttribute(doc.getDocumentElement(), NODE_NAME, "parameterPrefix");
		List<Node> list = new ArrayList<Node>();
		list.add(temp);
		Assert.assertTrue("Incorrectly flagged optional attribute as required",
				queryService.canRemove(list));
	}

	@Test
	public void shouldNotRemoveParameterBaseElement() throws Exception {
		// province.params is a parameter file rather than a scenario, so this test and the next
		// check that the same removal rules apply to a second document type.
		Document doc = getTestDocument("province.params");
		Node temp = doc.getDocumentElement();
		List<Node> list = new ArrayList<Node>();
		list.add(temp);
		Assert.assertFalse("Base element not flagged as required", queryService
				.canRemove(list));
	}

	@Test
	public void shouldRemoveParameterOptionalElement() throws Exception {
		final String NODE_NAME = "parameter";
		Document doc = getTestDocument("province.params");
		List<Node> list = getElements(doc.getDocumentElement(), NODE_NAME);
		Assert.assertTrue("Unable to remove optional element", queryService
				.canRemove(list));
	}

	@Test
	public void shouldPopulateContentEnumeration() throws Exception {
		final String NODE_NAME = "parameter";
		final int PARAM_COUNT = 2;
		Document doc = getTestDocument(SIMPLE_SCENARIO_FILE);
		Node paramElement = getFirstElement(doc.getDocumentElement(), NODE_NAME);
		// The modification attribute of modifyDate under the first parameter is cast to Attr
		// because getContentChoice is called with an attribute; PARAM_COUNT is the number of
		// choices expected for it.
		Attr attribute = (Attr) getElementAttribute(paramElement, "modifyDate", "modification");
		List<String> options = queryService.getContentChoice(attribute);
		Assert.assertNotNull("Returned a null content list", options);
		Assert.assertTrue("Did not return the correct number of of content choices (2) got: " + options.size(), PARAM_COUNT == options.size());
	}

	@Test
	public void shouldNotPopulateContentForText() throws Exception {
		Document doc = getTestDocument(SIMPLE_SCENARIO_FILE);
		Attr attribute = (Attr) getElementAttribute(doc.getDocumentElement(), "parameter", "name");
		List<String> options = queryService.getContentChoice(attribute);
		// For the name attribute the service must return null, not an empty list, for the test to
		// pass.
		Assert.assertNull("Content was provided for a text attribute", options);
	}

	@Test
	public void shouldGetPossibleChildren() throws Exception {
		Element paramNode = (Element) getFirstElement(getTestDocument(SIMPLE_SCENARIO_FILE).getDocumentElement(), "parameter");
		// The map is keyed by qualified element name, and exactly four possible children are
		// expected for the first parameter.
		Map<QName, Integer> children = queryService.getPossibleChildElements(paramNode);
		Assert.assertNotNull("Retrieved no possible children", children);
		Assert.assertTrue("Did not retrieve expected number of possible children, got: " + children.size(), 4 == children.size());
	}

	@Test
	public void shouldGetPossbileChildrenForScenario() throws Exception {
		Element root = getTestDocument("Empty.scenario").getDocumentElement();
		Map<QName, Integer> children = queryService.getPossibleChildElements(root);
		Assert.assertNotNull("Retrieved no possbile children", children);
		// Only membership is checked. Any key outside the seven listed local names fails the test,
		// but the map need not hold all seven, and an empty map also passes.
		for(QName element : children.keySet()) {
			if(element.getLocalPart().equals("database") ||
					element.getLocalPart().equals("dataQuery") ||
					element.getLocalPart().equals("include") ||
					element.getLocalPart().equals("parameter") ||
					element.getLocalPart().equals("group") ||
					element.getLocalPart().equals("v3Instance") ||
					element.getLocalPart().equals("testing")) {
				continue;
			} else {
				Assert.fail("Element: " + element.getLocalPart() + " is not expected within a scenario");
			}
		}
	}

	@Test
	public void shouldNotGetChildrenThatOnlyOccurOnce() throws Exception {
		Element paramNode = (Element) getFirstElement(getTestDocument(SIMPLE_SCENARIO_FILE).getDocumentElement(), "parameter");
		Map<QName, Integer> children = queryService.getPossibleChildElements(paramNode);
		Assert.assertNotNull("Retrieved no possible children", children);
		// modifyDate already appears under this parameter, so it must not be offered again; the
		// key is built with no namespace, and QName equality compares namespace URI and local
		// part.
		Assert.assertFalse("Possible children contained element that can only occur once", children.containsKey(new QName("modifyDate")));
	}
	
	@Test
	public void shouldGetNoPossibleChildrenForTerminal() throws Exception {
		Node paramNode = getFirstElement(getTestDocument(SIMPLE_SCENARIO_FILE).getDocumentElement(), "parameter");
		Element modElement = (Element) getFirstElement(paramNode, "modifyDate");
		Map<QName, Integer> children = queryService.getPossibleChildElements(modElement);
		// A null map counts as no children. A non-null map must hold exactly one entry, which the
		// message names as testing.
		if (children != null) {
			Assert.assertTrue("Should have found no possible child elements besides 'testing', got: " + children.size(), 1 == children.size());
		}
	}
	
	@Test
	public void shouldGetAllPossibleAttributes() throws Exception {
		Node paramNode = getFirstElement(getTestDocument(SIMPLE_SCENARIO_FILE).getDocumentElement(), "parameter");
		Element modElement = (Element) getFirstElement(paramNode, "modifyDate");
		List<Attr> attributes = queryService.getPossibleAttributes(modElement);
		Assert.assertNotNull("No attributes were returned", attributes);
		// Four attributes are expected; the next test checks that modification, which this element
		// already carries, is not among them.
		Assert.assertTrue("Did not get the correct number of attributes, got: " + attributes.size(), 4 == attributes.size());
	}
	
	@Test
	public void shouldNotGetCurrentAttributes() throws Exception {
		Node paramNode = getFirstElement(getTestDocument(SIMPLE_SCENARIO_FILE).getDocumentElement(), "parameter");
		Element modElement = (Element) getFirstElement(paramNode, "modifyDate");
		List<Attr> attributes = queryService.getPossibleAttributes(modElement);
		Assert.assertNotNull("No attributes were returned", attributes);
		for(Attr attr : attributes) {
			// Each returned attribute is compared by local name, so one named modification fails
			// the test whatever its namespace.
			Assert.assertFalse("Attribute that exists in Element was returned as possible new attribute", attr.getLocalName().equals("modification"));
		}
	}

	@Test
	public void shouldFindAfterElementNames() throws Exception {
		Node paramNode = getFirstElement(getTestDocument(SIMPLE_SCENARIO_FILE).getDocumentElement(), "parameter");
		// The list holds names that may follow the first parameter element.
		List<QName> list = queryService.queryAfterElementNames(paramNode);
		Assert.assertNotNull("Element names list was empty", list);
		Assert.assertFalse("Element list was empty", list.size() == 0);
		for(QName name : list) {
			Assert.assertTrue("Element was not expected: " + name.getLocalPart(), name.getLocalPart().equals("include") ||
					name.getLocalPart().equals("parameter") ||
					name.getLocalPart().equals("v3Instance") ||
					name.getLocalPart().equals("group"));
		}
		// Together with the name check above, a size of exactly four leaves room only for include,
		// parameter, v3Instance and group, possibly with repeats.
		Assert.assertTrue("Expected 4 elements in list got: " + list.size(), list.size() == 4);
	}
	
	@Test
	public void shouldFindBeforeElementNames() throws Exception {
		Node paramNode = getFirstElement(getTestDocument(SIMPLE_SCENARIO_FILE).getDocumentElement(), "parameter");
		List<QName> list = queryService.queryBeforeElementNames(paramNode);
		Assert.assertNotNull("Element names list was empty", list);
		Assert.assertFalse("Element list was empty", list.size() == 0);
		for(QName name : list) {
			Assert.assertTrue("Element was not expected: " + name.getLocalPart(), name.getLocalPart().equals("include") ||
					name.getLocalPart().equals("parameter"));
		}
		// Only include and parameter may come before the first parameter, and exactly two entries
		// are expected.
		Assert.assertTrue("Expected 2 elements in list got: " + list.size(), list.size() == 2);
	}

	@Test
	public void shouldAllowTextWherePermissable() throws Exception {
		Element parameter = (Element) getFirstElement(getTestDocument(SIMPLE_SCENARIO_FILE).getDocumentElement(), "parameter");
		// isAllowedText must answer true for the parameter element and false for the include
		// element in the next test, both taken from the same file.
		Assert.assertTrue("Text should be allowed within parameter element", queryService.isAllowedText(parameter));
	}
	
	@Test
	public void shouldPreventTextWhereProhibited() throws Exception {
		Element include = (Element) getFirstElement(getTestDocument(SIMPLE_SCENARIO_FILE).getDocumentElement(), "include");
		Assert.assertFalse("Text should be allowed within parameter element", queryService.isAllowedText(include));
	}
}
