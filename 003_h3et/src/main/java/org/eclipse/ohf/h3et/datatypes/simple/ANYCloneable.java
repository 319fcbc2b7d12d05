/*
 * Contract for values that can produce a fresh instance carrying either a null flavor or a raw
 * value.
 */
package org.eclipse.ohf.h3et.datatypes.simple;

import org.eclipse.ohf.h3et.datatypes.abstrct.ANY;
import org.eclipse.ohf.h3et.datatypes.abstrct.NullFlavor;

public interface ANYCloneable extends ANY {
	public ANY cloneNull(NullFlavor nullFlavor);
	public ANY cloneValue(Object value);
}
