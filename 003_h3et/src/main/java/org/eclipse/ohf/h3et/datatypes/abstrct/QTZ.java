package org.eclipse.ohf.h3et.datatypes.abstrct;

/**
 * A quantity with a zero.
 */
public interface QTZ extends QTY {
  public BL isZero();
}
