package org.eclipse.ohf.h3et.datatypes.helpers;

import org.eclipse.ohf.h3et.datatypes.DTFactory;
import org.eclipse.ohf.h3et.datatypes.TypeId;
import org.eclipse.ohf.h3et.datatypes.abstrct.BL;
import org.eclipse.ohf.h3et.datatypes.abstrct.NullFlavor;
import org.eclipse.ohf.h3et.datatypes.utilities.CollectionFactory;

/**
 * Makes the BL members of a collection: null-flavored ones, or ones from a BL or a Boolean.
 */
public class BLNullFactory implements CollectionFactory<BL> {
  private DTFactory factory;

  public BLNullFactory(DTFactory factory) {
    this.factory = factory;
  }

  @Override
  public TypeId datatype() {
    return TypeId.BL;
  }

  @Override
  public BL makeNull(NullFlavor nullFlavor) {
    return factory.newBL(nullFlavor);
  }

  /**
   * Anything else gives null.
   */
  @Override
  public BL makeValue(Object value) {
    if (value instanceof BL)
      return (BL) value;
    if (value instanceof Boolean)
      return factory.newBL(((Boolean) value).booleanValue());
    return null;
  }
}
