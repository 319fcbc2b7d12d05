package org.eclipse.ohf.h3et.core.ocl.engines;

import org.eclipse.ohf.h3et.core.ocl.model.Scoped;
import org.eclipse.ohf.h3et.core.ocl.utilities.OclList;
import org.eclipse.ohf.h3et.core.ocl.utilities.OclListImpl;

/**
 * A scope the compiler opens for an expression: the variables and functions declared for it
 * (iterator variables, "let" functions) come before the names of the parent scope.
 */
public class Declaration extends Scoped {

  private final OclList<Scoped> scopes = new OclListImpl<Scoped>();

  public Declaration(Scoped parent) {
    super(parent);
  }

  public OclList<Scoped> getScopes() {
    return scopes;
  }

  public Scoped lookup(String name) {
    for (Scoped scope : scopes) {
      if (name.equals(scope.getName())) {
        return scope;
      }
    }
    return super.lookup(name);
  }

  public String asText() {
    return getName();
  }
}
