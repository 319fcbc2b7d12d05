/*
 * Looks up parameter models by parameter name: getByParameterName returns the first match in list
 * order, containsByParameterName tests it, and listParameterNames joins the names.
 */
package org.eclipse.ohf.h3et.mif.core.model;

import java.util.ArrayList;

public class MIFParameterModelList extends ArrayList<MIFParameterModel> {

  private static final long serialVersionUID = 1L;

  /**
   * First match wins; null when none matches.
   */
  public MIFParameterModel getByParameterName(String value) {
    for (MIFParameterModel item : this)
      if (item.getParameterName() != null && item.getParameterName().equals(value))
        return item;
    return null;
  }

  /**
   * Each value followed by a comma: "A,B,".
   */
  public String listParameterNames() {
    StringBuilder s = new StringBuilder();
    // An empty list gives "", and a null parameter name is written as "null".
    for (MIFParameterModel item : this)
      s.append(item.getParameterName()).append(",");
    return s.toString();
  }

  public boolean containsByParameterName(String value) {
    return getByParameterName(value) != null;
  }
}
