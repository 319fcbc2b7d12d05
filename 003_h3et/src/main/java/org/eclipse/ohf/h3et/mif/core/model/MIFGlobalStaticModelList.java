/*
 * Holds global static models in list order and adds lookups and a listing by name, each done as a
 * linear scan.
 */
package org.eclipse.ohf.h3et.mif.core.model;

import java.util.ArrayList;
import java.util.Iterator;

public class MIFGlobalStaticModelList extends ArrayList<MIFGlobalStaticModel> {

	private static final long serialVersionUID = 1L;

  /**
   * Gives back the first element whose non-null name equals value, so duplicates after it are
   * never returned; null when nothing matches.
   */
  public MIFGlobalStaticModel getByName(String value) {
    Iterator<MIFGlobalStaticModel> i = iterator();
    while (i.hasNext()) {
      MIFGlobalStaticModel elem = i.next();
      if ((elem.getName() != null) && elem.getName().equals(value))
        return elem;
    }
    return null;
  }
  
	/**
	 * Each name is followed by a comma, so one model named X yields "X,"; a model with a null name
	 * adds "null,".
	 */
	public String listNames() {
		StringBuilder s = new StringBuilder();
		for (MIFGlobalStaticModel elem : this) {
			s.append(elem.getName());
			s.append(",");
		}
		return s.toString();
	}

  /**
   * Matches exactly as getByName does and returns true on the first hit.
   */
  public boolean containsByName(String value) {
    Iterator<MIFGlobalStaticModel> i = iterator();
    while (i.hasNext()) {
      MIFGlobalStaticModel elem = i.next();
      if ((elem.getName() != null) && elem.getName().equals(value))
        return true;
    }
    return false;
  }
}
