/*
 * Names the three root kinds of a package id and converts them to and from text. fromString maps
 * null or empty text to a default and unknown text to DEFN. isValid tells whether text is exactly
 * one of the three names. valueFromAttributeContent maps known text the same way but throws on
 * unknown text. Matching is exact and case sensitive, so "defn" gives DEFN from fromString, false
 * from isValid and an exception from valueFromAttributeContent. asAttributeContent returns the
 * same text the parsers accept.
 */
package org.eclipse.ohf.h3et.mif.core.model;

import org.xmlpull.v1.XmlPullParserException;

public enum MIFPackageRootKind {

  DEFN,
  VOCAB,
  BALLOT;

  public static MIFPackageRootKind fromString(String content) {
    // Uses a null default, so null or "" gives null rather than DEFN.
    return fromString(content, null);
  }

  /**
   * Null or empty content gives defaultValue, unknown content the first value.
   */
  public static MIFPackageRootKind fromString(String content, MIFPackageRootKind defaultValue) {
    if (content == null || content.equals(""))
      return defaultValue;
    if (content.equals("DEFN"))
      return DEFN;
    if (content.equals("VOCAB"))
      return VOCAB;
    if (content.equals("BALLOT"))
      return BALLOT;
    return DEFN;
  }

  public static boolean isValid(String content) {
    if (content == null || content.equals(""))
      return false;
    if (content.equals("DEFN"))
      return true;
    if (content.equals("VOCAB"))
      return true;
    if (content.equals("BALLOT"))
      return true;
    return false;
  }

  public static MIFPackageRootKind valueFromAttributeContent(String content) throws XmlPullParserException {
    return valueFromAttributeContent(content, null);
  }

  /**
   * Strict parse: content that is none of the values throws.
   */
  public static MIFPackageRootKind valueFromAttributeContent(String content, MIFPackageRootKind defaultValue) throws XmlPullParserException {
    if (content == null || content.equals(""))
      return defaultValue;
    if (content.equals("DEFN"))
      return DEFN;
    if (content.equals("VOCAB"))
      return VOCAB;
    if (content.equals("BALLOT"))
      return BALLOT;
    throw new XmlPullParserException("no value matching '"+content+"' in the domain MIFPackageRootKind, valid values DEFN,VOCAB,BALLOT");
  }

  public String asAttributeContent() {
    switch (this) {
      case DEFN: return "DEFN";
      case VOCAB: return "VOCAB";
      case BALLOT: return "BALLOT";
    }
    // Reached only if a constant were added without a case above. Java still needs this statement
    // because it does not treat a switch over an enum as exhaustive.
    throw new Error("internal error in the domain MIFPackageRootKind");
  }
}
