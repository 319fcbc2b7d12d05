/*
 * Translates between the three visibility constants and their lower-case attribute text "public",
 * "protected" and "private". It offers a lenient parse, a strict parse that throws
 * XmlPullParserException, a validity check and the reverse mapping.
 */
package org.eclipse.ohf.h3et.mif.core.model;

import org.xmlpull.v1.XmlPullParserException;

public enum MIFVisibilityKind {

  PUBLIC,
  PROTECTED,
  PRIVATE;

  public static MIFVisibilityKind fromString(String content) {
    return fromString(content, null);
  }

  /**
   * Null or empty content gives defaultValue, unknown content the first value.
   */
  public static MIFVisibilityKind fromString(String content, MIFVisibilityKind defaultValue) {
    if (content == null || content.equals(""))
      return defaultValue;
    if (content.equals("public"))
      return PUBLIC;
    if (content.equals("protected"))
      return PROTECTED;
    if (content.equals("private"))
      return PRIVATE;
    // Unmatched text falls back to PUBLIC. "Private" with a capital letter is not matched and so
    // yields PUBLIC.
    return PUBLIC;
  }

  public static boolean isValid(String content) {
    if (content == null || content.equals(""))
      return false;
    if (content.equals("public"))
      return true;
    if (content.equals("protected"))
      return true;
    if (content.equals("private"))
      return true;
    return false;
  }

  public static MIFVisibilityKind valueFromAttributeContent(String content) throws XmlPullParserException {
    return valueFromAttributeContent(content, null);
  }

  /**
   * Strict parse: content that is none of the values throws.
   */
  public static MIFVisibilityKind valueFromAttributeContent(String content, MIFVisibilityKind defaultValue) throws XmlPullParserException {
    // Unlike isValid, this method does not reject empty or null content; it returns defaultValue.
    if (content == null || content.equals(""))
      return defaultValue;
    if (content.equals("public"))
      return PUBLIC;
    if (content.equals("protected"))
      return PROTECTED;
    if (content.equals("private"))
      return PRIVATE;
    throw new XmlPullParserException("no value matching '"+content+"' in the domain MIFVisibilityKind, valid values public,protected,private");
  }

  public String asAttributeContent() {
    switch (this) {
      case PUBLIC: return "public";
      case PROTECTED: return "protected";
      case PRIVATE: return "private";
    }
    // Reached only if a constant is added without a matching case.
    throw new Error("internal error in the domain MIFVisibilityKind");
  }
}
