package org.eclipse.ohf.h3et.datatypes.abstrct;

/**
 * A quantity: a value that can be compared with others of its kind.
 */
public interface QTY extends ANY {
  /**
   * True when the two quantities can be compared at all (e.g. the same kind of unit).
   */
  public BL compares(QTY x);
  public BL lessThan(QTY x);
  public BL lessOrEqual(QTY x);
  public BL greaterThan(QTY x);
  public BL greaterOrEqual(QTY x);
  public QTY plus(QTY x);
  public QTY minus(QTY x);
}
