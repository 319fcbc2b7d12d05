/*
 * Converts between the three conformance levels and their lowercase attribute text. fromString
 * parses leniently, isValid tests membership, valueFromAttributeContent parses strictly, and
 * asAttributeContent writes the text back.
 */
package org.eclipse.ohf.h3et.mif.core.model;

import org.xmlpull.v1.XmlPullParserException;

public enum MIFModelConformanceKind {

  NORMATIVE,
  INFORMATIVE,
  REFERENCE;

  /**
   * Uses a null default, so null or empty content gives null.
   */
  public static MIFModelConformanceKind fromString(String content) {
    return fromString(content, null);
  }

  /**
   * Null or empty content gives defaultValue, unknown content the first value.
   */
  public static MIFModelConformanceKind fromString(String content, MIFModelConformanceKind defaultValue) {
    if (content == null || content.equals(""))
      return defaultValue;
    if (content.equals("normative"))
      return NORMATIVE;
    if (content.equals("informative"))
      return INFORMATIVE;
    if (content.equals("reference"))
      return REFERENCE;
    return NORMATIVE;
  }

  /**
   * Matching is case-sensitive, so "Normative" fails here. fromString would map "Reference" to
   * NORMATIVE through its fallback rather than to REFERENCE.
   */
  public static boolean isValid(String content) {
    if (content == null || content.equals(""))
      return false;
    if (content.equals("normative"))
      return true;
    if (content.equals("informative"))
      return true;
    if (content.equals("reference"))
      return true;
    return false;
  }

  /**
   * Uses a null default. Unknown text such as "draft" throws XmlPullParserException naming the
   * valid values.
   */
  public static MIFModelConformanceKind valueFromAttributeContent(String content) throws XmlPullParserException {
    return valueFromAttributeContent(content, null);
  }

  /**
   * Strict parse: content that is none of the values throws.
   */
  public static MIFModelConformanceKind valueFromAttributeContent(String content, MIFModelConformanceKind defaultValue) throws XmlPullParserException {
    if (content == null || content.equals(""))
      return defaultValue;
    if (content.equals("normative"))
      return NORMATIVE;
    if (content.equals("informative"))
      return INFORMATIVE;
    if (content.equals("reference"))
      return REFERENCE;
    throw new XmlPullParserException("no value matching '"+content+"' in the domain MIFModelConformanceKind, valid values normative,informative,reference");
  }

  /**
   * Inverse of the strict parse. The Error is reached only if a constant is added without a case.
   */
  public String asAttributeContent() {
    switch (this) {
      case NORMATIVE: return "normative";
      case INFORMATIVE: return "informative";
      case REFERENCE: return "reference";
    }
    throw new Error("internal error in the domain MIFModelConformanceKind");
  }
}
