/*
 * Converts refinability to and from the text codes 0 to 2, so "2" gives Mandatory and Mandatory
 * gives "2".
 */
package org.eclipse.ohf.h3et.snomed.model;

public enum RelationshipRefinability {
  NotRefinable, Optional, Mandatory;

  /**
   * Non-numeric text throws NumberFormatException, and numbers other than 0, 1 and 2 return null.
   */
  public static RelationshipRefinability fromCode(String code) {
    switch (Integer.parseInt(code)) {
    case 0:
      return NotRefinable;
    case 1:
      return Optional;
    case 2:
      return Mandatory;
    }
    return null;
  }

  public String toCode() {
    switch (this) {
    case NotRefinable:
      return "0";
    case Optional:
      return "1";
    case Mandatory:
      return "2";
    }
    return null;
  }
}
