package org.eclipse.ohf.h3et.repository.definitions;

import org.w3c.dom.Element;

/**
 * A piece of instance XML that can be inserted as it is: its name, a description and its root
 * element.
 */
public class Fragment {

  private String name;
  private String description;
  private Element rootElement;

  public Fragment(String name, String description, Element rootElement) {
    this.name = name;
    this.description = description;
    this.rootElement = rootElement;
  }

  public String getName() {
    return name;
  }

  public String getDescription() {
    return description;
  }

  public Element getRootElement() {
    return rootElement;
  }
}
