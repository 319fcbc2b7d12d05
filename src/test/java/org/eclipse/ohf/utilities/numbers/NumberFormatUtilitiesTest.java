package org.eclipse.ohf.utilities.numbers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.math.BigDecimal;

import org.junit.Test;

public class NumberFormatUtilitiesTest {

  /**
   * Returns the kind carried by the exception that parseReal throws. The final return only
   * satisfies the compiler, since fail throws.
   */
  private int kindOf(String text) {
    try {
      NumberFormatUtilities.parseReal(text, RealFormatOptions.allowComplex());
      fail(text + " was accepted");
    } catch (OHFNumberFormatException e) {
      return e.getKind();
    }
    return 0;
  }

  @Test
  public void readsExponentsAndReportsNonPlainValuesByKind() throws Exception {
    // BigDecimal.equals also compares scale: "1.5E+3" is 15 with scale -2, so the parsed value
    // must have that exact scale, not 1500 with scale 0.
    assertEquals(new BigDecimal("1.5E+3"), NumberFormatUtilities.parseReal("+1.5e3", RealFormatOptions.allowComplex()));
    assertEquals(OHFNumberFormatException.KIND_POSITIVE_INFINITY, kindOf("INF"));
    assertEquals(OHFNumberFormatException.KIND_NEGATIVE_INFINITY, kindOf("-INF"));
    assertEquals(OHFNumberFormatException.KIND_NAN, kindOf("NaN"));
    assertEquals(OHFNumberFormatException.KIND_FORMAT, kindOf("1.2.3"));
  }
}
