package org.eclipse.ohf.h3et.repository.definitions;

import java.util.Map;

/**
 * The namespaces of the attributes a realm adds to the standard models, by attribute name.
 */
public class ExtensibilityServices {

  private Map<String, String> namespaces;

  public ExtensibilityServices(Map<String, String> namespaces) {
    this.namespaces = namespaces;
  }

  /**
   * The namespace of the attribute, or null when it is a standard one.
   */
  public String getExtensibilityNamespace(String name) {
    return namespaces.get(name);
  }
}
