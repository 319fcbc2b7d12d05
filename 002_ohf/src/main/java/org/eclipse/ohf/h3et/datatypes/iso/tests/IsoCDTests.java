/*
 * Tests the ISO coded-value type: equality on code and code system, the datatype it reports and
 * each constructor. It also covers, in tests JUnit skips, subsumption through implies and
 * detection of compositional codes. Each constructor takes the factory from getIsoFactory() and
 * then a code plus a code system, a null flavor, or another CD to copy. The implies tests reuse
 * the codes of three null flavors as a small hierarchy inside DEFAULT_CODESYSTEM, so they depend
 * on how that code system relates those codes.
 */
package org.eclipse.ohf.h3et.datatypes.iso.tests;

import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.datatypes.TypeId;
import org.eclipse.ohf.h3et.datatypes.abstrct.tests.BaseTests;
import org.eclipse.ohf.h3et.datatypes.iso.IsoCD;
import org.eclipse.ohf.h3et.datatypes.iso.IsoFactory;
import org.eclipse.ohf.h3et.datatypes.iso.IsoNullFlavor;
import org.junit.Assert;
import org.junit.Ignore;
import org.junit.Test;

public class IsoCDTests extends BaseTests {

  /**
   * Code system identifier used only by the compositional-code test.
   */
  protected static final String SNOMED_OID = "2.16.840.1.113883.6.96";
  
  protected static final String DEFAULT_CODESYSTEM = "2.16.840.1.113883.5.1008";
  /**
   * These codes are taken from the enum through getCode(), so the test codes follow IsoNullFlavor.
   * The tests expect PARENT_CODE to imply CHILD_CODE but not GRANDPARENT_CODE.
   */
  protected static final String GRANDPARENT_CODE = IsoNullFlavor.NI.getCode();
  protected static final String PARENT_CODE = IsoNullFlavor.UNK.getCode(); 
  protected static final String CHILD_CODE = IsoNullFlavor.ASKU.getCode();
  
  
  
  @Test
  public final void testIsoEquals() throws H3ETException {
    IsoFactory factory = getIsoFactory();
    IsoCD val = new IsoCD(factory, "testCode", "testCodeSystem");
    
    // basic cases
    Assert.assertTrue(val.isoEquals(val).isTrue());
    // Two separate instances with the same code and code system compare true, so equality is by
    // value.
    Assert.assertTrue(val.isoEquals(new IsoCD(factory, "testCode", "testCodeSystem")).isTrue());
    // A matching code under a different code system gives false, because both fields must agree.
    Assert.assertTrue(val.isoEquals(new IsoCD(factory, "testCode", "testCodeSystem-2")).isFalse());
    Assert.assertTrue(val.isoEquals(new IsoCD(factory, "testCode-2", "testCodeSystem")).isFalse());
    // Any comparison against a null-flavored CD gives a null-flavored result instead of false.
    Assert.assertTrue(val.isoEquals(new IsoCD(factory, IsoNullFlavor.NI)).isnull());
  }
  
  @Test
  public final void testEqual() {
    IsoFactory factory = getIsoFactory();
    IsoCD val = new IsoCD(factory, "testCode", "testCodeSystem");
    
    // basic cases
    Assert.assertTrue(val.equal(val).isTrue());
    // equal is expected to follow the same rules as isoEquals, case for case.
    Assert.assertTrue(val.equal(new IsoCD(factory, "testCode", "testCodeSystem")).isTrue());
    Assert.assertTrue(val.equal(new IsoCD(factory, "testCode", "testCodeSystem-2")).isFalse());
    Assert.assertTrue(val.equal(new IsoCD(factory, "testCode-2", "testCodeSystem")).isFalse());
    Assert.assertTrue(val.equal(new IsoCD(factory, IsoNullFlavor.NI)).isnull());
  }

  @Test
  public final void testDatatype() {
    IsoCD val = new IsoCD(getIsoFactory(), "testCode", "testCodeSystem");
    Assert.assertEquals(TypeId.CD, val.datatype().getId());
    // CD is reported as a type with no parameters.
    Assert.assertEquals(0L, val.datatype().paramCount());
  }
  
  @Test
  public final void testIsoCDDTFactory() {
    IsoCD val = new IsoCD(getIsoFactory());
    // A CD built with neither a code nor a flavor still counts as non-null.
    Assert.assertTrue(val.nonnull());
  }

  @Test
  public final void testIsoCDDTFactoryIsoNullFlavor() {
    IsoCD val = new IsoCD(getIsoFactory(), IsoNullFlavor.NI);
    Assert.assertTrue(val.isnull());
    Assert.assertEquals(IsoNullFlavor.NI, val.getNullFlavor());
  }

  @Test
  public final void testIsoCDDTFactoryStringString() {
    IsoCD val = new IsoCD(getIsoFactory(), "testCode", "testCodeSystem");
    Assert.assertTrue(val.nonnull());
    Assert.assertEquals("testCode", val.code().asString());
    Assert.assertEquals("testCodeSystem", val.codeSystem().asString());
  }

  @Test
  public final void testIsoCDIsoFactoryCD() {
    // Copying a null-flavored CD carries its flavor over to the new instance.
    IsoCD val = new IsoCD(getIsoFactory(), new IsoCD(getIsoFactory(), IsoNullFlavor.NI));
    Assert.assertTrue(val.isnull());
    Assert.assertEquals(IsoNullFlavor.NI, val.getNullFlavor());
    
    // Copying a coded CD carries both the code and the code system.
    val = new IsoCD(getIsoFactory(), new IsoCD(getIsoFactory(), "testCode", "testCodeSystem"));
    Assert.assertTrue(val.nonnull());
    Assert.assertEquals("testCode", val.code().asString());
    Assert.assertEquals("testCodeSystem", val.codeSystem().asString());
  }

  @Ignore("Need fixing of both IsoCD and VocabularyServiceImpl") 
  @Test
  public final void testImpliesIsoCD() throws H3ETException {
    // simple tests
    IsoCD val = new IsoCD(getIsoFactory(), PARENT_CODE, DEFAULT_CODESYSTEM);
    // The parent code is expected to imply its child but not its grandparent.
    Assert.assertTrue(val.implies(getIsoFactory().newCD(CHILD_CODE, DEFAULT_CODESYSTEM)).isTrue());
    Assert.assertTrue(val.implies(getIsoFactory().newCD(GRANDPARENT_CODE, DEFAULT_CODESYSTEM)).isFalse());
    // A null-flavored argument makes the answer null-flavored.
    Assert.assertTrue(val.implies(getIsoFactory().newCD(IsoNullFlavor.NA)).isnull());
  }

  /**
   * Holds the same assertions as the test above, and both build the argument with the factory's
   * newCD.
   */
  @Ignore("Need fixing of both IsoCD and VocabularyServiceImpl") 
  @Test
  public final void testImpliesCD() throws H3ETException {
    // simple tests
    IsoCD val = new IsoCD(getIsoFactory(), PARENT_CODE, DEFAULT_CODESYSTEM);
    Assert.assertTrue(val.implies(getIsoFactory().newCD(CHILD_CODE, DEFAULT_CODESYSTEM)).isTrue());
    Assert.assertTrue(val.implies(getIsoFactory().newCD(GRANDPARENT_CODE, DEFAULT_CODESYSTEM)).isFalse());
    Assert.assertTrue(val.implies(getIsoFactory().newCD(IsoNullFlavor.NA)).isnull());
  }
  
  @Ignore("Need fixing of both IsoCD and VocabularyServiceImpl") 
  @Test
  public final void testIsCompositional() {
    // single term is not compositional
    Assert.assertTrue(new IsoCD(getIsoFactory(), "138875005", SNOMED_OID).isCompositional().isFalse());
    // anything with a :=" is compositional
    Assert.assertTrue(new IsoCD(getIsoFactory(), "128045006:363698007=363698007", SNOMED_OID).isCompositional().isTrue());
    //anything with a "|" and no ":=" is compositional
    Assert.assertTrue(new IsoCD(getIsoFactory(), "31978002|fracture of tibia|", SNOMED_OID).isCompositional().isTrue());
    //code system not snomed
    Assert.assertTrue(new IsoCD(getIsoFactory(), PARENT_CODE, DEFAULT_CODESYSTEM).isCompositional().isFalse());
    
    // UCUM cases
    Assert.assertTrue(new IsoCD(getIsoFactory(), "g", "2.16.840.1.113883.6.8").isCompositional().isFalse());
    // Unlike the bare "g" above, "mg" is expected to count as compositional under the same code
    // system.
    Assert.assertTrue(new IsoCD(getIsoFactory(), "mg", "2.16.840.1.113883.6.8").isCompositional().isTrue());
    // A code joining two units with "|" is also expected to be compositional.
    Assert.assertTrue(new IsoCD(getIsoFactory(), "g|L", "2.16.840.1.113883.6.8").isCompositional().isTrue());
  }
}
