/*
 * Wraps one lazily created list of global derived static models and gives it the base-object copy,
 * defaults, equals and hashCode behaviour. copy deep-clones each source item into this object's
 * list, equals compares the two lists in order, and hashCode combines the item hashes. A null list
 * and an empty one compare equal and hash alike. Use hasDerivedStaticModels to test for content,
 * because getDerivedStaticModelList creates the list when it is null.
 */
package org.eclipse.ohf.h3et.mif.core.model;

import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;

public class MIFderivedStaticModelsType extends MIFBaseObject {

  /**
   * The class adds no numbered properties of its own, so its last id is 0.
   */
  protected static final int PROPERTY_ID_LAST_MIFDERIVEDSTATICMODELSTYPE = 0;

  private MIFGlobalDerivedStaticModelList derivedStaticModelList;

  public MIFderivedStaticModelsType(MIFBaseObject owner) {
    super(owner);
  }

  @Override
  public MIFElementType elementType() {
    return MIFElementType.MIFDERIVED_STATIC_MODELS_TYPE;
  }

  @Override
  protected MIFBaseObject make(MIFBaseObject owner) {
    return new MIFderivedStaticModelsType(owner);
  }

  public MIFderivedStaticModelsType cloneDerivedStaticModelsType() {
    return (MIFderivedStaticModelsType) clone();
  }

  @Override
  public void copy(MIFBaseObject source, MIFBaseObject owner) {
    super.copy(source, owner);
    MIFderivedStaticModelsType src = (MIFderivedStaticModelsType) source;
    if (src.derivedStaticModelList != null) {
      // Clears through the getter, which creates the list if needed, so items already held here
      // are dropped rather than merged with the source's items.
      getDerivedStaticModelList().clear();
      for (MIFGlobalDerivedStaticModel item : src.derivedStaticModelList)
        getDerivedStaticModelList().add(item.cloneGlobalDerivedStaticModel());
    } else
      derivedStaticModelList = null;
  }

  @Override
  public void defaults() {
    super.defaults();
    derivedStaticModelList = null;
  }

  /**
   * Lists are compared item by item, in order; a missing list counts as empty.
   */
  @Override
  public boolean equals(MIFBaseObject other) {
    boolean result = super.equals(other);
    if (result) {
      MIFderivedStaticModelsType comp = (MIFderivedStaticModelsType) other;
      if (derivedStaticModelList != null && comp.derivedStaticModelList != null) {
        // Sizes are checked first, so the index loop never runs past the shorter list.
        result = result && derivedStaticModelList.size() == comp.derivedStaticModelList.size();
        for (int i = 0; result && i < derivedStaticModelList.size(); i++)
          result = derivedStaticModelList.get(i).equals(comp.derivedStaticModelList.get(i));
      } else
        result = result && !hasDerivedStaticModels() && !comp.hasDerivedStaticModels();
    }
    return result;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // XOR makes the hash independent of item order, and a null list adds nothing, just as an empty
    // one does.
    if (derivedStaticModelList != null)
      for (MIFGlobalDerivedStaticModel item : derivedStaticModelList)
        result = result ^ item.hashCode();
    return result;
  }

  public boolean hasDerivedStaticModels() {
    return derivedStaticModelList != null && derivedStaticModelList.size() > 0;
  }

  /**
   * Created on first use.
   */
  public MIFGlobalDerivedStaticModelList getDerivedStaticModelList() {
    if (derivedStaticModelList == null)
      derivedStaticModelList = new MIFGlobalDerivedStaticModelList();
    return derivedStaticModelList;
  }
}
