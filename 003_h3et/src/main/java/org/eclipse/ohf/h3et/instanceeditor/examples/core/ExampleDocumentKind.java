package org.eclipse.ohf.h3et.instanceeditor.examples.core;

/**
 * Types of Example Documents
 */
public enum ExampleDocumentKind {
  UNKNOWN,    // internal - the type of the document is unknown
  PARAMETER_FILE, // a file of parameters (*.params), root element parameterFile
  SCENARIO_FILE; // a scenario of examples (*.scenario), root element scenarioFile

  public String getName() {
    switch (this) {
    case UNKNOWN: return "unknown";
    case PARAMETER_FILE: return "Parameter File";
    case SCENARIO_FILE: return "Scenario File";
    default: throw new Error("undescribed Example Document Kind");

    }
  }
}
