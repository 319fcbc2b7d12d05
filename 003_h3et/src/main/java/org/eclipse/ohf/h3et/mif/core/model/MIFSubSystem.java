/*
 * A subsystem: a MIFPackage plus an ordered list of history items created on first use. copy,
 * defaults, equals and hashCode run the MIFPackage versions first and then handle the list. copy
 * clones each history item so the source and the copy share none.
 */
package org.eclipse.ohf.h3et.mif.core.model;

import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;

public class MIFSubSystem extends MIFPackage {

  protected static final int PROPERTY_ID_LAST_MIFSUBSYSTEM = 6;

  private MIFHistoryItemList historyItemList;

  public MIFSubSystem(MIFBaseObject owner) {
    super(owner);
  }

  @Override
  public MIFElementType elementType() {
    return MIFElementType.MIFSUB_SYSTEM;
  }

  @Override
  protected MIFBaseObject make(MIFBaseObject owner) {
    return new MIFSubSystem(owner);
  }

  public MIFSubSystem cloneSubSystem() {
    return (MIFSubSystem) clone();
  }

  @Override
  public void copy(MIFBaseObject source, MIFBaseObject owner) {
    super.copy(source, owner);
    MIFSubSystem src = (MIFSubSystem) source;
    // Going through the getter ensures the list exists. Clearing it first drops entries left from
    // before the copy.
    if (src.historyItemList != null) {
      getHistoryItemList().clear();
      for (MIFHistoryItem item : src.historyItemList)
        getHistoryItemList().add(item.cloneHistoryItem());
    } else
      historyItemList = null;
  }

  @Override
  public void defaults() {
    super.defaults();
    historyItemList = null;
  }

  /**
   * Lists are compared item by item, in order; a missing list counts as empty.
   */
  @Override
  public boolean equals(MIFBaseObject other) {
    boolean result = super.equals(other);
    if (result) {
      MIFSubSystem comp = (MIFSubSystem) other;
      if (historyItemList != null && comp.historyItemList != null) {
        result = result && historyItemList.size() == comp.historyItemList.size();
        // The comparison stops at the first unequal item because result is part of the loop
        // condition.
        for (int i = 0; result && i < historyItemList.size(); i++)
          result = historyItemList.get(i).equals(comp.historyItemList.get(i));
      } else
        result = result && !hasHistoryItems() && !comp.hasHistoryItems();
    }
    return result;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // XOR makes the hash ignore order, while equals does not; equal lists still give equal hashes.
    if (historyItemList != null)
      for (MIFHistoryItem item : historyItemList)
        result = result ^ item.hashCode();
    return result;
  }

  public boolean hasHistoryItems() {
    return historyItemList != null && historyItemList.size() > 0;
  }

  /**
   * Created on first use.
   */
  public MIFHistoryItemList getHistoryItemList() {
    if (historyItemList == null)
      historyItemList = new MIFHistoryItemList();
    return historyItemList;
  }
}
