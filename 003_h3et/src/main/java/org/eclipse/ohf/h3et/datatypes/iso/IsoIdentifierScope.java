/*
 * Lists identifier scope codes; getForCode matches the code string exactly and case-sensitively,
 * returning null for null or unknown input.
 */
package org.eclipse.ohf.h3et.datatypes.iso;

/**
 * Enumeration for II scope
 */
public enum IsoIdentifierScope {
  BUSN, OBJ, VER, VW;
  
  public static IsoIdentifierScope getForCode(String code) {
    if (code == null)
      return null;
    if (code.equals("BUSN"))
      return BUSN;
    if (code.equals("OBJ"))
      return OBJ;
    if (code.equals("VER"))
      return VER;
    if (code.equals("VW"))
      return VW;
    return null;
    
  }
}
