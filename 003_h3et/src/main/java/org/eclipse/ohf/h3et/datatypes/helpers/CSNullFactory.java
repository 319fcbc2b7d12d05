package org.eclipse.ohf.h3et.datatypes.helpers;

import org.eclipse.ohf.h3et.datatypes.DTFactory;
import org.eclipse.ohf.h3et.datatypes.TypeId;
import org.eclipse.ohf.h3et.datatypes.abstrct.CS;
import org.eclipse.ohf.h3et.datatypes.abstrct.NullFlavor;
import org.eclipse.ohf.h3et.datatypes.utilities.CollectionFactory;

/**
 * Makes the CS members of a collection whose code system is not known: null-flavored ones, or a
 * CS taken as it is.
 */
public class CSNullFactory implements CollectionFactory<CS> {
  private DTFactory factory;

  public CSNullFactory(DTFactory factory) {
    this.factory = factory;
  }

  @Override
  public TypeId datatype() {
    return TypeId.CS;
  }

  @Override
  public CS makeNull(NullFlavor nullFlavor) {
    return factory.newCS(nullFlavor);
  }

  /**
   * Anything but a CS gives null.
   */
  @Override
  public CS makeValue(Object value) {
    return value instanceof CS ? (CS) value : null;
  }
}
