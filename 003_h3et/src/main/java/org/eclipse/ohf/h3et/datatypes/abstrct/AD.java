package org.eclipse.ohf.h3et.datatypes.abstrct;

/**
 * Postal address: a list of address parts.
 */
public interface AD extends LIST<ADXP> {
  public BL isNotOrdered();
  public DSET<? extends CS> use();
  public QSET<TS> useablePeriod();
  public ST formatted();
}
