package org.eclipse.ohf.utilities.numbers;

import java.math.BigDecimal;

/**
 * Reads numbers written as text.
 */
public class NumberFormatUtilities {

  private static final String PLAIN = "-?[0-9]+(\\.[0-9]+)?|-?\\.[0-9]+";
  private static final String COMPLEX = "[+-]?([0-9]+(\\.[0-9]*)?|\\.[0-9]+)([eE][+-]?[0-9]+)?";

  /**
   * The real number the text gives. Infinity and NaN are reported by their kind, since they are
   * numbers but no decimal value.
   */
  public static BigDecimal parseReal(String value, RealFormatOptions options) throws OHFNumberFormatException {
    String text = value == null ? "" : value.trim();
    if (text.matches("\\+?(INF|Infinity)"))
      throw new OHFNumberFormatException(OHFNumberFormatException.KIND_POSITIVE_INFINITY, "positive infinity is not a real number");
    if (text.matches("-(INF|Infinity)"))
      throw new OHFNumberFormatException(OHFNumberFormatException.KIND_NEGATIVE_INFINITY, "negative infinity is not a real number");
    if (text.equals("NaN"))
      throw new OHFNumberFormatException(OHFNumberFormatException.KIND_NAN, "NaN is not a real number");
    if (!text.matches(options.complex ? COMPLEX : PLAIN))
      throw new OHFNumberFormatException(OHFNumberFormatException.KIND_FORMAT, "\"" + text + "\" is not a real number");
    return new BigDecimal(text);
  }
}
