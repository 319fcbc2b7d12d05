package org.eclipse.ohf.h3et.mif.core.model;

import java.util.ArrayList;
import java.util.Iterator;

public class MIFGlobalInteractionList extends ArrayList<MIFGlobalInteraction> {
	private static final long serialVersionUID = 1L;

	/**
	 * find an object by examining its name
	 */
	public MIFGlobalInteraction getByName(String name) {
		// First match in list order wins; null names are skipped and a null argument matches
		// nothing.
		Iterator<MIFGlobalInteraction> i = iterator();
		while (i.hasNext()) {
			MIFGlobalInteraction item = i.next();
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
		Iterator<MIFGlobalInteraction> i = iterator();
		while (i.hasNext()) {
			MIFGlobalInteraction item = i.next();
			b.append(item.getName());
			b.append(",");
		}
		return b.toString();
	}
	
	/** 
	 * return true if it contains an element of the specified name 
	 */
	public boolean containsByName(String name) {
		Iterator<MIFGlobalInteraction> i = iterator();
		while (i.hasNext()) {
			MIFGlobalInteraction item = i.next();
			if (item.getName() != null && item.getName().equals(name))
				return true;
		}
		return false;
	}
}
