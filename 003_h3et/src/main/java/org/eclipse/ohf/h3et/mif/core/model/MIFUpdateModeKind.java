/*
 * Converts the eight update mode constants to and from attribute text, where each constant's text
 * is its own name. fromString falls back to A for unknown text, while valueFromAttributeContent
 * throws XmlPullParserException instead. isValid reports whether the strict parse would succeed,
 * and asAttributeContent gives the inverse, so parsing and printing round-trip.
 */
package org.eclipse.ohf.h3et.mif.core.model;

import org.xmlpull.v1.XmlPullParserException;

public enum MIFUpdateModeKind {

  A,
  AU,
  D,
  K,
  N,
  R,
  REF,
  U;

  public static MIFUpdateModeKind fromString(String content) {
    return fromString(content, null);
  }

  /**
   * Null or empty content gives defaultValue, unknown content the first value.
   */
  public static MIFUpdateModeKind fromString(String content, MIFUpdateModeKind defaultValue) {
    if (content == null || content.equals(""))
      return defaultValue;
    if (content.equals("A"))
      return A;
    if (content.equals("AU"))
      return AU;
    if (content.equals("D"))
      return D;
    if (content.equals("K"))
      return K;
    if (content.equals("N"))
      return N;
    if (content.equals("R"))
      return R;
    if (content.equals("REF"))
      return REF;
    if (content.equals("U"))
      return U;
    // Unknown text, including lower case such as "ref", yields A rather than an error, so a bad
    // value cannot be told apart from a real "A" here; calling isValid first distinguishes them.
    return A;
  }

  public static boolean isValid(String content) {
    if (content == null || content.equals(""))
      return false;
    if (content.equals("A"))
      return true;
    if (content.equals("AU"))
      return true;
    if (content.equals("D"))
      return true;
    if (content.equals("K"))
      return true;
    if (content.equals("N"))
      return true;
    if (content.equals("R"))
      return true;
    if (content.equals("REF"))
      return true;
    if (content.equals("U"))
      return true;
    return false;
  }

  public static MIFUpdateModeKind valueFromAttributeContent(String content) throws XmlPullParserException {
    return valueFromAttributeContent(content, null);
  }

  /**
   * Strict parse: content that is none of the values throws.
   */
  public static MIFUpdateModeKind valueFromAttributeContent(String content, MIFUpdateModeKind defaultValue) throws XmlPullParserException {
    // Null or empty content returns defaultValue, which is null when reached through the
    // one-argument overload.
    if (content == null || content.equals(""))
      return defaultValue;
    if (content.equals("A"))
      return A;
    if (content.equals("AU"))
      return AU;
    if (content.equals("D"))
      return D;
    if (content.equals("K"))
      return K;
    if (content.equals("N"))
      return N;
    if (content.equals("R"))
      return R;
    if (content.equals("REF"))
      return REF;
    if (content.equals("U"))
      return U;
    // The message names the rejected text and every accepted spelling; for content "X" it begins:
    // no value matching 'X'.
    throw new XmlPullParserException("no value matching '"+content+"' in the domain MIFUpdateModeKind, valid values A,AU,D,K,N,R,REF,U");
  }

  public String asAttributeContent() {
    switch (this) {
      case A: return "A";
      case AU: return "AU";
      case D: return "D";
      case K: return "K";
      case N: return "N";
      case R: return "R";
      case REF: return "REF";
      case U: return "U";
    }
    // Reached only if a constant lacks a case above.
    throw new Error("internal error in the domain MIFUpdateModeKind");
  }
}
