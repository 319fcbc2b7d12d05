/*
 * Abstract JUnit tests of the three-valued boolean BL. Subclasses supply two factories, one for a
 * known value and one for a null flavor. The tests assert the truth tables with an unknown
 * operand, and equality against a null.
 */
package org.eclipse.ohf.h3et.datatypes.abstrct.tests;

import org.eclipse.ohf.h3et.datatypes.abstrct.BL;
import org.eclipse.ohf.h3et.datatypes.iso.IsoNullFlavor;
import org.junit.Assert;
import org.junit.Test;

/**
 * The three-valued logic of BL, run against each implementation through newBL.
 */
public abstract class BLTests extends BaseTests {

  public abstract BL newBL(boolean value);

  public abstract BL newBL(IsoNullFlavor nullFlavor);

  @Test
  public void testLogicWithUnknown() {
    BL t = newBL(true);
    BL f = newBL(false);
    BL unk = newBL(IsoNullFlavor.UNK);
    Assert.assertTrue(f.and(unk).isFalse());
    Assert.assertTrue(t.or(unk).isTrue());
    Assert.assertTrue(t.and(f).isFalse());
    Assert.assertTrue(f.xor(t).isTrue());
    Assert.assertTrue(f.implies(f).isTrue());
    // an unknown operand that does not settle the result gives its own flavor
    BL r = t.and(unk);
    Assert.assertTrue(r.isnull());
    Assert.assertEquals(IsoNullFlavor.UNK.getCode(), r.getNf().getCode());
    // When two different null flavors combine and neither settles the result, the result is NI
    // rather than the flavor of either operand.
    Assert.assertEquals(IsoNullFlavor.NI.getCode(), unk.or(newBL(IsoNullFlavor.NA)).getNf().getCode());
    Assert.assertTrue(unk.not().isnull());
  }

  @Test
  public void testEqual() {
    Assert.assertTrue(newBL(true).equal(newBL(true)).isTrue());
    Assert.assertTrue(newBL(true).equal(newBL(false)).isFalse());
    // Comparing a value with a null gives a null, not false.
    Assert.assertTrue(newBL(true).equal(newBL(IsoNullFlavor.NI)).isnull());
  }
}
