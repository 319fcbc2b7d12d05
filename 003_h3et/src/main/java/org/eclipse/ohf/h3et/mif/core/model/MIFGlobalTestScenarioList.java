/*
 * Holds global test scenarios in list order and adds lookups and a listing by name, each a linear
 * scan.
 */
package org.eclipse.ohf.h3et.mif.core.model;

import java.util.ArrayList;
import java.util.Iterator;

public class MIFGlobalTestScenarioList extends ArrayList<MIFGlobalTestScenario> {

	private static final long serialVersionUID = 1L;

  /**
   * Returns the earliest scenario whose non-null name equals value, or null when none does.
   */
  public MIFGlobalTestScenario getByName(String value) {
    Iterator<MIFGlobalTestScenario> i = iterator();
    while (i.hasNext()) {
      MIFGlobalTestScenario elem = i.next();
      if ((elem.getName() != null) && elem.getName().equals(value))
        return elem;
    }
    return null;
  }
  
	/**
	 * Each name gets a trailing comma, so "S1" alone gives "S1,"; a null name appears as "null,".
	 */
	public String listNames() {
		StringBuilder s = new StringBuilder();
		for (MIFGlobalTestScenario elem : this) {
			s.append(elem.getName());
			s.append(",");
		}
		return s.toString();
	}

  /**
   * Returns true at the first element that passes the getByName test, otherwise false.
   */
  public boolean containsByName(String value) {
    Iterator<MIFGlobalTestScenario> i = iterator();
    while (i.hasNext()) {
      MIFGlobalTestScenario elem = i.next();
      if ((elem.getName() != null) && elem.getName().equals(value))
        return true;
    }
    return false;
  }
}
