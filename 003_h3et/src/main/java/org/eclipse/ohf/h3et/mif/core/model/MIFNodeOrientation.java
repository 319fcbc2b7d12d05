/*
 * Converts between ten node orientations and their capitalised attribute text, such as "UpLeft".
 * fromString parses leniently, isValid tests membership, valueFromAttributeContent parses strictly
 * and throws on unknown text, and asAttributeContent writes the text back. The parse and test
 * methods check the same ten strings in the same order.
 */
package org.eclipse.ohf.h3et.mif.core.model;

import org.xmlpull.v1.XmlPullParserException;

public enum MIFNodeOrientation {

  UP,
  DOWN,
  LEFT,
  RIGHT,
  UPLEFT,
  UPRIGHT,
  DOWNLEFT,
  DOWNRIGHT,
  PORTRAIT,
  LANDSCAPE;

  /**
   * Passes a null default, so null or empty content yields null.
   */
  public static MIFNodeOrientation fromString(String content) {
    return fromString(content, null);
  }

  /**
   * Null or empty content gives defaultValue, unknown content the first value.
   */
  public static MIFNodeOrientation fromString(String content, MIFNodeOrientation defaultValue) {
    // Matching is exact and case-sensitive, so "downLeft" or "UPLEFT" falls through to UP rather
    // than to DOWNLEFT or UPLEFT.
    if (content == null || content.equals(""))
      return defaultValue;
    if (content.equals("Up"))
      return UP;
    if (content.equals("Down"))
      return DOWN;
    if (content.equals("Left"))
      return LEFT;
    if (content.equals("Right"))
      return RIGHT;
    if (content.equals("UpLeft"))
      return UPLEFT;
    if (content.equals("UpRight"))
      return UPRIGHT;
    if (content.equals("DownLeft"))
      return DOWNLEFT;
    if (content.equals("DownRight"))
      return DOWNRIGHT;
    if (content.equals("Portrait"))
      return PORTRAIT;
    if (content.equals("Landscape"))
      return LANDSCAPE;
    return UP;
  }

  /**
   * Accepts exactly the ten strings. "" and null are invalid here, even though the parse methods
   * turn them into the default.
   */
  public static boolean isValid(String content) {
    if (content == null || content.equals(""))
      return false;
    if (content.equals("Up"))
      return true;
    if (content.equals("Down"))
      return true;
    if (content.equals("Left"))
      return true;
    if (content.equals("Right"))
      return true;
    if (content.equals("UpLeft"))
      return true;
    if (content.equals("UpRight"))
      return true;
    if (content.equals("DownLeft"))
      return true;
    if (content.equals("DownRight"))
      return true;
    if (content.equals("Portrait"))
      return true;
    if (content.equals("Landscape"))
      return true;
    return false;
  }

  /**
   * Uses a null default, so null or empty content gives null and unknown text throws.
   */
  public static MIFNodeOrientation valueFromAttributeContent(String content) throws XmlPullParserException {
    return valueFromAttributeContent(content, null);
  }

  /**
   * Strict parse: content that is none of the values throws.
   */
  public static MIFNodeOrientation valueFromAttributeContent(String content, MIFNodeOrientation defaultValue) throws XmlPullParserException {
    if (content == null || content.equals(""))
      return defaultValue;
    if (content.equals("Up"))
      return UP;
    if (content.equals("Down"))
      return DOWN;
    if (content.equals("Left"))
      return LEFT;
    if (content.equals("Right"))
      return RIGHT;
    if (content.equals("UpLeft"))
      return UPLEFT;
    if (content.equals("UpRight"))
      return UPRIGHT;
    if (content.equals("DownLeft"))
      return DOWNLEFT;
    if (content.equals("DownRight"))
      return DOWNRIGHT;
    if (content.equals("Portrait"))
      return PORTRAIT;
    if (content.equals("Landscape"))
      return LANDSCAPE;
    // The message lists every accepted string, so a bad value like "Top" is reported together with
    // the choices.
    throw new XmlPullParserException("no value matching '"+content+"' in the domain MIFNodeOrientation, valid values Up,Down,Left,Right,UpLeft,UpRight,DownLeft,DownRight,Portrait,Landscape");
  }

  /**
   * Inverse of the strict parse: DOWNRIGHT gives "DownRight", which valueFromAttributeContent maps
   * back to DOWNRIGHT. The Error is reached only if a constant lacks a case.
   */
  public String asAttributeContent() {
    switch (this) {
      case UP: return "Up";
      case DOWN: return "Down";
      case LEFT: return "Left";
      case RIGHT: return "Right";
      case UPLEFT: return "UpLeft";
      case UPRIGHT: return "UpRight";
      case DOWNLEFT: return "DownLeft";
      case DOWNRIGHT: return "DownRight";
      case PORTRAIT: return "Portrait";
      case LANDSCAPE: return "Landscape";
    }
    throw new Error("internal error in the domain MIFNodeOrientation");
  }
}
