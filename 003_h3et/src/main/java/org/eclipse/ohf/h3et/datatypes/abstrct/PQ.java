package org.eclipse.ohf.h3et.datatypes.abstrct;

/**
 * Physical quantity: a value in a UCUM unit.
 */
public interface PQ extends QTZ {
  public REAL value();
  public CS unit();
  public DSET<CS> codingRationale();
  public DSET<PQR> translation();
  /**
   * The same quantity in the canonical unit.
   */
  public PQ canonical();
  public PQ negated();
  public PQ inverted();
  public BL isOne();
}
