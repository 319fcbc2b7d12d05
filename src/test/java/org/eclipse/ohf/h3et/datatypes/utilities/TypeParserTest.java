/*
 * Exercises TypeParser, which turns a data type's abstract form (such as IVL<TS>) or an xsi:type
 * attribute value into a Type. The tests then check the Type's id, parameters, full name, flavor
 * and substitution answers. Each test builds a fresh parser with a null first argument. The
 * default build() rejects a type that lacks its required parameter, while build(false) accepts it.
 * A true second constructor argument makes a flavored xsi:type fail.
 */
package org.eclipse.ohf.h3et.datatypes.utilities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

import java.io.StringReader;

import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.datatypes.Type;
import org.eclipse.ohf.h3et.datatypes.TypeId;
import org.junit.Test;
import org.w3c.dom.Element;
import org.xml.sax.InputSource;

public class TypeParserTest {

  /**
   * Uses the default build, so a form that lacks required parameters throws here instead of
   * returning.
   */
  private Type parse(String form) throws H3ETException {
    return new TypeParser(null).setAbstractForm(form).build();
  }

  private Element element(String xsiType) throws Exception {
    DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
    f.setNamespaceAware(true);
    // The xsi:type value goes on a root that binds both the default namespace and the hl7 prefix,
    // so prefixed values such as hl7:IVL_TS and unprefixed ones can both be resolved. This
    // resolution needs the namespace-aware factory.
    String xml = "<effectiveTime xmlns='urn:hl7-org:v3' xmlns:hl7='urn:hl7-org:v3' xmlns:xsi='http://www.w3.org/2001/XMLSchema-instance' xsi:type='"+xsiType+"'/>";
    return f.newDocumentBuilder().parse(new InputSource(new StringReader(xml))).getDocumentElement();
  }

  @Test
  public void testAbstractForm() throws Exception {
    Type t = parse("IVL<TS>");
    assertEquals(TypeId.IVL, t.getId());
    assertEquals(TypeId.TS, t.getParameters()[0].getId());
    // Whitespace inside the angle brackets is dropped, as the normalized full name DSET<CD> shows.
    t = parse("DSET< CD >");
    assertEquals(TypeId.DSET, t.getId());
    assertEquals(1, t.paramCount());
    assertEquals("DSET<CD>", t.getFullName());
  }

  @Test
  public void testXsiType() throws Exception {
    Type t = new TypeParser(null).setElement(element("hl7:IVL_TS")).build();
    assertEquals("IVL<TS>", t.getFullName());
    // In xsi:type form, underscores separate the base name from its parameters: RTO_PQ_PQ gives
    // RTO with two PQ parameters.
    assertEquals("RTO<PQ,PQ>", new TypeParser(null).setElement(element("RTO_PQ_PQ")).build().getFullName());
  }

  @Test(expected = H3ETException.class)
  public void testUnknownName() throws Exception {
    parse("IVL<XYZ>");
  }

  @Test
  public void testFlavorsAndParameterCounts() throws Exception {
    Type t = parse("TS.DATE");
    assertEquals(TypeId.TS, t.getId());
    assertEquals("TS.DATE", t.getFlavor());
    try {
      new TypeParser(null, true).setElement(element("TS.DATE")).build();
      fail("a flavor in UV-only mode");
    } catch (H3ETException e) {
    }
    // build(false) accepts IVL without its parameter and reports zero parameters; the same form
    // through parse's default build throws.
    assertEquals(0, new TypeParser(null).setAbstractForm("IVL").build(false).paramCount());
    try {
      parse("IVL");
      fail("IVL needs its parameter");
    } catch (H3ETException e) {
    }
  }

  @Test
  public void testSubstitution() throws Exception {
    // A null reason means the substitution is accepted. The check is not symmetric: CD with CS is
    // accepted, while CS with CD gets a reason.
    assertNull(parse("CD").isNotAcceptableSubstitutionReason(parse("CS"), false));
    assertNotNull(parse("CS").isNotAcceptableSubstitutionReason(parse("CD"), false));
    assertNotNull(parse("TS").isNotAcceptableSubstitutionReason(parse("IVL<TS>"), false));
    // With the flag true, IVL<TS> is accepted where TS is expected; without the flag, it is
    // refused.
    assertNull(parse("TS").isNotAcceptableSubstitutionReason(parse("IVL<TS>"), true));
    assertNull(parse("QSET<QTY>").isNotAcceptableSubstitutionReason(parse("IVL<PQ>"), false));
    // The difference type of a PPD over TS is a PPD over PQ.
    assertEquals("PPD<PQ>", parse("PPD<TS>").getDiffType().getFullName());
  }
}
