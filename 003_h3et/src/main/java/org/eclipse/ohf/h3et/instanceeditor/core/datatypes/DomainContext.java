/*
 * Holds a code system identifier and name given to the constructor and reports them as a Context;
 * the code system version is always null.
 */
package org.eclipse.ohf.h3et.instanceeditor.core.datatypes;

import org.eclipse.ohf.h3et.datatypes.abstrct.Context;
import org.eclipse.ohf.h3et.datatypes.abstrct.ST;
import org.eclipse.ohf.h3et.datatypes.abstrct.UID;

public class DomainContext implements Context {

  private UID oid;
  private ST name;
  
  public DomainContext(UID oid, ST name) {
    super();
    this.oid = oid;
    this.name = name;
  }

  public UID codeSystem() {
    return oid;
  }

  public ST codeSystemName() {
    return name;
  }

  public ST codeSystemVersion() {
    return null;
  }

}
