package org.eclipse.ohf.h3et.core.ocl.model;

/**
 * The literal null, of type OclVoid.
 */
public class Void extends Literal {

  public String asText() {
    return "null";
  }
}
