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
 * A decimal number. Arithmetic is done in double precision and each result is taken back through
 * BigDecimal.valueOf(double), so 2.5 times 2.0 is 5.0; the number of decimals a value was given
 * with is its precision.
 */
public class IsoREAL extends IsoQTY implements REAL {

  public static final int ATTR_ID_VALUE = 12;
  public static final int ATTR_ID_REAL_MAX = 12;

  private BigDecimal value;

  public IsoREAL(DTFactory factory) {
    super(factory);
  }

  public IsoREAL(DTFactory factory, double value) {
    super(factory);
    this.value = BigDecimal.valueOf(value);
  }

  public IsoREAL(DTFactory factory, BigDecimal value) {
    super(factory);
    this.value = value;
  }

  public IsoREAL(DTFactory factory, IsoNullFlavor nullFlavor) {
    super(factory, nullFlavor);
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

  @Override
  protected IsoNullFlavor isoPrep() {
    if (isoNotNull() && value == null)
      return null;
    return super.isoPrep();
  }

  /**
   * Null for a null-flavored value.
   */
  @Override
  public Double asDouble() {
    return isnull() || value == null ? null : Double.valueOf(value.doubleValue());
  }

  @Override
  public BigDecimal asBigDecimal() {
    return isnull() ? null : value;
  }

  /**
   * The result of a calculation with another operand: the mingled flavor when either is null.
   */
  private IsoREAL result(ANY x, double v) {
    IsoNullFlavor nf = resultFlavor(x);
    return nf.isNotNull() ? new IsoREAL(factory, v) : new IsoREAL(factory, nf);
  }

  private IsoINT intResult(double v) {
    return isnull() ? new IsoINT(factory, getNullFlavor()) : new IsoINT(factory, (int) v);
  }

  private double d(ANY x) {
    return resultFlavor(x).isNotNull() ? number(x).doubleValue() : 0;
  }

  private boolean isNumber(QTY x) {
    return x instanceof INT || x instanceof REAL;
  }

  @Override
  public QTY plus(QTY x) {
    return isNumber(x) ? result(x, d(this) + d(x)) : new IsoREAL(factory, IsoNullFlavor.NI);
  }

  @Override
  public QTY minus(QTY x) {
    return isNumber(x) ? result(x, d(this) - d(x)) : new IsoREAL(factory, IsoNullFlavor.NI);
  }

  @Override
  public IsoQTY isoPlus(IsoQTY x) {
    return isNumber(x) ? result(x, d(this) + d(x)) : null;
  }

  @Override
  public IsoQTY isoMinus(IsoQTY x) {
    return isNumber(x) ? result(x, d(this) - d(x)) : null;
  }

  public IsoREAL isoPlus(IsoREAL x) {
    return result(x, d(this) + d(x));
  }

  public IsoREAL isoMinus(IsoREAL x) {
    return result(x, d(this) - d(x));
  }

  public IsoREAL isoTimes(IsoREAL x) {
    return result(x, d(this) * d(x));
  }

  /**
   * Division by zero throws ArithmeticException.
   */
  public IsoREAL isoDividedBy(IsoREAL x) {
    if (resultFlavor(x).isNotNull() && x.value.signum() == 0)
      throw new ArithmeticException("Division by zero");
    return result(x, d(this) / d(x));
  }

  public IsoREAL isoPower(IsoREAL x) {
    return result(x, Math.pow(d(this), d(x)));
  }

  public IsoREAL isoNegated() {
    return result(this, -d(this));
  }

  public IsoREAL isoInverted() {
    return isoZero() ? new IsoREAL(factory, IsoNullFlavor.NI) : result(this, 1 / d(this));
  }

  private boolean isoZero() {
    return resultFlavor(this).isNotNull() && value.signum() == 0;
  }

  public IsoREAL isoAbs() {
    return result(this, Math.abs(d(this)));
  }

  /**
   * Rounds to the nearest integer, halves upward: 22.5 gives 23 and -2.5 gives -2.
   */
  public IsoINT isoRound() {
    return intResult(Math.round(d(this)));
  }

  public IsoINT isoAsInt() {
    return isoRound();
  }

  public IsoINT isoCeiling() {
    return intResult(Math.ceil(d(this)));
  }

  public IsoINT isoFloor() {
    return intResult(Math.floor(d(this)));
  }

  /**
   * One of the operands itself, or a null-flavored REAL when either is null.
   */
  public IsoREAL isoMin(IsoREAL x) {
    IsoNullFlavor nf = resultFlavor(x);
    if (!nf.isNotNull())
      return new IsoREAL(factory, nf);
    return x.value.compareTo(value) < 0 ? x : this;
  }

  public IsoREAL isoMax(IsoREAL x) {
    IsoNullFlavor nf = resultFlavor(x);
    if (!nf.isNotNull())
      return new IsoREAL(factory, nf);
    return x.value.compareTo(value) > 0 ? x : this;
  }

  /**
   * The difference of two numbers is a number.
   */
  public IsoBL isoIsDifference(IsoQTY x) throws H3ETException {
    return isoCompares(x);
  }

  /**
   * The values this one stands for at its precision: half a unit of its last decimal either side,
   * the low bound included and the high one not. 2.56 gives [2.555, 2.565).
   */
  public IsoIVL<IsoREAL> isoToInterval() throws H3ETException {
    IsoIVL<IsoREAL> result = new IsoIVL<IsoREAL>(factory, datatype());
    if (!resultFlavor(this).isNotNull()) {
      result.setNullFlavor(resultFlavor(this));
      return result;
    }
    BigDecimal half = BigDecimal.valueOf(5, value.scale() + 1);
    result.setLow(new IsoREAL(factory, value.subtract(half)));
    result.setLowClosed(Boolean.TRUE);
    result.setHigh(new IsoREAL(factory, value.add(half)));
    result.setHighClosed(Boolean.FALSE);
    return result;
  }

  @Override
  public REAL negated() {
    return isoNegated();
  }

  @Override
  public REAL inverted() {
    return isoInverted();
  }

  @Override
  public BL isOne() {
    IsoNullFlavor nf = resultFlavor(this);
    return nf.isNotNull() ? factory.newBL(value.compareTo(BigDecimal.ONE) == 0) : factory.newBL(nf);
  }

  /**
   * The number of significant digits the value was given with.
   */
  @Override
  public INT precision() {
    IsoNullFlavor nf = resultFlavor(this);
    return nf.isNotNull() ? new IsoINT(factory, value.precision()) : new IsoINT(factory, nf);
  }

  @Override
  public IsoBL isoEquals(IsoANY x) throws H3ETException {
    return factory.toIsoBL(equal(x));
  }

  /**
   * Only a REAL can equal a REAL; the values are compared as numbers, so 2.0 equals 2.00.
   */
  @Override
  public BL equal(ANY x) {
    IsoNullFlavor nf = resultFlavor(x);
    if (!nf.isNotNull())
      return factory.newBL(nf);
    if (!(x instanceof REAL))
      return factory.newBL(IsoNullFlavor.NI);
    return factory.newBL(value.compareTo(((REAL) x).asBigDecimal()) == 0);
  }

  @Override
  public Type datatype() {
    return new Type(factory, TypeId.REAL);
  }

  @Override
  protected void enumerateAttributes() {
    super.enumerateAttributes();
    attribute(ATTR_ID_VALUE, "value", IsoKind.Float);
  }

  @Override
  public Object getAttribute(IsoAttributeDetails details) throws H3ETException {
    if (details.getId() == ATTR_ID_VALUE)
      return getValue();
    return super.getAttribute(details);
  }

  @Override
  public void setAttribute(IsoAttributeDetails details, Object value) throws H3ETException {
    if (details.getId() == ATTR_ID_VALUE)
      setValue((BigDecimal) value);
    else
      super.setAttribute(details, value);
  }

  @Override
  public String asLiteral() {
    return isnull() || value == null ? super.asLiteral() : value.toString();
  }
}
