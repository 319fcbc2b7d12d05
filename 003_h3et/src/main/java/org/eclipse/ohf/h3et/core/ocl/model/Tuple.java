/*
 * Holds each part of a tuple literal as a Variable with its name, optional type and value.
 */
package org.eclipse.ohf.h3et.core.ocl.model;

import org.eclipse.ohf.h3et.core.ocl.utilities.OclList;
import org.eclipse.ohf.h3et.core.ocl.utilities.OclListImpl;

/**
 * A tuple literal, as "Tuple{name : String = 'a', size = 2}".
 */
public class Tuple extends Literal {

  private final OclList<Variable> variables = new OclListImpl<Variable>();

  public OclList<Variable> getVariables() {
    return variables;
  }

  /**
   * An empty type is left out, e.g. Tuple{size = 2}.
   */
  public String asText() {
    return "Tuple{" + Text.join(variables, ", ") + "}";
  }
}
