package org.eclipse.ohf.h3et.datatypes.abstrct;

/**
 * A physical quantity in a coded unit, used as a translation of a PQ.
 */
public interface PQR extends CD {
  public REAL value();
}
