/*
 * Runs the shared real-number test suite against the ISO types and adds ISO-specific checks for
 * reals. The overrides build IsoREAL, IsoINT and IsoPQ values around getFactory(), and newINT
 * turns a null Integer into a value flavored NI. The added tests check the interval implied by a
 * value's precision, equality against REAL and INT, unary operations and rounding, relational
 * operators, and binary arithmetic. Most expected values are BigDecimals made with
 * BigDecimal.valueOf(double), which takes its digits from Double.toString, so 2d is expected as
 * 2.0 with one decimal place.
 */
package org.eclipse.ohf.h3et.datatypes.iso.tests;

import java.math.BigDecimal;

import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.datatypes.abstrct.INT;
import org.eclipse.ohf.h3et.datatypes.abstrct.PQ;
import org.eclipse.ohf.h3et.datatypes.abstrct.REAL;
import org.eclipse.ohf.h3et.datatypes.abstrct.tests.REALTests;
import org.eclipse.ohf.h3et.datatypes.iso.IsoINT;
import org.eclipse.ohf.h3et.datatypes.iso.IsoIVL;
import org.eclipse.ohf.h3et.datatypes.iso.IsoNullFlavor;
import org.eclipse.ohf.h3et.datatypes.iso.IsoPQ;
import org.eclipse.ohf.h3et.datatypes.iso.IsoREAL;
import org.junit.Assert;
import org.junit.Test;

/**
 * Binds the inherited real suite to the ISO classes and adds direct tests of the iso* operations.
 */
public class IsoREALTests extends REALTests
{
    /* (non-Javadoc)
     * @see org.eclipse.ohf.h3et.datatypes.abstrct.tests.REALTests#newREAL(double)
     */
    @Override
    public REAL newREAL(final double value)
    {
        return new IsoREAL(this.getFactory(), value);
    }

    /* (non-Javadoc)
     * @see org.eclipse.ohf.h3et.datatypes.abstrct.tests.REALTests#newREAL(org.eclipse.ohf.h3et.datatypes.iso.IsoNullFlavor)
     */
    @Override
    public REAL newREAL(final IsoNullFlavor nf)
    {
        return new IsoREAL(this.getFactory(), nf);
    }

    /* (non-Javadoc)
     * @see org.eclipse.ohf.h3et.datatypes.abstrct.tests.REALTests#newINT(java.lang.Integer)
     */
    @Override
    public INT newINT(final Integer value)
    {
        // A null Integer becomes a null-flavored integer, because calling intValue() on null would
        // throw NullPointerException.
        if (value != null)
        {
            return new IsoINT(this.getFactory(), value.intValue());
        }
        return new IsoINT(this.getFactory(), IsoNullFlavor.NI);
    }

    /* (non-Javadoc)
     * @see org.eclipse.ohf.h3et.datatypes.abstrct.tests.REALTests#newPQ(double, java.lang.String)
     */
    @Override
    public PQ newPQ(final double value, final String unit)
    {
        return new IsoPQ(this.getFactory(), value, unit);
    }

    @Test
    public void testIsoToInterval() throws H3ETException
    {
        // Built from a BigDecimal with no decimal places, 2 gives [1.5, 2.5): half a unit of the
        // last digit on each side.
        IsoREAL data = new IsoREAL(this.getFactory(), new BigDecimal(2));
        IsoIVL<IsoREAL> result = data.isoToInterval();
        // BigDecimal.equals also compares scale, so a low bound of 1.50 would fail against 1.5.
        Assert.assertEquals(BigDecimal.valueOf(1.5d), result.getLow().getValue());
        Assert.assertTrue(result.getLowClosed().booleanValue());
        Assert.assertEquals(BigDecimal.valueOf(2.5d), result.getHigh().getValue());
        Assert.assertFalse(result.getHighClosed().booleanValue());

        // Built from the double 2d, the interval is [1.95, 2.05), a width of 0.1, so this value is
        // treated as having one decimal place, unlike the BigDecimal 2 above.
        data = new IsoREAL(this.getFactory(), 2d);
        result = data.isoToInterval();
        Assert.assertEquals(BigDecimal.valueOf(1.95d), result.getLow().getValue());
        Assert.assertTrue(result.getLowClosed().booleanValue());
        Assert.assertEquals(BigDecimal.valueOf(2.05d), result.getHigh().getValue());
        Assert.assertFalse(result.getHighClosed().booleanValue());

        // The width stays 0.1 for 310, so the interval depends on the decimal places, not on
        // magnitude: [309.95, 310.05).
        data = new IsoREAL(this.getFactory(), 310d);
        result = data.isoToInterval();
        Assert.assertEquals(BigDecimal.valueOf(309.95d), result.getLow().getValue());
        Assert.assertTrue(result.getLowClosed().booleanValue());
        Assert.assertEquals(BigDecimal.valueOf(310.05d), result.getHigh().getValue());
        Assert.assertFalse(result.getHighClosed().booleanValue());

        // Two decimal places narrow the interval to half of 0.01 on each side: [2.555, 2.565).
        data = new IsoREAL(this.getFactory(), 2.56d);
        result = data.isoToInterval();
        Assert.assertEquals(BigDecimal.valueOf(2.555d), result.getLow().getValue());
        Assert.assertTrue(result.getLowClosed().booleanValue());
        Assert.assertEquals(BigDecimal.valueOf(2.565d), result.getHigh().getValue());
        Assert.assertFalse(result.getHighClosed().booleanValue());

        // Check boundaries - always closed below and open above
        data = new IsoREAL(this.getFactory(), 2.56d);
        result = data.isoToInterval();
        Assert.assertTrue(result.getLowClosed().booleanValue());
        Assert.assertFalse(result.getHighClosed().booleanValue());
    }

    @Test
    public void testIsoEquals() throws Exception
    {
        IsoREAL r2 = new IsoREAL(this.getFactory(), 2.0d);

        IsoREAL r2_5 = new IsoREAL(this.getFactory(), 2.5d);
        IsoREAL r2_5minus = new IsoREAL(this.getFactory(), -2.5d);

        Assert.assertTrue(r2.isoEquals(new IsoREAL(this.getFactory(), 2.0d)).isTrue());
        // A REAL and an INT with the same value give a null outcome, not true.
        Assert.assertTrue(r2.isoEquals(new IsoINT(this.getFactory(), 2)).isnull());
        Assert.assertTrue(r2.isoEquals(r2_5).isFalse());
        Assert.assertTrue(r2_5minus.isoEquals(r2_5).isFalse());
        Assert.assertTrue(r2_5minus.isoEquals(new IsoREAL(this.getFactory(), -2.5d)).isTrue());
    }

    @Test
    public void testIsoOps() throws Exception
    {
        IsoREAL r2 = new IsoREAL(this.getFactory(), 2.0d);
        IsoREAL r22_5 = new IsoREAL(this.getFactory(), 22.5d);
        IsoREAL r2_5minus = new IsoREAL(this.getFactory(), -2.5d);
        IsoREAL v; // temporary holder for a new IsoReal returned by various methods

        // Absolute value: -2.5 becomes 2.5, and 2.0 stays 2.0.
        v = r2_5minus.isoAbs();
        Assert.assertEquals(BigDecimal.valueOf(2.5d), v.getValue());
        v = r2.isoAbs();
        Assert.assertEquals(BigDecimal.valueOf(2d), v.getValue());

        // isoAsInt rounds ties toward positive infinity: 22.5 becomes 23 and -2.5 becomes -2.
        // Rounding half away from zero would give -3.
        Assert.assertEquals(2, r2.isoAsInt().getValue().intValue());
        Assert.assertEquals(23, r22_5.isoAsInt().getValue().intValue());
        Assert.assertEquals(-2, r2_5minus.isoAsInt().getValue().intValue());

        // isoRound gives the same results as isoAsInt for these three values, including -2.5 to
        // -2.
        Assert.assertEquals(2, r2.isoRound().getValue().intValue());
        Assert.assertEquals(23, r22_5.isoRound().getValue().intValue());
        Assert.assertEquals(-2, r2_5minus.isoRound().getValue().intValue());

        // The ceiling of -2.5 is -2, while its floor below is -3; 22.5 gives 23 and 22.
        Assert.assertTrue(2 == r2.isoCeiling().getValue().intValue());
        Assert.assertTrue(23 == r22_5.isoCeiling().getValue().intValue());
        Assert.assertTrue(-2 == r2_5minus.isoCeiling().getValue().intValue());

        Assert.assertTrue(2 == r2.isoFloor().getValue().intValue());
        Assert.assertTrue(22 == r22_5.isoFloor().getValue().intValue());
        Assert.assertTrue(-3 == r2_5minus.isoFloor().getValue().intValue());

        // Expected negations carry Double.toString digits, for example -2.0, so the result's scale
        // must match as well.
        Assert.assertEquals(BigDecimal.valueOf(-2d), r2.isoNegated().getValue());
        Assert.assertEquals(BigDecimal.valueOf(-22.5d), r22_5.isoNegated().getValue());
        Assert.assertEquals(BigDecimal.valueOf(2.5d), r2_5minus.isoNegated().getValue());

        // Inversion is 1/x: 1/2 = 0.5 and 1/(-2.5) = -0.4, both exact in decimal.
        Assert.assertEquals(BigDecimal.valueOf(0.5d), r2.isoInverted().getValue());
        Assert.assertEquals(BigDecimal.valueOf(-0.4d), r2_5minus.isoInverted().getValue());
    }

    // Relational Operators (comparisons)
    @Test
    public void testIsoCompare() throws Exception
    {
        IsoREAL r2 = new IsoREAL(this.getFactory(), 2.0d);
        IsoREAL r2_5 = new IsoREAL(this.getFactory(), 2.5d);
        IsoREAL r2_5minus = new IsoREAL(this.getFactory(), -2.5d);
        IsoINT i2 = new IsoINT(this.getFactory(), 2);
        // Reals of opposite sign are comparable, and so is a REAL with an INT, even though
        // isoEquals with an INT gave null.
        Assert.assertTrue(r2_5minus.isoCompares(r2_5).isTrue());
        Assert.assertTrue(r2_5minus.isoCompares(i2).isTrue());
        Assert.assertTrue(r2_5minus.isoIsDifference(r2_5).isTrue());

        Assert.assertTrue(r2_5minus.isoIsDifference(r2_5).isTrue());
        Assert.assertTrue(r2_5minus.isoIsDifference(i2).isTrue());

        // 2.0 ≥ INT 2 is true and 2.0 > 2 is false, so ordering works across REAL and INT.
        Assert.assertTrue(r2.isoGreaterOrEqual(i2).isTrue());
        Assert.assertTrue(r2_5minus.isoGreaterOrEqual(r2_5).isFalse());
        Assert.assertTrue(r2_5.isoGreaterOrEqual(r2_5minus).isTrue());
        // Negating -2.5 gives 2.5, so both ≥ and ≤ against 2.5 are true.
        Assert.assertTrue(r2_5.isoGreaterOrEqual(r2_5minus.isoNegated()).isTrue());

        Assert.assertTrue(r2.isoGreaterThan(i2).isFalse());
        Assert.assertTrue(r2_5minus.isoGreaterThan(r2_5).isFalse());
        Assert.assertTrue(r2_5.isoGreaterThan(r2_5minus).isTrue());

        Assert.assertTrue(r2.isoLessOrEqual(i2).isTrue());
        Assert.assertTrue(r2_5minus.isoLessOrEqual(r2_5).isTrue());
        Assert.assertTrue(r2_5.isoLessOrEqual(r2_5minus).isFalse());
        Assert.assertTrue(r2_5.isoLessOrEqual(r2_5minus.isoNegated()).isTrue());

        Assert.assertTrue(r2.isoLessThan(i2).isFalse());
        Assert.assertTrue(r2_5minus.isoLessThan(r2_5).isTrue());
        Assert.assertTrue(r2_5.isoLessThan(r2_5minus).isFalse());
    }

    @Test
    public void testIsoOpsWithOnePara() throws Exception
    {
        IsoREAL r2 = new IsoREAL(this.getFactory(), 2.0d);
        IsoREAL r2_5 = new IsoREAL(this.getFactory(), 2.5d);
        IsoREAL r2_5minus = new IsoREAL(this.getFactory(), -2.5d);
        IsoINT i2 = new IsoINT(this.getFactory(), 2);
        IsoREAL r;

        // Reference equality (==): isoMax and isoMin are expected to return one of the operands
        // itself, not a new value.
        Assert.assertTrue(r2_5 == r2_5minus.isoMax(r2_5));
        Assert.assertTrue(r2_5minus == r2_5minus.isoMin(r2_5));

        // isoMinus and isoPlus with an INT operand need a cast to IsoREAL, while with a REAL
        // operand they do not. 2.0 - 2 is expected as 0.0.
        r = (IsoREAL) r2.isoMinus(i2);
        Assert.assertEquals(BigDecimal.valueOf(0d), r.getValue());
        // 2.0 - (-2.5) = 4.5, and 2.0 + (-2.5) below gives -0.5.
        r = r2.isoMinus(r2_5minus);
        Assert.assertEquals(BigDecimal.valueOf(4.5d), r.getValue());
        r = (IsoREAL) r2.isoPlus(i2);
        Assert.assertEquals(BigDecimal.valueOf(4.0d), r.getValue());
        r = r2.isoPlus(r2_5minus);
        Assert.assertEquals(BigDecimal.valueOf(-0.5d), r.getValue());

        // 2.5 / 2.0 = 1.25, and 2.5 / (-2.5) = -1.0.
        r = r2_5.isoDividedBy(r2);
        Assert.assertEquals(BigDecimal.valueOf(1.25d), r.getValue());
        r = r2_5.isoDividedBy(r2_5minus);
        Assert.assertEquals(BigDecimal.valueOf(-1d), r.getValue());

        // 2.5 × 2.0 = 5.0, and 2.5 × (-2.5) = -6.25.
        r = r2_5.isoTimes(r2);
        Assert.assertEquals(BigDecimal.valueOf(5d), r.getValue());
        r = r2_5.isoTimes(r2_5minus);
        Assert.assertEquals(BigDecimal.valueOf(-6.25d), r.getValue());

        // The expected power comes from Math.pow converted by BigDecimal.valueOf, so the result
        // must match the digits of the double computation exactly, for example 2.5^2 = 6.25.
        r = r2_5.isoPower(r2);
        Assert.assertEquals(BigDecimal.valueOf(Math.pow(2.5d, 2d)), r.getValue());
        r = r2_5.isoPower(r2_5minus);
        Assert.assertEquals(BigDecimal.valueOf(Math.pow(2.5d, -2.5d)), r.getValue());
    }
}
