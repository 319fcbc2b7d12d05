/*
 * An ArrayList of common model element definitions with lookups by name, each a linear scan from
 * the front of the list.
 */
package org.eclipse.ohf.h3et.mif.core.model;

import java.util.ArrayList;

public class MIFCommonModelElementDefinitionList extends ArrayList<MIFCommonModelElementDefinition> {

  private static final long serialVersionUID = 1L;

  /**
   * First match wins; null when none matches.
   */
  public MIFCommonModelElementDefinition getByName(String value) {
    // Items whose name is null are skipped, so a null value never finds a match.
    for (MIFCommonModelElementDefinition item : this)
      if (item.getName() != null && item.getName().equals(value))
        return item;
    return null;
  }

  /**
   * Each value followed by a comma: "A,B,".
   */
  public String listNames() {
    StringBuilder s = new StringBuilder();
    for (MIFCommonModelElementDefinition item : this)
      s.append(item.getName()).append(",");
    return s.toString();
  }

  public boolean containsByName(String value) {
    return getByName(value) != null;
  }
}
