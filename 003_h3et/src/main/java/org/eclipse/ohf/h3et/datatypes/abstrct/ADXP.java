package org.eclipse.ohf.h3et.datatypes.abstrct;

/**
 * A part of an address, such as a street or a city.
 */
public interface ADXP extends ST {
  public CS partType();
}
