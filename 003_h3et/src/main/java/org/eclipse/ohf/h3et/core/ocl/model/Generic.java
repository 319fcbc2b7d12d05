package org.eclipse.ohf.h3et.core.ocl.model;

/**
 * A generic parameter of a class, as T in "Set [T : OclAny]". Its type is the bound the
 * arguments must conform to.
 */
public class Generic extends Scoped implements Typed {

  private final Type type = new Type();

  public Generic(Class_ parent) {
    super(parent);
  }

  public Type getType() {
    return type;
  }

  public String asText() {
    return getName() + " : " + type.asText();
  }
}
