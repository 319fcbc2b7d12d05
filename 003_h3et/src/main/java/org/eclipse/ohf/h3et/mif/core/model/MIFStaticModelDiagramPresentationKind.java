/*
 * Two-value enum for a static model diagram's presentation kind, converted to and from the
 * attribute text "HL7" and "UML". fromString is lenient, isValid only checks,
 * valueFromAttributeContent throws XmlPullParserException on unknown text, and asAttributeContent
 * writes back the same text the parsers read. Matching is exact and case-sensitive, so "uml" is
 * not UML.
 */
package org.eclipse.ohf.h3et.mif.core.model;

import org.xmlpull.v1.XmlPullParserException;

public enum MIFStaticModelDiagramPresentationKind {

  HL7,
  UML;

  public static MIFStaticModelDiagramPresentationKind fromString(String content) {
    // With a null default, null or empty content yields null.
    return fromString(content, null);
  }

  /**
   * Null or empty content gives defaultValue, unknown content the first value.
   */
  public static MIFStaticModelDiagramPresentationKind fromString(String content, MIFStaticModelDiagramPresentationKind defaultValue) {
    if (content == null || content.equals(""))
      return defaultValue;
    if (content.equals("HL7"))
      return HL7;
    if (content.equals("UML"))
      return UML;
    return HL7;
  }

  /**
   * Empty content is reported invalid here, even though both parsers accept it and return the
   * default.
   */
  public static boolean isValid(String content) {
    if (content == null || content.equals(""))
      return false;
    if (content.equals("HL7"))
      return true;
    if (content.equals("UML"))
      return true;
    return false;
  }

  public static MIFStaticModelDiagramPresentationKind valueFromAttributeContent(String content) throws XmlPullParserException {
    return valueFromAttributeContent(content, null);
  }

  /**
   * Strict parse: content that is none of the values throws.
   */
  public static MIFStaticModelDiagramPresentationKind valueFromAttributeContent(String content, MIFStaticModelDiagramPresentationKind defaultValue) throws XmlPullParserException {
    if (content == null || content.equals(""))
      return defaultValue;
    if (content.equals("HL7"))
      return HL7;
    if (content.equals("UML"))
      return UML;
    throw new XmlPullParserException("no value matching '"+content+"' in the domain MIFStaticModelDiagramPresentationKind, valid values HL7,UML");
  }

  public String asAttributeContent() {
    switch (this) {
      case HL7: return "HL7";
      case UML: return "UML";
    }
    // Reached only if a constant has no case above; both current constants have one.
    throw new Error("internal error in the domain MIFStaticModelDiagramPresentationKind");
  }
}
