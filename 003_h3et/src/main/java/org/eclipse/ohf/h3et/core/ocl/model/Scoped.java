package org.eclipse.ohf.h3et.core.ocl.model;

/**
 * A named element that sits in the scope of a parent. A name that a scope does not declare
 * itself is looked up in its parent, so lookups climb from an expression through its
 * declarations, condition, class and package.
 */
public abstract class Scoped implements Named, Cloneable {

  private String name;
  private Scoped parent;

  protected Scoped() {
  }

  protected Scoped(Scoped parent) {
    this.parent = parent;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public Scoped getParent() {
    return parent;
  }

  public void setParent(Scoped parent) {
    this.parent = parent;
  }

  /**
   * The element a name stands for in this scope, or null.
   */
  public Scoped lookup(String name) {
    return parent == null ? null : parent.lookup(name);
  }

  /**
   * The class (or generic) a path stands for in this scope, or null.
   */
  public Scoped lookup(Path path) {
    return parent == null ? null : parent.lookup(path);
  }

  /**
   * The names from the package down to this element, joined by "::".
   */
  public String getPath() {
    if (parent == null) {
      return name;
    }
    return name == null || name.length() == 0 ? parent.getPath() : parent.getPath() + "::" + name;
  }

  public abstract String asText();

  public String toString() {
    return asText();
  }
}
