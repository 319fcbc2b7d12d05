/*
 * Four-value enum of sub-artifact codes HD, MT, RM and IN, read from and written to attribute
 * text. fromString is lenient, isValid only checks, valueFromAttributeContent throws
 * XmlPullParserException on unknown text, and asAttributeContent returns the text the parsers
 * accept. Matching is exact and case-sensitive.
 */
package org.eclipse.ohf.h3et.mif.core.model;

import org.xmlpull.v1.XmlPullParserException;

public enum MIFSubArtifactKind {

  HD,
  MT,
  RM,
  IN;

  public static MIFSubArtifactKind fromString(String content) {
    // With a null default, null or empty content yields null.
    return fromString(content, null);
  }

  /**
   * Null or empty content gives defaultValue, unknown content the first value.
   */
  public static MIFSubArtifactKind fromString(String content, MIFSubArtifactKind defaultValue) {
    if (content == null || content.equals(""))
      return defaultValue;
    if (content.equals("HD"))
      return HD;
    if (content.equals("MT"))
      return MT;
    if (content.equals("RM"))
      return RM;
    if (content.equals("IN"))
      return IN;
    return HD;
  }

  /**
   * Empty content is invalid here, even though the parsers accept it and return the default.
   */
  public static boolean isValid(String content) {
    if (content == null || content.equals(""))
      return false;
    if (content.equals("HD"))
      return true;
    if (content.equals("MT"))
      return true;
    if (content.equals("RM"))
      return true;
    if (content.equals("IN"))
      return true;
    return false;
  }

  public static MIFSubArtifactKind valueFromAttributeContent(String content) throws XmlPullParserException {
    return valueFromAttributeContent(content, null);
  }

  /**
   * Strict parse: content that is none of the values throws.
   */
  public static MIFSubArtifactKind valueFromAttributeContent(String content, MIFSubArtifactKind defaultValue) throws XmlPullParserException {
    if (content == null || content.equals(""))
      return defaultValue;
    if (content.equals("HD"))
      return HD;
    if (content.equals("MT"))
      return MT;
    if (content.equals("RM"))
      return RM;
    if (content.equals("IN"))
      return IN;
    // The message lists every accepted value, so a parse error shows what was expected.
    throw new XmlPullParserException("no value matching '"+content+"' in the domain MIFSubArtifactKind, valid values HD,MT,RM,IN");
  }

  public String asAttributeContent() {
    switch (this) {
      case HD: return "HD";
      case MT: return "MT";
      case RM: return "RM";
      case IN: return "IN";
    }
    // Reached only if a constant has no case above; all four current constants have one.
    throw new Error("internal error in the domain MIFSubArtifactKind");
  }
}
