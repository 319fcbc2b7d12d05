/*
 * Tests pin down how IsoPQ, a number paired with a unit, behaves: its literal form, equality and
 * ordering across units, arithmetic with REAL, INT and other PQ operands, canonical form, and the
 * unary operations. Each test builds fresh instances through getIsoFactory() from BaseTests and
 * checks results that take three values, read through isTrue, isFalse or isnull. A pattern runs
 * through the cases: a null-flavored operand or a unit of another dimension gives a null result
 * rather than false or an exception. A unitless REAL given to plus or minus also gives null. No
 * state is shared between tests, so they may run in any order.
 */
package org.eclipse.ohf.h3et.datatypes.iso.tests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.math.BigDecimal;

import org.eclipse.ohf.h3et.datatypes.TypeId;
import org.eclipse.ohf.h3et.datatypes.abstrct.PQ;
import org.eclipse.ohf.h3et.datatypes.abstrct.QTZ;
import org.eclipse.ohf.h3et.datatypes.abstrct.tests.BaseTests;
import org.eclipse.ohf.h3et.datatypes.iso.IsoINT;
import org.eclipse.ohf.h3et.datatypes.iso.IsoNullFlavor;
import org.eclipse.ohf.h3et.datatypes.iso.IsoPQ;
import org.eclipse.ohf.h3et.datatypes.iso.IsoQTY;
import org.eclipse.ohf.h3et.datatypes.iso.IsoREAL;
import org.junit.Ignore;
import org.junit.Test;

/**
 * Every IsoPQ under test is built with getIsoFactory() from BaseTests; getFactory() is used only
 * to build some REAL and INT operands.
 */
public class IsoPQTests extends BaseTests {

	protected static final String DEFAULT_UNIT = "g";

	@Test
	public final void testAsLiteral() throws Exception {
		// The literal is the number followed directly by the unit, with no space between them: 27
		// and kg give 27kg.
		IsoPQ pq = new IsoPQ(getIsoFactory(), new BigDecimal(27), "kg");
		assertEquals("27kg", pq.asLiteral());
		// With a null unit, only the number is written.
		pq = new IsoPQ(getIsoFactory(), new BigDecimal(27), null);
		assertEquals("27", pq.asLiteral());
	}

	@Test
	public final void testIsoEquals() throws Exception {
		IsoPQ pq = new IsoPQ(getIsoFactory(), new BigDecimal(27), "kg");
		assertTrue(pq.isoEquals(pq).isTrue());
		// 27 kg equals 27000 g, so isoEquals converts units before comparing values instead of
		// comparing the stored number and unit as they are.
		assertTrue(pq.isoEquals(new IsoPQ(getIsoFactory(), new BigDecimal(27000), "g")).isTrue());
		assertTrue(pq.isoEquals(new IsoPQ(getIsoFactory(), new BigDecimal(23), "kg")).isFalse());
		// Against a null-flavored PQ the result is null, not false, because the comparison cannot
		// be decided.
		assertTrue(pq.isoEquals(new IsoPQ(getIsoFactory(), IsoNullFlavor.NINF)).isnull());
	}

	@Test
	public final void testEqual() throws Exception {
		// These are the same four cases as testIsoEquals, run through equal, so the two methods
		// must agree on every one.
		IsoPQ pq = new IsoPQ(getIsoFactory(), new BigDecimal(27), "kg");
		assertTrue(pq.equal(pq).isTrue());
		assertTrue(pq.equal(new IsoPQ(getIsoFactory(), new BigDecimal(27000), "g")).isTrue());
		assertTrue(pq.equal(new IsoPQ(getIsoFactory(), new BigDecimal(23), "kg")).isFalse());
		assertTrue(pq.equal(new IsoPQ(getIsoFactory(), IsoNullFlavor.NINF)).isnull());
	}

	@Test
	public final void testDatatype() throws Exception {
		IsoPQ pq = new IsoPQ(getIsoFactory(), new BigDecimal(27), "kg");
		// The datatype id stays PQ whether the value is present or null-flavored.
		assertEquals(TypeId.PQ, pq.datatype().getId());
		pq = new IsoPQ(getIsoFactory(), IsoNullFlavor.NI);
		// A null-flavored PQ still reports TypeId.PQ, so datatype() does not depend on having a
		// value.
		assertEquals(TypeId.PQ, pq.datatype().getId());
	}

	@Test
	public final void testIsoLessThan() throws Exception {
		// new BigDecimal(2.7) holds the exact binary value of the double, not 2.7 itself. Because
		// the equal operand is built the same way, the tie case compares two identical values.
		IsoPQ base = new IsoPQ(getIsoFactory(), new BigDecimal(2.7), "kg");
		// Strict less-than: a tie gives false, a smaller operand (-1.7) gives false, and a larger
		// one (9.7) gives true.
		assertTrue(base.isoLessThan(new IsoPQ(getIsoFactory(), new BigDecimal(2.7), "kg")).isFalse());
		assertTrue(base.isoLessThan(new IsoPQ(getIsoFactory(), new BigDecimal(-1.7), "kg")).isFalse());
		assertTrue(base.isoLessThan(new IsoPQ(getIsoFactory(), new BigDecimal(9.7), "kg")).isTrue());
		assertTrue(base.isoLessThan(new IsoPQ(getIsoFactory(), IsoNullFlavor.NA)).isnull());
	}

	@Test
	public final void testIsoLessOrEqual() throws Exception {
		IsoPQ base = new IsoPQ(getIsoFactory(), new BigDecimal(2.7), "kg");
		// Unlike the strict form, a tie gives true here; -1.7 still gives false and 9.7 gives
		// true.
		assertTrue(base.isoLessOrEqual(new IsoPQ(getIsoFactory(), new BigDecimal(2.7), "kg")).isTrue());
		assertTrue(base.isoLessOrEqual(new IsoPQ(getIsoFactory(), new BigDecimal(-1.7), "kg")).isFalse());
		assertTrue(base.isoLessOrEqual(new IsoPQ(getIsoFactory(), new BigDecimal(9.7), "kg")).isTrue());
		assertTrue(base.isoLessOrEqual(new IsoPQ(getIsoFactory(), IsoNullFlavor.NA)).isnull());
	}

	@Test
	public final void testIsoGreaterThan() throws Exception {
		IsoPQ base = new IsoPQ(getIsoFactory(), new BigDecimal(2.7), "kg");
		// Strict greater-than: a tie is false, -1.7 is true, and 9.7 is false.
		assertTrue(base.isoGreaterThan(new IsoPQ(getIsoFactory(), new BigDecimal(2.7), "kg")).isFalse());
		assertTrue(base.isoGreaterThan(new IsoPQ(getIsoFactory(), new BigDecimal(-1.7), "kg")).isTrue());
		assertTrue(base.isoGreaterThan(new IsoPQ(getIsoFactory(), new BigDecimal(9.7), "kg")).isFalse());
		assertTrue(base.isoGreaterThan(new IsoPQ(getIsoFactory(), IsoNullFlavor.NA)).isnull());
	}

	@Test
	public final void testIsoGreaterOrEqual() throws Exception {
		IsoPQ base = new IsoPQ(getIsoFactory(), new BigDecimal(2.7), "kg");
		// A tie is true here, as is -1.7; only the larger operand, 9.7, gives false.
		assertTrue(base.isoGreaterOrEqual(new IsoPQ(getIsoFactory(), new BigDecimal(2.7), "kg")).isTrue());
		assertTrue(base.isoGreaterOrEqual(new IsoPQ(getIsoFactory(), new BigDecimal(-1.7), "kg")).isTrue());
		assertTrue(base.isoGreaterOrEqual(new IsoPQ(getIsoFactory(), new BigDecimal(9.7), "kg")).isFalse());
		assertTrue(base.isoGreaterOrEqual(new IsoPQ(getIsoFactory(), IsoNullFlavor.NA)).isnull());
	}

	@Test
	public final void testIsoPlusIsoQTY() throws Exception {
		IsoPQ base = new IsoPQ(getIsoFactory(), new BigDecimal(11.4), "kg");
		// A REAL carries no unit, so adding it to 11.4 kg yields a null result instead of a bare
		// number.
		IsoQTY result = base.isoPlus(new IsoREAL(getIsoFactory(), 1.6));
		assertTrue(result.isnull());
		// The cast to IsoQTY makes Java pick the isoPlus(IsoQTY) overload at compile time, so this
		// path is tested apart from isoPlus(IsoPQ). Metres cannot be added to kilograms, so the
		// result is null.
		result = base.isoPlus((IsoQTY)new IsoPQ(getIsoFactory(), new BigDecimal(400.0), "m"));
		assertTrue(result.isnull());
		// 11.4 kg is converted to 11400 g, and 11400 + 400 = 11800. The result comes back in g,
		// not in the unit of the receiver.
		result = base.isoPlus((IsoQTY)new IsoPQ(getIsoFactory(), new BigDecimal(400.0), "g"));
		assertTrue(result instanceof IsoPQ);
		IsoPQ pq = (IsoPQ)result;
		assertEquals("g", pq.unit().asLiteral());
		assertEquals(11800.0, pq.value().asDouble(), 0);
	}

	@Test
	public final void testIsoMinusIsoQTY() throws Exception {

		IsoPQ base = new IsoPQ(getIsoFactory(), new BigDecimal(11.4), "kg");

		// Subtracting a unitless REAL from 11.4 kg gives null, just as adding one does.
		IsoQTY result = base.isoMinus(new IsoREAL(getIsoFactory(), 10.0));
		assertTrue(result.isnull());

		result = base.isoMinus((IsoQTY)new IsoPQ(getIsoFactory(), new BigDecimal(400.0), "m"));
		assertTrue(result.isnull());

		// 11400 g - 400 g = 11000 g. As with addition, the result is expressed in g.
		result = base.isoMinus((IsoQTY)new IsoPQ(getIsoFactory(), new BigDecimal(400.0), "g"));
		assertTrue(result instanceof IsoPQ);
		IsoPQ pq = (IsoPQ)result;
		assertEquals("g", pq.unit().asLiteral());
		assertEquals(11000.0, pq.value().asDouble(), 0);
	}

	@Test
	public final void testIsoCompares() throws Exception {
		IsoPQ pq = new IsoPQ(getIsoFactory(), new BigDecimal(27), "kg");
		// compares is true for kg against g whatever the numbers, because both are masses. It is
		// false for kg against cm, and null against a null-flavored PQ.
		assertTrue(pq.isoCompares(new IsoPQ(getIsoFactory(), new BigDecimal(15), "g")).isTrue());
		assertTrue(pq.isoCompares(new IsoPQ(getIsoFactory(), new BigDecimal(15), "cm")).isFalse());
		assertTrue(pq.isoCompares(new IsoPQ(getIsoFactory(), IsoNullFlavor.NA)).isnull());
	}

	@Test
	public final void testComparesPQ() throws Exception {
		IsoPQ pq = new IsoPQ(getIsoFactory(), new BigDecimal(27), "kg");
		// This repeats the isoCompares cases through compares with a PQ argument.
		assertTrue(pq.compares(new IsoPQ(getIsoFactory(), new BigDecimal(15), "g")).isTrue());
		assertTrue(pq.compares(new IsoPQ(getIsoFactory(), new BigDecimal(15), "cm")).isFalse());
		assertTrue(pq.compares(new IsoPQ(getIsoFactory(), IsoNullFlavor.NA)).isnull());
	}

	@Test
	public final void testComparesQTY() throws Exception {
		IsoPQ pq = new IsoPQ(getIsoFactory(), new BigDecimal(27), "kg");
		assertTrue(pq.compares(new IsoPQ(getIsoFactory(), new BigDecimal(15), "g")).isTrue());
		assertTrue(pq.compares(new IsoPQ(getIsoFactory(), new BigDecimal(15), "cm")).isFalse());
		// An IsoINT has no unit. compares gives false for it, not null, unlike plus and minus,
		// which give null for a unitless operand.
		assertTrue(pq.compares(new IsoINT(getIsoFactory(), 7)).isFalse());
		assertTrue(pq.compares(new IsoPQ(getIsoFactory(), IsoNullFlavor.NA)).isnull());
	}

	@Test
	public final void testGreaterOrEqual() throws Exception {
		IsoPQ base = new IsoPQ(getIsoFactory(), new BigDecimal(2.7), "kg");
		// This matches testIsoGreaterOrEqual case by case, through the non-iso method.
		assertTrue(base.greaterOrEqual(new IsoPQ(getIsoFactory(), new BigDecimal(2.7), "kg")).isTrue());
		assertTrue(base.greaterOrEqual(new IsoPQ(getIsoFactory(), new BigDecimal(-1.7), "kg")).isTrue());
		assertTrue(base.greaterOrEqual(new IsoPQ(getIsoFactory(), new BigDecimal(9.7), "kg")).isFalse());
		assertTrue(base.greaterOrEqual(new IsoPQ(getIsoFactory(), IsoNullFlavor.NA)).isnull());
	}

	@Test
	public final void testGreaterThan() throws Exception {
		IsoPQ base = new IsoPQ(getIsoFactory(), new BigDecimal(2.7), "kg");
		// This matches testIsoGreaterThan case by case.
		assertTrue(base.greaterThan(new IsoPQ(getIsoFactory(), new BigDecimal(2.7), "kg")).isFalse());
		assertTrue(base.greaterThan(new IsoPQ(getIsoFactory(), new BigDecimal(-1.7), "kg")).isTrue());
		assertTrue(base.greaterThan(new IsoPQ(getIsoFactory(), new BigDecimal(9.7), "kg")).isFalse());
		assertTrue(base.greaterThan(new IsoPQ(getIsoFactory(), IsoNullFlavor.NA)).isnull());
	}

	@Test
	public final void testLessOrEqual() throws Exception {
		IsoPQ base = new IsoPQ(getIsoFactory(), new BigDecimal(2.7), "kg");
		// This matches testIsoLessOrEqual case by case.
		assertTrue(base.lessOrEqual(new IsoPQ(getIsoFactory(), new BigDecimal(2.7), "kg")).isTrue());
		assertTrue(base.lessOrEqual(new IsoPQ(getIsoFactory(), new BigDecimal(-1.7), "kg")).isFalse());
		assertTrue(base.lessOrEqual(new IsoPQ(getIsoFactory(), new BigDecimal(9.7), "kg")).isTrue());
		assertTrue(base.lessOrEqual(new IsoPQ(getIsoFactory(), IsoNullFlavor.NA)).isnull());
	}

	@Test
	public final void testLessThan() throws Exception {
		IsoPQ base = new IsoPQ(getIsoFactory(), new BigDecimal(2.7), "kg");
		// This matches testIsoLessThan case by case.
		assertTrue(base.lessThan(new IsoPQ(getIsoFactory(), new BigDecimal(2.7), "kg")).isFalse());
		assertTrue(base.lessThan(new IsoPQ(getIsoFactory(), new BigDecimal(-1.7), "kg")).isFalse());
		assertTrue(base.lessThan(new IsoPQ(getIsoFactory(), new BigDecimal(9.7), "kg")).isTrue());
		assertTrue(base.lessThan(new IsoPQ(getIsoFactory(), IsoNullFlavor.NA)).isnull());
	}

	@Test
	public final void testIsoPQDTFactory() throws Exception {
		// The factory-only constructor gives a PQ that is not null-flavored yet holds neither
		// value nor unit, so nonnull() does not imply hasValue().
		IsoPQ pq = new IsoPQ(getIsoFactory());
		assertTrue(pq.nonnull());
		assertFalse(pq.hasValue());
		assertFalse(pq.hasUnit());
	}

	@Test
	public final void testIsoPQDTFactoryIsoNullFlavor() throws Exception {
		// A null-flavored PQ is null and also has no value and no unit.
		IsoPQ pq = new IsoPQ(getIsoFactory(), IsoNullFlavor.NI);
		assertTrue(pq.isnull());
		assertFalse(pq.hasValue());
		assertFalse(pq.hasUnit());
	}

	@Test
	public final void testIsoPQDTFactoryBigDecimalString() throws Exception {
		IsoPQ pq = new IsoPQ(getIsoFactory(), new BigDecimal(27), "kg");
		assertTrue(pq.nonnull());
		assertTrue(pq.hasValue());
		assertTrue(pq.hasUnit());
		// getValue keeps the BigDecimal as given, scale included.
		assertEquals(new BigDecimal(27), pq.getValue());
		assertEquals("kg", pq.getUnit());
	}

	@Test
	public final void testIsoPQDTFactoryDoubleIntegerString() throws Exception {
		// The double 17d is held as BigDecimal.valueOf(17d), which goes through Double.toString
		// and so equals 17.0 with scale 1. BigDecimal.equals would reject new BigDecimal(17),
		// which has scale 0.
		IsoPQ pq = new IsoPQ(getIsoFactory(), 17d, "kg");
		assertTrue(pq.nonnull());
		assertTrue(pq.hasValue());
		assertTrue(pq.hasUnit());
		assertEquals(BigDecimal.valueOf(17d), pq.getValue());
		assertEquals("kg", pq.getUnit());
	}

	@Test
	public final void testIsoPQIsoFactoryPQ() throws Exception {
		IsoPQ base = new IsoPQ(getIsoFactory(), 17d, "kg");
		// Copying from another PQ keeps the value, with its scale, and the unit.
		IsoPQ pq = new IsoPQ(getIsoFactory(), base);
		// equal is checked as well as the getters, so the copy must agree in meaning and not only
		// field by field.
		assertTrue(pq.equal(base).isTrue());
		assertTrue(pq.nonnull());
		assertTrue(pq.hasValue());
		assertTrue(pq.hasUnit());
		assertEquals(BigDecimal.valueOf(17d), pq.getValue());
		assertEquals("kg", pq.getUnit());
	}

	@Test
	public final void testIsoCanonical() throws Exception {
		// 27 kg in canonical form is 27000 g: the value is scaled by 1000 and the unit becomes g.
		IsoPQ pq = new IsoPQ(getIsoFactory(), new BigDecimal(27), "kg").isoCanonical();
		assertTrue(pq.nonnull());
		assertEquals("g", pq.unit().asLiteral());
		assertEquals(27000.0, pq.value().asDouble(), 0);

		// An unknown unit string makes isoCanonical return a null-flavored PQ rather than throw.
		pq = new IsoPQ(getIsoFactory(), new BigDecimal(27), "test").isoCanonical();
		assertTrue(pq.isnull());

		// A null-flavored input stays null after canonicalisation.
		pq = new IsoPQ(getIsoFactory(), IsoNullFlavor.NASK).isoCanonical();
		assertTrue(pq.isnull());
	}

	@Test
	public final void testIsoInverted() throws Exception {
		// Inverting a null-flavored PQ gives null.
		assertTrue(new IsoPQ(getIsoFactory(), IsoNullFlavor.NI).isoInverted().isnull());

		// The inverse is 1 / 2.5 = 0.4 per gram, so its unit no longer compares with grams.
		IsoPQ base = new IsoPQ(getIsoFactory(), new BigDecimal(2.5), "g");
		PQ result = base.isoInverted();
		assertTrue(result.compares(base).isFalse());
		// 2.5 is exact as a double, so the operand has no binary error and the expected inverse is
		// exactly 0.4, which is checked with delta 0.
		assertEquals(0.4, result.value().asDouble(), 0);
	}

	@Test
	public final void testIsoNegated() throws Exception {
		// Negating a null-flavored PQ gives null.
		assertTrue(new IsoPQ(getIsoFactory(), IsoNullFlavor.NI).isoNegated().isnull());

		// 27 kg negates to -27, and -23 kg negates to 23. Only the sign changes; the unit is not
		// checked here.
		assertEquals(-27.0, new IsoPQ(getIsoFactory(), new BigDecimal(27), "kg").isoNegated().value().asDouble(), 0);
		assertEquals(23.0, new IsoPQ(getIsoFactory(), new BigDecimal(-23), "kg").isoNegated().value().asDouble(), 0);
		// Negating zero still yields a value that isZero reports as true.
		assertTrue(new IsoPQ(getIsoFactory(), new BigDecimal(0), "km").isoNegated().isZero().isTrue());
	}

	@Ignore("Not yet implemented")
	@Test
	public final void testIsoTimesIsoPQ() {
		fail("Not yet implemented"); 
	}

	@Test
	public final void testIsoTimesIsoREAL() throws Exception {

		IsoPQ base = new IsoPQ(getIsoFactory(), new BigDecimal(2.4), "kg");

		// A null-flavored REAL factor makes the whole product null.
		QTZ result = base.times(getIsoFactory().newREAL(IsoNullFlavor.NA));
		assertTrue(result.isnull());

		// 2.4 kg times 2.5 gives 6.0. A unitless factor leaves the unit as kg.
		result = base.times(getIsoFactory().newREAL(2.5));
		assertTrue(result instanceof PQ);
		PQ pq = (PQ)result;
		assertEquals("kg", pq.unit().asLiteral());
		assertEquals(6.0, pq.value().asDouble(), 0);
	}

	@Ignore("Not yet implemented")
	@Test
	public final void testIsoDividedByIsoPQ() {
		fail("Not yet implemented"); 
	}

	@Test
	public final void testIsoDividedByIsoREAL() throws Exception {

		IsoPQ base = new IsoPQ(getIsoFactory(), new BigDecimal(2.4), "kg");

		// Dividing by a null-flavored REAL gives null.
		QTZ result = base.dividedBy(getIsoFactory().newREAL(IsoNullFlavor.NA));
		assertTrue(result.isnull());

		// 2.4 kg divided by 0.5 gives 4.8. The unitless divisor keeps the unit as kg.
		result = base.dividedBy(getIsoFactory().newREAL(0.5));
		assertTrue(result instanceof PQ);
		PQ pq = (PQ)result;
		assertEquals("kg", pq.unit().asLiteral());
		assertEquals(4.8, pq.value().asDouble(), 0);
	}

	@Test
	public final void testIsoMinusIsoPQ() throws Exception {

		IsoPQ base = new IsoPQ(getIsoFactory(), new BigDecimal(11.4), "kg");

		// This overload takes and returns IsoPQ, so no cast is needed. Kilograms minus metres
		// still gives null.
		IsoPQ result = base.isoMinus(new IsoPQ(getIsoFactory(), new BigDecimal(400.0), "m"));
		assertTrue(result.isnull());

		// 11400 g - 400 g = 11000 g, the same result as the IsoQTY overload.
		result = base.isoMinus(new IsoPQ(getIsoFactory(), new BigDecimal(400.0), "g"));
		IsoPQ pq = result;
		assertEquals("g", pq.unit().asLiteral());
		assertEquals(11000.0, pq.value().asDouble(), 0);
	}

	@Test
	public final void testIsoPlusIsoPQ() throws Exception {

		IsoPQ base = new IsoPQ(getIsoFactory(), new BigDecimal(11.4), "kg");

		// Here the IsoPQ overload is selected; an incompatible unit again yields null.
		IsoPQ result = base.isoPlus(new IsoPQ(getIsoFactory(), new BigDecimal(400.0), "m"));
		assertTrue(result.isnull());

		// 11400 g + 400 g = 11800 g, matching the IsoQTY overload.
		result = base.isoPlus(new IsoPQ(getIsoFactory(), new BigDecimal(400.0), "g"));
		assertTrue(result instanceof IsoPQ);
		IsoPQ pq = result;
		assertEquals("g", pq.unit().asLiteral());
		assertEquals(11800.0, pq.value().asDouble(), 0);
	}

	@Test
	public final void testIsoMin() throws Exception {

		IsoPQ base = new IsoPQ(getIsoFactory(), new BigDecimal(2.7), "kg");

		// The minimum of a value with itself must be equal to that value under equals.
		IsoPQ min = base.isoMin(base);
		assertEquals(base, min);

		// 200 g is less than 2.7 kg, so it is returned as given: unit g and value 200, not
		// converted to kg.
		min = base.isoMin(new IsoPQ(getIsoFactory(), new BigDecimal(200), "g"));
		assertEquals("g", min.unit().asLiteral());
		assertEquals(new BigDecimal(200), min.getValue());

		// 2900 g is 2.9 kg, more than 2.7 kg, so the receiver wins. The expected value is built
		// from the same double 2.7d, so its binary expansion matches exactly.
		min = base.isoMin(new IsoPQ(getIsoFactory(), new BigDecimal(2900), "g"));
		assertEquals("kg", min.unit().asLiteral());
		assertEquals(new BigDecimal(2.7d), min.getValue());

		// Mass against length cannot be ordered, so the minimum is null.
		min = base.isoMin(new IsoPQ(getIsoFactory(), new BigDecimal(2900), "cm"));
		assertTrue(min.isnull());

		// A null-flavored operand makes the minimum null.
		min = base.isoMin(new IsoPQ(getIsoFactory(), IsoNullFlavor.NI));
		assertTrue(min.isnull());
	}

	@Test
	public final void testIsoMax() throws Exception {

		IsoPQ base = new IsoPQ(getIsoFactory(), new BigDecimal(2.7), "kg");

		IsoPQ max = base.isoMax(base);
		assertEquals(base, max);

		// 2.7 kg is more than 200 g, so the receiver comes back in kg with its original value.
		max = base.isoMax(new IsoPQ(getIsoFactory(), new BigDecimal(200), "g"));
		assertEquals("kg", max.unit().asLiteral());
		assertEquals(new BigDecimal(2.7d), max.getValue());

		// 2900 g is more than 2.7 kg, so the operand comes back unchanged in g.
		max = base.isoMax(new IsoPQ(getIsoFactory(), new BigDecimal(2900), "g"));
		assertEquals("g", max.unit().asLiteral());
		assertEquals(new BigDecimal(2900), max.getValue());

		// Units of different dimensions give a null maximum.
		max = base.isoMax(new IsoPQ(getIsoFactory(), new BigDecimal(2900), "cm"));
		assertTrue(max.isnull());

		// A null-flavored operand gives a null maximum.
		max = base.isoMax(new IsoPQ(getIsoFactory(), IsoNullFlavor.NI));
		assertTrue(max.isnull());
	}

	@Test
	public final void testIsoAbs() throws Exception {
		// The absolute value of a null-flavored PQ is null.
		assertTrue(new IsoPQ(getIsoFactory(), IsoNullFlavor.NI).isoAbs().isnull());

		// 27 stays 27 and -23 becomes 23; only the sign is dropped.
		assertEquals(27.0, new IsoPQ(getIsoFactory(), new BigDecimal(27), "kg").isoAbs().value().asDouble(), 0);
		assertEquals(23.0, new IsoPQ(getIsoFactory(), new BigDecimal(-23), "kg").isoAbs().value().asDouble(), 0);
		// The absolute value of zero is still zero.
		assertTrue(new IsoPQ(getIsoFactory(), new BigDecimal(0), "km").isoAbs().isZero().isTrue());
	}

	@Test
	public final void testCanonical() throws Exception {
		// These are the same cases as testIsoCanonical, but through canonical(), whose declared
		// result type is PQ.
		PQ pq = new IsoPQ(getIsoFactory(), new BigDecimal(27), "kg").canonical();
		assertTrue(pq.nonnull());
		assertEquals("g", pq.unit().asLiteral());
		assertEquals(27000.0, pq.value().asDouble(), 0);

		pq = new IsoPQ(getIsoFactory(), new BigDecimal(27), "test").canonical();
		assertTrue(pq.isnull());

		pq = new IsoPQ(getIsoFactory(), IsoNullFlavor.NASK).canonical();
		assertTrue(pq.isnull());
	}

	@Test
	public final void testDividedByREAL() throws Exception {

		IsoPQ base = new IsoPQ(getIsoFactory(), new BigDecimal(2.4), "kg");

		// The divisor is built through getFactory() rather than getIsoFactory(). The same null
		// case must still give null.
		QTZ result = base.dividedBy(getFactory().newREAL(IsoNullFlavor.NA));
		assertTrue(result.isnull());

		// 2.4 / 0.5 = 4.8, and the unit stays kg.
		result = base.dividedBy(getFactory().newREAL(0.5));
		assertTrue(result instanceof PQ);
		PQ pq = (PQ)result;
		assertEquals("kg", pq.unit().asLiteral());
		assertEquals(4.8, pq.value().asDouble(), 0);
	}

	@Test
	public final void testDividedByINT() throws Exception {

		IsoPQ base = new IsoPQ(getIsoFactory(), new BigDecimal(2.4), "kg");

		// A null-flavored INT divisor gives null.
		QTZ result = base.dividedBy(getFactory().newINT(IsoNullFlavor.NA));
		assertTrue(result.isnull());

		// 2.4 kg / 2 = 1.2 kg; an INT divisor keeps the unit just as a REAL does.
		result = base.dividedBy(getFactory().newINT(2));
		assertTrue(result instanceof PQ);
		PQ pq = (PQ)result;
		assertEquals("kg", pq.unit().asLiteral());
		assertEquals(1.2, pq.value().asDouble(), 0);

	}

	@Ignore("Not yet implemented")
	@Test
	public final void testDividedByPQ() {
		fail("Not yet implemented"); 
	}

	@Test
	public final void testInverted() throws Exception {
		// These are the same cases as testIsoInverted, through inverted().
		assertTrue(new IsoPQ(getIsoFactory(), IsoNullFlavor.NI).inverted().isnull());

		IsoPQ base = new IsoPQ(getIsoFactory(), new BigDecimal(2.5), "g");
		PQ result = base.inverted();
		// The inverse of grams is a different unit, so compares with the base is false.
		assertTrue(result.compares(base).isFalse());
		assertEquals(0.4, result.value().asDouble(), 0);
	}

	@Test
	public final void testIsOne() throws Exception {
		// isOne needs both the value 1 and no unit. A null-flavored PQ gives null.
		assertTrue(new IsoPQ(getIsoFactory(), IsoNullFlavor.NI).isOne().isnull());
		assertTrue(new IsoPQ(getIsoFactory(), new BigDecimal(27), "kg").isOne().isFalse());
		// 1 m is not one, because it carries a unit.
		assertTrue(new IsoPQ(getIsoFactory(), new BigDecimal(1), "m").isOne().isFalse());
		// The value 1 with a null unit is the only case here that counts as one.
		assertTrue(new IsoPQ(getIsoFactory(), new BigDecimal(1), null).isOne().isTrue());
	}

	@Test
	public final void testNegated() throws Exception {
		// These are the same cases as testIsoNegated through negated(), without the zero case.
		assertTrue(new IsoPQ(getIsoFactory(), IsoNullFlavor.NI).negated().isnull());

		assertEquals(-27.0, new IsoPQ(getIsoFactory(), new BigDecimal(27), "kg").negated().value().asDouble(), 0);
		assertEquals(23.0, new IsoPQ(getIsoFactory(), new BigDecimal(-23), "kg").negated().value().asDouble(), 0);
	}

	@Test
	public final void testPower() throws Exception {
		IsoPQ base = new IsoPQ(getIsoFactory(), new BigDecimal(2.4), "kg");
		// A null-flavored exponent gives a null result.
		QTZ result = base.power(getIsoFactory().newINT(IsoNullFlavor.NA));
		assertTrue(result.isnull());

		// Raising to the power 2 squares the unit, so it no longer compares with kg. Comparing with Math.pow(2.4, 2) avoids
		// writing out a rounded 5.76 that might not match exactly with delta 0.
		result = base.power(getIsoFactory().newINT(2));
		assertTrue(result instanceof PQ);
		PQ pq = (PQ)result;
		assertTrue(pq.compares(base).isFalse());
		assertEquals(Math.pow(2.4, 2), pq.value().asDouble(), 0);
	}

	@Test
	public final void testTimesREAL() throws Exception {

		IsoPQ base = new IsoPQ(getIsoFactory(), new BigDecimal(2.4), "kg");

		// A null-flavored REAL built through getFactory() makes the product null.
		QTZ result = base.times(getFactory().newREAL(IsoNullFlavor.NA));
		assertTrue(result.isnull());

		// 2.4 kg times 2.5 gives 6.0 kg, the same as testIsoTimesIsoREAL.
		result = base.times(getFactory().newREAL(2.5));
		assertTrue(result instanceof PQ);
		PQ pq = (PQ)result;
		assertEquals("kg", pq.unit().asLiteral());
		assertEquals(6.0, pq.value().asDouble(), 0);
	}

	@Test
	public final void testTimesINT() throws Exception {

		IsoPQ base = new IsoPQ(getIsoFactory(), new BigDecimal(2.4), "kg");

		// A null-flavored INT factor gives a null product.
		QTZ result = base.times(getFactory().newINT(IsoNullFlavor.NA));
		assertTrue(result.isnull());

		// 2.4 kg times 2 gives 4.8 kg; the unit is unchanged.
		result = base.times(getFactory().newINT(2));
		assertTrue(result instanceof PQ);
		PQ pq = (PQ)result;
		assertEquals("kg", pq.unit().asLiteral());
		assertEquals(4.8, pq.value().asDouble(), 0);
	}

	@Ignore("Not yet implemented")
	@Test
	public final void testTimesPQ() {
		fail("Not yet implemented"); 
	}

	@Test
	public final void testIsZero() throws Exception {
		// A null-flavored PQ gives a null answer to isZero.
		assertTrue(new IsoPQ(getIsoFactory(), IsoNullFlavor.NI).isZero().isnull());
		assertTrue(new IsoPQ(getIsoFactory(), new BigDecimal(27), "kg").isZero().isFalse());
		// 0 m counts as zero. Unlike isOne, isZero does not require the unit to be absent.
		assertTrue(new IsoPQ(getIsoFactory(), new BigDecimal(0), "m").isZero().isTrue());
	}

	@Test
	public final void testMinusQTY() throws Exception {

		IsoPQ base = new IsoPQ(getIsoFactory(), new BigDecimal(11.4), "kg");

		// Through the QTZ-typed minus, a unitless REAL operand still gives null.
		QTZ result = base.minus(getIsoFactory().newREAL(1.6));
		assertTrue(result.isnull());

		// Kilograms minus metres gives null.
		result = base.minus(new IsoPQ(getIsoFactory(), new BigDecimal(400.0), "m"));
		assertTrue(result.isnull());

		// 11400 g - 400 g = 11000 g, returned as a PQ in g.
		result = base.minus(new IsoPQ(getIsoFactory(), new BigDecimal(400.0), "g"));
		assertTrue(result instanceof PQ);
		PQ pq = (PQ)result;
		assertEquals("g", pq.unit().asLiteral());
		assertEquals(11000.0, pq.value().asDouble(), 0);
	}

	@Test
	public final void testPlusQTY() throws Exception {

		IsoPQ base = new IsoPQ(getIsoFactory(), new BigDecimal(11.4), "kg");

		// Adding a unitless REAL through plus gives null.
		QTZ result = base.plus(getIsoFactory().newREAL(1.6));
		assertTrue(result.isnull());

		// Kilograms plus metres gives null.
		result = base.plus(new IsoPQ(getIsoFactory(), new BigDecimal(400.0), "m"));
		assertTrue(result.isnull());

		// 11400 g + 400 g = 11800 g, returned as a PQ in g.
		result = base.plus(new IsoPQ(getIsoFactory(), new BigDecimal(400.0), "g"));
		assertTrue(result instanceof PQ);
		PQ pq = (PQ)result;
		assertEquals("g", pq.unit().asLiteral());
		assertEquals(11800.0, pq.value().asDouble(), 0);
	}

	@Ignore("Not yet implemented")
	@Test
	public final void testIsoToInterval() {
		fail("Not yet implemented"); 
	}

	@Ignore("Not yet implemented")
	@Test
	public final void testTranslation() {
		fail("Not yet implemented"); 
	}

	@Ignore("Not yet implemented")
	@Test
	public final void testCodingRationale() {
		fail("Not yet implemented"); 
	}

}
