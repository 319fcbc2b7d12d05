package org.eclipse.ohf.h3et.snomed.model;

/**
 * A named domain of the terminology; Snomed keys domains by name, ignoring case.
 */
public class Domain {

  private String name;

  public Domain(String name) {
    super();
    this.name = name;
  }

  public String getName() {
    return name;
  }
}
