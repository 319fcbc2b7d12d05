/*
 * Defines three conformance values, R, NP and U, read and written in their exact text form.
 * fromString is lenient and maps unknown text to R. valueFromAttributeContent is strict and throws
 * XmlPullParserException. isValid tells which text the strict parser would accept.
 */
package org.eclipse.ohf.h3et.mif.core.model;

import org.xmlpull.v1.XmlPullParserException;

public enum MIFConformanceKind {

  R,
  NP,
  U;

  public static MIFConformanceKind fromString(String content) {
    // The one-argument form returns null for null or empty content.
    return fromString(content, null);
  }

  /**
   * Null or empty content gives defaultValue, unknown content the first value.
   */
  public static MIFConformanceKind fromString(String content, MIFConformanceKind defaultValue) {
    if (content == null || content.equals(""))
      return defaultValue;
    if (content.equals("R"))
      return R;
    if (content.equals("NP"))
      return NP;
    if (content.equals("U"))
      return U;
    return R;
  }

  /**
   * Matching is exact and case-sensitive, so "r" or " R" is invalid.
   */
  public static boolean isValid(String content) {
    if (content == null || content.equals(""))
      return false;
    if (content.equals("R"))
      return true;
    if (content.equals("NP"))
      return true;
    if (content.equals("U"))
      return true;
    return false;
  }

  public static MIFConformanceKind valueFromAttributeContent(String content) throws XmlPullParserException {
    return valueFromAttributeContent(content, null);
  }

  /**
   * Strict parse: content that is none of the values throws.
   */
  public static MIFConformanceKind valueFromAttributeContent(String content, MIFConformanceKind defaultValue) throws XmlPullParserException {
    if (content == null || content.equals(""))
      return defaultValue;
    if (content.equals("R"))
      return R;
    if (content.equals("NP"))
      return NP;
    if (content.equals("U"))
      return U;
    throw new XmlPullParserException("no value matching '"+content+"' in the domain MIFConformanceKind, valid values R,NP,U");
  }

  public String asAttributeContent() {
    switch (this) {
      case R: return "R";
      case NP: return "NP";
      case U: return "U";
    }
    // This line is reachable only if a constant is added without a matching case above.
    throw new Error("internal error in the domain MIFConformanceKind");
  }
}
