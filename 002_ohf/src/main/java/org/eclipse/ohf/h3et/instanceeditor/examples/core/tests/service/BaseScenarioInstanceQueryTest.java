/*
 * Base for query service tests: one query service is created per test class from the default
 * example context, and helpers load scenario documents and pick out child nodes. Each lookup
 * helper walks only the direct children of the given node and matches on local name alone, so
 * prefixes and namespaces are ignored.
 */
package org.eclipse.ohf.h3et.instanceeditor.examples.core.tests.service;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.eclipse.ohf.h3et.instanceeditor.examples.core.formats.ExampleDocumentParser;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.service.IScenarioInstanceQuery;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.tests.ExamplesCoreTestUtils;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.tests.TestConstants;
import org.junit.BeforeClass;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class BaseScenarioInstanceQueryTest implements TestConstants {
    protected static IScenarioInstanceQuery queryService;

    @BeforeClass
    public static void setUpBeforeClass() throws Exception {
        // A null project name selects the default test project.
        queryService = ExamplesCoreTestUtils.getExampleContextForTest(null).getQueryService();
    }

    protected Document getTestDocument(String file) throws Exception {
        Document doc = ExamplesCoreTestUtils.getDocument("query-service-tests", file);

        ExampleDocumentParser parser = new ExampleDocumentParser();
        // The document is handed to ExampleDocumentParser with an empty map before it is returned;
        // whatever parse returns is not kept.
        parser.parse(doc, new HashMap<>());
        return doc;
    }

    protected Node getFirstElement(Node base, String elementName) {
        return getNthElement(base, elementName, 1);
    }

    /**
     * Position counts matching element children from 1, and the loop stops at the first hit;
     * children a, b, a with name "a" and position 2 return the third child. A position of 1 or
     * less gives the first match, and too few matches give null.
     */
    protected Node getNthElement(Node base, String elementName, int position) {
        Node th = null;
        NodeList list = base.getChildNodes();
        int count = 0;
        for (int i = 0; i < list.getLength() && th == null; i++) {
            Node child = list.item(i);
            if (child.getNodeType() == Node.ELEMENT_NODE) {
                if (elementName.equals(child.getLocalName())) {
                    count++;

                    if (count >= position) {
                        th = child;
                    }
                }
            }
        }

        return th;
    }

    /**
     * Get all the elements below the base element. If the elementName is not provided, then all child elements are returned
     * 
     * @param base
     *            the parent element
     * @param elementName
     *            the local name of the elements below the parent
     * @return the list of nodes. Never null
     */
    protected List<Node> getElements(Node base, String elementName) {
        List<Node> list = new ArrayList<Node>();
        NodeList children = base.getChildNodes();
        for (int i = 0; i < children.getLength(); i++) {
            Node child = children.item(i);
            if (child.getNodeType() == Node.ELEMENT_NODE) {
                if (elementName == null) {
                    list.add(child);
                } else if (elementName.equals(child.getLocalName())) {
                    list.add(child);
                }
            }
        }

        return list;
    }

    /**
     * Null when there is no such child element or it lacks the attribute.
     */
    protected Node getElementAttribute(Node base, String elementName, String attributeName) {
        Node elem = getFirstElement(base, elementName);
        Node attr = null;
        if (elem != null) {
            attr = elem.getAttributes().getNamedItem(attributeName);
        }

        return attr;
    }
}
