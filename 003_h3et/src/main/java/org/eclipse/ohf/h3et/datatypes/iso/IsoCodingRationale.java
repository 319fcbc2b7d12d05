/*
 * Holds coding rationale codes; getForCode returns the exactly matching constant, or null for null
 * or unknown strings.
 */
package org.eclipse.ohf.h3et.datatypes.iso;

public enum IsoCodingRationale {
  O, P, R;

  public static IsoCodingRationale getForCode(String v) {
    if (v == null)
      return null;
    else if (v.equals("O"))
      return O;
    else if (v.equals("P"))
      return P;
    else if (v.equals("R"))
      return R;
    else
      return null;
  }
}
