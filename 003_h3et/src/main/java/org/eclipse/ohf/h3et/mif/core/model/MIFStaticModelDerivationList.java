/*
 * A list of static model derivations with lookup and listing by id. Every method scans the list in
 * order, so lookups are linear.
 */
package org.eclipse.ohf.h3et.mif.core.model;

import java.util.ArrayList;

public class MIFStaticModelDerivationList extends ArrayList<MIFStaticModelDerivation> {

  private static final long serialVersionUID = 1L;

  /**
   * First match wins; null when none matches.
   */
  public MIFStaticModelDerivation getByStaticModelDerivationId(String value) {
    for (MIFStaticModelDerivation item : this)
      if (item.getStaticModelDerivationId() != null && item.getStaticModelDerivationId().equals(value))
        return item;
    return null;
  }

  /**
   * Each value followed by a comma: "A,B,".
   */
  public String listStaticModelDerivationIds() {
    StringBuilder s = new StringBuilder();
    for (MIFStaticModelDerivation item : this)
      s.append(item.getStaticModelDerivationId()).append(",");
    return s.toString();
  }

  public boolean containsByStaticModelDerivationId(String value) {
    return getByStaticModelDerivationId(value) != null;
  }
}
