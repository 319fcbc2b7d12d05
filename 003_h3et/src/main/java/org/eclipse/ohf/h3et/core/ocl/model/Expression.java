package org.eclipse.ohf.h3et.core.ocl.model;

/**
 * A node of a parsed OCL expression; asText writes it back as OCL text.
 */
public abstract class Expression {

  public abstract String asText();

  public String toString() {
    return asText();
  }
}
