package org.eclipse.ohf.h3et.mif.core.model;

import java.util.ArrayList;

public class MIFEntryPointList extends ArrayList<MIFEntryPoint> {

  private static final long serialVersionUID = 1L;

  /**
   * First match wins; null when none matches.
   */
  public MIFEntryPoint getByName(String value) {
    for (MIFEntryPoint item : this)
      if (item.getName() != null && item.getName().equals(value))
        return item;
    return null;
  }

  /**
   * Each value followed by a comma: "A,B,".
   */
  public String listNames() {
    StringBuilder s = new StringBuilder();
    for (MIFEntryPoint item : this)
      s.append(item.getName()).append(",");
    return s.toString();
  }

  public boolean containsByName(String value) {
    return getByName(value) != null;
  }

  /**
   * First match wins; null when none matches.
   */
  public MIFEntryPoint getByClassName(String value) {
    for (MIFEntryPoint item : this)
      if (item.getClassName() != null && item.getClassName().equals(value))
        return item;
    return null;
  }

  /**
   * Each value followed by a comma: "A,B,".
   */
  public String listClassNames() {
    StringBuilder s = new StringBuilder();
    for (MIFEntryPoint item : this)
      s.append(item.getClassName()).append(",");
    return s.toString();
  }

  public boolean containsByClassName(String value) {
    return getByClassName(value) != null;
  }
}
