package org.eclipse.ohf.h3et.datatypes.utilities;

import org.eclipse.ohf.h3et.datatypes.TypeId;
import org.eclipse.ohf.h3et.datatypes.abstrct.ANY;
import org.eclipse.ohf.h3et.datatypes.abstrct.NullFlavor;

/**
 * Makes the members of a collection: null-flavored ones, or ones built from a raw value. It also
 * names the member type, which becomes the collection's type parameter.
 */
public interface CollectionFactory<T extends ANY> {
  public TypeId datatype();
  public T makeNull(NullFlavor nullFlavor);
  public T makeValue(Object value);
}
