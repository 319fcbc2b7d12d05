package org.eclipse.ohf.h3et.datatypes.abstrct;

/**
 * A set of quantities, such as an interval or a periodic interval.
 */
public interface QSET<T extends QTY> extends SET<T> {
  /**
   * The smallest interval that holds the whole set.
   */
  public IVL<T> hull();
  public ED originalText();
}
