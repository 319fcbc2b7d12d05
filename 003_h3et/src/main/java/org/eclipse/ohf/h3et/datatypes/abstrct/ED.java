package org.eclipse.ohf.h3et.datatypes.abstrct;

/**
 * Encapsulated data: content of a media type.
 */
public interface ED extends ANY {
  public BIN data();
  public CS mediaType();
}
