/*
 * Checks the query service against ValidWithDb.scenario: which database and dataQuery elements may
 * be removed, where new ones may be added, and which attributes and fromQuery values a parameter
 * is offered. The document is reloaded before each test, so no test depends on another's state.
 */
package org.eclipse.ohf.h3et.instanceeditor.examples.core.tests.service;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

import org.junit.After;
import org.junit.Assert;
import org.junit.Before;
import org.junit.Ignore;
import org.junit.Test;
import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class ScenarioInstanceQueryForDbTest extends BaseScenarioInstanceQueryTest {

	private Document dbScenario;

	@Before
	public void setUp() throws Exception {
		dbScenario = getTestDocument("ValidWithDb.scenario");
	}

	@After
	public void tearDown() throws Exception {
	}

	@Test
	public void shouldNotRemoveDatabaseWhenUsed() throws Exception {
		final String NODE_NAME = "database";
		// All database children of the root go in as one list, and the service must refuse
		// removing them.
		List<Node> list = getElements(dbScenario.getDocumentElement(), NODE_NAME);

		Assert.assertFalse("Incorrectly flagged required " + NODE_NAME + " element as optional", queryService.canRemove(list));
	}

	@Test
	public void shouldNotRemoveUsedDataquery() throws Exception {
		final String NODE_NAME = "dataQuery";
		// Removal must be refused for the first dataQuery, while the second one is expected to be
		// removable in shouldAllowDeleteOfUnusedQuery.
		Node query = getFirstElement(dbScenario.getDocumentElement(), NODE_NAME);
		List<Node> list = new ArrayList<Node>();
		list.add(query);
		Assert.assertFalse("Incorrectly flagged required " + NODE_NAME + " element as optional", queryService.canRemove(list));
	}

	@Test
	public void shouldAllowAddNewDataquery() throws Exception {
		final String NODE_NAME = "dataQuery";
		Node query = getNthElement(dbScenario.getDocumentElement(), NODE_NAME, 2);
		// After the second dataQuery another dataQuery must be offered, and any name whose local
		// part ends with "database" fails the test at once.
		List<QName> list = queryService.queryAfterElementNames(query);

		boolean gotExpected = false;
		for (QName name : list) {

			if (name.getLocalPart().equals(NODE_NAME))
				gotExpected = true;
			else if (name.getLocalPart().endsWith("database"))
				Assert.fail("Should not get database as a possbile element after a " + NODE_NAME);
		}

		Assert.assertTrue(NODE_NAME + " was not an option to add after " + NODE_NAME, gotExpected);

	}

	@Test
	public void shouldAllowDeleteOfUnusedQuery() throws Exception {
		final String NODE_NAME = "dataQuery";
		Node query = getNthElement(dbScenario.getDocumentElement(), NODE_NAME, 2);
		List<Node> list = new ArrayList<Node>();
		list.add(query);

		Assert.assertTrue("Incorrectly flagged optional " + NODE_NAME + " element as required", queryService.canRemove(list));
	}

	@Test
	public void shouldNotAllowAddDataQueryInGroup() throws Exception {
		// Names offered before the first parameter of the first group must include neither
		// dataQuery nor database.
		Node group = getFirstElement(dbScenario.getDocumentElement(), "group");
		Node param = getFirstElement(group, "parameter");

		List<QName> list = queryService.queryBeforeElementNames(param);

		boolean gotUnExpected = false;
		for (QName name : list) {
			if (name.getLocalPart().equals("dataQuery") || name.getLocalPart().equals("database"))
				gotUnExpected = true;
		}

		Assert.assertFalse("dataQuery or database elements cannot be added within a group", gotUnExpected);
	}

	@Test
	public void shouldNotSuggestDatabaseForGroup() throws Exception {
		// Uses the second group, and only the keys of the returned map are checked.
		Element group = (Element) getNthElement(dbScenario.getDocumentElement(), "group", 2);

		Map<QName, Integer> elements = queryService.getPossibleChildElements(group);

		boolean gotUnExpected = false;
		for (QName name : elements.keySet()) {
			if (name.getLocalPart().equals("dataQuery") || name.getLocalPart().equals("database"))
				gotUnExpected = true;
		}
		Assert.assertFalse("dataQuery or database elements cannot be added within a group", gotUnExpected);
	}

	/**
	 * Ignored and empty, so it asserts nothing.
	 */
	@Ignore("Looping will be added in a future release")
	@Test
	public void shouldAllowAddLoopToGroup() throws Exception {
	}

	@Test
	public void shouldAllowAddFromQueryToParam() throws Exception {
		final String ATTR_NAME = "fromQuery";
		// paramNode holds the first group; the element checked is that group's first parameter.
		Node paramNode = getFirstElement(dbScenario.getDocumentElement(), "group");
		Element parameter = (Element) getFirstElement(paramNode, "parameter");

		List<Attr> attributes = queryService.getPossibleAttributes(parameter);
		Assert.assertNotNull("No attributes were returned", attributes);

		boolean gotExpected = false;
		for (Attr attr : attributes) {
			if (ATTR_NAME.equals(attr.getLocalName()))
				gotExpected = true;
		}

		Assert.assertTrue("Did not get " + ATTR_NAME + " as a possible attribute", gotExpected);
	}

	@Test
	public void shouldListDataqueryForFromQuery() throws Exception {
		// Reads the fromQuery attribute of the first parameter directly under the root; exactly
		// two choices are expected, each being query1 or query2, so their order does not matter.
		Attr fromQuery = (Attr) getElementAttribute(dbScenario.getDocumentElement(), "parameter", "fromQuery");
		List<String> attributes = queryService.getContentChoice(fromQuery);

		Assert.assertNotNull("No attributes were returned", attributes);
		Assert.assertTrue("Did not get the correct number of attributes, got: " + attributes.size(), 2 == attributes.size());
		for (String string : attributes) {
			Assert.assertTrue("Received an unexpected from Query name: " + string, (string.equals("query1") || string.equals("query2")));
		}

	}

	@Test
	public void shouldNotAllowGenerateWithFromQuery() throws Exception {
		final String ATTR_NAME = "generate";
		// The same first parameter under the root whose fromQuery is read above; generate must not
		// be offered for it.
		Element parameter = (Element) getFirstElement(dbScenario.getDocumentElement(), "parameter");

		List<Attr> attributes = queryService.getPossibleAttributes(parameter);

		boolean gotUnexpected = false;
		for (Attr attr : attributes) {
			if (ATTR_NAME.equals(attr.getLocalName()))
				gotUnexpected = true;
		}

		Assert.assertFalse("Should not get " + ATTR_NAME + " as a possible attribute", gotUnexpected);
	}
}
