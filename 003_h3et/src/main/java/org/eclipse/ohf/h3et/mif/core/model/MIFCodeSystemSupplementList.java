/*
 * Supplement list with name lookup: getByName returns the first match or null, and containsByName
 * applies the same test. listNames appends each name followed by a comma, so names a and b give
 * "a,b,", and a null name appears as "null".
 */
package org.eclipse.ohf.h3et.mif.core.model;

import java.util.ArrayList;

public class MIFCodeSystemSupplementList extends ArrayList<MIFCodeSystemSupplement> {

	private static final long serialVersionUID = 1L;

	public MIFCodeSystemSupplement getByName(String value) {
		for (MIFCodeSystemSupplement item : this)
			if (item.getName() != null && item.getName().equals(value))
				return item;
		return null;
	}


	public String listNames() {
		StringBuilder sb = new StringBuilder();
		for (MIFCodeSystemSupplement item : this) {
			sb.append(item.getName());
			sb.append(",");
		}
		return sb.toString();
	}


	public boolean containsByName(String value) {
		for (MIFCodeSystemSupplement item : this)
			if (item.getName() != null && item.getName().equals(value))
				return true;
		return false;
	}

}
