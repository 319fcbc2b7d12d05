/*
 * Reads a number from the node's value text each time it is needed, using the OHF real parser with
 * complex forms allowed. getNf decides nullness by trying that parse, and asBigDecimal repeats it
 * to get the value. Each operation converts to a factory REAL through asREAL and forwards to it,
 * carrying the null flavor across when the number is null.
 */
package org.eclipse.ohf.h3et.datatypes.dom;

import java.math.BigDecimal;

import org.eclipse.ohf.h3et.datatypes.DTFactory;
import org.eclipse.ohf.h3et.datatypes.Type;
import org.eclipse.ohf.h3et.datatypes.TypeId;
import org.eclipse.ohf.h3et.datatypes.abstrct.ANY;
import org.eclipse.ohf.h3et.datatypes.abstrct.BL;
import org.eclipse.ohf.h3et.datatypes.abstrct.INT;
import org.eclipse.ohf.h3et.datatypes.abstrct.NullFlavor;
import org.eclipse.ohf.h3et.datatypes.abstrct.QTY;
import org.eclipse.ohf.h3et.datatypes.abstrct.REAL;
import org.eclipse.ohf.h3et.datatypes.iso.IsoNullFlavor;
import org.eclipse.ohf.utilities.numbers.NumberFormatUtilities;
import org.eclipse.ohf.utilities.numbers.OHFNumberFormatException;
import org.eclipse.ohf.utilities.numbers.RealFormatOptions;
import org.w3c.dom.Node;

/**
 * A real number read from the value text. A value that reads as positive or negative infinity is
 * null with flavor PINF or NINF; a missing or unreadable value is NI. Arithmetic and comparison
 * are those of the same number made by the factory.
 */
public class DomREAL extends DomANY implements REAL {

  public DomREAL(DTFactory factory, Node node) {
    super(factory, node);
  }

  @Override
  public NullFlavor getNf() {
    NullFlavor nf = super.getNf();
    // A flavor already on the node wins over anything found by parsing.
    if (!nf.isNotNull())
      return nf;
    // No text at all counts as no information.
    if (getValueText() == null)
      return factory.getNI();
    try {
      // The parse only classifies the text; its result is dropped, and asBigDecimal parses again.
      NumberFormatUtilities.parseReal(getValueText(), RealFormatOptions.allowComplex());
      return nf;
    } catch (OHFNumberFormatException e) {
      // Infinity is reported through the exception kind, so it becomes a null with a directional
      // flavor instead of a number; any other failure, such as the text abc, is NI.
      if (e.getKind() == OHFNumberFormatException.KIND_POSITIVE_INFINITY)
        return IsoNullFlavor.PINF;
      else if (e.getKind() == OHFNumberFormatException.KIND_NEGATIVE_INFINITY)
        return IsoNullFlavor.NINF;
      else
        return factory.getNI();
    }
  }

  /**
   * null when the number is null.
   */
  @Override
  public BigDecimal asBigDecimal() {
    // Null values skip parsing, so a PINF value returns null here, not infinity.
    if (isnull())
      return null;
    try {
      return NumberFormatUtilities.parseReal(getValueText(), RealFormatOptions.allowComplex());
    } catch (OHFNumberFormatException e) {
      return null;
    }
  }

  /**
   * NaN when the number is null.
   */
  @Override
  public Double asDouble() {
    BigDecimal v = asBigDecimal();
    // Conversion can lose digits: a text of 0.1 gives the nearest double, which is not exactly
    // 0.1.
    return v == null ? Double.NaN : v.doubleValue();
  }

  protected REAL asREAL() {
    // Passing the flavor on keeps PINF and NINF visible to the factory REAL's arithmetic and
    // comparisons.
    return isnull() ? factory.newREAL(getNf()) : factory.newREAL(asBigDecimal());
  }

  @Override
  public REAL negated() {
    return asREAL().negated();
  }

  @Override
  public REAL inverted() {
    return asREAL().inverted();
  }

  @Override
  public BL isOne() {
    return asREAL().isOne();
  }

  @Override
  public INT precision() {
    return asREAL().precision();
  }

  @Override
  public BL compares(QTY x) {
    return asREAL().compares(x);
  }

  @Override
  public BL lessThan(QTY x) {
    return asREAL().lessThan(x);
  }

  @Override
  public BL lessOrEqual(QTY x) {
    return asREAL().lessOrEqual(x);
  }

  @Override
  public BL greaterThan(QTY x) {
    return asREAL().greaterThan(x);
  }

  @Override
  public BL greaterOrEqual(QTY x) {
    return asREAL().greaterOrEqual(x);
  }

  @Override
  public QTY plus(QTY x) {
    return asREAL().plus(x);
  }

  @Override
  public QTY minus(QTY x) {
    return asREAL().minus(x);
  }

  @Override
  public BL equal(ANY x) {
    return asREAL().equal(x);
  }

  @Override
  public Type datatype() {
    return new Type(factory, TypeId.REAL);
  }
}
