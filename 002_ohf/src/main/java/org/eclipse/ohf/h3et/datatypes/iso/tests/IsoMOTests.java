/*
 * Exercises the money datatype IsoMO with JUnit. Each test builds amounts with two static helpers:
 * one takes a currency code and a double, the other a null flavor. The tests then check
 * comparisons, arithmetic, construction and accessors. Comparison results are three-valued, so
 * assertions call isTrue, isFalse or isnull on them rather than reading a boolean. A null-flavored
 * operand makes comparison and min/max results null, and so does a currency mismatch in arithmetic
 * and min/max; division by zero must throw.
 */
package org.eclipse.ohf.h3et.datatypes.iso.tests;

import java.math.BigDecimal;
import java.util.Currency;

import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.datatypes.TypeId;
import org.eclipse.ohf.h3et.datatypes.abstrct.CS;
import org.eclipse.ohf.h3et.datatypes.abstrct.MO;
import org.eclipse.ohf.h3et.datatypes.abstrct.QTY;
import org.eclipse.ohf.h3et.datatypes.abstrct.QTZ;
import org.eclipse.ohf.h3et.datatypes.abstrct.REAL;
import org.eclipse.ohf.h3et.datatypes.abstrct.tests.BaseTests;
import org.eclipse.ohf.h3et.datatypes.iso.IsoINT;
import org.eclipse.ohf.h3et.datatypes.iso.IsoMO;
import org.eclipse.ohf.h3et.datatypes.iso.IsoNullFlavor;
import org.eclipse.ohf.h3et.datatypes.iso.IsoQTY;
import org.eclipse.ohf.h3et.datatypes.iso.IsoREAL;
import org.junit.Assert;
import org.junit.Test;

/**
 * Most tests start from 6.75 USD and use the operands 6.75, -6.75 and 9.50, so each comparison
 * covers the equal, smaller and larger cases.
 */
public class IsoMOTests extends BaseTests {

    /**
     * These are ISO 4217 codes passed to Currency.getInstance, which throws
     * IllegalArgumentException for an unknown code. Three distinct codes let tests build both
     * same-currency and cross-currency pairs.
     */
    protected static String CURRENCY_US = "USD";
    protected static String CURRENCY_AU = "AUD";
    protected static String CURRENCY_CA = "CAD";

    /**
     * Goes through new BigDecimal(double), which keeps the exact binary value of the double.
     * Values such as 6.75, 2.0, -2.5 and 9.50 are exact in binary, so results like 6.75 + 2.0 =
     * 8.75 can be checked with a zero delta. The Double argument is unboxed, so a null would throw
     * NullPointerException.
     */
    protected final static IsoMO newMO(String currencyCode, Double value) {
        return ( new IsoMO( getFactory(), new BigDecimal( value ), Currency.getInstance( currencyCode )) );
    }

    /**
     * Builds an amount that carries only a null flavor; the tests use NI and NA and expect
     * comparison, compares and min/max results against it to be null.
     */
    protected final static IsoMO newMO( IsoNullFlavor flavor ) {
        return ( new IsoMO(getFactory(),flavor) );
    }

    @Test
    public final void testAsLiteral() {
        IsoMO mo = newMO( CURRENCY_AU, 7.5 );
        // The literal is the currency code followed directly by the value with no separator, so
        // AUD and 7.5 give "AUD7.5".
        Assert.assertEquals(CURRENCY_AU+"7.5", mo.asLiteral());

        mo = newMO( IsoNullFlavor.NI );
        // A null-flavored amount renders instead as "NullFlavor." followed by the flavor's
        // toString.
        Assert.assertEquals("NullFlavor."+IsoNullFlavor.NI.toString(),mo.asLiteral());
    }

    @Test
    public final void testIsoEquals() throws H3ETException {
        IsoMO base = newMO( CURRENCY_US, 6.75 );
        // Within one currency, 6.75 against -6.75 or 0.00 is false, and against an NI amount the
        // answer is null rather than false.
        Assert.assertTrue( base.isoEquals(newMO(CURRENCY_US,6.75) ).isTrue() );
        Assert.assertTrue( base.isoEquals(newMO(CURRENCY_US,-6.75) ).isFalse() );
        Assert.assertTrue( base.isoEquals(newMO(CURRENCY_US,0.00) ).isFalse() );
        Assert.assertTrue( base.isoEquals(newMO(IsoNullFlavor.NI) ).isnull() );
    }

    @Test
    public final void testEqual() {
        IsoMO base = newMO( CURRENCY_US, 6.75 );
        // Uses the same cases and expected answers as isoEquals; equal declares no checked
        // exception, since this test has no throws clause.
        Assert.assertTrue( base.equal(newMO(CURRENCY_US,6.75) ).isTrue() );
        Assert.assertTrue( base.equal(newMO(CURRENCY_US,-6.75) ).isFalse() );
        Assert.assertTrue( base.equal(newMO(CURRENCY_US,0.00) ).isFalse() );
        Assert.assertTrue( base.equal(newMO(IsoNullFlavor.NI) ).isnull() );
    }

    @Test
    public final void testDatatype() {
        IsoMO val = newMO( CURRENCY_AU, 3.5 );

        // datatype reports MO even for a null-flavored instance, so the type id does not depend on
        // having a value.
        Assert.assertEquals(TypeId.MO,val.datatype().getId());

        val = newMO( IsoNullFlavor.NI );
        Assert.assertEquals(TypeId.MO,val.datatype().getId());
    }

    @Test
    public final void testIsoLessThan() throws H3ETException {
        IsoMO base = newMO( CURRENCY_US, 6.75 );
        // An equal value is not less, -6.75 is below the 6.75 base and 9.50 is above it; NA checks
        // that a flavor other than NI also yields null.
        Assert.assertTrue( base.isoLessThan(newMO(CURRENCY_US,6.75) ).isFalse() );
        Assert.assertTrue( base.isoLessThan(newMO(CURRENCY_US,-6.75) ).isFalse() );
        Assert.assertTrue( base.isoLessThan(newMO(CURRENCY_US,9.50) ).isTrue() );
        Assert.assertTrue( base.isoLessThan(newMO(IsoNullFlavor.NA) ).isnull() );
    }

    @Test
    public final void testIsoLessOrEqual() throws H3ETException {
        IsoMO base = newMO( CURRENCY_US, 6.75 );
        // Same cases as isoLessThan, except that the equal case now gives true.
        Assert.assertTrue( base.isoLessOrEqual(newMO(CURRENCY_US,6.75) ).isTrue() );
        Assert.assertTrue( base.isoLessOrEqual(newMO(CURRENCY_US,-6.75) ).isFalse() );
        Assert.assertTrue( base.isoLessOrEqual(newMO(CURRENCY_US,9.50) ).isTrue() );
        Assert.assertTrue( base.isoLessOrEqual(newMO(IsoNullFlavor.NA) ).isnull() );
    }

    @Test
    public final void testIsoGreaterThan() throws H3ETException {
        IsoMO base = newMO( CURRENCY_US, 6.75 );
        // This mirrors isoLessThan: -6.75 gives true, while the equal value and 9.50 give false.
        Assert.assertTrue( base.isoGreaterThan(newMO(CURRENCY_US,6.75) ).isFalse() );
        Assert.assertTrue( base.isoGreaterThan(newMO(CURRENCY_US,-6.75) ).isTrue() );
        Assert.assertTrue( base.isoGreaterThan(newMO(CURRENCY_US,9.50) ).isFalse() );
        Assert.assertTrue( base.isoGreaterThan(newMO(IsoNullFlavor.NA) ).isnull() );
    }

    @Test
    public final void testIsoGreaterOrEqual() throws H3ETException {
        IsoMO base = newMO( CURRENCY_US, 6.75 );
        // The equal and the smaller operand both give true; only 9.50 gives false.
        Assert.assertTrue( base.isoGreaterOrEqual(newMO(CURRENCY_US,6.75) ).isTrue() );
        Assert.assertTrue( base.isoGreaterOrEqual(newMO(CURRENCY_US,-6.75) ).isTrue() );
        Assert.assertTrue( base.isoGreaterOrEqual(newMO(CURRENCY_US,9.50) ).isFalse() );
        Assert.assertTrue( base.isoGreaterOrEqual(newMO(IsoNullFlavor.NA) ).isnull() );
    }

    @Test
    public final void testIsoPlusIsoQTY() throws H3ETException {
        IsoMO base = newMO( CURRENCY_US, 6.75 );
        // The cast to IsoQTY makes the compiler pick the QTY overload of isoPlus, not the MO one
        // covered in testIsoPlusIsoMO. An AUD operand against a USD base gives a null result, not
        // an exception.
        IsoQTY result = base.isoPlus( (IsoQTY)newMO(CURRENCY_AU,1.0) );
        Assert.assertTrue( result.isnull() );

        result = base.isoPlus( (IsoQTY)newMO(CURRENCY_US,2.0) );
        Assert.assertTrue( result instanceof IsoMO );
        // 6.75 + 2.0 = 8.75, and the result must still be an IsoMO that matches exactly with delta
        // 0.0.
        Assert.assertEquals(8.75,((IsoMO)result).value().asDouble(),0.0);

        result = base.isoPlus( (IsoQTY)newMO(CURRENCY_US,-2.5) );
        Assert.assertTrue( result instanceof IsoMO );
        // Adding a negative amount subtracts: 6.75 + (-2.5) = 4.25.
        Assert.assertEquals(4.25,((IsoMO)result).value().asDouble(),0.0);

        // Adding an INT quantity to an amount gives a null result rather than an exception.
        result = base.isoPlus( new IsoINT( getFactory(), 1 ));
        Assert.assertTrue( result.isnull() );
    }

    @Test
    public final void testIsoMinusIsoQTY() throws H3ETException {
        IsoMO base = newMO( CURRENCY_US, 6.75 );
        // A currency mismatch yields null here, just as in isoPlus.
        IsoQTY result = base.isoMinus( (IsoQTY)newMO(CURRENCY_AU,1.0) );
        Assert.assertTrue( result.isnull() );

        result = base.isoMinus( (IsoQTY)newMO(CURRENCY_US,2.0) );
        Assert.assertTrue( result instanceof IsoMO );
        // 6.75 - 2.0 = 4.75; the next case subtracts -2.5, giving 6.75 + 2.5 = 9.25.
        Assert.assertEquals(4.75,((IsoMO)result).value().asDouble(),0.0);

        result = base.isoMinus( (IsoQTY)newMO(CURRENCY_US,-2.5) );
        Assert.assertTrue( result instanceof IsoMO );
        Assert.assertEquals(9.25,((IsoMO)result).value().asDouble(),0.0);

        // As in isoPlus, an INT operand gives a null result.
        result = base.isoMinus( new IsoINT( getFactory(), 1 ));
        Assert.assertTrue( result.isnull() );
    }
    
    @Test
    public final void testIsoCompares() throws H3ETException {
        IsoMO base = newMO(CURRENCY_AU,8.75);
        Assert.assertTrue( base.isoCompares(newMO(IsoNullFlavor.NI) ).isnull() );
        // Only the currency decides the answer: 8.75 AUD and 75.8 AUD compare true although the
        // values differ, and equal values in AUD and CAD compare false. So the inexact binary
        // value of 75.8 does not affect the outcome.
        Assert.assertTrue( base.isoCompares(newMO(CURRENCY_AU,75.8) ).isTrue() );
        Assert.assertTrue( base.isoCompares(newMO(CURRENCY_CA,8.75) ).isFalse() );
    }

    @Test
    public final void testCompares() {
        IsoMO base = newMO(CURRENCY_AU,8.75);
        Assert.assertTrue( base.compares(newMO(IsoNullFlavor.NI) ).isnull() );
        // The method without a checked exception must give the same three outcomes.
        Assert.assertTrue( base.compares(newMO(CURRENCY_AU,75.8) ).isTrue() );
        Assert.assertTrue( base.compares(newMO(CURRENCY_CA,8.75) ).isFalse() );
    }

    @Test
    public final void testDiffType() {
        IsoMO val = newMO( CURRENCY_AU, 3.5 );

        // The difference type of money is money: diffType reports MO with or without a value.
        Assert.assertEquals(TypeId.MO,val.diffType().getId());

        val = newMO( IsoNullFlavor.NI );
        Assert.assertEquals(TypeId.MO,val.diffType().getId());
    }

    @Test
    public final void testGreaterOrEqual() {
        IsoMO base = newMO( CURRENCY_US, 6.75 );
        // Same cases and outcomes as testIsoGreaterOrEqual, through the method without a checked
        // exception.
        Assert.assertTrue( base.greaterOrEqual(newMO(CURRENCY_US,6.75) ).isTrue() );
        Assert.assertTrue( base.greaterOrEqual(newMO(CURRENCY_US,-6.75) ).isTrue() );
        Assert.assertTrue( base.greaterOrEqual(newMO(CURRENCY_US,9.50) ).isFalse() );
        Assert.assertTrue( base.greaterOrEqual(newMO(IsoNullFlavor.NA) ).isnull() );
    }

    @Test
    public final void testGreaterThan() {
        IsoMO base = newMO( CURRENCY_US, 6.75 );
        // Same cases and outcomes as testIsoGreaterThan.
        Assert.assertTrue( base.greaterThan(newMO(CURRENCY_US,6.75) ).isFalse() );
        Assert.assertTrue( base.greaterThan(newMO(CURRENCY_US,-6.75) ).isTrue() );
        Assert.assertTrue( base.greaterThan(newMO(CURRENCY_US,9.50) ).isFalse() );
        Assert.assertTrue( base.greaterThan(newMO(IsoNullFlavor.NA) ).isnull() );
    }

    @Test
    public final void testLessOrEqual() {
        IsoMO base = newMO( CURRENCY_US, 6.75 );
        // Same cases and outcomes as testIsoLessOrEqual.
        Assert.assertTrue( base.lessOrEqual(newMO(CURRENCY_US,6.75) ).isTrue() );
        Assert.assertTrue( base.lessOrEqual(newMO(CURRENCY_US,-6.75) ).isFalse() );
        Assert.assertTrue( base.lessOrEqual(newMO(CURRENCY_US,9.50) ).isTrue() );
        Assert.assertTrue( base.lessOrEqual(newMO(IsoNullFlavor.NA) ).isnull() );
    }

    @Test
    public final void testLessThan() {
        IsoMO base = newMO( CURRENCY_US, 6.75 );
        // Same cases and outcomes as testIsoLessThan.
        Assert.assertTrue( base.lessThan(newMO(CURRENCY_US,6.75) ).isFalse() );
        Assert.assertTrue( base.lessThan(newMO(CURRENCY_US,-6.75) ).isFalse() );
        Assert.assertTrue( base.lessThan(newMO(CURRENCY_US,9.50) ).isTrue() );
        Assert.assertTrue( base.lessThan(newMO(IsoNullFlavor.NA) ).isnull() );
    }

    @Test
    public final void testIsoMODTFactory() {
        // An IsoMO built from the factory alone is non-null yet empty: hasValue and hasCurrency
        // are false and both getters return null. Callers therefore cannot assume the getters
        // return something just because nonnull is true.
        IsoMO mo = new IsoMO( getFactory() );
        Assert.assertTrue(mo.nonnull());
        Assert.assertFalse(mo.hasValue());
        Assert.assertFalse(mo.hasCurrency());
        Assert.assertEquals(null,mo.getValue());
        Assert.assertEquals(null,mo.getCurrency());
    }

    @Test
    public final void testIsoMODTFactoryIsoNullFlavor() {
        // NOT_NULL behaves like having no flavor: nonnull is true, but neither value nor currency
        // is set.
        IsoMO mo = new IsoMO( getFactory(), IsoNullFlavor.NOT_NULL );
        Assert.assertTrue(mo.nonnull());
        Assert.assertFalse(mo.hasValue());
        Assert.assertFalse(mo.hasCurrency());
        Assert.assertEquals(null,mo.getValue());
        Assert.assertEquals(null,mo.getCurrency());

        // NASK, by contrast, makes the amount null, still without a value or currency.
        mo = new IsoMO( getFactory(), IsoNullFlavor.NASK );
        Assert.assertTrue(mo.isnull());
        Assert.assertFalse(mo.hasValue());
        Assert.assertFalse(mo.hasCurrency());
        Assert.assertEquals(null,mo.getValue());
        Assert.assertEquals(null,mo.getCurrency());
    }

    @Test
    public final void testIsoMODTFactoryBigDecimalCurrency() {
        // assertEquals on the getter goes through BigDecimal.equals, which also compares scale, so
        // the stored value must match in scale as well as magnitude.
        BigDecimal value = new BigDecimal(6.75);
        Currency currency = Currency.getInstance(CURRENCY_US);
        IsoMO mo = new IsoMO( getFactory(), value, currency );
        Assert.assertTrue(mo.nonnull());
        Assert.assertTrue(mo.hasValue());
        Assert.assertTrue(mo.hasCurrency());
        Assert.assertEquals(value,mo.getValue());
        Assert.assertEquals(currency,mo.getCurrency());
    }

    @Test
    public final void testIsoMOIsoFactoryMO() throws Exception {
        // Test with non null parameter
        BigDecimal value = new BigDecimal(6.75);
        Currency currency = Currency.getInstance(CURRENCY_US);
        IsoMO base = new IsoMO( getFactory(), value, currency );
        // Builds a new IsoMO from base through the ISO factory; base.equal(mo) being true means
        // the value and currency carried over.
        IsoMO mo = new IsoMO(getIsoFactory(),base);
        Assert.assertTrue( base.equal(mo).isTrue());
        Assert.assertTrue(mo.nonnull());
        Assert.assertTrue(mo.hasValue());
        Assert.assertTrue(mo.hasCurrency());
        Assert.assertEquals(value,mo.getValue());
        Assert.assertEquals(currency,mo.getCurrency());

        // Test with null parameter
        base = new IsoMO( getFactory(), IsoNullFlavor.NI );
        // Building from an NI amount keeps the result null, and equal between two null amounts is
        // null, not true.
        mo = new IsoMO(getIsoFactory(),base);
        Assert.assertTrue( base.equal(mo).isnull());
        Assert.assertTrue(mo.isnull());
        Assert.assertFalse(mo.hasValue());
        Assert.assertFalse(mo.hasCurrency());
    }

    @Test
    public final void testIsoMinusIsoMO() throws H3ETException {
        IsoMO base = newMO( CURRENCY_US, 6.75 );
        // The MO overloads return MO directly, so no instanceof check or cast is needed; AUD
        // against USD still gives null.
        MO result = base.isoMinus(newMO(CURRENCY_AU,1.0) );
        Assert.assertTrue( result.isnull() );

        result = base.isoMinus( newMO(CURRENCY_US,2.0) );
        // 6.75 - 2.0 = 4.75, and 6.75 - (-2.5) = 9.25.
        Assert.assertEquals(4.75,result.value().asDouble(),0.0);

        result = base.isoMinus( newMO(CURRENCY_US,-2.5) );
        Assert.assertEquals(9.25,result.value().asDouble(),0.0);
    }

    @Test
    public final void testIsoPlusIsoMO() throws H3ETException {
        IsoMO base = newMO( CURRENCY_US, 6.75 );
        MO result = base.isoPlus(newMO(CURRENCY_AU,1.0) );
        Assert.assertTrue( result.isnull() );

        result = base.isoPlus( newMO(CURRENCY_US,2.0) );
        Assert.assertEquals(8.75,result.value().asDouble(),0.0);

        result = base.isoPlus( newMO(CURRENCY_US,-2.5) );
        Assert.assertEquals(4.25,result.value().asDouble(),0.0);
    }

    @Test
    public final void testIsoTimes() throws H3ETException {
        IsoMO base = newMO( CURRENCY_US, 6.75 );
        // isoTimes scales the amount by a REAL: 6.75 × 2.0 = 13.5 and 6.75 × -2.5 = -16.875, both
        // exact in binary.
        IsoMO result = base.isoTimes(new IsoREAL( getFactory(), 2.0) );
        Assert.assertEquals(13.5,result.value().asDouble(),0.0);

        result = base.isoTimes(new IsoREAL( getFactory(), -2.5) );
        Assert.assertEquals(-16.875,result.value().asDouble(),0.0);

        result = base.isoTimes(new IsoREAL( getFactory(), 0.0) );
        // Multiplying by 0.0 must also give an amount whose isZero answer is true, checked on top
        // of the double value.
        Assert.assertEquals(0.0,result.value().asDouble(),0.0);
        Assert.assertTrue(result.isZero().isTrue());
    }

    @Test
    public final void testIsoDividedBy() throws H3ETException {
        IsoMO base = newMO( CURRENCY_US, 6.75 );

        IsoMO result = base.isoDividedBy(new IsoREAL( getFactory(), 2.0) );
        // 6.75 / 2.0 = 3.375. Then 6.75 / -2.5 = -2.7, which asDouble must return as the double
        // nearest -2.7 for the zero delta to pass.
        Assert.assertEquals(3.375,result.value().asDouble(),0.0);

        result = base.isoDividedBy(new IsoREAL( getFactory(), -2.5) );
        Assert.assertEquals(-2.7,result.value().asDouble(),0.0);

        // Catching Exception does not swallow the AssertionError from Assert.fail, since that is
        // an Error, so the test still fails when nothing is thrown. Any exception type is accepted
        // here, unlike the ArithmeticException-only checks further down.
        try {
            result = base.isoDividedBy(new IsoREAL( getFactory(), 0.0) );
            Assert.fail("Big decimal can't represent infinite !");
        } catch (Exception e) {
        }
    }

    @Test
    public final void testIsoMin() throws H3ETException {
        IsoMO base = newMO( CURRENCY_US, 6.75 );
        // assertEquals uses equals, so the minimum of base with itself must equal base.
        IsoMO min = base.isoMin( base );
        Assert.assertEquals(base,min);
        // -6.75 is the smaller value and keeps the USD currency.
        min = base.isoMin( newMO(CURRENCY_US,-6.75) );
        Assert.assertEquals(CURRENCY_US,min.getCurrency().getCurrencyCode());
        Assert.assertEquals(-6.75,min.getValue().doubleValue(),0.0);
        min = base.isoMin(newMO(CURRENCY_US,9.50) );
        Assert.assertEquals(CURRENCY_US,min.getCurrency().getCurrencyCode());
        Assert.assertEquals(6.75,min.getValue().doubleValue(),0.0);
        // A different currency gives a null minimum even though -6.75 AUD is numerically smaller.
        min = base.isoMin(newMO(CURRENCY_AU,-6.75) );
        Assert.assertTrue(min.isnull());
        min = base.isoMin(newMO(IsoNullFlavor.NI) );
        Assert.assertTrue(min.isnull());
    }

    @Test
    public final void testIsoMax() throws H3ETException {
        IsoMO base = newMO( CURRENCY_US, 6.75 );
        // The maximum of base with itself must equal base; for the same-currency cases 6.75 beats
        // -6.75, and 9.50 beats 6.75.
        IsoMO max = base.isoMax( base );
        Assert.assertEquals(base,max);
        max = base.isoMax( newMO(CURRENCY_US,-6.75) );
        Assert.assertEquals(CURRENCY_US,max.getCurrency().getCurrencyCode());
        Assert.assertEquals(6.75,max.getValue().doubleValue(),0.0);
        max = base.isoMax(newMO(CURRENCY_US,9.50) );
        Assert.assertEquals(CURRENCY_US,max.getCurrency().getCurrencyCode());
        Assert.assertEquals(9.50,max.getValue().doubleValue(),0.0);
        // As with isoMin, a currency mismatch or an NI operand gives a null result.
        max = base.isoMax(newMO(CURRENCY_AU,-6.75) );
        Assert.assertTrue(max.isnull());
        max = base.isoMax(newMO(IsoNullFlavor.NI) );
        Assert.assertTrue(max.isnull());
    }

    @Test
    public final void testCurrency() {
        BigDecimal value = new BigDecimal(6.75);
        Currency currency = Currency.getInstance(CURRENCY_US);
        IsoMO mo = new IsoMO( getFactory(), value, currency );

        // currency() returns a coded value whose code is the ISO currency code and whose code
        // system string the test pins exactly.
        CS result = mo.currency();
        Assert.assertEquals(currency.getCurrencyCode(),result.code().asString());
        Assert.assertEquals("2.16.840.1.113883.5.1058",result.codeSystem().asString());
    }

    @Test
    public final void testDividedByMO() {
        IsoMO base = newMO( CURRENCY_US, 6.75 );
        // Money divided by money yields a REAL ratio, not money: 6.75 / 2.0 = 3.375, while a
        // currency mismatch gives null.
        REAL result = base.dividedBy(newMO(CURRENCY_AU,1.0) );
        Assert.assertTrue( result.isnull() );

        result = base.dividedBy( newMO(CURRENCY_US,2.0) );
        Assert.assertEquals(3.375,result.asDouble(),0.0);

        result = base.dividedBy( newMO(CURRENCY_US,-2.5) );
        Assert.assertEquals(-2.7,result.asDouble(),0.0);

        // Only ArithmeticException is caught here, so any other exception type would propagate and
        // fail the test.
        try {
            result = base.dividedBy( newMO(CURRENCY_US,0.0) );
            Assert.fail("Division by zero should raised error");
        } catch (ArithmeticException e) {
        }
    }

    @Test
    public final void testDividedByREAL() {
        IsoMO base = newMO( CURRENCY_US, 6.75 );
        // Dividing money by a REAL keeps it money, returned as MO: 6.75 / 2.0 = 3.375 and 6.75 /
        // -2.5 = -2.7.
        MO result = base.dividedBy(new IsoREAL(getFactory(),2.0) );
        Assert.assertEquals(3.375,result.value().asDouble(),0.0);

        result = base.dividedBy( new IsoREAL(getFactory(),-2.5) );
        Assert.assertEquals(-2.7,result.value().asDouble(),0.0);

        try {
            base.dividedBy( new IsoREAL(getFactory(),0.0) );
            Assert.fail("Division by zero should raised error");
        } catch (ArithmeticException e) {
        }
    }

    @Test
    public final void testDividedByINT() {
        IsoMO base = newMO( CURRENCY_US, 6.75 );
        // Division by an INT is declared to return QTZ, and the test requires it to be an MO: 6.75
        // / 2 = 3.375 and 6.75 / -3 = -2.25.
        QTZ result = base.dividedBy(getFactory().newINT(2));
        Assert.assertTrue(result instanceof MO);
        Assert.assertEquals(3.375,((MO)result).value().asDouble(),0.0);

        result = base.dividedBy( getFactory().newINT(-3) );
        Assert.assertTrue(result instanceof MO);
        Assert.assertEquals(-2.25,((MO)result).value().asDouble(),0.0);

        try {
            result = base.dividedBy( getFactory().newINT(0) );
            Assert.fail("Division by zero should raised error");
        } catch (ArithmeticException e) {
        }
    }
    
    @Test
    public final void testNegated() {
        IsoMO base = newMO( CURRENCY_US, 6.75 );
        // Negation flips the sign from 6.75 to -6.75, and negating twice must give an amount equal
        // to the original.
        MO negated = base.negated();
        Assert.assertEquals(-6.75,negated.value().asDouble(),0.0);
        Assert.assertTrue(base.equal(negated.negated()).isTrue());
    }

    @Test
    public final void testTimesREAL() {
        IsoMO base = newMO( CURRENCY_US, 6.75 );
        // Same figures as isoTimes through the method without a checked exception: 13.5, -16.875,
        // and a zero result for 0.0.
        MO result = base.times(new IsoREAL( getFactory(), 2.0) );
        Assert.assertEquals(13.5,result.value().asDouble(),0.0);

        result = base.times(new IsoREAL( getFactory(), -2.5) );
        Assert.assertEquals(-16.875,result.value().asDouble(),0.0);

        result = base.times(new IsoREAL( getFactory(), 0.0) );
        Assert.assertEquals(0.0,result.value().asDouble(),0.0);
        Assert.assertTrue(result.isZero().isTrue());
    }

    @Test
    public final void testTimesINT() {
        IsoMO base = newMO( CURRENCY_US, 6.75 );
        // times with an INT also returns a QTZ that must be an MO: 6.75 × 2 = 13.5, 6.75 × -5 =
        // -33.75, and × 0 gives zero.
        QTZ result = base.times(new IsoINT( getFactory(), 2) );
        Assert.assertTrue(result instanceof MO);
        Assert.assertEquals(13.5,((MO)result).value().asDouble(),0.0);

        result = base.times(new IsoINT( getFactory(), -5) );
        Assert.assertTrue(result instanceof MO);
        Assert.assertEquals(-33.75,((MO)result).value().asDouble(),0.0);

        result = base.times(new IsoINT( getFactory(), 0) );
        Assert.assertTrue(result instanceof MO);
        Assert.assertEquals(0.0,((MO)result).value().asDouble(),0.0);
        Assert.assertTrue(result.isZero().isTrue());
    }

    @Test
    public final void testValue() {
        Currency currency = Currency.getInstance(CURRENCY_US);
        IsoMO mo = new IsoMO( getFactory(), new BigDecimal(6.75), currency );
        // value() exposes the amount as a REAL whose asDouble returns 6.75.
        Assert.assertEquals(6.75,mo.value().asDouble(),0.0);
    }

    @Test
    public final void testIsZero() {
        Currency currency = Currency.getInstance(CURRENCY_US);
        IsoMO mo = new IsoMO( getFactory(), new BigDecimal(6.75), currency );
        Assert.assertTrue(mo.isZero().isFalse());
        
        // A value of new BigDecimal(0) makes isZero true, while 6.75 made it false rather than
        // null.
        mo = new IsoMO( getFactory(), new BigDecimal(0), currency );
        Assert.assertTrue(mo.isZero().isTrue());
    }

    @Test
    public final void testMinusQTY() {
        IsoMO base = newMO( CURRENCY_US, 6.75 );
        // minus behaves like isoMinus on IsoQTY: mismatched currency and INT operands give null,
        // and same-currency operands give 4.75 and 9.25.
        QTY result = base.minus(newMO(CURRENCY_AU,1.0) );
        Assert.assertTrue( result.isnull() );

        result = base.minus( newMO(CURRENCY_US,2.0) );
        Assert.assertTrue( result instanceof MO );
        Assert.assertEquals(4.75,((MO)result).value().asDouble(),0.0);

        result = base.minus( newMO(CURRENCY_US,-2.5) );
        Assert.assertTrue( result instanceof MO );
        Assert.assertEquals(9.25,((MO)result).value().asDouble(),0.0);

        result = base.minus( new IsoINT( getFactory(), 1 ));
        Assert.assertTrue( result.isnull() );
    }

    @Test
    public final void testPlusQTY() {
        IsoMO base = newMO( CURRENCY_US, 6.75 );
        // plus behaves like isoPlus on IsoQTY: mismatched currency and INT operands give null, and
        // same-currency operands give 8.75 and 4.25.
        QTY result = base.plus(newMO(CURRENCY_AU,1.0) );
        Assert.assertTrue( result.isnull() );

        result = base.plus( newMO(CURRENCY_US,2.0) );
        Assert.assertTrue( result instanceof MO );
        Assert.assertEquals(8.75,((MO)result).value().asDouble(),0.0);

        result = base.plus( newMO(CURRENCY_US,-2.5) );
        Assert.assertTrue( result instanceof MO );
        Assert.assertEquals(4.25,((MO)result).value().asDouble(),0.0);

        result = base.plus( new IsoINT( getFactory(), 1 ));
        Assert.assertTrue( result.isnull() );
    }

}
