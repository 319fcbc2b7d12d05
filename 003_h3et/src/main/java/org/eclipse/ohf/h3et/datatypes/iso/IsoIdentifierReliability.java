/*
 * Lists identifier reliability codes; getForCode returns the constant whose name matches exactly,
 * or null when valueOf throws for a null or unknown code.
 */
package org.eclipse.ohf.h3et.datatypes.iso;

public enum IsoIdentifierReliability {
  ISS, VRF, UNV;
  
  public static IsoIdentifierReliability getForCode(String code) {
    try {
      return Enum.valueOf(IsoIdentifierReliability.class, code);
    } catch (Exception e) {
      return null;
    }
  }
}
