package org.eclipse.ohf.h3et.instanceeditor.examples.core.xslt.generate;

import java.util.List;
import java.util.Random;

/**
 * The "random" generate function: a string of random characters. Parameters: none (1 to 10
 * characters), the maximum length, the minimum and maximum length, or those and a character set
 * (alpha, alnum, digit, upper or all; alphanumeric by default). Lengths are inclusive and at most
 * MAXIMUM.
 */
public class RandomLengthString implements GenerateExtensionInterface {

  public static final int MAXIMUM = 1024;

  private static final String UPPER = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
  private static final String ALPHA = UPPER + "abcdefghijklmnopqrstuvwxyz";
  private static final String DIGIT = "0123456789";

  private Random random = new Random();

  public String execute(List<String> params) {
    int min = 1;
    int max = 10;
    String chars = ALPHA + DIGIT;
    try {
      if (params.size() == 1)
        max = Integer.parseInt(params.get(0));
      else if (params.size() > 1) {
        min = Integer.parseInt(params.get(0));
        max = Integer.parseInt(params.get(1));
      }
    } catch (NumberFormatException e) {
      return "### length parameters for random() must be whole numbers ###";
    }
    if (params.size() > 2) {
      chars = characterSet(params.get(2));
      if (chars == null)
        return "### character set parameter for random() must be one of: alpha, alphabetic, alnum, alphanumeric, digit, numeric, upper, uppercase, all, allchars ###";
    }
    if (min > max)
      return "### minimum length parameter for random() cannot be greater than maximum length parameter ###";
    if (min > MAXIMUM)
      return "### minimum length parameter for random() cannot be greater than MAXIMUM size of " + MAXIMUM + " ###";
    if (max > MAXIMUM)
      return "### maximum length parameter for random() cannot be greater than MAXIMUM size of " + MAXIMUM + " ###";
    if (min < 0)
      return "### minimum length parameter for random() cannot be less than 0 ###";

    int length = min + random.nextInt(max - min + 1);
    StringBuilder b = new StringBuilder(length);
    for (int i = 0; i < length; i++)
      b.append(chars.charAt(random.nextInt(chars.length())));
    return b.toString();
  }

  /**
   * @return the characters of the named set, or null for an unknown name
   */
  private static String characterSet(String name) {
    if (name.equals("alpha") || name.equals("alphabetic"))
      return ALPHA;
    if (name.equals("alnum") || name.equals("alphanumeric"))
      return ALPHA + DIGIT;
    if (name.equals("digit") || name.equals("numeric"))
      return DIGIT;
    if (name.equals("upper") || name.equals("uppercase"))
      return UPPER;
    if (name.equals("all") || name.equals("allchars")) {
      StringBuilder b = new StringBuilder();
      for (char c = '!'; c <= '~'; c++)
        b.append(c);
      return b.toString();
    }
    return null;
  }
}
