/*
 * Builds elements of type T, either null-flavored or from a supplied jaxbValue object, and reports
 * the element datatype.
 */
package org.eclipse.ohf.h3et.datatypes.iso;

import org.eclipse.ohf.h3et.datatypes.TypeId;
import org.eclipse.ohf.h3et.datatypes.abstrct.NullFlavor;

public interface IsoCollectionFactory<T extends IsoANY> {
  T makeNull(NullFlavor nullFlavor);
  T makeValue(Object jaxbValue);

  TypeId datatype();  
}
