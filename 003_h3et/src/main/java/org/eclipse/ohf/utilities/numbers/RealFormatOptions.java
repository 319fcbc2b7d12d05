package org.eclipse.ohf.utilities.numbers;

/**
 * Which forms NumberFormatUtilities.parseReal accepts: plain decimals only, or also a leading '+'
 * and an exponent.
 */
public class RealFormatOptions {

  final boolean complex;

  private RealFormatOptions(boolean complex) {
    this.complex = complex;
  }

  public static RealFormatOptions allowComplex() {
    return new RealFormatOptions(true);
  }
}
