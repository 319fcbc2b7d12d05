package org.eclipse.ohf.h3et.datatypes.simple;

import org.eclipse.ohf.h3et.datatypes.DTFactory;
import org.eclipse.ohf.h3et.datatypes.TypeId;
import org.eclipse.ohf.h3et.datatypes.abstrct.CS;
import org.eclipse.ohf.h3et.datatypes.abstrct.NullFlavor;
import org.eclipse.ohf.h3et.datatypes.abstrct.UID;
import org.eclipse.ohf.h3et.datatypes.utilities.CollectionFactory;

/**
 * Makes the codes of a set-valued coded attribute (such as use or codingRationale), all in the one
 * code system given.
 */
public class SimpleSetCSAttributeFactory implements CollectionFactory<CS> {

  private DTFactory factory;
  private UID codeSystem;

  public SimpleSetCSAttributeFactory(DTFactory factory, UID codeSystem) {
    this.factory = factory;
    this.codeSystem = codeSystem;
  }

  @Override
  public TypeId datatype() {
    return TypeId.CS;
  }

  @Override
  public CS makeNull(NullFlavor nullFlavor) {
    return factory.newCS(codeSystem.asString(), nullFlavor);
  }

  /**
   * Takes a CS as it is and a String as a code; anything else gives null.
   */
  @Override
  public CS makeValue(Object value) {
    if (value instanceof CS)
      return (CS) value;
    else if (value instanceof String)
      return factory.newCS(codeSystem.asString(), (String) value);
    else
      return null;
  }
}
