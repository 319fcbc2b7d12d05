/*
 * Holds an amount as a BigDecimal together with a java.util.Currency, and implements money
 * arithmetic. Operations between two amounts go through sameCurrency, which keeps resultFlavor's
 * null flavor. It turns a non-null result into NI unless the other operand is an IsoMO in an equal
 * currency. money() then builds either an amount in this currency or a null-flavored IsoMO.
 * Scaling by a REAL or INT checks only the flavor of the factor, and every division uses
 * DECIMAL128 precision. A non-null amount is ready for operations only with both its amount and
 * its currency set.
 */
package org.eclipse.ohf.h3et.datatypes.iso;

import java.math.BigDecimal;
import java.math.MathContext;
import java.util.Currency;

import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.datatypes.DTFactory;
import org.eclipse.ohf.h3et.datatypes.Type;
import org.eclipse.ohf.h3et.datatypes.TypeId;
import org.eclipse.ohf.h3et.datatypes.abstrct.ANY;
import org.eclipse.ohf.h3et.datatypes.abstrct.BL;
import org.eclipse.ohf.h3et.datatypes.abstrct.CS;
import org.eclipse.ohf.h3et.datatypes.abstrct.INT;
import org.eclipse.ohf.h3et.datatypes.abstrct.MO;
import org.eclipse.ohf.h3et.datatypes.abstrct.QTY;
import org.eclipse.ohf.h3et.datatypes.abstrct.QTZ;
import org.eclipse.ohf.h3et.datatypes.abstrct.REAL;
import org.eclipse.ohf.h3et.datatypes.helpers.QTYCompareOp;

/**
 * An amount of money in one currency. Amounts in the same currency add, subtract and order;
 * mixing currencies, or money with another kind of quantity, gives an NI result. Division by zero
 * throws ArithmeticException.
 */
public class IsoMO extends IsoQTY implements MO {

  /**
   * Passed to factory.newCS with each currency code, and with the NI result of currency().
   */
  public static final String OID_CURRENCY = "2.16.840.1.113883.5.1058";
  public static final int ATTR_ID_VALUE = 12;
  public static final int ATTR_ID_CURRENCY = 13;
  public static final int ATTR_ID_MO_MAX = 13;

  private BigDecimal value;
  private Currency currency;

  public IsoMO(DTFactory factory) {
    super(factory);
  }

  public IsoMO(DTFactory factory, IsoNullFlavor nullFlavor) {
    super(factory, nullFlavor);
  }

  public IsoMO(DTFactory factory, BigDecimal value, Currency currency) {
    super(factory);
    this.value = value;
    this.currency = currency;
  }

  /**
   * The currency is known only from another IsoMO.
   */
  public IsoMO(DTFactory factory, MO src) {
    super(factory, src);
    // The amount is taken only from a non-null source; from a null one the value stays unset.
    if (src.nonnull())
      value = src.value().asBigDecimal();
    if (src instanceof IsoMO)
      currency = ((IsoMO) src).currency;
  }

  public boolean hasValue() {
    return value != null;
  }

  public BigDecimal getValue() {
    return value;
  }

  public void setValue(BigDecimal value) throws H3ETException {
    checkNotImmutable("value");
    this.value = value;
  }

  public boolean hasCurrency() {
    return currency != null;
  }

  public Currency getCurrency() {
    return currency;
  }

  public void setCurrency(Currency currency) throws H3ETException {
    checkNotImmutable("currency");
    this.currency = currency;
  }

  @Override
  protected IsoNullFlavor isoPrep() {
    // An amount without a currency cannot be matched with another amount, so both parts are
    // required.
    if (isoNotNull() && (value == null || currency == null))
      return null;
    return super.isoPrep();
  }

  /**
   * The flavor of a result with x: NI also when x is not money in the same currency.
   */
  private IsoNullFlavor sameCurrency(ANY x) {
    IsoNullFlavor nf = resultFlavor(x);
    // The instanceof test guards the cast for non-money operands; currencies are matched with
    // Currency.equals, so 5 USD with 3 EUR gives NI, not false.
    if (nf.isNotNull() && !(x instanceof IsoMO && currency.equals(((IsoMO) x).currency)))
      return IsoNullFlavor.NI;
    return nf;
  }

  private IsoMO money(IsoNullFlavor nf, BigDecimal v) {
    return nf.isNotNull() ? new IsoMO(factory, v, currency) : new IsoMO(factory, nf);
  }

  @Override
  public BL compares(QTY x) {
    IsoNullFlavor nf = resultFlavor(x);
    if (!nf.isNotNull())
      return factory.newBL(nf);
    // Two non-null amounts in different currencies, or money against another quantity, are not
    // comparable and give false instead of NI.
    return factory.newBL(sameCurrency(x).isNotNull());
  }

  @Override
  protected BL compare(QTY x, QTYCompareOp op) {
    IsoNullFlavor nf = sameCurrency(x);
    // The cast is reached only when sameCurrency returned a non-null flavor, which requires x to
    // be an IsoMO.
    return nf.isNotNull() ? factory.newBL(op.holds(value.compareTo(((IsoMO) x).value))) : factory.newBL(nf);
  }

  @Override
  public QTZ plus(QTY x) {
    IsoNullFlavor nf = sameCurrency(x);
    // BigDecimal.add keeps the larger scale, e.g. 7.5 + 2.25 gives 9.75 in this currency.
    return money(nf, nf.isNotNull() ? value.add(((IsoMO) x).value) : null);
  }

  @Override
  public QTZ minus(QTY x) {
    IsoNullFlavor nf = sameCurrency(x);
    return money(nf, nf.isNotNull() ? value.subtract(((IsoMO) x).value) : null);
  }

  @Override
  public IsoQTY isoPlus(IsoQTY x) {
    return (IsoMO) plus(x);
  }

  @Override
  public IsoQTY isoMinus(IsoQTY x) {
    return (IsoMO) minus(x);
  }

  public IsoMO isoPlus(IsoMO x) {
    // These overloads are chosen when the argument is statically an IsoMO; the cast holds because
    // plus and minus always build the result with money(), which returns an IsoMO.
    return (IsoMO) plus(x);
  }

  public IsoMO isoMinus(IsoMO x) {
    return (IsoMO) minus(x);
  }

  /**
   * One of the operands itself, or a null-flavored amount.
   */
  public IsoMO isoMin(IsoMO x) {
    IsoNullFlavor nf = sameCurrency(x);
    // compareTo ignores scale, so for 2.0 against 2.00 this value is returned.
    return nf.isNotNull() ? (x.value.compareTo(value) < 0 ? x : this) : new IsoMO(factory, nf);
  }

  public IsoMO isoMax(IsoMO x) {
    IsoNullFlavor nf = sameCurrency(x);
    return nf.isNotNull() ? (x.value.compareTo(value) > 0 ? x : this) : new IsoMO(factory, nf);
  }

  private static BigDecimal divide(BigDecimal a, BigDecimal b) {
    // DECIMAL128 rounds to 34 significant digits, so 10 / 3 gives 3.333… instead of throwing for a
    // quotient that never terminates.
    return a.divide(b, MathContext.DECIMAL128);
  }

  private static BigDecimal number(INT x) {
    // asInt is unboxed here, so it must not be null; callers check the flavor first.
    return BigDecimal.valueOf(x.asInt().longValue());
  }

  public MO times(REAL x) {
    IsoNullFlavor nf = resultFlavor(x);
    // Only the flavor of the factor is checked; the result stays in this currency.
    return money(nf, nf.isNotNull() ? value.multiply(x.asBigDecimal()) : null);
  }

  public QTZ times(INT x) {
    IsoNullFlavor nf = resultFlavor(x);
    // The INT is widened to a BigDecimal, e.g. 7.5 AUD times 2 gives 15.0 AUD.
    return money(nf, nf.isNotNull() ? value.multiply(number(x)) : null);
  }

  public MO dividedBy(REAL x) {
    IsoNullFlavor nf = resultFlavor(x);
    return money(nf, nf.isNotNull() ? divide(value, x.asBigDecimal()) : null);
  }

  public QTZ dividedBy(INT x) {
    IsoNullFlavor nf = resultFlavor(x);
    return money(nf, nf.isNotNull() ? divide(value, number(x)) : null);
  }

  /**
   * The ratio of two amounts in the same currency, a plain number.
   */
  public REAL dividedBy(MO x) {
    IsoNullFlavor nf = sameCurrency(x);
    // The currencies cancel: 10 AUD divided by 4 AUD gives the REAL 2.5, and a flavored result
    // comes back as a flavored REAL.
    return nf.isNotNull() ? new IsoREAL(factory, divide(value, ((IsoMO) x).value)) : new IsoREAL(factory, nf);
  }

  public IsoMO isoTimes(IsoREAL x) {
    return (IsoMO) times(x);
  }

  public IsoMO isoDividedBy(IsoREAL x) {
    return (IsoMO) dividedBy(x);
  }

  @Override
  public MO negated() {
    IsoNullFlavor nf = resultFlavor(this);
    // Negation keeps the currency and the scale.
    return money(nf, nf.isNotNull() ? value.negate() : null);
  }

  @Override
  public BL isZero() {
    IsoNullFlavor nf = resultFlavor(this);
    // signum ignores scale, so 0.00 counts as zero.
    return nf.isNotNull() ? factory.newBL(value.signum() == 0) : factory.newBL(nf);
  }

  @Override
  public REAL value() {
    // An amount that is not null-flavored but has no value gives an NI REAL; a null-flavored one
    // passes on its own flavor.
    return value == null || isnull() ? factory.newREAL(isnull() ? getNf() : IsoNullFlavor.NI) : factory.newREAL(value);
  }

  /**
   * The ISO 4217 code of the currency.
   */
  public CS currency() {
    // The code comes from getCurrencyCode, e.g. AUD.
    return currency == null || isnull() ? factory.newCS(OID_CURRENCY, IsoNullFlavor.NI) : factory.newCS(OID_CURRENCY, currency.getCurrencyCode());
  }

  @Override
  public IsoBL isoEquals(IsoANY x) throws H3ETException {
    return factory.toIsoBL(equal(x));
  }

  /**
   * Equal amounts in the same currency; the amounts are compared as numbers.
   */
  @Override
  public BL equal(ANY x) {
    IsoNullFlavor nf = resultFlavor(x);
    if (!nf.isNotNull())
      return factory.newBL(nf);
    if (!(x instanceof IsoMO))
      return factory.newBL(IsoNullFlavor.NI);
    IsoMO o = (IsoMO) x;
    // compareTo makes 7.50 equal 7.5, which BigDecimal.equals would not.
    return factory.newBL(currency.equals(o.currency) && value.compareTo(o.value) == 0);
  }

  @Override
  public Type datatype() {
    return new Type(factory, TypeId.MO);
  }

  @Override
  protected void enumerateAttributes() {
    super.enumerateAttributes();
    attribute(ATTR_ID_VALUE, "value", IsoKind.Float);
    attribute(ATTR_ID_CURRENCY, "currency", IsoKind.String);
  }

  @Override
  public Object getAttribute(IsoAttributeDetails details) throws H3ETException {
    switch (details.getId()) {
      case ATTR_ID_VALUE: return getValue();
      // The currency is read as its code string, not as the Currency object.
      case ATTR_ID_CURRENCY: return currency == null ? null : currency.getCurrencyCode();
    }
    return super.getAttribute(details);
  }

  /**
   * The currency is given as its ISO 4217 code.
   */
  @Override
  public void setAttribute(IsoAttributeDetails details, Object value) throws H3ETException {
    switch (details.getId()) {
      case ATTR_ID_VALUE: setValue((BigDecimal) value); return;
      // Currency.getInstance throws IllegalArgumentException for a code it does not know, and that
      // exception is not turned into an H3ETException.
      case ATTR_ID_CURRENCY: setCurrency(value == null ? null : Currency.getInstance((String) value)); return;
    }
    super.setAttribute(details, value);
  }

  /**
   * The currency code followed by the amount: AUD7.5.
   */
  @Override
  public String asLiteral() {
    // With no currency only the amount is printed; the amount uses BigDecimal.toString, which can
    // give exponent notation for some scales.
    return isnull() ? super.asLiteral() : (currency == null ? "" : currency.getCurrencyCode()) + value;
  }
}
