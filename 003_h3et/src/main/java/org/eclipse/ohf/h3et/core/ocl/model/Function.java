package org.eclipse.ohf.h3et.core.ocl.model;

import org.eclipse.ohf.h3et.core.ocl.utilities.OclIndexedList;
import org.eclipse.ohf.h3et.core.ocl.utilities.OclIndexedListImpl;
import org.eclipse.ohf.h3et.core.ocl.utilities.OclList;
import org.eclipse.ohf.h3et.core.ocl.utilities.OclListImpl;

/**
 * One signature of an operation: parameters, return type (the variable's type) and body (the
 * variable's expression), with its pre- and postconditions.
 */
public class Function extends Property {

  private final OclIndexedList<Parameter, String> parameters = new OclIndexedListImpl<Parameter, String>();
  private final OclList<Condition> preConditions = new OclListImpl<Condition>();
  private final OclList<Condition> postConditions = new OclListImpl<Condition>();

  public Function() {
  }

  public Function(Scoped parent) {
    super(parent);
  }

  public OclIndexedList<Parameter, String> getParameters() {
    return parameters;
  }

  public OclList<Condition> getPreConditions() {
    return preConditions;
  }

  public OclList<Condition> getPostConditions() {
    return postConditions;
  }

  /**
   * The parameters are in scope in the body.
   */
  public Scoped lookup(String name) {
    Parameter parameter = parameters.getByKey(name);
    return parameter != null ? parameter : super.lookup(name);
  }

  public String asText() {
    return getName() + "(" + Text.join(parameters, ", ") + ") : " + getType().asText();
  }
}
