package org.eclipse.ohf.h3et.instanceeditor.examples.core.xslt.generate;

import java.util.Collection;

/**
 * The configured generate functions: each function name maps to the name of the class that
 * implements it.
 */
public interface GenerateExtensionConfigurationInterface {

  public boolean hasFunction(String name);

  /**
   * @return the implementing class name, or null for a name that is not configured
   */
  public String getFunctionClass(String name);

  /**
   * @return the names of the configured functions
   */
  public Collection<String> values();
}
