package org.eclipse.ohf.h3et.core.ocl.model;

import org.eclipse.ohf.h3et.core.ocl.utilities.OclList;
import org.eclipse.ohf.h3et.core.ocl.utilities.OclListImpl;

/**
 * A chain of invocations, as "self.items->size()": each one is applied to what the one before
 * it gives.
 */
public class Call extends Expression {

  private final OclList<Invocation> invokes = new OclListImpl<Invocation>();

  public OclList<Invocation> getInvokes() {
    return invokes;
  }

  public String asText() {
    StringBuilder result = new StringBuilder();
    for (Invocation invoke : invokes) {
      if (result.length() > 0) {
        result.append(invoke.isPoints() ? "->" : ".");
      }
      result.append(invoke.asText()).append(invoke.isPrevious() ? "@pre" : "");
    }
    return result.toString();
  }
}
