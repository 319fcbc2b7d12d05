package org.eclipse.ohf.utilities.numbers;

import org.eclipse.ohf.utilities.OHFException;

/**
 * A text that is not a number of the form asked for. The kind tells why: a value that is a number
 * but not a plain one (positive or negative infinity, NaN) has a kind of its own.
 */
public class OHFNumberFormatException extends OHFException {

  private static final long serialVersionUID = 1L;

  public static final int KIND_FORMAT = 1;
  public static final int KIND_POSITIVE_INFINITY = 2;
  public static final int KIND_NEGATIVE_INFINITY = 3;
  public static final int KIND_NAN = 4;

  private final int kind;

  public OHFNumberFormatException(int kind, String message) {
    super(message);
    this.kind = kind;
  }

  public int getKind() {
    return kind;
  }
}
