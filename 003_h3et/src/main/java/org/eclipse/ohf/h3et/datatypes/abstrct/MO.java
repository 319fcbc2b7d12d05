package org.eclipse.ohf.h3et.datatypes.abstrct;

/**
 * Monetary amount: a value in a currency.
 */
public interface MO extends QTZ {
  public REAL value();
  public MO negated();
}
