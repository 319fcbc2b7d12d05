package org.eclipse.ohf.h3et.mif.core.model;

import java.util.ArrayList;
import java.util.Iterator;

public class MIFGlobalFreehandDocumentList extends ArrayList<MIFGlobalFreehandDocument> {
	private static final long serialVersionUID = 1L;

	/**
	 * find an object by examining its name
	 */
	public MIFGlobalFreehandDocument getByName(String name) {
		// Returns the first match in list order; null names are skipped and a null argument never
		// matches.
		Iterator<MIFGlobalFreehandDocument> i = iterator();
		while (i.hasNext()) {
			MIFGlobalFreehandDocument item = i.next();
			if (item.getName() != null && item.getName().equals(name))
				return item;
		}
		return null;
	}
	
	/**
	 * return a CSV list of the names found
	 */
	public String listNames() {
		// Every name gets a trailing comma, so names A and B give "A,B,". An empty list gives ""
		// and a null name appears as "null".
		StringBuilder b = new StringBuilder();
		Iterator<MIFGlobalFreehandDocument> i = iterator();
		while (i.hasNext()) {
			MIFGlobalFreehandDocument item = i.next();
			b.append(item.getName());
			b.append(",");
		}
		return b.toString();
	}
	
	/** 
	 * return true if it contains an element of the specified name 
	 */
	public boolean containsByName(String name) {
		Iterator<MIFGlobalFreehandDocument> i = iterator();
		while (i.hasNext()) {
			MIFGlobalFreehandDocument item = i.next();
			if (item.getName() != null && item.getName().equals(name))
				return true;
		}
		return false;
	}
}
