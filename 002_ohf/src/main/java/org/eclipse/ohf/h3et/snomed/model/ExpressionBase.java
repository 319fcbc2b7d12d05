/*
 * Base of every expression node; it carries optional parse details that stay null until they are
 * set.
 */
package org.eclipse.ohf.h3et.snomed.model;

public class ExpressionBase {

  private ParsingInformation parsingInformation = null;

  public ParsingInformation getParsingInformation() {
    return parsingInformation;
  }

  public void setParsingInformation(ParsingInformation parsingInformation) {
    this.parsingInformation = parsingInformation;
  }

}
