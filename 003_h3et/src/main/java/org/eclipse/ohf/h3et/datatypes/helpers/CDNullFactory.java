package org.eclipse.ohf.h3et.datatypes.helpers;

import org.eclipse.ohf.h3et.datatypes.DTFactory;
import org.eclipse.ohf.h3et.datatypes.TypeId;
import org.eclipse.ohf.h3et.datatypes.abstrct.CD;
import org.eclipse.ohf.h3et.datatypes.abstrct.NullFlavor;
import org.eclipse.ohf.h3et.datatypes.iso.IsoCD;
import org.eclipse.ohf.h3et.datatypes.iso.IsoNullFlavor;
import org.eclipse.ohf.h3et.datatypes.utilities.CollectionFactory;

/**
 * Makes the CD members of a collection whose code system is not known: null-flavored ones, or a
 * CD taken as it is.
 */
public class CDNullFactory implements CollectionFactory<CD> {
  private DTFactory factory;

  public CDNullFactory(DTFactory factory) {
    this.factory = factory;
  }

  @Override
  public TypeId datatype() {
    return TypeId.CD;
  }

  /**
   * Null gives NI.
   */
  @Override
  public CD makeNull(NullFlavor nullFlavor) {
    return new IsoCD(factory, nullFlavor == null ? IsoNullFlavor.NI : IsoNullFlavor.fromNullFlavor(nullFlavor));
  }

  /**
   * Anything but a CD gives null.
   */
  @Override
  public CD makeValue(Object value) {
    return value instanceof CD ? (CD) value : null;
  }
}
