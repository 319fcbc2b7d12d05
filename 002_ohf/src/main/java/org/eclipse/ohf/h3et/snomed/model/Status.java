/*
 * Converts concept status values to and from numeric text codes. The codes run 0 to 8, then 10 and
 * 11, with no value for 9.
 */
package org.eclipse.ohf.h3et.snomed.model;

public enum Status {

  Active, RetiredWithoutStatedReason, Duplicate, Outdated, Ambiguous, Erroneous, Limited, Inappropriate, ConceptInactive, MovedElswhere, PendingMove;

  /**
   * Non-numeric text throws NumberFormatException, and 9 or any unlisted number returns null. For
   * example, "10" gives MovedElswhere but "9" gives null.
   */
  public static Status fromCode(String code) {
    switch (Integer.parseInt(code)) {
    case 0:
      return Active;
    case 1:
      return RetiredWithoutStatedReason;
    case 2:
      return Duplicate;
    case 3:
      return Outdated;
    case 4:
      return Ambiguous;
    case 5:
      return Erroneous;
    case 6:
      return Limited;
    case 7:
      return Inappropriate;
    case 8:
      return ConceptInactive;
    case 10:
      return MovedElswhere;
    case 11:
      return PendingMove;
    }
    return null;
  }

  /**
   * Inverse of fromCode, so fromCode(s.toCode()) returns s for every value.
   */
  public String toCode() {
    switch (this) {
    case Active:
      return "0";
    case RetiredWithoutStatedReason:
      return "1";
    case Duplicate:
      return "2";
    case Outdated:
      return "3";
    case Ambiguous:
      return "4";
    case Erroneous:
      return "5";
    case Limited:
      return "6";
    case Inappropriate:
      return "7";
    case ConceptInactive:
      return "8";
    case MovedElswhere:
      return "10";
    case PendingMove:
      return "11";
    }
    return null;
  }
}
