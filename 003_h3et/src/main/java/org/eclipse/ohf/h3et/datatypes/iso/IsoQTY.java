package org.eclipse.ohf.h3et.datatypes.iso;

import java.math.BigDecimal;

import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.datatypes.DTFactory;
import org.eclipse.ohf.h3et.datatypes.Type;
import org.eclipse.ohf.h3et.datatypes.abstrct.ANY;
import org.eclipse.ohf.h3et.datatypes.abstrct.BL;
import org.eclipse.ohf.h3et.datatypes.abstrct.INT;
import org.eclipse.ohf.h3et.datatypes.abstrct.QTY;
import org.eclipse.ohf.h3et.datatypes.abstrct.REAL;
import org.eclipse.ohf.h3et.datatypes.helpers.QTYCompareOp;

/**
 * Base of the ordered quantities. The ISO comparisons are the abstract ones turned into IsoBL;
 * attribute ids 8 to 11 are kept for the quantity attributes.
 */
public abstract class IsoQTY extends IsoANY implements QTY {

  public static final int ATTR_ID_QTY_MAX = 11;

  public IsoQTY(DTFactory factory) {
    super(factory);
  }

  public IsoQTY(DTFactory factory, IsoNullFlavor nullFlavor) {
    super(factory, nullFlavor);
  }

  public IsoQTY(DTFactory factory, QTY src) {
    super(factory, src);
  }

  public IsoBL isoCompares(IsoQTY x) throws H3ETException {
    return factory.toIsoBL(compares(x));
  }

  public IsoBL isoLessThan(IsoQTY x) throws H3ETException {
    return factory.toIsoBL(lessThan(x));
  }

  public IsoBL isoLessOrEqual(IsoQTY x) throws H3ETException {
    return factory.toIsoBL(lessOrEqual(x));
  }

  public IsoBL isoGreaterThan(IsoQTY x) throws H3ETException {
    return factory.toIsoBL(greaterThan(x));
  }

  public IsoBL isoGreaterOrEqual(IsoQTY x) throws H3ETException {
    return factory.toIsoBL(greaterOrEqual(x));
  }

  public abstract IsoQTY isoPlus(IsoQTY x);

  public abstract IsoQTY isoMinus(IsoQTY x);

  /**
   * The type of the difference of two values of this type.
   */
  public Type diffType() {
    return datatype().getDiffType();
  }

  /**
   * The value of an INT or a REAL as a decimal; null for other quantities and for a missing value.
   */
  protected static BigDecimal number(ANY x) {
    if (x instanceof INT && ((INT) x).asInt() != null)
      return BigDecimal.valueOf(((INT) x).asInt().longValue());
    if (x instanceof REAL)
      return ((REAL) x).asBigDecimal();
    return null;
  }

  /**
   * The flavor both operands give a result: null when either cannot take part, else as isoPrep.
   */
  protected IsoNullFlavor resultFlavor(ANY x) {
    IsoNullFlavor nf = isoPrep(x);
    return nf == null ? IsoNullFlavor.NI : nf;
  }

  /**
   * INT and REAL compare with each other and with nothing else.
   */
  public BL compares(QTY x) {
    IsoNullFlavor nf = resultFlavor(x);
    if (!nf.isNotNull())
      return factory.newBL(nf);
    return factory.newBL(number(x) != null);
  }

  /**
   * Orders two numbers; an operand that is not a number gives NI. The other quantities order
   * their own way here.
   */
  protected BL compare(QTY x, QTYCompareOp op) {
    IsoNullFlavor nf = resultFlavor(x);
    if (!nf.isNotNull())
      return factory.newBL(nf);
    BigDecimal a = number(this);
    BigDecimal b = number(x);
    if (a == null || b == null)
      return factory.newBL(IsoNullFlavor.NI);
    return factory.newBL(op.holds(a.compareTo(b)));
  }

  public BL lessThan(QTY x) {
    return compare(x, QTYCompareOp.LESS_THAN);
  }

  public BL lessOrEqual(QTY x) {
    return compare(x, QTYCompareOp.LESS_OR_EQUAL);
  }

  public BL greaterThan(QTY x) {
    return compare(x, QTYCompareOp.GREATER_THAN);
  }

  public BL greaterOrEqual(QTY x) {
    return compare(x, QTYCompareOp.GREATER_OR_EQUAL);
  }
}
