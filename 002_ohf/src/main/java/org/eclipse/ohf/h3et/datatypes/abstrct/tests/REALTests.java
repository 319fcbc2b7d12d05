/*
 * Abstract JUnit tests of decimal numbers. Subclasses supply factories for REAL, INT and PQ. The
 * tests check negation, inversion, sums with integers, precision and ordering. A null operand, a
 * zero inverse or an operand with a unit gives null or false.
 */
package org.eclipse.ohf.h3et.datatypes.abstrct.tests;

import java.math.BigDecimal;

import org.eclipse.ohf.h3et.datatypes.abstrct.INT;
import org.eclipse.ohf.h3et.datatypes.abstrct.PQ;
import org.eclipse.ohf.h3et.datatypes.abstrct.REAL;
import org.eclipse.ohf.h3et.datatypes.iso.IsoNullFlavor;
import org.junit.Assert;
import org.junit.Test;

/**
 * Decimal numbers through the abstract API, run against each implementation through the new
 * methods.
 */
public abstract class REALTests extends BaseTests {

  public abstract REAL newREAL(double value);

  public abstract REAL newREAL(IsoNullFlavor nf);

  public abstract INT newINT(Integer value);

  public abstract PQ newPQ(double value, String unit);

  @Test
  public void testArithmetic() {
    Assert.assertEquals(-2.5, newREAL(2.5).negated().asDouble(), 0);
    // The inverse of 2.5 must equal 0.4 exactly, since the delta is 0. Inverting 0, below, must
    // give a null.
    Assert.assertEquals(0.4, newREAL(2.5).inverted().asDouble(), 0);
    Assert.assertEquals(new BigDecimal("4.5"), ((REAL) newREAL(2.5).plus(newINT(2))).asBigDecimal());
    Assert.assertTrue(newREAL(2.5).plus(newINT(null)).isnull());
    Assert.assertTrue(newREAL(0).inverted().isnull());
    Assert.assertTrue(newREAL(1.0).isOne().isTrue());
    Assert.assertTrue(newREAL(IsoNullFlavor.UNK).isOne().isnull());
    // 2.56 has three significant digits, so its precision is 3.
    Assert.assertEquals(Integer.valueOf(3), newREAL(2.56).precision().asInt());
  }

  @Test
  public void testCompare() {
    Assert.assertTrue(newREAL(2.5).compares(newINT(2)).isTrue());
    Assert.assertTrue(newREAL(2.5).compares(newPQ(2, "m")).isFalse());
    Assert.assertTrue(newREAL(2.5).greaterThan(newINT(2)).isTrue());
    Assert.assertTrue(newREAL(2.5).lessOrEqual(newREAL(IsoNullFlavor.NA)).isnull());
  }
}
