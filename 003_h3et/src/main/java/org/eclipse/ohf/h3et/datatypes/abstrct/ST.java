package org.eclipse.ohf.h3et.datatypes.abstrct;

/**
 * Character string: plain text data.
 */
public interface ST extends ED {
  /**
   * The characters; an empty string for a null value.
   */
  public String asString();
  public CS language();
}
