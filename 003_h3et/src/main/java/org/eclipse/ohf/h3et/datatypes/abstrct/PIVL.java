package org.eclipse.ohf.h3et.datatypes.abstrct;

/**
 * A periodic interval: the phase interval repeated every period (or at the frequency).
 */
public interface PIVL<T extends QTY> extends QSET<T> {
  public IVL<T> phase();
  public PQ period();
  /**
   * Occurrences per time, as a quantity with a reciprocal time unit.
   */
  public QTY frequency();
  public CS alignment();
  public BL isFlexible();
  public INT count();
  public BL displayFrequencyInd();
}
