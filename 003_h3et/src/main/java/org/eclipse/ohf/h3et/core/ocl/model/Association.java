package org.eclipse.ohf.h3et.core.ocl.model;

/**
 * One end of an association, held by the class at the other end.
 */
public class Association extends Property {

  public Association() {
  }

  public Association(Class_ parent, String name, String typePath) {
    super(parent);
    setName(name);
    getType().setPath(typePath);
  }
}
