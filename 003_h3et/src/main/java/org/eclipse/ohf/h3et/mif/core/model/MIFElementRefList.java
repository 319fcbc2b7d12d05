/*
 * Ordered list of element references with lookup by name: getByName returns the first entry whose
 * non-null name matches, or null. listNames turns names A and B into "A,B,".
 */
package org.eclipse.ohf.h3et.mif.core.model;

import java.util.ArrayList;

public class MIFElementRefList extends ArrayList<MIFElementRef> {
	
	private static final long serialVersionUID = 1L;

	public MIFElementRefList() {
	}

	public MIFElementRef getByName(String name) {
		for (MIFElementRef e : this)
			if ((e.getName() != null) && e.getName().equals(name)) {
				return e;
			}
		return null;
	}
	
	public String listNames() {
		StringBuilder s = new StringBuilder();
		for (MIFElementRef e : this) {
			s.append(e.getName());
			s.append(",");
		}
		return s.toString();
	}
	
	public boolean containsByName(String name) {
		for (MIFElementRef e : this)
			if ((e.getName() != null) && e.getName().equals(name)) {
				return true;
			}
		return false;
	}
}
