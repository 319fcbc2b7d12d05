/*
 * Abstract JUnit tests of integer arithmetic and ordering. Subclasses supply factories for INT,
 * REAL and PQ values. The tests check that mixed numeric operands work, while a null operand or
 * one with a unit yields a null result.
 */
package org.eclipse.ohf.h3et.datatypes.abstrct.tests;

import org.eclipse.ohf.h3et.datatypes.abstrct.INT;
import org.eclipse.ohf.h3et.datatypes.abstrct.PQ;
import org.eclipse.ohf.h3et.datatypes.abstrct.QTY;
import org.eclipse.ohf.h3et.datatypes.abstrct.REAL;
import org.eclipse.ohf.h3et.datatypes.iso.IsoNullFlavor;
import org.junit.Assert;
import org.junit.Test;

/**
 * Integers through the abstract API, run against each implementation through the new methods.
 */
public abstract class INTTests extends BaseTests {

  public abstract INT newINT(int value);

  public abstract INT newINT(IsoNullFlavor flavor);

  public abstract PQ newPQ(double value, String unit);

  public abstract REAL newREAL(double value);

  @Test
  public void testPlusMinus() {
    QTY sum = newINT(5).plus(newINT(-8));
    // plus returns a QTY, so reading the value needs the cast: 5 + (-8) gives -3, and 5 - (-7)
    // below gives 12.
    Assert.assertEquals(Integer.valueOf(-3), ((INT) sum).asInt());
    Assert.assertEquals(Integer.valueOf(12), ((INT) newINT(5).minus(newINT(-7))).asInt());
    Assert.assertTrue(newINT(5).plus(newINT(IsoNullFlavor.UNK)).isnull());
    // a quantity with a unit is not a number
    Assert.assertTrue(newINT(5).plus(newPQ(2, "mm")).isnull());
  }

  @Test
  public void testOrder() {
    Assert.assertTrue(newINT(5).lessThan(newREAL(5.5)).isTrue());
    Assert.assertTrue(newINT(5).greaterOrEqual(newINT(5)).isTrue());
    Assert.assertTrue(newINT(5).lessThan(newINT(IsoNullFlavor.NA)).isnull());
    Assert.assertTrue(newINT(5).lessThan(newPQ(7, "g")).isnull());
    // lessThan against a PQ is null but compares is false: compares tells whether the two can be
    // ordered at all.
    Assert.assertTrue(newINT(5).compares(newPQ(7, "g")).isFalse());
  }
}
