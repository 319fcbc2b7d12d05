package org.eclipse.ohf.h3et.datatypes.utilities;

import org.eclipse.ohf.h3et.datatypes.abstrct.QTY;

/**
 * A collection factory for quantities, as used by the members of quantity sets and intervals.
 */
public interface QTYCollectionFactory<T extends QTY> extends CollectionFactory<T> {
}
