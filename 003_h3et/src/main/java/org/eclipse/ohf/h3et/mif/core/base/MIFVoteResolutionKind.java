/*
 * A closed set of four values with their camel-case spellings in attributes. Matching is
 * case-sensitive and comes in three forms over the same four spellings: a lenient one (fromString,
 * which falls back to the first value), a strict one (valueFromAttributeContent, which throws) and
 * a test (isValid). asAttributeContent gives the spelling back.
 */
package org.eclipse.ohf.h3et.mif.core.base;

import org.xmlpull.v1.XmlPullParserException;

public enum MIFVoteResolutionKind {

  PERSUASIVE,
  NOT_PERSUASIVE,
  WITHDRAWN,
  REFERRED;

  /**
   * The default is null, so null or empty content gives null.
   */
  public static MIFVoteResolutionKind fromString(String content) {
    return fromString(content, null);
  }

  /**
   * Null or empty content gives defaultValue, unknown content the first value.
   */
  public static MIFVoteResolutionKind fromString(String content, MIFVoteResolutionKind defaultValue) {
    if (content == null || content.equals(""))
      return defaultValue;
    if (content.equals("persuasive"))
      return PERSUASIVE;
    if (content.equals("notPersuasive"))
      return NOT_PERSUASIVE;
    if (content.equals("withdrawn"))
      return WITHDRAWN;
    if (content.equals("referred"))
      return REFERRED;
    return PERSUASIVE;
  }

  /**
   * Example: "Persuasive" gives false here and an exception from valueFromAttributeContent, while
   * fromString still returns PERSUASIVE.
   */
  public static boolean isValid(String content) {
    if (content == null || content.equals(""))
      return false;
    if (content.equals("persuasive"))
      return true;
    if (content.equals("notPersuasive"))
      return true;
    if (content.equals("withdrawn"))
      return true;
    if (content.equals("referred"))
      return true;
    return false;
  }

  /**
   * The default is null, so empty content gives null rather than an exception.
   */
  public static MIFVoteResolutionKind valueFromAttributeContent(String content) throws XmlPullParserException {
    return valueFromAttributeContent(content, null);
  }

  /**
   * Strict parse: content that is none of the values throws.
   */
  public static MIFVoteResolutionKind valueFromAttributeContent(String content, MIFVoteResolutionKind defaultValue) throws XmlPullParserException {
    if (content == null || content.equals(""))
      return defaultValue;
    if (content.equals("persuasive"))
      return PERSUASIVE;
    if (content.equals("notPersuasive"))
      return NOT_PERSUASIVE;
    if (content.equals("withdrawn"))
      return WITHDRAWN;
    if (content.equals("referred"))
      return REFERRED;
    throw new XmlPullParserException("no value matching '"+content+"' in the domain MIFVoteResolutionKind, valid values persuasive,notPersuasive,withdrawn,referred");
  }

  /**
   * MIFBaseObject.getPropertyAsString finds this method by reflection; under another name, enum
   * properties would come out as constant names such as NOT_PERSUASIVE.
   */
  public String asAttributeContent() {
    switch (this) {
      case PERSUASIVE: return "persuasive";
      case NOT_PERSUASIVE: return "notPersuasive";
      case WITHDRAWN: return "withdrawn";
      case REFERRED: return "referred";
    }
    // Reached only if a constant is added without a case here.
    throw new Error("internal error in the domain MIFVoteResolutionKind");
  }
}
