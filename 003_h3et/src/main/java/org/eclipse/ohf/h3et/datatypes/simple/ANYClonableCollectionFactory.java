/*
 * Builds collection elements by asking one ANYCloneable prototype for null-flavoured or valued
 * copies, and reports the prototype's type id as the element datatype.
 */
package org.eclipse.ohf.h3et.datatypes.simple;

import org.eclipse.ohf.h3et.datatypes.TypeId;
import org.eclipse.ohf.h3et.datatypes.abstrct.ANY;
import org.eclipse.ohf.h3et.datatypes.abstrct.NullFlavor;
import org.eclipse.ohf.h3et.datatypes.utilities.CollectionFactory;

public class ANYClonableCollectionFactory<T extends ANY> implements CollectionFactory<T> {

	private ANYCloneable prototype;

	public ANYClonableCollectionFactory(ANYCloneable prototype) {
		this.prototype = prototype;
	}

	@Override
	public TypeId datatype() {
		return prototype.datatype().getId();
	}

	@SuppressWarnings("unchecked")
	@Override
	public T makeNull(NullFlavor nullFlavor) {
		try {
			// Any exception from cloneNull yields null instead, and because the cast is unchecked,
			// a wrong type only fails later, where the caller uses the result.
			return (T) prototype.cloneNull(nullFlavor);
		} catch (Exception e) {
			return null;
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public T makeValue(Object value) {
		try {
			return (T) prototype.cloneValue(value);
		} catch (Exception e) {
			return null;
		}
	}

}
