/*
 * List of MIFCodeTranslationCollection items with lookup by name. Each lookup walks the list in
 * order and stops at the first item whose non-null name equals the value.
 */
package org.eclipse.ohf.h3et.mif.core.model;

import java.util.ArrayList;

public class MIFCodeTranslationCollectionList extends ArrayList<MIFCodeTranslationCollection> {
  private static final long serialVersionUID = 1L;
  
  public MIFCodeTranslationCollection getByName(String value) {
    for(MIFCodeTranslationCollection item: this)
      if (item.getName() != null && item.getName().equals(value))
        return item;
    return null;
  }

  /**
   * Each name is followed by a comma, so items a and b give "a,b,", and a null name appears as
   * "null".
   */
  public String listNames() {
    StringBuilder b = new StringBuilder();
    for(MIFCodeTranslationCollection item: this) {
      b.append(item.getName());
      b.append(",");
    }
    return b.toString();
  }


  public boolean containsByName(String value) {
    for(MIFCodeTranslationCollection item: this)
      if (item.getName() != null && item.getName().equals(value))
        return true;
    return false;
  }
}
