package org.eclipse.ohf.h3et.mif.core.model;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * List of MIFGlobalConformanceProfile objects.
 */
public class MIFGlobalConformanceProfileList extends ArrayList<MIFGlobalConformanceProfile> {

	private static final long serialVersionUID = 1L;

	/**
	 * Returns the first object in this list whose name is value,
	 * or null if there is no such object.
	 * @param value the name to look for
	 * @return the matching object, or null
	 */
	public MIFGlobalConformanceProfile getByName(String value) {
		// Returns the first match, so with duplicate names the later ones are never found.
		// Elements with a null name are skipped, and a null value matches nothing.
		Iterator<MIFGlobalConformanceProfile> i = iterator();
		while (i.hasNext()) {
			MIFGlobalConformanceProfile temp = i.next();
			if (temp.getName() != null && temp.getName().equals(value))
				return temp;
		}
		return null;
	}

	/**
	 * Returns a comma delimited list of MIFGlobalConformanceProfile object names.
	 * 
	 * @return Returns a comma delimited list of MIFGlobalConformanceProfile object names.
	 */
	public String listNames() {
		// Every name is followed by a comma, the last one included; an empty list yields an empty
		// string.
		StringBuilder sb = new StringBuilder();
		for(MIFGlobalConformanceProfile item : this) {
			sb.append(item.getName());
			sb.append(",");
		}
		return sb.toString();
	}
	
	/**
	 * Returns true if there is an object whose name is value in this list,
	 * or false if there is no such object.
	 * @param value the name to look for
	 * @return whether a matching object exists
	 */
	public boolean containsByName(String value) {
		Iterator<MIFGlobalConformanceProfile> i = iterator();
		while (i.hasNext()) {
			MIFGlobalConformanceProfile temp = i.next();
			if (temp.getName() != null && temp.getName().equals(value))
				return true;
		}
		return false;
	}
}
