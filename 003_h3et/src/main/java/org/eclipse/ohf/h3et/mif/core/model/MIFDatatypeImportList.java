/*
 * ArrayList of MIFDatatypeImport with linear lookups by alias and by name. The get methods return
 * the first match in list order, or null. The contains methods stop at the first match. The list
 * methods append each item's value followed by a comma.
 */
package org.eclipse.ohf.h3et.mif.core.model;

import java.util.ArrayList;
import java.util.Iterator;

public class MIFDatatypeImportList extends ArrayList<MIFDatatypeImport> { 
  private static final long serialVersionUID = 1L;


 
  // Lookup By Alias
  public MIFDatatypeImport getByAlias(String value) {
    MIFDatatypeImport result = null;
    Iterator<MIFDatatypeImport> iterator = this.iterator();
    // The loop ends as soon as result is set, so with duplicate aliases the earliest entry wins.
    // Items with a null alias never match, so a null value returns null.
    while (result == null && iterator.hasNext()) {
      MIFDatatypeImport item = iterator.next();
      if (item.getAlias() != null && item.getAlias().equals(value)) 
        result = item;
    }
    return result;
  }
 
  public String listAliass() {
    StringBuilder sb = new StringBuilder();
    for (MIFDatatypeImport item : this) {
      // A null alias is appended as "null". Every entry gets a trailing comma, so aliases a and b
      // give "a,b,".
      sb.append(item.getAlias());
      sb.append(",");
    }
    return sb.toString();
  }
 
  public boolean containsByAlias(String value) {
    boolean result = false;
    Iterator<MIFDatatypeImport> iterator = this.iterator();
    while (!result && iterator.hasNext()) {
      MIFDatatypeImport item = iterator.next();
      if (item.getAlias() != null && item.getAlias().equals(value)) 
        result = true;
    }
    return result;
  }
 
  // Lookup By Name
  public MIFDatatypeImport getByName(String value) {
    MIFDatatypeImport result = null;
    Iterator<MIFDatatypeImport> iterator = this.iterator();
    // Same first-match scan as getByAlias, applied to getName instead of the alias.
    while (result == null && iterator.hasNext()) {
      MIFDatatypeImport item = iterator.next();
      if (item.getName() != null && item.getName().equals(value)) 
        result = item;
    }
    return result;
  }
 
  public String listNames() {
    StringBuilder sb = new StringBuilder();
    for (MIFDatatypeImport item : this) {
      sb.append(item.getName());
      sb.append(",");
    }
    return sb.toString();
  }
 
  public boolean containsByName(String value) {
    boolean result = false;
    Iterator<MIFDatatypeImport> iterator = this.iterator();
    while (!result && iterator.hasNext()) {
      MIFDatatypeImport item = iterator.next();
      if (item.getName() != null && item.getName().equals(value)) 
        result = true;
    }
    return result;
  }
 
}
