/*
 * Converts relationship characteristics to and from the text codes 0 to 3, so "1" gives Qualifying
 * and Qualifying gives "1".
 */
package org.eclipse.ohf.h3et.snomed.model;

public enum RelationshipCharacteristic {
  Defining, Qualifying, Historical, Additional;

  /**
   * Non-numeric text throws NumberFormatException, and any other number returns null.
   */
  public static RelationshipCharacteristic fromCode(String code) {
    switch (Integer.parseInt(code)) {
    case 0:
      return Defining;
    case 1:
      return Qualifying;
    case 2:
      return Historical;
    case 3:
      return Additional;
    }
    return null;
  }

  public String toCode() {
    switch (this) {
    case Defining:
      return "0";
    case Qualifying:
      return "1";
    case Historical:
      return "2";
    case Additional:
      return "3";
    }
    return null;
  }
}
