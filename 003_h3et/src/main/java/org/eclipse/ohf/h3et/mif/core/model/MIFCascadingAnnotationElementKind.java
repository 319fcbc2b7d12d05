/*
 * Maps the four element kinds to and from their attribute strings "class", "attribute",
 * "associationEnd" and "datatype". fromString is lenient and isValid only checks, while
 * valueFromAttributeContent rejects unknown text with an XmlPullParserException.
 * asAttributeContent is the reverse mapping, so a string it writes reads back as the same constant
 * through any of the parsers.
 */
package org.eclipse.ohf.h3et.mif.core.model;

import org.xmlpull.v1.XmlPullParserException;

public enum MIFCascadingAnnotationElementKind {

  CLASS,
  ATTRIBUTE,
  ASSOCIATION_END,
  DATATYPE;

  /**
   * With no default supplied, null or empty content yields null.
   */
  public static MIFCascadingAnnotationElementKind fromString(String content) {
    return fromString(content, null);
  }

  /**
   * Null or empty content gives defaultValue, unknown content the first value.
   */
  public static MIFCascadingAnnotationElementKind fromString(String content, MIFCascadingAnnotationElementKind defaultValue) {
    // Matching is exact and case-sensitive: "Class" matches none of the strings and still ends as
    // CLASS through the final return, whereas isValid("Class") is false.
    if (content == null || content.equals(""))
      return defaultValue;
    if (content.equals("class"))
      return CLASS;
    if (content.equals("attribute"))
      return ATTRIBUTE;
    if (content.equals("associationEnd"))
      return ASSOCIATION_END;
    if (content.equals("datatype"))
      return DATATYPE;
    return CLASS;
  }

  /**
   * Accepts exactly the strings that both parsers map to a named constant.
   */
  public static boolean isValid(String content) {
    if (content == null || content.equals(""))
      return false;
    if (content.equals("class"))
      return true;
    if (content.equals("attribute"))
      return true;
    if (content.equals("associationEnd"))
      return true;
    if (content.equals("datatype"))
      return true;
    return false;
  }

  /**
   * Null or empty content gives null here rather than throwing.
   */
  public static MIFCascadingAnnotationElementKind valueFromAttributeContent(String content) throws XmlPullParserException {
    return valueFromAttributeContent(content, null);
  }

  /**
   * Strict parse: content that is none of the values throws.
   */
  public static MIFCascadingAnnotationElementKind valueFromAttributeContent(String content, MIFCascadingAnnotationElementKind defaultValue) throws XmlPullParserException {
    if (content == null || content.equals(""))
      return defaultValue;
    if (content.equals("class"))
      return CLASS;
    if (content.equals("attribute"))
      return ATTRIBUTE;
    if (content.equals("associationEnd"))
      return ASSOCIATION_END;
    if (content.equals("datatype"))
      return DATATYPE;
    throw new XmlPullParserException("no value matching '"+content+"' in the domain MIFCascadingAnnotationElementKind, valid values class,attribute,associationEnd,datatype");
  }

  public String asAttributeContent() {
    switch (this) {
      case CLASS: return "class";
      case ATTRIBUTE: return "attribute";
      case ASSOCIATION_END: return "associationEnd";
      case DATATYPE: return "datatype";
    }
    throw new Error("internal error in the domain MIFCascadingAnnotationElementKind");
  }
}
