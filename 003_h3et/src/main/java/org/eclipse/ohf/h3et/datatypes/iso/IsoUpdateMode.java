package org.eclipse.ohf.h3et.datatypes.iso;

/**
 * Update mode codes: Add, Delete, Replace, Add or Replace, No change, Unknown, Key.
 */
public enum IsoUpdateMode {
  A, D, R, AR, N, U, K;

  /**
   * Case-sensitive lookup; null or an unknown code gives null.
   */
  public static IsoUpdateMode getForCode(String code) {
    if (code == null)
      return null;
    for (IsoUpdateMode m : values())
      if (m.name().equals(code))
        return m;
    return null;
  }
}
