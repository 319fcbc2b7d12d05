package org.eclipse.ohf.h3et.core.ocl.model;

/**
 * What an expression's type can be: a class, or a template made of a class and its parameters.
 * Conformance between two of them is decided by the Context's templates.
 */
public abstract class Conformable extends Scoped {

  protected Conformable(Scoped parent) {
    super(parent);
  }
}
