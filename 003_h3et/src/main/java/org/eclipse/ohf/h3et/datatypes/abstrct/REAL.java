package org.eclipse.ohf.h3et.datatypes.abstrct;

import java.math.BigDecimal;

/**
 * Fractional number, with a precision.
 */
public interface REAL extends QTY {
  public Double asDouble();
  public BigDecimal asBigDecimal();
  public REAL negated();
  public REAL inverted();
  public BL isOne();
  /**
   * The number of significant digits.
   */
  public INT precision();
}
