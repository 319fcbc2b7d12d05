/*
 * Holds an integer value and implements the QTY arithmetic, comparison and equality for it. Binary
 * operations ask resultFlavor for the combined null flavor, then build the answer through
 * result(), which gives either a null-flavored INT or an INT narrowed from a long. Addition and
 * subtraction take any INT or REAL operand, turn it into a BigDecimal with number(), add in double
 * and round. For example, 3 + 2.6 gives round(5.6) = 6. Other operands give NI from plus and minus
 * and null from the iso variants. The single value attribute (id 12) is read and written through
 * the attribute registry.
 */
package org.eclipse.ohf.h3et.datatypes.iso;

import java.math.BigDecimal;

import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.datatypes.DTFactory;
import org.eclipse.ohf.h3et.datatypes.Type;
import org.eclipse.ohf.h3et.datatypes.TypeId;
import org.eclipse.ohf.h3et.datatypes.abstrct.ANY;
import org.eclipse.ohf.h3et.datatypes.abstrct.BL;
import org.eclipse.ohf.h3et.datatypes.abstrct.INT;
import org.eclipse.ohf.h3et.datatypes.abstrct.QTY;
import org.eclipse.ohf.h3et.datatypes.abstrct.REAL;

/**
 * An integer. Sums and differences with a REAL are rounded to the nearest integer; an operand that
 * is not a number gives no ISO result.
 */
public class IsoINT extends IsoQTY implements INT {

  public static final int ATTR_ID_VALUE = 12;
  /**
   * ATTR_ID_INT_MAX equals the one id added here.
   */
  public static final int ATTR_ID_INT_MAX = 12;

  private Integer value;

  public IsoINT(DTFactory factory) {
    super(factory);
  }

  public IsoINT(DTFactory factory, int value) {
    super(factory);
    this.value = Integer.valueOf(value);
  }

  public IsoINT(DTFactory factory, IsoNullFlavor nullFlavor) {
    super(factory, nullFlavor);
  }

  public boolean hasValue() {
    return value != null;
  }

  public Integer getValue() {
    return value;
  }

  public void setValue(int value) throws H3ETException {
    checkNotImmutable("value");
    this.value = Integer.valueOf(value);
  }

  @Override
  protected IsoNullFlavor isoPrep() {
    // A non-null INT with no value reports null, marking it unable to take part in an operation.
    if (isoNotNull() && value == null)
      return null;
    return super.isoPrep();
  }

  /**
   * Null for a null-flavored value.
   */
  @Override
  public Integer asInt() {
    return isnull() ? null : value;
  }

  public IsoREAL asREAL() {
    // The REAL keeps the null flavor, or else holds the exact integer as a BigDecimal built from
    // the long.
    return isnull() ? new IsoREAL(factory, getNullFlavor()) : new IsoREAL(factory, BigDecimal.valueOf(value.longValue()));
  }

  /**
   * The result of a calculation with another operand: that operand's flavor when either is null.
   */
  private IsoINT result(ANY x, long v) {
    IsoNullFlavor nf = resultFlavor(x);
    // v is ignored when the flavor is null; callers pass 0 in that case.
    return nf.isNotNull() ? new IsoINT(factory, (int) v) : new IsoINT(factory, nf);
  }

  private boolean isNumber(QTY x) {
    return x instanceof INT || x instanceof REAL;
  }

  private IsoINT sum(QTY x, int sign) {
    BigDecimal b = number(x);
    // Either a null flavor or an operand that number() cannot turn into a BigDecimal leads to
    // result(x, 0), which is the null-flavored INT when the flavor is null and the value 0
    // otherwise.
    if (!resultFlavor(x).isNotNull() || b == null)
      return result(x, 0);
    // sign is 1 for plus and -1 for minus; Math.round rounds halves up, e.g. 5 - 2.5 = 2.5 gives 3
    // and -2.5 gives -2.
    return result(x, Math.round(value.doubleValue() + sign * b.doubleValue()));
  }

  @Override
  public IsoQTY isoPlus(IsoQTY x) {
    // A non-numeric operand gives null here, but an NI INT from plus.
    return isNumber(x) ? sum(x, 1) : null;
  }

  @Override
  public IsoQTY isoMinus(IsoQTY x) {
    return isNumber(x) ? sum(x, -1) : null;
  }

  @Override
  public QTY plus(QTY x) {
    return isNumber(x) ? sum(x, 1) : new IsoINT(factory, IsoNullFlavor.NI);
  }

  @Override
  public QTY minus(QTY x) {
    return isNumber(x) ? sum(x, -1) : new IsoINT(factory, IsoNullFlavor.NI);
  }

  @Override
  public BL isZero() {
    IsoNullFlavor nf = resultFlavor(this);
    return nf.isNotNull() ? factory.newBL(value.intValue() == 0) : factory.newBL(nf);
  }

  public IsoINT isoTimes(IsoINT x) {
    // The product is formed in long before result() narrows it, e.g. 6 * 7 = 42.
    return result(x, resultFlavor(x).isNotNull() ? (long) value * x.value : 0);
  }

  /**
   * Integer quotient, truncated toward zero.
   */
  public IsoINT isoDiv(IsoINT x) {
    // Java int division, e.g. -7 / 2 = -3.
    return result(x, resultFlavor(x).isNotNull() ? value / x.value : 0);
  }

  /**
   * Remainder with the sign of this value.
   */
  public IsoINT isoMod(IsoINT x) {
    // e.g. -7 % 2 = -1 and 7 % -2 = 1.
    return result(x, resultFlavor(x).isNotNull() ? value % x.value : 0);
  }

  public IsoREAL isoDividedBy(IsoINT x) {
    // Both operands become IsoREAL first, so 7 divided by 2 gives 3.5 instead of the truncated 3.
    return asREAL().isoDividedBy(x.asREAL());
  }

  public IsoREAL isoDividedBy(IsoREAL x) {
    return asREAL().isoDividedBy(x);
  }

  public IsoINT isoNegated() {
    // Passing this to result() keeps this value's null flavor; the negation runs in long.
    return result(this, isnull() ? 0 : -value.longValue());
  }

  public IsoINT isoAbs() {
    return result(this, isnull() ? 0 : Math.abs(value.longValue()));
  }

  /**
   * One of the operands itself, or a null-flavored INT when either is null.
   */
  public IsoINT isoMin(IsoINT x) {
    IsoNullFlavor nf = resultFlavor(x);
    if (!nf.isNotNull())
      return new IsoINT(factory, nf);
    // On a tie this value is returned, not x.
    return x.value < value ? x : this;
  }

  public IsoINT isoMax(IsoINT x) {
    IsoNullFlavor nf = resultFlavor(x);
    if (!nf.isNotNull())
      return new IsoINT(factory, nf);
    return x.value > value ? x : this;
  }

  /**
   * The difference of two numbers is a number.
   */
  public IsoBL isoIsDifference(IsoQTY x) throws H3ETException {
    // Delegates to isoCompares, so the answer matches whether x is comparable with this INT.
    return isoCompares(x);
  }

  @Override
  public IsoBL isoEquals(IsoANY x) throws H3ETException {
    return factory.toIsoBL(equal(x));
  }

  /**
   * Only an INT can equal an INT.
   */
  @Override
  public BL equal(ANY x) {
    IsoNullFlavor nf = resultFlavor(x);
    if (!nf.isNotNull())
      return factory.newBL(nf);
    if (!(x instanceof INT))
      return factory.newBL(IsoNullFlavor.NI);
    // A non-ISO INT is read through asInt, so IsoINT 5 equals any INT whose asInt is 5.
    return factory.newBL(value.equals(((INT) x).asInt()));
  }

  @Override
  public Type datatype() {
    return new Type(factory, TypeId.INT);
  }

  @Override
  protected void enumerateAttributes() {
    super.enumerateAttributes();
    attribute(ATTR_ID_VALUE, "value", IsoKind.Integer);
  }

  @Override
  public Object getAttribute(IsoAttributeDetails details) throws H3ETException {
    if (details.getId() == ATTR_ID_VALUE)
      return getValue();
    return super.getAttribute(details);
  }

  @Override
  public void setAttribute(IsoAttributeDetails details, Object value) throws H3ETException {
    if (details.getId() == ATTR_ID_VALUE) {
      checkNotImmutable("value");
      // Unlike setValue, this path accepts a null Integer, which leaves the value unset.
      this.value = (Integer) value;
    } else
      super.setAttribute(details, value);
  }

  @Override
  public String asLiteral() {
    // A non-null INT prints as its decimal digits, e.g. 42.
    return isnull() ? super.asLiteral() : String.valueOf(value);
  }
}
