/*
 * Maps the three transitivity values to and from their attribute text. fromString is a lenient
 * parse, valueFromAttributeContent is strict and throws XmlPullParserException, isValid checks the
 * text, and asAttributeContent maps back. Matching is exact and case-sensitive, and printing then
 * parsing returns the same constant.
 */
package org.eclipse.ohf.h3et.mif.core.model;

import org.xmlpull.v1.XmlPullParserException;

public enum MIFTransitivity {

  TRANSITIVE,
  ANTITRANSITIVE,
  INTRANSITIVE;

  public static MIFTransitivity fromString(String content) {
    return fromString(content, null);
  }

  /**
   * Null or empty content gives defaultValue, unknown content the first value.
   */
  public static MIFTransitivity fromString(String content, MIFTransitivity defaultValue) {
    if (content == null || content.equals(""))
      return defaultValue;
    if (content.equals("Transitive"))
      return TRANSITIVE;
    if (content.equals("Antitransitive"))
      return ANTITRANSITIVE;
    if (content.equals("Intransitive"))
      return INTRANSITIVE;
    // Fallback for text that matches nothing. "transitive" in lower case and "Antitransitive "
    // with a trailing space both yield TRANSITIVE.
    return TRANSITIVE;
  }

  /**
   * True exactly for the three strings that valueFromAttributeContent turns into a constant
   * without falling back to the default.
   */
  public static boolean isValid(String content) {
    if (content == null || content.equals(""))
      return false;
    if (content.equals("Transitive"))
      return true;
    if (content.equals("Antitransitive"))
      return true;
    if (content.equals("Intransitive"))
      return true;
    return false;
  }

  public static MIFTransitivity valueFromAttributeContent(String content) throws XmlPullParserException {
    return valueFromAttributeContent(content, null);
  }

  /**
   * Strict parse: content that is none of the values throws.
   */
  public static MIFTransitivity valueFromAttributeContent(String content, MIFTransitivity defaultValue) throws XmlPullParserException {
    if (content == null || content.equals(""))
      return defaultValue;
    if (content.equals("Transitive"))
      return TRANSITIVE;
    if (content.equals("Antitransitive"))
      return ANTITRANSITIVE;
    if (content.equals("Intransitive"))
      return INTRANSITIVE;
    throw new XmlPullParserException("no value matching '"+content+"' in the domain MIFTransitivity, valid values Transitive,Antitransitive,Intransitive");
  }

  public String asAttributeContent() {
    switch (this) {
      case TRANSITIVE: return "Transitive";
      case ANTITRANSITIVE: return "Antitransitive";
      case INTRANSITIVE: return "Intransitive";
    }
    // Reached only if a constant is added without a case above; Java also requires it because the
    // switch has no default.
    throw new Error("internal error in the domain MIFTransitivity");
  }
}
