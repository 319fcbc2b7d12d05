/*
 * Holds static model interface packages in list order and adds lookups and a listing by name. Each
 * name lookup is a linear scan from the start of the list.
 */
package org.eclipse.ohf.h3et.mif.core.model;

import java.util.ArrayList;
import java.util.Iterator;

public class MIFGlobalStaticModelInterfacePackageList extends ArrayList<MIFGlobalStaticModelInterfacePackage> {

	private static final long serialVersionUID = 1L;

  /**
   * Returns the first element whose name equals value, or null if none does; elements with a null
   * name are skipped, so a null value never matches.
   */
  public MIFGlobalStaticModelInterfacePackage getByName(String value) {
    Iterator<MIFGlobalStaticModelInterfacePackage> i = iterator();
    while (i.hasNext()) {
      MIFGlobalStaticModelInterfacePackage elem = i.next();
      if ((elem.getName() != null) && elem.getName().equals(value))
        return elem;
    }
    return null;
  }
  
	/**
	 * Appends every name followed by a comma, including the last one: names A and B give "A,B,",
	 * and an empty list gives an empty string.
	 */
	public String listNames() {
		StringBuilder s = new StringBuilder();
		for (MIFGlobalStaticModelInterfacePackage elem : this) {
			s.append(elem.getName());
			s.append(",");
		}
		return s.toString();
	}

  /**
   * Uses the same test as getByName but returns true at the first match.
   */
  public boolean containsByName(String value) {
    Iterator<MIFGlobalStaticModelInterfacePackage> i = iterator();
    while (i.hasNext()) {
      MIFGlobalStaticModelInterfacePackage elem = i.next();
      if ((elem.getName() != null) && elem.getName().equals(value))
        return true;
    }
    return false;
  }
}
