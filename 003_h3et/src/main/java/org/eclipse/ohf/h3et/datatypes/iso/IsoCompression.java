/*
 * Lists compression codes and maps an exact, case-sensitive code string to its constant through
 * getForCode, returning null for null or unmatched input.
 */
package org.eclipse.ohf.h3et.datatypes.iso;

public enum IsoCompression {

  DF, GZ, ZL, Z, BZ, Z7;

  public static IsoCompression getForCode(String v) {
    if (v == null)
      return null;
    else if (v.equals("DF"))
      return DF;
    else if (v.equals("GZ"))
      return GZ;
    else if (v.equals("ZL"))
      return ZL;
    else if (v.equals("Z"))
      return Z;
    else if (v.equals("BZ"))
      return BZ;
    else if (v.equals("Z7"))
      return Z7;
    else
      return null;
  }
}
