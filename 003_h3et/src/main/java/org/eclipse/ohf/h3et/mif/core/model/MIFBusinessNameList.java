/*
 * An ArrayList of business names with lookups by the name property, scanning the list from the
 * front on every call.
 */
package org.eclipse.ohf.h3et.mif.core.model;

import java.util.ArrayList;

public class MIFBusinessNameList extends ArrayList<MIFBusinessName> {

  private static final long serialVersionUID = 1L;

  /**
   * First match wins; null when none matches.
   */
  public MIFBusinessName getByName(String value) {
    // Items with a null name are skipped and String.equals(null) is false, so a null value never
    // finds a match.
    for (MIFBusinessName item : this)
      if (item.getName() != null && item.getName().equals(value))
        return item;
    return null;
  }

  /**
   * Each value followed by a comma: "A,B,".
   */
  public String listNames() {
    StringBuilder s = new StringBuilder();
    for (MIFBusinessName item : this)
      s.append(item.getName()).append(",");
    return s.toString();
  }

  public boolean containsByName(String value) {
    return getByName(value) != null;
  }
}
