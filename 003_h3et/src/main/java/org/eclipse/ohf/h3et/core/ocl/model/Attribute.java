/*
 * A property of a class; its one constructor requires the owning class.
 */
package org.eclipse.ohf.h3et.core.ocl.model;

public class Attribute extends Property {

  public Attribute(Class_ parent) {
    super(parent);
  }
}
