package org.eclipse.ohf.h3et.datatypes.helpers;

/**
 * The ordering tests between two quantities, applied to the sign of their comparison.
 */
public enum QTYCompareOp {
  LESS_THAN, LESS_OR_EQUAL, GREATER_THAN, GREATER_OR_EQUAL;

  /**
   * Whether a comparison result (negative, zero or positive, as from compareTo) satisfies this
   * test.
   */
  public boolean holds(int comparison) {
    switch (this) {
      case LESS_THAN: return comparison < 0;
      case LESS_OR_EQUAL: return comparison <= 0;
      case GREATER_THAN: return comparison > 0;
      default: return comparison >= 0;
    }
  }
}
