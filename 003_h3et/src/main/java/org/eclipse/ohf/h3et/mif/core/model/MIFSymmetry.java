/*
 * Converts between the three symmetry constants and their attribute text "Symmetric",
 * "Antisymmetric" and "Asymmetric", matched exactly and case-sensitively. fromString is lenient,
 * valueFromAttributeContent rejects unknown text with an exception, isValid answers true only for
 * the three exact strings, and asAttributeContent maps a constant back to its text.
 */
package org.eclipse.ohf.h3et.mif.core.model;

import org.xmlpull.v1.XmlPullParserException;

public enum MIFSymmetry {

  SYMMETRIC,
  ANTISYMMETRIC,
  ASYMMETRIC;

  public static MIFSymmetry fromString(String content) {
    return fromString(content, null);
  }

  /**
   * Null or empty content gives defaultValue, unknown content the first value.
   */
  public static MIFSymmetry fromString(String content, MIFSymmetry defaultValue) {
    if (content == null || content.equals(""))
      return defaultValue;
    if (content.equals("Symmetric"))
      return SYMMETRIC;
    if (content.equals("Antisymmetric"))
      return ANTISYMMETRIC;
    if (content.equals("Asymmetric"))
      return ASYMMETRIC;
    // For example "symmetric" in lower case matches none of the checks and comes back as
    // SYMMETRIC.
    return SYMMETRIC;
  }

  public static boolean isValid(String content) {
    // Unlike the parsers, null or empty content is reported as invalid rather than mapped to a
    // default.
    if (content == null || content.equals(""))
      return false;
    if (content.equals("Symmetric"))
      return true;
    if (content.equals("Antisymmetric"))
      return true;
    if (content.equals("Asymmetric"))
      return true;
    return false;
  }

  public static MIFSymmetry valueFromAttributeContent(String content) throws XmlPullParserException {
    return valueFromAttributeContent(content, null);
  }

  /**
   * Strict parse: content that is none of the values throws.
   */
  public static MIFSymmetry valueFromAttributeContent(String content, MIFSymmetry defaultValue) throws XmlPullParserException {
    // Null or empty content is not an error here; it returns defaultValue, which is null through
    // the one-argument form.
    if (content == null || content.equals(""))
      return defaultValue;
    if (content.equals("Symmetric"))
      return SYMMETRIC;
    if (content.equals("Antisymmetric"))
      return ANTISYMMETRIC;
    if (content.equals("Asymmetric"))
      return ASYMMETRIC;
    throw new XmlPullParserException("no value matching '"+content+"' in the domain MIFSymmetry, valid values Symmetric,Antisymmetric,Asymmetric");
  }

  public String asAttributeContent() {
    switch (this) {
      case SYMMETRIC: return "Symmetric";
      case ANTISYMMETRIC: return "Antisymmetric";
      case ASYMMETRIC: return "Asymmetric";
    }
    // Reached only if a constant has no case in the switch above.
    throw new Error("internal error in the domain MIFSymmetry");
  }
}
