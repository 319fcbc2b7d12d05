/*
 * Maps the two reflexivity values to and from their attribute text, "Reflexive" and "Irreflexive".
 * fromString is lenient and falls back to a default, while valueFromAttributeContent throws for
 * unknown text; asAttributeContent gives the reverse mapping.
 */
package org.eclipse.ohf.h3et.mif.core.model;

import org.xmlpull.v1.XmlPullParserException;

public enum MIFReflexivity {

  REFLEXIVE,
  IRREFLEXIVE;

  public static MIFReflexivity fromString(String content) {
    // With no default, null or empty content gives null.
    return fromString(content, null);
  }

  /**
   * Null or empty content gives defaultValue, unknown content the first value.
   */
  public static MIFReflexivity fromString(String content, MIFReflexivity defaultValue) {
    if (content == null || content.equals(""))
      return defaultValue;
    if (content.equals("Reflexive"))
      return REFLEXIVE;
    if (content.equals("Irreflexive"))
      return IRREFLEXIVE;
    return REFLEXIVE;
  }

  public static boolean isValid(String content) {
    // Matching is exact and case-sensitive, so "reflexive" is reported as invalid.
    if (content == null || content.equals(""))
      return false;
    if (content.equals("Reflexive"))
      return true;
    if (content.equals("Irreflexive"))
      return true;
    return false;
  }

  public static MIFReflexivity valueFromAttributeContent(String content) throws XmlPullParserException {
    // Null or empty content gives null; only non-empty unknown text throws.
    return valueFromAttributeContent(content, null);
  }

  /**
   * Strict parse: content that is none of the values throws.
   */
  public static MIFReflexivity valueFromAttributeContent(String content, MIFReflexivity defaultValue) throws XmlPullParserException {
    if (content == null || content.equals(""))
      return defaultValue;
    if (content.equals("Reflexive"))
      return REFLEXIVE;
    if (content.equals("Irreflexive"))
      return IRREFLEXIVE;
    // The message names the rejected text and both valid spellings.
    throw new XmlPullParserException("no value matching '"+content+"' in the domain MIFReflexivity, valid values Reflexive,Irreflexive");
  }

  public String asAttributeContent() {
    switch (this) {
      case REFLEXIVE: return "Reflexive";
      case IRREFLEXIVE: return "Irreflexive";
    }
    // Reached only if a constant exists without a case in the switch above.
    throw new Error("internal error in the domain MIFReflexivity");
  }
}
