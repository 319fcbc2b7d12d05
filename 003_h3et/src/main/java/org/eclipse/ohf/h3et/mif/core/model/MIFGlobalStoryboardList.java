/*
 * Holds global storyboards in list order with name lookups and a name listing, each a linear scan.
 */
package org.eclipse.ohf.h3et.mif.core.model;

import java.util.ArrayList;
import java.util.Iterator;

public class MIFGlobalStoryboardList extends ArrayList<MIFGlobalStoryboard> {

	private static final long serialVersionUID = 1L;

  /**
   * Returns the first storyboard whose name is non-null and equal to value, otherwise null; a null
   * value therefore finds nothing.
   */
  public MIFGlobalStoryboard getByName(String value) {
    Iterator<MIFGlobalStoryboard> i = iterator();
    while (i.hasNext()) {
      MIFGlobalStoryboard elem = i.next();
      if ((elem.getName() != null) && elem.getName().equals(value))
        return elem;
    }
    return null;
  }
  
	/**
	 * Ends every name with a comma, including the last: "A" and "B" give "A,B,"; no elements give
	 * an empty string.
	 */
	public String listNames() {
		StringBuilder s = new StringBuilder();
		for (MIFGlobalStoryboard elem : this) {
			s.append(elem.getName());
			s.append(",");
		}
		return s.toString();
	}

  /**
   * Same match as getByName, returning true at the first one found.
   */
  public boolean containsByName(String value) {
    Iterator<MIFGlobalStoryboard> i = iterator();
    while (i.hasNext()) {
      MIFGlobalStoryboard elem = i.next();
      if ((elem.getName() != null) && elem.getName().equals(value))
        return true;
    }
    return false;
  }
}
