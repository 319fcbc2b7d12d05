/*
 * Runs the shared integer test suite against the ISO types and adds ISO-specific checks for
 * integers. The four overrides at the top are factory hooks: each builds an IsoINT, IsoREAL or
 * IsoPQ around the object from getFactory(), so the inherited INTTests cases run on ISO values.
 * Every added test builds its own values and checks results through isTrue(), isFalse() or
 * isnull() on the three-valued outcome, or through asInt() and asDouble() on numeric results. The
 * tests cover equality with a null flavor, ordering, arithmetic with INT, REAL and PQ operands,
 * integer division and remainder, min and max, and conversion to REAL.
 */
package org.eclipse.ohf.h3et.datatypes.iso.tests;

import org.eclipse.ohf.h3et.datatypes.abstrct.INT;
import org.eclipse.ohf.h3et.datatypes.abstrct.PQ;
import org.eclipse.ohf.h3et.datatypes.abstrct.REAL;
import org.eclipse.ohf.h3et.datatypes.abstrct.tests.INTTests;
import org.eclipse.ohf.h3et.datatypes.iso.IsoINT;
import org.eclipse.ohf.h3et.datatypes.iso.IsoNullFlavor;
import org.eclipse.ohf.h3et.datatypes.iso.IsoPQ;
import org.eclipse.ohf.h3et.datatypes.iso.IsoQTY;
import org.eclipse.ohf.h3et.datatypes.iso.IsoREAL;
import org.junit.Assert;
import org.junit.Test;

/**
 * Binds the inherited integer suite to the ISO classes and adds cases that exercise the iso*
 * operations directly.
 */
public class IsoINTTests extends INTTests
{
    /* (non-Javadoc)
     * @see org.eclipse.ohf.h3et.datatypes.abstrct.tests.INTTests#newINT(int)
     */
    @Override
    public INT newINT(final int value)
    {
        // Each value created here gets the suite's factory from getFactory(), the same way the
        // hand-built values in the tests below do.
        return new IsoINT(this.getFactory(), value);
    }

    /* (non-Javadoc)
     * @see org.eclipse.ohf.h3et.datatypes.abstrct.tests.INTTests#newINT(org.eclipse.ohf.h3et.datatypes.iso.IsoNullFlavor)
     */
    @Override
    public INT newINT(final IsoNullFlavor flavor)
    {
        // Builds an integer that holds only a null flavor and no number.
        return new IsoINT(this.getFactory(), flavor);
    }

    /* (non-Javadoc)
     * @see org.eclipse.ohf.h3et.datatypes.abstrct.tests.INTTests#newPQ(double, java.lang.String)
     */
    @Override
    public PQ newPQ(final double value, final String unit)
    {
        // The unit string goes into the quantity unchanged, as in the "mm" quantities used below.
        return new IsoPQ(this.getFactory(), value, unit);
    }

    /* (non-Javadoc)
     * @see org.eclipse.ohf.h3et.datatypes.abstrct.tests.INTTests#newREAL(double)
     */
    @Override
    public REAL newREAL(final double value)
    {
        return new IsoREAL(this.getFactory(), value);
    }

    // HANDLING OF NULL FLAVORS
    @Test
    public void testIsoEquals() throws Exception
    {
        // The operand 7 is shared by the three equality checks that follow.
        final IsoINT src = new IsoINT(this.getFactory(), 7);

        Assert.assertTrue(src.isoEquals(new IsoINT(this.getFactory(), 7)).isTrue());
        Assert.assertTrue(src.isoEquals(new IsoINT(this.getFactory(), 6)).isFalse());
        // Comparing with a null-flavored integer gives a null outcome, not false, so the check
        // uses isnull() instead of isFalse().
        Assert.assertTrue(src.isoEquals(new IsoINT(this.getFactory(), IsoNullFlavor.NI)).isnull());
    }

    // Relational Operators (comparisons)
    @Test
    public void testIsoLessthan() throws Exception
    {
        final IsoINT int5 = new IsoINT(this.getFactory(), 5);
        final IsoINT int7 = new IsoINT(this.getFactory(), 7);

        // Each relation is checked in both operand orders, so an implementation with its operands
        // swapped would fail at least one line.
        Assert.assertTrue(int5.isoLessThan(int7).isTrue());
        Assert.assertTrue(int5.isoLessOrEqual(int7).isTrue());
        Assert.assertTrue(int7.isoLessThan(int5).isFalse());
        Assert.assertTrue(int7.isoLessOrEqual(int5).isFalse());

        Assert.assertTrue(int5.isoGreaterThan(int7).isFalse());
        Assert.assertTrue(int5.isoGreaterOrEqual(int7).isFalse());
        Assert.assertTrue(int7.isoGreaterThan(int5).isTrue());
        Assert.assertTrue(int7.isoGreaterOrEqual(int5).isTrue());
    }

    // ARITHMETIC OPERATORS & QUANTITY UNIT ARITHMETIC (for the IsoINT class)

    @Test
    public void testIsoPlusIsoQTY() throws Exception
    {
        final IsoINT iVal1 = new IsoINT(this.getFactory(), 5);
        final IsoINT iVal2 = new IsoINT(this.getFactory(), 7);
        final IsoREAL dVal1 = new IsoREAL(this.getFactory(), 3.3d);

        // 5 + 7 = 12, and an INT plus an INT stays an IsoINT.
        IsoQTY result = iVal1.isoPlus(iVal2);
        Assert.assertTrue(result instanceof IsoINT);
        IsoINT iResult = (IsoINT) result;
        Assert.assertEquals(new Integer(12), iResult.asInt());

        // Adding a REAL still gives an IsoINT: 5 + 3.3 = 8.3 comes back as 8.
        result = iVal1.isoPlus(dVal1);
        Assert.assertTrue(result instanceof IsoINT);
        iResult = (IsoINT) result;
        Assert.assertEquals(new Integer(8), iResult.asInt());

        // cannot do addition with different data types
        result = iVal1.isoPlus(new IsoPQ(this.getFactory(), 3.3d, "mm"));
        // A PQ operand with a unit gives a null result instead of throwing, so the caller must
        // check for null before using it.
        Assert.assertTrue(result == null);
    }

    /**
     * This test mirrors the addition test; its REAL case shows that the fraction is rounded, not
     * truncated.
     */
    @Test
    public void testIsoMinusIsoQTY() throws Exception
    {
        final IsoINT iVal1 = new IsoINT(this.getFactory(), 5);
        final IsoINT iVal2 = new IsoINT(this.getFactory(), 7);
        final IsoREAL dVal1 = new IsoREAL(this.getFactory(), 3.3d);

        IsoQTY result = iVal1.isoMinus(iVal2);
        Assert.assertTrue(result instanceof IsoINT);
        IsoINT iResult = (IsoINT) result;
        Assert.assertEquals(new Integer(-2), iResult.asInt());

        // 5 - 3.3 = 1.7 is expected as 2, so the value is rounded to the nearest integer, since
        // truncation would give 1.
        result = iVal1.isoMinus(dVal1);
        Assert.assertTrue(result instanceof IsoINT);
        iResult = (IsoINT) result;
        Assert.assertEquals(new Integer(2), iResult.asInt());

        // As with isoPlus, a PQ operand gives null.
        result = iVal1.isoMinus(new IsoPQ(this.getFactory(), 3.3d, "mm"));
        Assert.assertTrue(result == null);
    }

    @Test
    public void testIsoPlusIsoINT() throws Exception
    {
        final IsoINT iVal1 = new IsoINT(this.getFactory(), 5);
        final IsoINT iVal2 = new IsoINT(this.getFactory(), 7);
        final IsoINT iVal3 = new IsoINT(this.getFactory(), -8);

        IsoQTY result = iVal1.isoPlus(iVal2);
        Assert.assertTrue(result instanceof IsoINT);
        IsoINT iResult = (IsoINT) result;
        Assert.assertEquals(new Integer(12), iResult.asInt());

        // and negative values
        result = iVal1.isoPlus(iVal3);
        Assert.assertTrue(result instanceof IsoINT);
        iResult = (IsoINT) result;
        Assert.assertEquals(new Integer(-3), iResult.asInt());
    }

    @Test
    public void testIsoMinusIsoINT() throws Exception
    {
        final IsoINT iVal1 = new IsoINT(this.getFactory(), 5);
        final IsoINT iVal2 = new IsoINT(this.getFactory(), 7);
        final IsoINT iVal3 = new IsoINT(this.getFactory(), -8);

        IsoQTY result = iVal1.isoMinus(iVal2);
        Assert.assertTrue(result instanceof IsoINT);
        IsoINT iResult = (IsoINT) result;
        Assert.assertEquals(new Integer(-2), iResult.asInt());

        // and negative values
        result = iVal1.isoMinus(iVal3);
        Assert.assertTrue(result instanceof IsoINT);
        iResult = (IsoINT) result;
        Assert.assertEquals(new Integer(13), iResult.asInt());
    }

    @Test
    public void testIsoCompares() throws Exception
    {
        final IsoINT iVal1 = new IsoINT(this.getFactory(), 5);

        // INT and REAL operands are comparable with an integer, while a PQ with a unit gives false
        // here, not the null outcome that isoEquals gives for a null flavor.
        Assert.assertTrue(iVal1.isoCompares(new IsoINT(this.getFactory(), 7)).isTrue());
        Assert.assertTrue(iVal1.isoCompares(new IsoREAL(this.getFactory(), 3.3d)).isTrue());
        Assert.assertTrue(iVal1.isoCompares(new IsoPQ(this.getFactory(), 3.3d, "mm")).isFalse());
    }

    @Test
    public void testIsoIsDifference() throws Exception
    {
        final IsoINT iVal1 = new IsoINT(this.getFactory(), 5);

        // Follows the same pattern as isoCompares: INT and REAL give true, a PQ gives false.
        Assert.assertTrue(iVal1.isoIsDifference(new IsoINT(this.getFactory(), 7)).isTrue());
        Assert.assertTrue(iVal1.isoIsDifference(new IsoREAL(this.getFactory(), 3.3d)).isTrue());
        Assert.assertTrue(iVal1.isoIsDifference(new IsoPQ(this.getFactory(), 3.3d, "mm")).isFalse());
    }

    @Test
    public void testIsoNegated() throws Exception
    {
        IsoINT v = new IsoINT(this.getFactory(), 5);
        // Negation flips the sign both ways: 5 becomes -5 and -10 becomes 10.
        Assert.assertEquals(new Integer(-5), v.isoNegated().asInt());

        v = new IsoINT(this.getFactory(), -10);
        Assert.assertEquals(new Integer(10), v.isoNegated().asInt());
    }

    @Test
    public void testIsoAbs() throws Exception
    {
        IsoINT v = new IsoINT(this.getFactory(), 5);
        // A positive value stays as it is, while -10 becomes 10.
        Assert.assertEquals(new Integer(5), v.isoAbs().asInt());

        v = new IsoINT(this.getFactory(), -10);
        Assert.assertEquals(new Integer(10), v.isoAbs().asInt());
    }

    @Test
    public void testIsoTimes() throws Exception
    {
        IsoINT v = new IsoINT(this.getFactory(), 5);

        // isoTimes returns an IsoINT directly, so no cast is needed: 5 × 2 = 10 and 5 × (-3) =
        // -15.
        IsoINT result = v.isoTimes(new IsoINT(this.getFactory(), 2));
        Assert.assertTrue(result.asInt().intValue() == 10);

        // negative numbers
        result = v.isoTimes(new IsoINT(this.getFactory(), -3));
        Assert.assertTrue(result.asInt().intValue() == -15);
    }

    @Test
    public void testIsoDividedByIsoINT() throws Exception
    {
        IsoINT v = new IsoINT(this.getFactory(), 5);

        // Dividing by an INT returns an IsoREAL, so 5 / 2 is 2.5, not 2. The delta of 0 demands an
        // exact double match.
        IsoREAL result = v.isoDividedBy(new IsoINT(this.getFactory(), 2));
        Assert.assertEquals(2.5d, result.asDouble().doubleValue(), 0);

        // negative divisor
        result = v.isoDividedBy(new IsoINT(this.getFactory(), -4));
        // 5 / (-4) = -1.25 exactly, with the sign carried into the real result.
        Assert.assertEquals(-1.25d, result.asDouble().doubleValue(), 0);
    }

    @Test
    public void testIsoDividedByIsoREAL() throws Exception
    {
        IsoINT v = new IsoINT(this.getFactory(), 5);

        // 5 / 2.5 = 2 exactly; the divisor here is a REAL rather than an INT.
        IsoREAL result = v.isoDividedBy(new IsoREAL(this.getFactory(), 2.5d));
        Assert.assertEquals(2d, result.asDouble().doubleValue(), 0);

        // negative divisor
        result = v.isoDividedBy(new IsoREAL(this.getFactory(), -2d));
        Assert.assertEquals(-2.5d, result.asDouble().doubleValue(), 0);
    }

    @Test
    public void testIsoDiv() throws Exception
    {
        IsoINT v = new IsoINT(this.getFactory(), 5);

        // isoDiv is integer division: 5 div 2 = 2.
        IsoINT result = v.isoDiv(new IsoINT(this.getFactory(), 2));
        Assert.assertEquals(new Integer(2), result.asInt());

        // negative divisor
        result = v.isoDiv(new IsoINT(this.getFactory(), -4));
        // 5 div (-4) is expected as -1, so the quotient is truncated toward zero; flooring would
        // give -2.
        Assert.assertEquals(new Integer(-1), result.asInt());
    }

    @Test
    public void testIsoMod() throws Exception
    {
        IsoINT v = new IsoINT(this.getFactory(), 5);

        // 5 mod 2 = 1.
        IsoINT result = v.isoMod(new IsoINT(this.getFactory(), 2));
        Assert.assertEquals(new Integer(1), result.asInt());

        // negative divisor
        result = v.isoMod(new IsoINT(this.getFactory(), -3));
        // 5 mod (-3) is expected as 2, which matches Java's % operator, where the sign follows the
        // dividend; a floor-based modulo would give -1.
        Assert.assertEquals(new Integer(2), result.asInt());
    }

    @Test
    public void testIsoMin() throws Exception
    {
        IsoINT v1 = new IsoINT(this.getFactory(), 5);
        IsoINT v2 = new IsoINT(this.getFactory(), 7);

        // The smaller operand is expected back, compared with equals().
        IsoINT result = v1.isoMin(v2);
        Assert.assertEquals(v1, result);

        // with nullflavour
        result = v1.isoMin(new IsoINT(this.getFactory(), IsoNullFlavor.NA));
        // Any null-flavored operand makes the minimum null-flavored, whatever the other value is.
        Assert.assertTrue(result.isnull());
    }

    @Test
    public void testIsoMax() throws Exception
    {
        IsoINT v1 = new IsoINT(this.getFactory(), 5);
        IsoINT v2 = new IsoINT(this.getFactory(), 7);

        IsoINT result = v1.isoMax(v2);
        // The larger operand, 7, is expected, and a null-flavored operand again gives a
        // null-flavored result.
        Assert.assertEquals(v2, result);

        // with nullflavour
        result = v1.isoMax(new IsoINT(this.getFactory(), IsoNullFlavor.NA));
        Assert.assertTrue(result.isnull());
    }

    @Test
    public void testIsoAsReal() throws Exception
    {
        IsoINT v1 = new IsoINT(this.getFactory(), 5);

        // 5 becomes the real 5.0, and a null-flavored integer converts to a null-flavored REAL.
        Assert.assertEquals(5d, v1.asREAL().asDouble().doubleValue(), 0);

        // with NullFlavour
        v1 = new IsoINT(this.getFactory(), IsoNullFlavor.NA);
        Assert.assertTrue(v1.asREAL().isnull());
    }
}
