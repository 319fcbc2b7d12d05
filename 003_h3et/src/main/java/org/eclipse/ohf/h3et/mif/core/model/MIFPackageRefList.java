/*
 * Looks up package references by name: getByName returns the first item in list order whose name
 * equals value, containsByName tests that result, and listNames joins the names.
 */
package org.eclipse.ohf.h3et.mif.core.model;

import java.util.ArrayList;

public class MIFPackageRefList extends ArrayList<MIFPackageRef> {

  private static final long serialVersionUID = 1L;

  /**
   * First match wins; null when none matches.
   */
  public MIFPackageRef getByName(String value) {
    // Items with a null name are passed over, and a null value matches nothing.
    for (MIFPackageRef item : this)
      if (item.getName() != null && item.getName().equals(value))
        return item;
    return null;
  }

  /**
   * Each value followed by a comma: "A,B,".
   */
  public String listNames() {
    StringBuilder s = new StringBuilder();
    // A null name shows up as "null", and an empty list gives "".
    for (MIFPackageRef item : this)
      s.append(item.getName()).append(",");
    return s.toString();
  }

  public boolean containsByName(String value) {
    return getByName(value) != null;
  }
}
