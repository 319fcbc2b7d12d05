/*
 * Tests DOMUtils namespace lookups on a DOM parsed without namespace awareness. In such a DOM,
 * prefixes and default namespaces can only be resolved by walking xmlns attributes from a node up
 * through its ancestors. One test covers lookups by element, attribute and prefix, the shadowing
 * of a default namespace, and adding a new prefix binding.
 */
package org.eclipse.ohf.utilities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.ByteArrayInputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class DOMUtilsTest {

  @Test
  public void resolvesPrefixesFromXmlnsAttributesUpTheTree() throws Exception {
    // not namespace aware, as an editor DOM: nodes carry no namespace URI
    String text = "<a xmlns='urn:one' xmlns:t='urn:two'><b xmlns='urn:three'><t:c t:x='1'/></b></a>";
    // The factory's default setting is not namespace aware, so xmlns declarations stay as ordinary
    // attributes.
    Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new ByteArrayInputStream(text.getBytes("UTF-8")));
    Element a = doc.getDocumentElement();
    // getFirstChild yields elements only because the text has no whitespace between tags.
    Element b = (Element) a.getFirstChild();
    Element c = (Element) b.getFirstChild();
    assertEquals("urn:two", DOMUtils.lookupNamespaceForElement(c));
    assertEquals("urn:three", DOMUtils.lookupNamespaceForElement(b));
    assertEquals("urn:two", DOMUtils.lookupNamespaceForNode(c.getAttributeNode("t:x")));
    assertEquals("c", DOMUtils.getNodeLocalName(c));
    assertEquals("t", DOMUtils.lookupPrefixForNamespace(c, "urn:two"));
    // An empty string marks the default namespace, here the one declared on b.
    assertEquals("", DOMUtils.lookupPrefixForNamespace(c, "urn:three"));
    assertNull("shadowed by b's default namespace", DOMUtils.lookupPrefixForNamespace(c, "urn:one"));

    Element loose = doc.createElement("d");
    // d is created but never inserted, so it has no ancestors with xmlns attributes; the expected
    // "t" is the binding declared on a.
    assertEquals("t", DOMUtils.lookupPrefixForNamespace(b, loose, "urn:two"));
    assertEquals("t1", DOMUtils.suggestNamespacePrefix(c, "urn:four", "t"));
    assertEquals("t1", DOMUtils.addNamespacePrefix(c, "urn:four", "t"));
    assertEquals("urn:four", DOMUtils.lookupNamespaceForPrefix(c, "t1"));
    assertEquals("bound to the same namespace", "t", DOMUtils.addNamespacePrefix(c, "urn:two", "t"));
  }
}
