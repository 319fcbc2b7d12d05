/*
 * Enumerates calendar cycle codes and maps a code string to the constant of the same name.
 */
package org.eclipse.ohf.h3et.datatypes.iso;

public enum IsoCalendarCycle {

  CY, MY, CM, CW, WY, DM, CD, DY, DW, HD, CH, NH, CN, SN, CS;

  public static IsoCalendarCycle getForCode(String v) {
    // Matching is exact and case-sensitive; a null argument or any string that is not one of the
    // fifteen names returns null rather than throwing.
    if (v == null)
      return null;
    else if (v.equals("CY"))
      return CY;
    else if (v.equals("MY"))
      return MY;
    else if (v.equals("CM"))
      return CM;
    else if (v.equals("CW"))
      return CW;
    else if (v.equals("WY"))
      return WY;
    else if (v.equals("DM"))
      return DM;
    else if (v.equals("CD"))
      return CD;
    else if (v.equals("DY"))
      return DY;
    else if (v.equals("DW"))
      return DW;
    else if (v.equals("HD"))
      return HD;
    else if (v.equals("CH"))
      return CH;
    else if (v.equals("NH"))
      return NH;
    else if (v.equals("CN"))
      return CN;
    else if (v.equals("SN"))
      return SN;
    else if (v.equals("CS"))
      return CS;
    else
      return null;
  }
}
