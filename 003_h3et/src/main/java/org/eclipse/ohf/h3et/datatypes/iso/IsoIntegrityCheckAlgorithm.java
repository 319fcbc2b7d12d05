/*
 * Names the integrity-check hash algorithms; getForCode maps exactly "SHA1" and "SHA256" to their
 * constants, and anything else, including null, to null.
 */
package org.eclipse.ohf.h3et.datatypes.iso;

/** 
 * algorithms used for integrity check 
 */
public enum IsoIntegrityCheckAlgorithm {
  SHA1, SHA256; 
  
  public static IsoIntegrityCheckAlgorithm getForCode(String code) {
    if (code == null)
      return null;
    if (code.equals("SHA1"))
      return SHA1;
    if (code.equals("SHA256"))
      return SHA256;
    return null;
    
  }
}
