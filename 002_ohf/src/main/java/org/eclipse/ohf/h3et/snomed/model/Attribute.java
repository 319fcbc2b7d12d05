package org.eclipse.ohf.h3et.snomed.model;

/**
 * A named attribute (relationship type) of the terminology; Snomed keys attributes by name, ignoring case.
 */
public class Attribute {

  private String name;

  public Attribute(String name) {
    super();
    this.name = name;
  }

  public String getName() {
    return name;
  }
}
