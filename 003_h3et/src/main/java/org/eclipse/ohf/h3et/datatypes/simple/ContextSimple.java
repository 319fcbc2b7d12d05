/*
 * Holds a code system identifier with its name and version, and returns them as stored. The two
 * factory constructors either build the UID from a string or take one, and fill name and version
 * with NI-flavoured ST values.
 */
package org.eclipse.ohf.h3et.datatypes.simple;

import org.eclipse.ohf.h3et.datatypes.DTFactory;
import org.eclipse.ohf.h3et.datatypes.abstrct.Context;
import org.eclipse.ohf.h3et.datatypes.abstrct.ST;
import org.eclipse.ohf.h3et.datatypes.abstrct.UID;

public class ContextSimple implements Context {
  
  private DTFactory factory;
  private UID codeSystem;
  private ST codeSystemName;
  private ST codeSystemVersion;
  
  public ContextSimple(DTFactory factory, String codeSystem) {
    this.factory = factory;
    // The string goes through the factory's newUID to become the identifier.
    this.codeSystem = this.factory.newUID(codeSystem);
    this.codeSystemName = this.factory.newST(factory.getNI());
    this.codeSystemVersion = this.factory.newST(factory.getNI());  
  }
  
  public ContextSimple(DTFactory factory, UID codeSystem) {
    this.factory = factory;
    this.codeSystem = codeSystem;
    this.codeSystemName = this.factory.newST(factory.getNI());
    this.codeSystemVersion = this.factory.newST(factory.getNI());
  }
  
  /**
   * This constructor stores all three values as given and leaves factory unset, so it stays null.
   */
  public ContextSimple(UID codeSystem, ST codeSystemName, ST codeSystemVersion) {
    this.codeSystem = codeSystem;
    this.codeSystemName = codeSystemName;
    this.codeSystemVersion = codeSystemVersion;
  }

  @Override
  public UID codeSystem() {
    return codeSystem;
  }

  @Override
  public ST codeSystemName() {
    return codeSystemName;
  }

  @Override
  public ST codeSystemVersion() {
    return codeSystemVersion;
  }

}
