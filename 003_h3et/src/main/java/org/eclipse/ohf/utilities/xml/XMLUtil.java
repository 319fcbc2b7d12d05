package org.eclipse.ohf.utilities.xml;

/**
 * XML name rules.
 */
public class XMLUtil {

  /**
   * Whether the text is an XML NMTOKEN: one or more name characters.
   */
  public static boolean isNMToken(String text) {
    if (text == null || text.length() == 0)
      return false;
    for (int i = 0; i < text.length(); i++)
      if (!isNMTokenChar(text.charAt(i)))
        return false;
    return true;
  }

  /**
   * Whether the character is an XML name character: a letter, digit, '.', '-', '_', ':', a
   * combining mark or an extender.
   */
  public static boolean isNMTokenChar(char ch) {
    if (Character.isLetterOrDigit(ch) || ".-_:\u00B7".indexOf(ch) >= 0)
      return true;
    int type = Character.getType(ch);
    return type == Character.NON_SPACING_MARK || type == Character.COMBINING_SPACING_MARK
        || type == Character.ENCLOSING_MARK || type == Character.MODIFIER_LETTER;
  }
}
