package org.eclipse.ohf.h3et.core.ocl.model;

import org.eclipse.ohf.h3et.core.ocl.utilities.OclList;
import org.eclipse.ohf.h3et.core.ocl.utilities.OclListImpl;

/**
 * The functions of a class that share one name; a call picks the first whose parameters fit.
 */
public class Operation extends Scoped {

  private final OclList<Function> functions = new OclListImpl<Function>();

  public Operation() {
  }

  public Operation(Class_ parent) {
    super(parent);
  }

  public OclList<Function> getFunctions() {
    return functions;
  }

  public String asText() {
    return getPath();
  }
}
