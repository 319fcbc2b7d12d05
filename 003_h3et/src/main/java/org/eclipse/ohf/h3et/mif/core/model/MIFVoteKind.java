/*
 * Maps the three vote kinds to and from the one-letter codes A, N and X used in attribute content.
 * fromString is a lenient parser, valueFromAttributeContent a strict one that throws, and isValid
 * checks text against the same three codes.
 */
package org.eclipse.ohf.h3et.mif.core.model;

import org.xmlpull.v1.XmlPullParserException;

public enum MIFVoteKind {

  AFFIRMATIVE,
  NEGATIVE,
  ABSTAIN;

  public static MIFVoteKind fromString(String content) {
    // Without a default, null or empty content gives null.
    return fromString(content, null);
  }

  /**
   * Null or empty content gives defaultValue, unknown content the first value.
   */
  public static MIFVoteKind fromString(String content, MIFVoteKind defaultValue) {
    if (content == null || content.equals(""))
      return defaultValue;
    if (content.equals("A"))
      return AFFIRMATIVE;
    if (content.equals("N"))
      return NEGATIVE;
    if (content.equals("X"))
      return ABSTAIN;
    return AFFIRMATIVE;
  }

  public static boolean isValid(String content) {
    // Accepts exactly the codes both parsers recognise; the comparison is case-sensitive, so "a"
    // is not valid.
    if (content == null || content.equals(""))
      return false;
    if (content.equals("A"))
      return true;
    if (content.equals("N"))
      return true;
    if (content.equals("X"))
      return true;
    return false;
  }

  public static MIFVoteKind valueFromAttributeContent(String content) throws XmlPullParserException {
    return valueFromAttributeContent(content, null);
  }

  /**
   * Strict parse: content that is none of the values throws.
   */
  public static MIFVoteKind valueFromAttributeContent(String content, MIFVoteKind defaultValue) throws XmlPullParserException {
    if (content == null || content.equals(""))
      return defaultValue;
    if (content.equals("A"))
      return AFFIRMATIVE;
    if (content.equals("N"))
      return NEGATIVE;
    if (content.equals("X"))
      return ABSTAIN;
    throw new XmlPullParserException("no value matching '"+content+"' in the domain MIFVoteKind, valid values A,N,X");
  }

  public String asAttributeContent() {
    switch (this) {
      case AFFIRMATIVE: return "A";
      case NEGATIVE: return "N";
      case ABSTAIN: return "X";
    }
    // Reached only if a constant is added to the enum without a matching case in the switch above.
    throw new Error("internal error in the domain MIFVoteKind");
  }
}
