/*
 * Lists the two ways a static model can be represented, flat or serialized, and converts each one
 * to and from its lowercase attribute text. Parsing comes in three strengths: fromString falls
 * back to FLAT, readStart matches a prefix and returns null if nothing matches, and
 * valueFromAttributeContent throws on any unknown text.
 */
package org.eclipse.ohf.h3et.mif.core.model;

import org.xmlpull.v1.XmlPullParserException;

public enum MIFStaticModelRepresentationKind {
  /** 
   * The model is represented as a list of class definitions, not necessarily in the order they will appear when communicated, and not organized in a hierarchy for exchange.
   */
  FLAT,
  /** 
   * The model is represented as a hierarchical list of classes and associations ordered in the way they would appear in an instance for exchange..
   */
  SERIALIZED;
 
  public boolean isDeprecated() {
    return false;
  }
 
  public static MIFStaticModelRepresentationKind fromString(String value) {
    return fromString(value, null);
  }
  
  /**
   * Matching is exact and case-sensitive. Null or "" gives defaultValue, but any other text that
   * does not match falls back to FLAT, so "Flat" or "tree" both return FLAT.
   */
  public static MIFStaticModelRepresentationKind fromString(String value, MIFStaticModelRepresentationKind defaultValue) {
    if ((value == null) || (value.equals("")))
        return defaultValue;
  
    if (value.equals("flat")) {
      return FLAT;
    } 
    if (value.equals("serialized")) {
      return SERIALIZED;
    }
    return FLAT;
  }
  
  /**
   * Matches only the start of the text, so "serialized-x" gives SERIALIZED. Text with no known
   * prefix gives null.
   */
  public static MIFStaticModelRepresentationKind readStart(String value) { 
    if ((value == null) || (value.equals("")))
        return null;
  
    if (value.startsWith("flat")) {
      return FLAT;
    } 
    if (value.startsWith("serialized")) {
      return SERIALIZED;
    }
    return null;
  }
  
  public static boolean isValid(String value) { 
    if ((value == null) || (value.equals("")))
        return false;
  
    if (value.equals("flat")) {
      return true;
    } 
    if (value.equals("serialized")) {
      return true;
    }
    return false;
  }
  
  public static MIFStaticModelRepresentationKind valueFromAttributeContent(String value) throws XmlPullParserException {
    return valueFromAttributeContent(value, null);
  }

  /**
   * Null or "" still returns defaultValue, which is null in the one-argument form. Only unknown
   * non-empty text is rejected.
   */
  public static MIFStaticModelRepresentationKind valueFromAttributeContent(String value, MIFStaticModelRepresentationKind defaultValue) throws XmlPullParserException {
    if ((value == null) || (value.equals("")))
      return defaultValue;

    if (value.equals("flat")) {
      return FLAT;
    }
    if (value.equals("serialized")) {
      return SERIALIZED;
    }
    throw new org.xmlpull.v1.XmlPullParserException("no value matching '"+value+"' in the domain MIFStaticModelRepresentationKind, valid values flat,serialized");
  }
  
  /**
   * Gives the same text that the parsers accept. The default branch throws only if a constant is
   * added without a case here.
   */
  public String asAttributeContent() {
    switch (this) {
    case FLAT:
      return "flat";
    case SERIALIZED:
      return "serialized";
    default:
      throw new Error("internal error in the domain MIFStaticModelRepresentationKind");
  }
  }
 
  public String getDocumentation() {
    switch (this) {
      case FLAT:
        return "The model is represented as a list of class definitions, not necessarily in the order they will appear when communicated, and not organized in a hierarchy for exchange.";
      case SERIALIZED:
        return "The model is represented as a hierarchical list of classes and associations ordered in the way they would appear in an instance for exchange..";
      default:
        throw new Error("internal error in the domain MIFStaticModelRepresentationKind");
    }
  }
  
  }
