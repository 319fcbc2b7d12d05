package org.eclipse.ohf.h3et.datatypes.abstrct;

/**
 * Concept role: a name-value qualifier of a concept descriptor.
 */
public interface CR extends ANY {
  public CD name();
  public CD value();
  public BL inverted();
}
