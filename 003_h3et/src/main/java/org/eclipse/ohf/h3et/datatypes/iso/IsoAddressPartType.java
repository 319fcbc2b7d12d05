package org.eclipse.ohf.h3et.datatypes.iso;

/**
 * Address part types: the delimiter, the address line parts, the street and building parts, the
 * delivery parts and the locality parts.
 */
public enum IsoAddressPartType {
  DEL, AL, ADL, UNID, UNIT, DAL, DINST, DINSTA, DINSTQ, DMOD, DMODID, DPID, SAL, BNR, BNN, BNS,
  STR, STB, STTYP, DIR, INT, CAR, CEN, CNT, CPA, CTY, POB, PRE, STA, ZIP;

  /**
   * Case-sensitive lookup; null or an unknown code gives null.
   */
  public static IsoAddressPartType getForCode(String code) {
    if (code == null)
      return null;
    for (IsoAddressPartType t : values())
      if (t.name().equals(code))
        return t;
    return null;
  }
}
