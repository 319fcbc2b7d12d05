/*
 * Maps description styles to and from the numeric text codes 0 to 3, so "2" gives Synonym and
 * Synonym gives "2".
 */
package org.eclipse.ohf.h3et.snomed.model;

public enum DescriptionStyle {
  Unspecified, Preferred, Synonym, FullySpecifiedName;

  /**
   * Non-numeric text throws NumberFormatException, and any number outside 0 to 3 returns null.
   */
  public static DescriptionStyle fromCode(String code) {
    switch (Integer.parseInt(code)) {
    case 0:
      return Unspecified;
    case 1:
      return Preferred;
    case 2:
      return Synonym;
    case 3:
      return FullySpecifiedName;
    }
    return null;
  }

  public String toCode() {
    switch (this) {
    case Unspecified:
      return "0";
    case Preferred:
      return "1";
    case Synonym:
      return "2";
    case FullySpecifiedName:
      return "3";
    }
    return null;
  }

}
