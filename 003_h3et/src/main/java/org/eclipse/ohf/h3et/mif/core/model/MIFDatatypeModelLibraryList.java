/*
 * ArrayList of MIFDatatypeModelLibrary searched by getName. getByName returns the first library
 * whose non-null name equals the value, or null. containsByName answers the same test as a
 * boolean. listNames appends each name followed by a comma.
 */
package org.eclipse.ohf.h3et.mif.core.model;

import java.util.ArrayList;
import java.util.Iterator;

public class MIFDatatypeModelLibraryList extends ArrayList<MIFDatatypeModelLibrary> { 
  private static final long serialVersionUID = 1L;


 
  // Lookup By Name
  public MIFDatatypeModelLibrary getByName(String value) {
    MIFDatatypeModelLibrary result = null;
    Iterator<MIFDatatypeModelLibrary> iterator = this.iterator();
    // Stops at the first match, so when two libraries share a name the earlier one is returned.
    while (result == null && iterator.hasNext()) {
      MIFDatatypeModelLibrary item = iterator.next();
      if (item.getName() != null && item.getName().equals(value)) 
        result = item;
    }
    return result;
  }
 
  public String listNames() {
    StringBuilder sb = new StringBuilder();
    for (MIFDatatypeModelLibrary item : this) {
      // A null name appears as "null" in the joined text.
      sb.append(item.getName());
      sb.append(",");
    }
    return sb.toString();
  }
 
  public boolean containsByName(String value) {
    boolean result = false;
    Iterator<MIFDatatypeModelLibrary> iterator = this.iterator();
    while (!result && iterator.hasNext()) {
      MIFDatatypeModelLibrary item = iterator.next();
      if (item.getName() != null && item.getName().equals(value)) 
        result = true;
    }
    return result;
  }
 
}
