package org.eclipse.ohf.h3et.instanceeditor.examples.core;

/**
 * Names shared by the example code, among them the code the generator writes.
 */
public class Constants {

  /**
   * Namespace of the example (parameter and scenario) files.
   */
  public static final String EXAMPLE_GENERATOR_NAMESPACE = "urn:hl7-org/v3-example";
}
