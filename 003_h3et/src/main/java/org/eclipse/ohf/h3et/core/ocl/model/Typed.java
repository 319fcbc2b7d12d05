package org.eclipse.ohf.h3et.core.ocl.model;

/**
 * A declaration that carries a type: a variable, parameter, property or generic.
 */
public interface Typed {

  Type getType();
}
