/*
 * Runs the shared boolean tests against IsoBL through the two newBL overrides. It also checks the
 * ISO three-valued logic, in which a null-flavored operand can make a result null-flavored.
 * testIsoOps pins the truth table for and, or, xor, implies and not, including which combinations
 * with a null operand still give a definite answer.
 */
package org.eclipse.ohf.h3et.datatypes.iso.tests;

import org.eclipse.ohf.h3et.datatypes.abstrct.BL;
import org.eclipse.ohf.h3et.datatypes.abstrct.tests.BLTests;
import org.eclipse.ohf.h3et.datatypes.iso.IsoBL;
import org.eclipse.ohf.h3et.datatypes.iso.IsoNullFlavor;
import org.junit.Assert;
import org.junit.Test;

public class IsoBLTests extends BLTests {

  /**
   * Hook that lets BLTests build a definite true or false value as an IsoBL.
   */
  @Override
  public BL newBL(boolean value) {
    return new IsoBL(getFactory(), value);
  }

  /**
   * Hook that lets BLTests build a null-flavored IsoBL carrying the given flavor.
   */
  @Override
  public BL newBL(IsoNullFlavor nullFlavor) {
    return new IsoBL(getFactory(), nullFlavor);
  }
  
  @Test
  public void testIsoEquals() throws Exception {
    IsoBL src = new IsoBL(getFactory(), true);
    Assert.assertTrue(src.isoEquals(new IsoBL(getFactory(), true)).isTrue());
    Assert.assertTrue(src.isoEquals(new IsoBL(getFactory(), false)).isFalse());
    // Comparing with a null-flavored value gives a null-flavored result, not false.
    Assert.assertTrue(src.isoEquals(new IsoBL(getFactory(), IsoNullFlavor.NI)).isnull());
  }
  
  @Test
  public void testIsoOps() throws Exception {
    IsoBL true1 = new IsoBL(getFactory(), true);
    IsoBL true2 = new IsoBL(getFactory(), true);
    IsoBL false1 = new IsoBL(getFactory(), false);
    IsoBL false2 = new IsoBL(getFactory(), false);
    IsoBL nullBL = new IsoBL(getFactory(), IsoNullFlavor.NI);

    Assert.assertTrue(true1.isoAnd(true2).isTrue()); // and
    Assert.assertTrue(true1.isoAnd(false1).isFalse());
    Assert.assertTrue(true1.isoAnd(nullBL).isnull());
    
    Assert.assertTrue(true1.isoOr(true2).isTrue()); // or
    Assert.assertTrue(true1.isoOr(false1).isTrue());
    Assert.assertTrue(false1.isoOr(false2).isFalse());
    // A true operand decides or regardless of the other operand, so true or null is true, and the
    // swapped order below gives the same result.
    Assert.assertTrue(true1.isoOr(nullBL).isTrue());
    // With false as the known operand, the null operand decides the answer, so the result is
    // null-flavored.
    Assert.assertTrue(false1.isoOr(nullBL).isnull());
    Assert.assertTrue(nullBL.isoOr(true1).isTrue());
    
    Assert.assertTrue(true1.isoXor(true2).isFalse()); // xor
    Assert.assertTrue(true1.isoXor(false1).isTrue());
    Assert.assertTrue(true1.isoXor(nullBL).isnull());

    Assert.assertTrue(true1.isoImplies(true2).isTrue()); // implies
    Assert.assertTrue(true1.isoImplies(false1).isFalse());
    Assert.assertTrue(false1.isoImplies(true1).isTrue());
    Assert.assertTrue(true1.isoImplies(nullBL).isnull());
    // Unlike or, implies is expected to give null when the premise is null, even with a true
    // conclusion.
    Assert.assertTrue(nullBL.isoImplies(true1).isnull());

    Assert.assertTrue(true1.isoNot().isFalse()); // not
    Assert.assertTrue(false1.isoNot().isTrue());
    Assert.assertTrue(nullBL.isoNot().isnull());
    
  }
}
