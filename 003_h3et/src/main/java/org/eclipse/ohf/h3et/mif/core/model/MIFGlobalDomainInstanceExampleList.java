package org.eclipse.ohf.h3et.mif.core.model;

import java.util.ArrayList;
import java.util.Iterator;

public class MIFGlobalDomainInstanceExampleList extends ArrayList<MIFGlobalDomainInstanceExample> {
	private static final long serialVersionUID = 1L;

	/**
	 * find an object by examining its name
	 */
	public MIFGlobalDomainInstanceExample getByName(String name) {
		// First match in list order wins; items with a null name are skipped and a null argument
		// matches nothing.
		Iterator<MIFGlobalDomainInstanceExample> i = iterator();
		while (i.hasNext()) {
			MIFGlobalDomainInstanceExample item = i.next();
			if (item.getName() != null && item.getName().equals(name))
				return item;
		}
		return null;
	}
	
	/**
	 * return a CSV list of the names found
	 */
	public String listNames() {
		// Each name is followed by a comma, so names A and B give "A,B,". An empty list gives ""
		// and a null name appears as "null".
		StringBuilder b = new StringBuilder();
		Iterator<MIFGlobalDomainInstanceExample> i = iterator();
		while (i.hasNext()) {
			MIFGlobalDomainInstanceExample item = i.next();
			b.append(item.getName());
			b.append(",");
		}
		return b.toString();
	}
	
	/** 
	 * return true if it contains an element of the specified name 
	 */
	public boolean containsByName(String name) {
		Iterator<MIFGlobalDomainInstanceExample> i = iterator();
		while (i.hasNext()) {
			MIFGlobalDomainInstanceExample item = i.next();
			if (item.getName() != null && item.getName().equals(name))
				return true;
		}
		return false;
	}
}
