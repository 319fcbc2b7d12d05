/*
 * Drives XMLWriter through its streaming calls, then parses the output with a namespace-aware DOM
 * to check namespaces, escaping, the skipping of empty values, comments and line endings.
 * Attributes and namespace declarations are given before the open call of the element they belong
 * to. Each bare close ends the element opened most recently, and flush must run before the bytes
 * are read.
 */
package org.eclipse.ohf.utilities.xml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class XMLWriterTest {

  private static final String NS = "urn:hl7-org:v3";
  private static final String XSI = "http://www.w3.org/2001/XMLSchema-instance";

  private Document parse(byte[] bytes) throws Exception {
    DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
    // Namespace awareness is needed for getNamespaceURI, getAttributeNS and getElementsByTagNameNS
    // to see URIs.
    f.setNamespaceAware(true);
    return f.newDocumentBuilder().parse(new ByteArrayInputStream(bytes));
  }

  @Test
  public void writesNamespacedEscapedXmlThatParsesBack() throws Exception {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    XMLWriter xml = new XMLWriter(out, "UTF-8");
    xml.setPretty(true);
    xml.setLineType(XMLWriter.LINE_WINDOWS);
    xml.start();
    // These declarations and the schemaLocation attribute come before open, so they land on root.
    xml.setDefaultNamespace(NS);
    xml.namespace(XSI, "xsi");
    xml.attribute(XSI, "schemaLocation", "urn:hl7-org:v3 x.xsd");
    xml.open(NS, "root");
    xml.attribute("code", "a<b & \"c\"");
    xml.attribute("empty", "", true);
    xml.open(NS, "child");
    xml.close();
    xml.element("text", "1 < 2 & 3", true);
    xml.element("none", "", true);
    xml.comment("a -- comment", true);
    xml.attribute("urn:other", "flag", "true");
    xml.open("urn:other", "foreign");
    xml.open("inner");
    xml.close("inner");
    xml.close();
    xml.close();
    xml.flush();

    Document doc = parse(out.toByteArray());
    Element root = doc.getDocumentElement();
    assertEquals(NS, root.getNamespaceURI());
    assertEquals("urn:hl7-org:v3 x.xsd", root.getAttributeNS(XSI, "schemaLocation"));
    Element child = (Element) root.getElementsByTagNameNS(NS, "child").item(0);
    assertEquals("a<b & \"c\"", child.getAttribute("code"));
    assertFalse(child.hasAttribute("empty"));
    assertEquals("1 < 2 & 3", root.getElementsByTagNameNS(NS, "text").item(0).getTextContent());
    assertEquals(0, root.getElementsByTagNameNS(NS, "none").getLength());
    Element foreign = (Element) root.getElementsByTagNameNS("urn:other", "foreign").item(0);
    assertEquals("true", foreign.getAttributeNS("urn:other", "flag"));
    assertEquals(1, foreign.getElementsByTagNameNS("urn:other", "inner").getLength());
    assertTrue(new String(out.toByteArray(), "UTF-8").contains("\r\n"));
  }

  @Test
  public void commentBlockWrapsAnElementWithItsComment() throws Exception {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    XMLWriter xml = new XMLWriter(out, "UTF-8");
    xml.start();
    xml.open(NS, "root");
    // Everything written until endCommentBlock goes inside one XML comment, so hidden must not
    // parse as an element.
    xml.startCommentBlock();
    xml.open(NS, "hidden");
    xml.close();
    xml.comment("note", false);
    xml.endCommentBlock();
    xml.close();
    xml.flush();
    Document doc = parse(out.toByteArray());
    assertEquals(0, doc.getElementsByTagNameNS(NS, "hidden").getLength());
    // Without pretty printing no whitespace text comes first, so root's first child is the comment
    // itself.
    assertTrue(doc.getDocumentElement().getFirstChild().getNodeValue().contains("<hidden"));
  }

  @Test
  public void commentWithHyphenRunParses() throws Exception {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    XMLWriter xml = new XMLWriter(out, "UTF-8");
    xml.start();
    xml.open("root");
    // A run of hyphens is not allowed inside an XML comment; the expected text shows "a---b"
    // written as "a- - -b". trim allows for padding around the text.
    xml.comment("a---b", false);
    xml.close();
    xml.flush();
    assertEquals("a- - -b", parse(out.toByteArray()).getDocumentElement().getFirstChild().getNodeValue().trim());
  }
}
