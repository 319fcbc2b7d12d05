/*
 * List of MIFCommitteeReference items with lookups by id and by name. Each lookup walks the list
 * in order and stops at the first item whose field equals the given value, skipping items where
 * that field is null.
 */
package org.eclipse.ohf.h3et.mif.core.model;

import java.util.ArrayList;

public class MIFCommitteeReferenceList extends ArrayList<MIFCommitteeReference> {
  private static final long serialVersionUID = 1L;
  
  public MIFCommitteeReference getById(String value) {
    for(MIFCommitteeReference item: this)
      if (item.getId() != null && item.getId().equals(value))
        return item;
    // Reached when no item matches; a null value always ends here, because a non-null id never
    // equals null.
    return null;
  }

  /**
   * Each id is followed by a comma, so ids x and y give "x,y,", and a null id shows as "null".
   */
  public String listIds() {
    StringBuilder b = new StringBuilder();
    for(MIFCommitteeReference item: this) {
      b.append(item.getId());
      b.append(",");
    }
    return b.toString();
  }


  public boolean containsById(String value) {
    for(MIFCommitteeReference item: this)
      if (item.getId() != null && item.getId().equals(value))
        return true;
    return false;
  }
  public MIFCommitteeReference getByName(String value) {
    for(MIFCommitteeReference item: this)
      if (item.getName() != null && item.getName().equals(value))
        return item;
    return null;
  }

  /**
   * Same comma-terminated format as listIds, but built from names.
   */
  public String listNames() {
    StringBuilder b = new StringBuilder();
    for(MIFCommitteeReference item: this) {
      b.append(item.getName());
      b.append(",");
    }
    return b.toString();
  }


  public boolean containsByName(String value) {
    for(MIFCommitteeReference item: this)
      if (item.getName() != null && item.getName().equals(value))
        return true;
    return false;
  }
}
