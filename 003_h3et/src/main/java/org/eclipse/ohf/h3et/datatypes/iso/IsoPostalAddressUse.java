/*
 * Lists postal-address use codes as enum constants. getForCode turns a code string into its
 * constant.
 */
package org.eclipse.ohf.h3et.datatypes.iso;

public enum IsoPostalAddressUse  {
  H, 
  HP, 
  HV, 
  WP, 
  DIR, 
  PUB, 
  BAD, 
  TMP, 
  ABC, 
  IDE, 
  SYL, 
  PHYS, 
  PST, 
  SRCH, 
  SNDX, 
  PHON;
  /**
   * Matches code strings exactly and with case sensitivity, so "hp" gives null. A null or unknown
   * code returns null instead of throwing the way valueOf does.
   */
  public static IsoPostalAddressUse getForCode(String code) {
    if (code == null)
      return null;
    if (code.equals("H"))
      return H;
    if (code.equals("HP"))
      return HP;
    if (code.equals("HV"))
      return HV;
    if (code.equals("WP"))
      return WP;
    if (code.equals("DIR"))
      return DIR;
    if (code.equals("PUB"))
      return PUB;
    if (code.equals("BAD"))
      return BAD;
    if (code.equals("TMP"))
      return TMP;
    if (code.equals("ABC"))
      return ABC;
    if (code.equals("IDE"))
      return IDE;
    if (code.equals("SYL"))
      return SYL;
    if (code.equals("PHYS"))
      return PHYS;
    if (code.equals("PST"))
      return PST;
    if (code.equals("SRCH"))
      return SRCH;
    if (code.equals("SNDX"))
      return SNDX;
    if (code.equals("PHON"))
      return PHON;
    return null;
  }
}
