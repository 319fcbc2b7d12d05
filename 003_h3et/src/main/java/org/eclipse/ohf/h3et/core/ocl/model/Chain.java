/*
 * An invocation step holding a name and the argument expressions of an operation call.
 */
package org.eclipse.ohf.h3et.core.ocl.model;

import org.eclipse.ohf.h3et.core.ocl.utilities.OclList;
import org.eclipse.ohf.h3et.core.ocl.utilities.OclListImpl;

/**
 * A name, with arguments when it calls an operation.
 */
public class Chain extends Invocation {

  private String name;
  private final OclList<Expression> parameters = new OclListImpl<Expression>();

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public OclList<Expression> getParameters() {
    return parameters;
  }

  public String asText() {
    // With no parameters only the bare name is printed, so a call parsed as size() with no
    // arguments prints as size.
    return parameters.isEmpty() ? name : name + "(" + Text.join(parameters, ", ") + ")";
  }
}
