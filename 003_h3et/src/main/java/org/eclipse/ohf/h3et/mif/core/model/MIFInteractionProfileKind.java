/*
 * Converts between the two interaction profile roles and their lowercase XML attribute text.
 * fromString parses leniently, isValid tests membership, valueFromAttributeContent parses strictly
 * and throws on unknown text, and asAttributeContent writes the text back. A value parsed strictly
 * from "sender" or "receiver" therefore round-trips to the same string.
 */
package org.eclipse.ohf.h3et.mif.core.model;

import org.xmlpull.v1.XmlPullParserException;

public enum MIFInteractionProfileKind {

  SENDER,
  RECEIVER;

  /**
   * Passes a null default, so null or empty content yields null rather than a constant.
   */
  public static MIFInteractionProfileKind fromString(String content) {
    return fromString(content, null);
  }

  /**
   * Null or empty content gives defaultValue, unknown content the first value.
   */
  public static MIFInteractionProfileKind fromString(String content, MIFInteractionProfileKind defaultValue) {
    if (content == null || content.equals(""))
      return defaultValue;
    if (content.equals("sender"))
      return SENDER;
    if (content.equals("receiver"))
      return RECEIVER;
    return SENDER;
  }

  /**
   * Matching is case-sensitive, so "Receiver" is invalid here. fromString maps the same text to
   * SENDER through its fallback.
   */
  public static boolean isValid(String content) {
    if (content == null || content.equals(""))
      return false;
    if (content.equals("sender"))
      return true;
    if (content.equals("receiver"))
      return true;
    return false;
  }

  /**
   * Uses a null default, so null or empty content gives null. Unknown text such as "Receiver"
   * throws.
   */
  public static MIFInteractionProfileKind valueFromAttributeContent(String content) throws XmlPullParserException {
    return valueFromAttributeContent(content, null);
  }

  /**
   * Strict parse: content that is none of the values throws.
   */
  public static MIFInteractionProfileKind valueFromAttributeContent(String content, MIFInteractionProfileKind defaultValue) throws XmlPullParserException {
    if (content == null || content.equals(""))
      return defaultValue;
    if (content.equals("sender"))
      return SENDER;
    if (content.equals("receiver"))
      return RECEIVER;
    throw new XmlPullParserException("no value matching '"+content+"' in the domain MIFInteractionProfileKind, valid values sender,receiver");
  }

  /**
   * Inverse of the strict parse. The Error is reached only if a constant is added without a case
   * here.
   */
  public String asAttributeContent() {
    switch (this) {
      case SENDER: return "sender";
      case RECEIVER: return "receiver";
    }
    throw new Error("internal error in the domain MIFInteractionProfileKind");
  }
}
