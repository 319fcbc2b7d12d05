package org.eclipse.ohf.h3et.datatypes.helpers;

import java.math.BigDecimal;
import java.math.MathContext;

import org.eclipse.ohf.h3et.datatypes.DTFactory;
import org.eclipse.ohf.h3et.datatypes.abstrct.ANY;
import org.eclipse.ohf.h3et.datatypes.abstrct.BL;
import org.eclipse.ohf.h3et.datatypes.abstrct.INT;
import org.eclipse.ohf.h3et.datatypes.abstrct.PQ;
import org.eclipse.ohf.h3et.datatypes.abstrct.QTY;
import org.eclipse.ohf.h3et.datatypes.abstrct.QTZ;
import org.eclipse.ohf.h3et.datatypes.abstrct.REAL;
import org.eclipse.ohf.h3et.datatypes.iso.IsoNullFlavor;
import org.eclipse.ohf.h3et.datatypes.utilities.IsoUtils;
import org.fhir.ucum.Decimal;
import org.fhir.ucum.Pair;
import org.fhir.ucum.UcumEssenceService;
import org.fhir.ucum.UcumException;

/**
 * Physical quantity operations. Units are UCUM units: two quantities are compared, added and
 * subtracted in their canonical form (27 kg is 27000 g), quantities whose canonical units differ
 * (g and cm) do not compare, and an unknown unit gives an NI result. Scaling by a number keeps the
 * unit. A missing unit is the unit 1.
 */
public class PQHelper {

  private static UcumEssenceService ucum;

  /**
   * The UCUM definitions, read once from the ucum-essence.xml the UCUM library carries.
   */
  public static synchronized UcumEssenceService getUcum() throws UcumException {
    if (ucum == null)
      ucum = new UcumEssenceService(UcumEssenceService.class.getResourceAsStream("/ucum-essence.xml"));
    return ucum;
  }

  private static BigDecimal value(PQ x) {
    return x.value() == null ? null : x.value().asBigDecimal();
  }

  private static String unit(PQ x) {
    String unit = IsoUtils.toString(x.unit());
    return unit == null || unit.length() == 0 ? "1" : unit;
  }

  /**
   * NOT_NULL for a quantity with a value; a quantity that is not null but has no value counts as
   * NI.
   */
  private static IsoNullFlavor flavor(ANY x) {
    if (x.isnull())
      return IsoNullFlavor.fromNullFlavor(x.getNf());
    if (x instanceof PQ && value((PQ) x) == null)
      return IsoNullFlavor.NI;
    return IsoNullFlavor.NOT_NULL;
  }

  private static IsoNullFlavor flavor(ANY a, ANY b) {
    return IsoNullFlavor.isoMingle(flavor(a), flavor(b));
  }

  /**
   * The value and unit in UCUM canonical form; null when the unit is not a UCUM unit.
   */
  private static Pair canon(PQ x) {
    try {
      return getUcum().getCanonicalForm(new Pair(new Decimal(value(x).toPlainString()), unit(x)));
    } catch (UcumException e) {
      return null;
    }
  }

  private static BigDecimal decimal(Decimal d) {
    return new BigDecimal(d.asDecimal());
  }

  private static PQ make(DTFactory factory, BigDecimal value, String unit) {
    return factory.newPQ(value, unit == null || unit.length() == 0 || unit.equals("1") ? null : unit);
  }

  private static PQ make(DTFactory factory, Pair p) {
    return p == null ? factory.newPQ(IsoNullFlavor.NI) : make(factory, decimal(p.getValue()), p.getCode());
  }

  /**
   * Exact when the quotient terminates, else to 34 digits; a zero divisor throws
   * ArithmeticException.
   */
  private static BigDecimal divide(BigDecimal a, BigDecimal b) {
    try {
      return a.divide(b);
    } catch (ArithmeticException e) {
      return a.divide(b, MathContext.DECIMAL128);
    }
  }

  private static BigDecimal number(INT x) {
    return BigDecimal.valueOf(x.asInt().longValue());
  }

  /**
   * The canonical forms of two comparable quantities, or null.
   */
  private static Pair[] canonPair(PQ a, PQ b) {
    Pair ca = canon(a);
    Pair cb = canon(b);
    if (ca == null || cb == null || !ca.getCode().equals(cb.getCode()))
      return null;
    return new Pair[] { ca, cb };
  }

  public static PQ canonical(DTFactory factory, PQ x) {
    IsoNullFlavor nf = flavor(x);
    return nf.isNotNull() ? make(factory, canon(x)) : factory.newPQ(nf);
  }

  /**
   * Equal when the canonical forms have the same unit and value; quantities of different kinds are
   * not equal.
   */
  public static BL equal(DTFactory factory, PQ a, ANY x) {
    IsoNullFlavor nf = flavor(a, x);
    if (!nf.isNotNull())
      return factory.newBL(nf);
    if (!(x instanceof PQ))
      return factory.newBL(IsoNullFlavor.NI);
    Pair ca = canon(a);
    Pair cb = canon((PQ) x);
    if (ca == null || cb == null)
      return factory.newBL(IsoNullFlavor.NI);
    return factory.newBL(ca.getCode().equals(cb.getCode()) && decimal(ca.getValue()).compareTo(decimal(cb.getValue())) == 0);
  }

  /**
   * True for quantities of the same kind (same canonical unit); a quantity that is not a PQ does
   * not compare.
   */
  public static BL compares(DTFactory factory, PQ a, QTY x) {
    IsoNullFlavor nf = flavor(a, x);
    if (!nf.isNotNull())
      return factory.newBL(nf);
    if (!(x instanceof PQ))
      return factory.newBL(false);
    Pair ca = canon(a);
    Pair cb = canon((PQ) x);
    if (ca == null || cb == null)
      return factory.newBL(IsoNullFlavor.NI);
    return factory.newBL(ca.getCode().equals(cb.getCode()));
  }

  public static BL compare(DTFactory factory, PQ a, QTY x, QTYCompareOp op) {
    IsoNullFlavor nf = flavor(a, x);
    if (!nf.isNotNull())
      return factory.newBL(nf);
    Pair[] c = x instanceof PQ ? canonPair(a, (PQ) x) : null;
    if (c == null)
      return factory.newBL(IsoNullFlavor.NI);
    return factory.newBL(op.holds(decimal(c[0].getValue()).compareTo(decimal(c[1].getValue()))));
  }

  /**
   * The sum in the canonical unit.
   */
  public static PQ plus(DTFactory factory, PQ a, QTY x) {
    IsoNullFlavor nf = flavor(a, x);
    if (!nf.isNotNull())
      return factory.newPQ(nf);
    Pair[] c = x instanceof PQ ? canonPair(a, (PQ) x) : null;
    if (c == null)
      return factory.newPQ(IsoNullFlavor.NI);
    return make(factory, decimal(c[0].getValue()).add(decimal(c[1].getValue())), c[0].getCode());
  }

  public static PQ minus(DTFactory factory, PQ a, QTY x) {
    IsoNullFlavor nf = flavor(a, x);
    if (!nf.isNotNull())
      return factory.newPQ(nf);
    Pair[] c = x instanceof PQ ? canonPair(a, (PQ) x) : null;
    if (c == null)
      return factory.newPQ(IsoNullFlavor.NI);
    return make(factory, decimal(c[0].getValue()).subtract(decimal(c[1].getValue())), c[0].getCode());
  }

  /**
   * The smaller operand itself, in its own unit.
   */
  public static PQ min(DTFactory factory, PQ a, PQ x) {
    return pick(factory, a, x, QTYCompareOp.LESS_OR_EQUAL);
  }

  public static PQ max(DTFactory factory, PQ a, PQ x) {
    return pick(factory, a, x, QTYCompareOp.GREATER_OR_EQUAL);
  }

  private static PQ pick(DTFactory factory, PQ a, PQ x, QTYCompareOp op) {
    BL test = compare(factory, a, x, op);
    if (test.isnull())
      return factory.newPQ(test.getNf());
    return test.isTrue() ? a : x;
  }

  public static PQ timesREAL(DTFactory factory, PQ a, REAL x) {
    IsoNullFlavor nf = flavor(a, x);
    return nf.isNotNull() ? make(factory, value(a).multiply(x.asBigDecimal()), unit(a)) : factory.newPQ(nf);
  }

  public static QTZ timesINT(DTFactory factory, PQ a, INT x) {
    IsoNullFlavor nf = flavor(a, x);
    return nf.isNotNull() ? make(factory, value(a).multiply(number(x)), unit(a)) : factory.newPQ(nf);
  }

  public static PQ dividedByREAL(DTFactory factory, PQ a, REAL x) {
    IsoNullFlavor nf = flavor(a, x);
    if (nf.isNotNull() && x.asBigDecimal().signum() == 0)
      nf = IsoNullFlavor.NI;
    return nf.isNotNull() ? make(factory, divide(value(a), x.asBigDecimal()), unit(a)) : factory.newPQ(nf);
  }

  public static QTZ dividedByINT(DTFactory factory, PQ a, INT x) {
    IsoNullFlavor nf = flavor(a, x);
    if (nf.isNotNull() && number(x).signum() == 0)
      nf = IsoNullFlavor.NI;
    return nf.isNotNull() ? make(factory, divide(value(a), number(x)), unit(a)) : factory.newPQ(nf);
  }

  /**
   * The product of the quantities, in the canonical unit UCUM gives it (kg times m is g.m).
   */
  public static PQ timesPQ(DTFactory factory, PQ a, PQ x) {
    IsoNullFlavor nf = flavor(a, x);
    if (!nf.isNotNull())
      return factory.newPQ(nf);
    try {
      return make(factory, getUcum().multiply(pair(a), pair(x)));
    } catch (UcumException e) {
      return factory.newPQ(IsoNullFlavor.NI);
    }
  }

  public static PQ dividedByPQ(DTFactory factory, PQ a, PQ x) {
    IsoNullFlavor nf = flavor(a, x);
    if (!nf.isNotNull())
      return factory.newPQ(nf);
    try {
      return make(factory, getUcum().divideBy(pair(a), pair(x)));
    } catch (UcumException e) {
      return factory.newPQ(IsoNullFlavor.NI);
    }
  }

  private static Pair pair(PQ x) throws UcumException {
    return new Pair(new Decimal(value(x).toPlainString()), unit(x));
  }

  /**
   * The reciprocal of the value, in the reciprocal of the unit (2 m gives 0.5 /m); zero has none and
   * gives NI.
   */
  public static PQ inverted(DTFactory factory, PQ a) {
    IsoNullFlavor nf = flavor(a);
    if (nf.isNotNull() && value(a).signum() == 0)
      nf = IsoNullFlavor.NI;
    return nf.isNotNull() ? powerINT(factory, a, factory.newINT(-1)) : factory.newPQ(nf);
  }

  /**
   * The value raised to an integer power, in the unit raised to it (3 m squared gives 9 m.m); zero
   * to a negative power gives NI.
   */
  public static PQ powerINT(DTFactory factory, PQ a, INT x) {
    IsoNullFlavor nf = flavor(a, x);
    if (!nf.isNotNull())
      return factory.newPQ(nf);
    int n = x.asInt().intValue();
    if (n < 0 && value(a).signum() == 0)
      return factory.newPQ(IsoNullFlavor.NI);
    BigDecimal p = value(a).pow(Math.abs(n));
    String u = unit(a).matches("[A-Za-z\\[\\]_']+") ? unit(a) : "(" + unit(a) + ")";
    String unit = n == 0 || unit(a).equals("1") ? "1" : u;
    for (int i = 1; i < Math.abs(n) && !unit.equals("1"); i++)
      unit += "." + u;
    if (n < 0 && !unit.equals("1"))
      unit = n == -1 ? "/" + unit : "/(" + unit + ")";
    return make(factory, n < 0 ? divide(BigDecimal.ONE, p) : p, unit);
  }

  /**
   * The quantity in seconds when its unit is a time, else null.
   */
  public static BigDecimal seconds(PQ x) {
    if (flavor(x).isNotNull()) {
      Pair c = canon(x);
      if (c != null && c.getCode().equals("s"))
        return decimal(c.getValue());
    }
    return null;
  }

  /**
   * Whether a code is one UCUM unit atom on its own, with no prefix or operator.
   */
  public static boolean isUnitAtom(String code) {
    try {
      return getUcum().getModel().getBaseUnit(code) != null || getUcum().getModel().getUnit(code) != null;
    } catch (UcumException e) {
      return false;
    }
  }
}
