/*
 * Code-system list with name lookup: getByName returns the first item whose name equals the
 * argument, or null; containsByName uses the same test; listNames joins every name with a trailing
 * comma.
 */
package org.eclipse.ohf.h3et.mif.core.model;

import java.util.ArrayList;

public class MIFCodeSystemList extends ArrayList<MIFCodeSystem> {

	private static final long serialVersionUID = 1L;

	public MIFCodeSystem getByName(String value) {
		for (MIFCodeSystem item : this)
			if (item.getName() != null && item.getName().equals(value))
				return item;
		return null;
	}


	public String listNames() {
		StringBuilder sb = new StringBuilder();
		for (MIFCodeSystem item : this) {
			sb.append(item.getName());
			sb.append(",");
		}
		return sb.toString();
	}


	public boolean containsByName(String value) {
		for (MIFCodeSystem item : this)
			if (item.getName() != null && item.getName().equals(value))
				return true;
		return false;
	}

}
