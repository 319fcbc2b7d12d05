package org.eclipse.ohf.h3et.datatypes.abstrct;

/**
 * A set of values, discrete (DSET) or of quantities (QSET).
 */
public interface SET<T extends ANY> extends ANY {
  public INT cardinality();
  public BL isEmpty();
  public BL notEmpty();
  public SET<T> union(SET<T> otherset);
}
