/*
 * Wraps one lazily created list of global static models with base-object copy, defaults, equals
 * and hashCode support. copy rebuilds this object's list from clones of the source's items, equals
 * compares items pairwise in order, and hashCode XORs the item hashes. A null list and an empty
 * list behave the same under equals and hashCode. Test with hasStaticModels, because
 * getStaticModelList creates the list when it is missing.
 */
package org.eclipse.ohf.h3et.mif.core.model;

import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;

public class MIFstaticModelsType extends MIFBaseObject {

  /**
   * No numbered properties here, so the last id is 0.
   */
  protected static final int PROPERTY_ID_LAST_MIFSTATICMODELSTYPE = 0;

  private MIFGlobalStaticModelList staticModelList;

  public MIFstaticModelsType(MIFBaseObject owner) {
    super(owner);
  }

  @Override
  public MIFElementType elementType() {
    return MIFElementType.MIFSTATIC_MODELS_TYPE;
  }

  @Override
  protected MIFBaseObject make(MIFBaseObject owner) {
    return new MIFstaticModelsType(owner);
  }

  public MIFstaticModelsType cloneStaticModelsType() {
    return (MIFstaticModelsType) clone();
  }

  @Override
  public void copy(MIFBaseObject source, MIFBaseObject owner) {
    super.copy(source, owner);
    MIFstaticModelsType src = (MIFstaticModelsType) source;
    if (src.staticModelList != null) {
      // Clearing through the getter creates the list if it is missing and drops any items already
      // held before the clones are added.
      getStaticModelList().clear();
      for (MIFGlobalStaticModel item : src.staticModelList)
        getStaticModelList().add(item.cloneGlobalStaticModel());
    } else
      staticModelList = null;
  }

  @Override
  public void defaults() {
    super.defaults();
    staticModelList = null;
  }

  /**
   * Lists are compared item by item, in order; a missing list counts as empty.
   */
  @Override
  public boolean equals(MIFBaseObject other) {
    boolean result = super.equals(other);
    if (result) {
      MIFstaticModelsType comp = (MIFstaticModelsType) other;
      if (staticModelList != null && comp.staticModelList != null) {
        result = result && staticModelList.size() == comp.staticModelList.size();
        // The loop stops at the first unequal pair, because result is part of its condition.
        for (int i = 0; result && i < staticModelList.size(); i++)
          result = staticModelList.get(i).equals(comp.staticModelList.get(i));
      } else
        result = result && !hasStaticModels() && !comp.hasStaticModels();
    }
    return result;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // XOR of the item hashes does not depend on their order.
    if (staticModelList != null)
      for (MIFGlobalStaticModel item : staticModelList)
        result = result ^ item.hashCode();
    return result;
  }

  public boolean hasStaticModels() {
    return staticModelList != null && staticModelList.size() > 0;
  }

  /**
   * Created on first use.
   */
  public MIFGlobalStaticModelList getStaticModelList() {
    if (staticModelList == null)
      staticModelList = new MIFGlobalStaticModelList();
    return staticModelList;
  }
}
