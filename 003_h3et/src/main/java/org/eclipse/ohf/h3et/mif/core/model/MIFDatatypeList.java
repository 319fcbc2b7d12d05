/*
 * ArrayList of MIFDatatype with name-based helpers. getByName returns the first item whose
 * non-null name equals the value, or null. containsByName stops at the first match. listNames
 * appends each name followed by a comma.
 */
package org.eclipse.ohf.h3et.mif.core.model;

import java.util.ArrayList;
import java.util.Iterator;

public class MIFDatatypeList extends ArrayList<MIFDatatype> { 
  private static final long serialVersionUID = 1L;


 
  // Lookup By Name
  public MIFDatatype getByName(String value) {
    MIFDatatype result = null;
    Iterator<MIFDatatype> iterator = this.iterator();
    while (result == null && iterator.hasNext()) {
      MIFDatatype item = iterator.next();
      // A null name never matches, even when value is null.
      if (item.getName() != null && item.getName().equals(value)) 
        result = item;
    }
    return result;
  }
 
  public String listNames() {
    StringBuilder sb = new StringBuilder();
    for (MIFDatatype item : this) {
      // A null name is appended as "null". Names A and B give "A,B,".
      sb.append(item.getName());
      sb.append(",");
    }
    return sb.toString();
  }
 
  public boolean containsByName(String value) {
    boolean result = false;
    Iterator<MIFDatatype> iterator = this.iterator();
    while (!result && iterator.hasNext()) {
      MIFDatatype item = iterator.next();
      if (item.getName() != null && item.getName().equals(value)) 
        result = true;
    }
    return result;
  }
 
}
