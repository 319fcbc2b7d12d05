/*
 * JUnit tests for the simple code type IsoCS, created through the shared factory from BaseTests.
 * They cover the literal form, three-valued equal and isoEquals, the datatype descriptor, and each
 * constructor. The newCS helper builds coded values by setting the code system after construction,
 * and most equality tests rely on it.
 */
package org.eclipse.ohf.h3et.datatypes.iso.tests;

import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.datatypes.Type;
import org.eclipse.ohf.h3et.datatypes.TypeId;
import org.eclipse.ohf.h3et.datatypes.abstrct.tests.BaseTests;
import org.eclipse.ohf.h3et.datatypes.iso.IsoCS;
import org.eclipse.ohf.h3et.datatypes.iso.IsoNullFlavor;
import org.junit.Assert;
import org.junit.Ignore;
import org.junit.Test;

public class IsoCSTests extends BaseTests {

  /**
   * Uses the code-only constructor and then sets the code system, so both fields are filled for
   * the equality tests.
   */
  public static IsoCS newCS(String code, String codeSystem) {
    IsoCS result = new IsoCS(BaseTests.getIsoFactory(), code);
    result.setCodeSystem(codeSystem);
    return result;
  }

  @Test
  public final void testAsLiteral() {
    IsoCS base = new IsoCS(BaseTests.getIsoFactory());
    // Three states give three literals: a factory-only value gives null, an NI-flavored value
    // gives "NullFlavor.NI", and a coded value gives its bare code.
    Assert.assertEquals(null, base.asLiteral());
    base = new IsoCS(BaseTests.getIsoFactory(), IsoNullFlavor.NI);
    Assert.assertEquals("NullFlavor.NI", base.asLiteral());
    base = new IsoCS(BaseTests.getIsoFactory(), "testCode");
    Assert.assertEquals("testCode", base.asLiteral());  
  }

  @Test
  public final void testEqual() {
    IsoCS base = newCS("testCode", "testSystem");
    // Changing just the code, or just the code system, yields false, so both fields take part in
    // equality. An NI operand yields null rather than false.
    Assert.assertTrue(base.equal(base).isTrue());
    Assert.assertTrue(base.equal(newCS("testCode", "testSystem")).isTrue());
    Assert.assertTrue(base.equal(newCS("testCode-2", "testSystem")).isFalse());
    Assert.assertTrue(base.equal(newCS("testCode", "testSystem-2")).isFalse());    
    Assert.assertTrue(base.equal(new IsoCS(BaseTests.getIsoFactory(), IsoNullFlavor.NI)).isnull());
  }

  @Test
  public final void testIsoEquals() throws H3ETException {
    IsoCS base = newCS("testCode", "testSystem");
    // Same inputs and expectations as testEqual, but through isoEquals, which is declared to throw
    // H3ETException.
    Assert.assertTrue(base.isoEquals(base).isTrue());
    Assert.assertTrue(base.isoEquals(newCS("testCode", "testSystem")).isTrue());
    Assert.assertTrue(base.isoEquals(newCS("testCode-2", "testSystem")).isFalse());
    Assert.assertTrue(base.isoEquals(newCS("testCode", "testSystem-2")).isFalse());    
    Assert.assertTrue(base.isoEquals(new IsoCS(BaseTests.getIsoFactory(), IsoNullFlavor.NI)).isnull());
  }

  @Test
  public final void testDatatype() {
    // Empty, null-flavored and coded values must all report type CS with zero type parameters, so
    // the descriptor does not depend on the value's state.
    IsoCS base = new IsoCS(BaseTests.getIsoFactory());
    Type type = base.datatype();
    Assert.assertEquals(TypeId.CS, type.getId());
    Assert.assertEquals(0L, type.paramCount());
    
    base = new IsoCS(BaseTests.getIsoFactory(), IsoNullFlavor.NI);
    type = base.datatype();
    Assert.assertEquals(TypeId.CS, type.getId());
    Assert.assertEquals(0L, type.paramCount());
    
    base = new IsoCS(BaseTests.getIsoFactory(), "testCode");
    type = base.datatype();
    Assert.assertEquals(TypeId.CS, type.getId());
    Assert.assertEquals(0L, type.paramCount());
  }

  @Test
  public final void testIsoCSDTFactory() {
    IsoCS base = new IsoCS(BaseTests.getIsoFactory());
    // Reports nonnull even though testAsLiteral shows that the same empty value has a null
    // literal.
    Assert.assertTrue(base.nonnull());
  }

  @Test
  public final void testIsoCSIsoFactoryIsoNullFlavor() {
    IsoCS base = new IsoCS(BaseTests.getIsoFactory(), IsoNullFlavor.NI);
    Assert.assertEquals(IsoNullFlavor.NI, base.getNullFlavor());    
  }

  @Test
  public final void testIsoCSIsoFactoryString() {
    IsoCS base = new IsoCS(BaseTests.getIsoFactory(), "testCode");
    // Setting the code system afterwards leaves code() returning the code given to the
    // constructor.
    base.setCodeSystem("test");
    Assert.assertTrue(base.nonnull());    
    Assert.assertEquals("testCode", base.code().asLiteral());
  }

  @Test
  public final void testIsoCSIsoFactoryCS() {
    // The copy keeps the source code "testCode" after its code system is replaced with a different
    // one.
    IsoCS base = new IsoCS(BaseTests.getIsoFactory(), newCS("testCode", "codeSystem"));
    base.setCodeSystem("testSystem");
    Assert.assertTrue(base.nonnull());    
    Assert.assertEquals("testCode", base.code().asLiteral());
  }

  @Ignore("Need fixing of both IsoCD and VocabularyServiceImpl")
  @Test
  public final void testImplies() {
    IsoCS val = newCS(IsoCDTests.PARENT_CODE, "2.16.840.1.113883.5.1008");
    Assert.assertTrue(val.implies(BaseTests.getIsoFactory().newCD(IsoCDTests.CHILD_CODE, "2.16.840.1.113883.5.1008")).isTrue());
    Assert.assertTrue(val.implies(BaseTests.getIsoFactory().newCD(IsoCDTests.GRANDPARENT_CODE, "2.16.840.1.113883.5.1008")).isFalse());
    Assert.assertTrue(val.implies(BaseTests.getIsoFactory().newCD(IsoNullFlavor.NA)).isnull());
  }

  @Ignore("Need fixing of both IsoCD and VocabularyServiceImpl")
  @Test
  public final void testIsCompositional() {
    Assert.assertTrue(newCS("138875005", "2.16.840.1.113883.6.96").isCompositional().isFalse());
    Assert.assertTrue(newCS("128045006:363698007=363698007", "2.16.840.1.113883.6.96").isCompositional().isTrue());
    Assert.assertTrue(newCS("31978002|fracture of tibia|", "2.16.840.1.113883.6.96").isCompositional().isTrue());

    Assert.assertTrue(newCS(IsoCDTests.PARENT_CODE, "2.16.840.1.113883.5.1008").isCompositional().isFalse());

    Assert.assertTrue(newCS("g", "2.16.840.1.113883.6.8").isCompositional().isFalse());
    Assert.assertTrue(newCS("mg", "2.16.840.1.113883.6.8").isCompositional().isTrue());
    Assert.assertTrue(newCS("g|L", "2.16.840.1.113883.6.8").isCompositional().isTrue());
  }


}
