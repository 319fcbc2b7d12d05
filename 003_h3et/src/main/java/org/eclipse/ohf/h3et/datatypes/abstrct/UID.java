package org.eclipse.ohf.h3et.datatypes.abstrct;

/**
 * Unique identifier string: an OID, a UUID or a reserved identifier.
 */
public interface UID extends ANY {
  /**
   * The identifier; an empty string for a null value.
   */
  public String asString();
}
