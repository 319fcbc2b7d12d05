/*
 * JUnit tests for the coded ordinal type IsoCO, built through the shared ISO factory inherited
 * from BaseTests. The two static helpers make a code (IsoCD) and then wrap it with a numeric
 * value, and most tests go through them. The tests check three-valued comparison results (true,
 * false, or null when the other side carries a null flavor), the reported datatype, each
 * constructor, and the value accessor.
 */
package org.eclipse.ohf.h3et.datatypes.iso.tests;

import org.eclipse.ohf.h3et.datatypes.Type;
import org.eclipse.ohf.h3et.datatypes.TypeId;
import org.eclipse.ohf.h3et.datatypes.abstrct.tests.BaseTests;
import org.eclipse.ohf.h3et.datatypes.iso.IsoCD;
import org.eclipse.ohf.h3et.datatypes.iso.IsoCO;
import org.eclipse.ohf.h3et.datatypes.iso.IsoNullFlavor;
import org.junit.Assert;
import org.junit.Ignore;
import org.junit.Test;

public class IsoCOTests extends BaseTests {

  /**
   * Replaces the arguments with a fixed default code and code system only when both are null, so
   * callers such as testDatatype can pass (null, null) and still get a populated code. If just one
   * argument is null, it is passed through unchanged.
   */
  public static final IsoCD newIsoCD(String code, String codeSystem) {
    if (code == null && codeSystem == null) {
      code = "EN";
      codeSystem = "2.16.840.1.113883.6.121";
    }
    return new IsoCD(getIsoFactory(), code, codeSystem);
  }

  /**
   * The helper takes the value first, but the IsoCO constructor takes the factory, then the code,
   * then the value. For example, newIsoCO(5, "test", "testSystem") builds a code test/testSystem
   * holding 5.0.
   */
  public static final IsoCO newIsoCO(double value, String code, String codeSystem) {
    return new IsoCO(getIsoFactory(), newIsoCD(code, codeSystem), value);
  }
  
  @Test
  public final void testIsoEquals() throws Exception {
    // The false case changes the value, the code and the code system all at once, so it does not
    // show which field alone makes two values unequal. Against an NA-flavored operand the result
    // must report isnull rather than false.
    IsoCO src = newIsoCO(5, "test", "testSystem");
    Assert.assertTrue(src.isoEquals(newIsoCO(5, "test", "testSystem")).isTrue());
    Assert.assertTrue(src.isoEquals(newIsoCO(7, "test2", "testSystem2")).isFalse());
    Assert.assertTrue(src.isoEquals(new IsoCO(getIsoFactory(), IsoNullFlavor.NA)).isnull());
  }
  
  @Test
  public final void testEqual() {
    IsoCO src = newIsoCO(5, "test", "testSystem");
    // Expects the same three outcomes as isoEquals for the same inputs: true for an identical
    // build, false for the changed one, null for the NA-flavored one.
    Assert.assertTrue(src.equal(newIsoCO(5, "test", "testSystem")).isTrue());
    Assert.assertTrue(src.equal(newIsoCO(7, "test2", "testSystem2")).isFalse());
    Assert.assertTrue(src.equal(new IsoCO(getIsoFactory(), IsoNullFlavor.NA)).isnull());    
  }

  @Test
  public final void testDatatype() {
    // Both helper arguments are null, so the default code from newIsoCD is used. The id is
    // compared with == against TypeId.CO.
    Type type = newIsoCO(-1, null, null).datatype();
    Assert.assertTrue(type.getId() == TypeId.CO);
  }

  @Test
  public final void testDiffType() {
    // diffType is expected to report the same CO type id as datatype.
    Type type = newIsoCO(-1, null, null).diffType();
    Assert.assertTrue(type.getId() == TypeId.CO);
  }
  
  @Ignore("Not yet implemented")
  @Test
  public final void testIsoLessThan() {
    Assert.fail("Not yet implemented");
  }

  @Ignore("Not yet implemented")
  @Test
  public final void testIsoLessOrEqual() {
    Assert.fail("Not yet implemented");
  }

  @Ignore("Not yet implemented")
  @Test
  public final void testIsoGreaterThan() {
    Assert.fail("Not yet implemented");
  }

  @Ignore("Not yet implemented")
  @Test
  public final void testIsoGreaterOrEqual() {
    Assert.fail("Not yet implemented");
  }

  @Ignore("Not yet implemented")
  @Test
  public final void testIsoPlus() {
    Assert.fail("Not yet implemented");
  }

  @Ignore("Not yet implemented")
  @Test
  public final void testIsoMinus() {
    Assert.fail("Not yet implemented");
  }

  @Ignore("Not yet implemented")
  @Test
  public final void testIsoCompares() {
    Assert.fail("Not yet implemented");
  }

  @Ignore("Not yet implemented")
  @Test
  public final void testIsoIsDifference() {
    Assert.fail("Not yet implemented");
  }

  @Ignore("Not yet implemented")
  @Test
  public final void testCompares() {
    Assert.fail("Not yet implemented");
  }

  @Ignore("Not yet implemented")
  @Test
  public final void testGreaterOrEqualQTY() {
    Assert.fail("Not yet implemented");
  }

  @Ignore("Not yet implemented")
  @Test
  public final void testGreaterThanQTY() {
    Assert.fail("Not yet implemented");
  }

  @Ignore("Not yet implemented")
  @Test
  public final void testLessOrEqualQTY() {
    Assert.fail("Not yet implemented");
  }

  @Ignore("Not yet implemented")
  @Test
  public final void testLessThanQTY() {
    Assert.fail("Not yet implemented");
  }

  @Ignore("Not yet implemented")
  @Test
  public final void testMinus() {
    Assert.fail("Not yet implemented");
  }

  @Ignore("Not yet implemented")
  @Test
  public final void testPlus() {
    Assert.fail("Not yet implemented");
  }

  @Ignore("Not yet implemented")
  @Test
  public final void testOriginalText() {
    Assert.fail("Not yet implemented");
  }

  @Test
  public final void testIsoCODTFactory() {
    // A value built with only the factory, with no code, value or flavor, still reports nonnull.
    IsoCO val = new IsoCO(getIsoFactory());
    Assert.assertTrue(val.nonnull());
  }

  @Test
  public final void testIsoCODTFactoryIsoNullFlavor() {
    // NOT_NULL counts as a non-null flavor. An NA value must expose NA both through getNullFlavor
    // and through getNf, whose code has to match NA's own code.
    IsoCO val = new IsoCO(getIsoFactory(), IsoNullFlavor.NOT_NULL);
    Assert.assertTrue(val.nonnull());    
    val = new IsoCO(getIsoFactory(), IsoNullFlavor.NA);
    Assert.assertTrue(val.getNullFlavor() == IsoNullFlavor.NA);
    Assert.assertTrue(val.getNf().getCode().equals(IsoNullFlavor.NA.getCode()));
  }

  @Test
  public final void testIsoCODTFactoryIsoCDDouble() {
    IsoCD cd = newIsoCD("testCode", "testCodeSystem");
    // The int literal 7 widens to the double parameter. getValue returns a boxed Double, so the
    // expected value is cast to Double to compare as objects.
    IsoCO val = new IsoCO(getIsoFactory(), cd, 7);
    Assert.assertEquals((Double) 7.0, val.getValue());
    Assert.assertEquals("testCode", val.getCode().getCode());
    Assert.assertEquals("testCodeSystem", val.getCode().getCodeSystem());
  }

  @Test
  public final void testIsoCOIsoFactoryCO() throws Exception {
    IsoCO val = newIsoCO(7, "testCode", "testSystem");
    // Copy constructor: the new value must be equal to the source and carry the same number, code
    // and code system.
    IsoCO newVal = new IsoCO(getIsoFactory(), val);
    Assert.assertTrue(newVal.equal(val).isTrue());
    Assert.assertEquals((Double) 7.0, newVal.getValue());
    Assert.assertEquals("testCode", newVal.getCode().getCode());
    Assert.assertEquals("testSystem", newVal.getCode().getCodeSystem());
  }

  @Ignore("Not yet implemented")
  @Test
  public final void testIsoMin() {
    Assert.fail("Not yet implemented");
  }

  @Ignore("Not yet implemented")
  @Test
  public final void testIsoMax() {
    Assert.fail("Not yet implemented");
  }

  @Ignore("Not yet implemented")
  @Test
  public final void testGreaterOrEqualCO() {
    Assert.fail("Not yet implemented");
  }

  @Ignore("Not yet implemented")
  @Test
  public final void testGreaterThanCO() {
    Assert.fail("Not yet implemented");
  }

  @Ignore("Not yet implemented")
  @Test
  public final void testLessOrEqualCO() {
    Assert.fail("Not yet implemented");
  }

  @Ignore("Not yet implemented")
  @Test
  public final void testLessThanCO() {
    Assert.fail("Not yet implemented");
  }

  @Test
  public final void testValue() {
    IsoCD cd = newIsoCD("testCode", "testCodeSystem");
    IsoCO val = new IsoCO(getIsoFactory(), cd, 7);
    // value() returns a wrapper rather than a raw number. asDouble is compared with delta 0, so
    // 7.0 must match exactly. For an NI-flavored value, value() returns a null-flavored result,
    // not a Java null.
    Assert.assertTrue(val.value().nonnull());
    Assert.assertEquals(7.0,  val.value().asDouble().doubleValue(), 0);
    val = new IsoCO(getIsoFactory(), IsoNullFlavor.NI);
    Assert.assertTrue(val.value().isnull());
  }

  @Ignore("Not yet implemented")
  @Test
  public final void testGreaterThanCD() {
    Assert.fail("Not yet implemented");
  }

  @Ignore("Not yet implemented")
  @Test
  public final void testLessOrEqualCD() {
    Assert.fail("Not yet implemented");
  }

  @Ignore("Not yet implemented")
  @Test
  public final void testLessThanCD() {
    Assert.fail("Not yet implemented");
  }

  @Ignore("Not yet implemented")
  @Test
  public final void testQualifier() {
    Assert.fail("Not yet implemented");
  }


}
