/*
 * Extends the static model base with an ordered list of entry points. getEntryPointList creates
 * the list on demand, while hasEntryPoints reads it without creating it. copy clones each source
 * entry point into the list, and equals and hashCode include its items after the superclass's
 * result.
 */
package org.eclipse.ohf.h3et.mif.core.model;

import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;

public class MIFDerivedStaticModel extends MIFStaticModelBase {

  protected static final int PROPERTY_ID_LAST_MIFDERIVEDSTATICMODEL = 10;

  /**
   * Null until getEntryPointList is called or copy finds a source list.
   */
  private MIFEntryPointList entryPointList;

  public MIFDerivedStaticModel(MIFBaseObject owner) {
    super(owner);
  }

  @Override
  public MIFElementType elementType() {
    return MIFElementType.MIFDERIVED_STATIC_MODEL;
  }

  @Override
  protected MIFBaseObject make(MIFBaseObject owner) {
    return new MIFDerivedStaticModel(owner);
  }

  public MIFDerivedStaticModel cloneDerivedStaticModel() {
    return (MIFDerivedStaticModel) clone();
  }

  @Override
  public void copy(MIFBaseObject source, MIFBaseObject owner) {
    super.copy(source, owner);
    MIFDerivedStaticModel src = (MIFDerivedStaticModel) source;
    // Clearing first drops any entry points already held. Each source item is cloned rather than
    // shared, and an empty source list leaves an empty list here.
    if (src.entryPointList != null) {
      getEntryPointList().clear();
      for (MIFEntryPoint item : src.entryPointList)
        getEntryPointList().add(item.cloneEntryPoint());
    } else
      entryPointList = null;
  }

  @Override
  public void defaults() {
    super.defaults();
    entryPointList = null;
  }

  /**
   * Lists are compared item by item, in order; a missing list counts as empty.
   */
  @Override
  public boolean equals(MIFBaseObject other) {
    boolean result = super.equals(other);
    if (result) {
      MIFDerivedStaticModel comp = (MIFDerivedStaticModel) other;
      if (entryPointList != null && comp.entryPointList != null) {
        result = result && entryPointList.size() == comp.entryPointList.size();
        // Stops at the first unequal pair; sizes are compared first, so get never runs past the
        // shorter list.
        for (int i = 0; result && i < entryPointList.size(); i++)
          result = entryPointList.get(i).equals(comp.entryPointList.get(i));
      } else
        result = result && !hasEntryPoints() && !comp.hasEntryPoints();
    }
    return result;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // XOR makes the hash ignore entry point order, which keeps it consistent with equals for equal
    // lists.
    if (entryPointList != null)
      for (MIFEntryPoint item : entryPointList)
        result = result ^ item.hashCode();
    return result;
  }

  public boolean hasEntryPoints() {
    return entryPointList != null && entryPointList.size() > 0;
  }

  /**
   * Created on first use.
   */
  public MIFEntryPointList getEntryPointList() {
    if (entryPointList == null)
      entryPointList = new MIFEntryPointList();
    return entryPointList;
  }
}
