/*
 * Maps the five datatype operation kinds to and from their lowercase attribute words. fromString
 * parses leniently, and isValid reports whether text is one of the five words.
 * valueFromAttributeContent parses strictly for reading attributes, and asAttributeContent writes
 * the same words back, so a strict parse of its output returns the same constant. Matching is
 * exact and case-sensitive.
 */
package org.eclipse.ohf.h3et.mif.core.model;

import org.xmlpull.v1.XmlPullParserException;

public enum MIFDatatypeOperationKind {

  PROPERTY,
  PROMOTION,
  DEMOTION,
  LITERAL,
  OPERATION;

  /**
   * The default is null, so null or empty content gives null here.
   */
  public static MIFDatatypeOperationKind fromString(String content) {
    return fromString(content, null);
  }

  /**
   * Null or empty content gives defaultValue, unknown content the first value.
   */
  public static MIFDatatypeOperationKind fromString(String content, MIFDatatypeOperationKind defaultValue) {
    // Example: "Property" matches no branch because equals is case-sensitive, so it falls through
    // to PROPERTY, while "promotion" returns PROMOTION.
    if (content == null || content.equals(""))
      return defaultValue;
    if (content.equals("property"))
      return PROPERTY;
    if (content.equals("promotion"))
      return PROMOTION;
    if (content.equals("demotion"))
      return DEMOTION;
    if (content.equals("literal"))
      return LITERAL;
    if (content.equals("operation"))
      return OPERATION;
    return PROPERTY;
  }

  /**
   * Accepts exactly the words the parsers match; null and empty give false, whereas fromString
   * returns its default for them.
   */
  public static boolean isValid(String content) {
    if (content == null || content.equals(""))
      return false;
    if (content.equals("property"))
      return true;
    if (content.equals("promotion"))
      return true;
    if (content.equals("demotion"))
      return true;
    if (content.equals("literal"))
      return true;
    if (content.equals("operation"))
      return true;
    return false;
  }

  /**
   * With a null default, absent content gives null rather than throwing.
   */
  public static MIFDatatypeOperationKind valueFromAttributeContent(String content) throws XmlPullParserException {
    return valueFromAttributeContent(content, null);
  }

  /**
   * Strict parse: content that is none of the values throws.
   */
  public static MIFDatatypeOperationKind valueFromAttributeContent(String content, MIFDatatypeOperationKind defaultValue) throws XmlPullParserException {
    if (content == null || content.equals(""))
      return defaultValue;
    if (content.equals("property"))
      return PROPERTY;
    if (content.equals("promotion"))
      return PROMOTION;
    if (content.equals("demotion"))
      return DEMOTION;
    if (content.equals("literal"))
      return LITERAL;
    if (content.equals("operation"))
      return OPERATION;
    throw new XmlPullParserException("no value matching '"+content+"' in the domain MIFDatatypeOperationKind, valid values property,promotion,demotion,literal,operation");
  }

  public String asAttributeContent() {
    switch (this) {
      case PROPERTY: return "property";
      case PROMOTION: return "promotion";
      case DEMOTION: return "demotion";
      case LITERAL: return "literal";
      case OPERATION: return "operation";
    }
    // Reached only if a constant has no case above; the compiler does not treat an enum switch
    // without default as exhaustive, so the method needs this statement.
    throw new Error("internal error in the domain MIFDatatypeOperationKind");
  }
}
