package org.eclipse.ohf.h3et.core.ocl.model;

/**
 * The class made for a tuple literal: one attribute per part, named after the tuple's text.
 */
public class TupleType extends Class_ {

  public TupleType(Scoped parent) {
    super(parent);
  }
}
