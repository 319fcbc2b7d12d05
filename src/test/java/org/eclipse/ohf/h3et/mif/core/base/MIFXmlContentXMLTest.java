/*
 * Parses an element with two attributes under one foreign namespace prefix into MIFXmlContentXML,
 * then parses the captured content string again with a namespace-aware DOM builder and checks that
 * both attributes resolve in urn:l. The string must declare the prefix exactly once, or the
 * namespace-aware DOM parse fails.
 */
package org.eclipse.ohf.h3et.mif.core.base;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.StringReader;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Element;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class MIFXmlContentXMLTest {

  @Test
  public void twoAttributesInOneForeignNamespaceStayWellFormed() throws Exception {
    XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
    factory.setNamespaceAware(true);
    XmlPullParser xpp = factory.newPullParser();
    xpp.setInput(new StringReader("<x><a xmlns:l=\"urn:l\" l:href=\"h\" l:title=\"t\"/></x>"));
    xpp.next();
    MIFXmlContentXML parser = new MIFXmlContentXML(null, null, null);
    // Parsing starts on <x>, and the captured content is the inner <a> element, which becomes the
    // document element of the reparse.
    parser.parse(xpp, "x");

    DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
    dbf.setNamespaceAware(true);
    Element a = dbf.newDocumentBuilder().parse(new ByteArrayInputStream(parser.item().getContent().getBytes("UTF-8"))).getDocumentElement();
    assertEquals("h", a.getAttributeNS("urn:l", "href"));
    assertEquals("t", a.getAttributeNS("urn:l", "title"));
  }
}
