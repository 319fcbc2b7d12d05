/*
 * Checks DomPQ reading its value, unit and null flavor directly from the attributes of a DOM
 * element parsed from a one-line XML string.
 */
package org.eclipse.ohf.h3et.datatypes.dom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.StringReader;

import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.ohf.h3et.datatypes.DTFactory;
import org.eclipse.ohf.h3et.datatypes.abstrct.PQ;
import org.junit.Test;
import org.w3c.dom.Element;
import org.xml.sax.InputSource;

public class DomPQTest {

  private DTFactory factory = new DTFactory(null);

  private PQ pq(String attributes) throws Exception {
    DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
    f.setNamespaceAware(true);
    // Namespace awareness is on so the element carries the default namespace declared in the
    // string; the given attributes are pasted into the start tag.
    Element e = f.newDocumentBuilder().parse(new InputSource(new StringReader("<value xmlns='urn:hl7-org:v3' "+attributes+"/>"))).getDocumentElement();
    return new DomPQ(factory, e);
  }

  @Test
  public void testValueAndUnit() throws Exception {
    PQ pq = pq("value='2.5' unit='mg'");
    assertFalse(pq.isnull());
    assertEquals(2.5, pq.value().asDouble(), 0);
    assertEquals("mg", pq.unit().code().asString());
    assertEquals("2.5mg", pq.asLiteral());
    // The unit's handle is the unit attribute node itself, so the unit is tied to the DOM node it
    // was read from.
    assertEquals(e(pq).getAttributeNode("unit"), pq.unit().implementationHandle());
  }

  private Element e(PQ pq) {
    // Reads the node field directly, so this works only for a PQ built by DomPQ.
    return (Element) ((DomPQ) pq).node;
  }

  @Test
  public void testMissingAndInfiniteValues() throws Exception {
    PQ pq = pq("value='12'");
    // A value without a unit gets unit code "1", whereas a unit without a value is null.
    assertEquals("1", pq.unit().code().asString());
    assertTrue(pq("unit='mg'").isnull());
    pq = pq("value='-INF' unit='mg'");
    assertTrue(pq.isnull());
    assertEquals("NINF", pq.getNf().getCode());
    assertEquals("UNK", pq("nullFlavor='UNK' unit='mg'").nullFlavor().code().asString());
  }
}
