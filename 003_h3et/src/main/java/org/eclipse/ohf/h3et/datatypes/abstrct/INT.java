/*
 * An integer quantity with a zero, readable as a Java Integer.
 */
package org.eclipse.ohf.h3et.datatypes.abstrct;

/**
 * Integer number.
 */
public interface INT extends QTZ {
  public Integer asInt();
}
