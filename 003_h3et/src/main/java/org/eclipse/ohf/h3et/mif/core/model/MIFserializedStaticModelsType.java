/*
 * Wraps one lazily created list of global serialized static models and extends the base-object
 * copy, defaults, equals and hashCode to cover it. copy replaces this object's items with clones
 * of the source's items, equals walks both lists pairwise in order, and hashCode folds in every
 * item's hash. A missing list and an empty list are treated alike by equals and hashCode.
 * hasSerializedStaticModels tests for content without creating the list, while
 * getSerializedStaticModelList creates it on first call.
 */
package org.eclipse.ohf.h3et.mif.core.model;

import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;

public class MIFserializedStaticModelsType extends MIFBaseObject {

  /**
   * No numbered properties are defined in this class, so the last id stays at 0.
   */
  protected static final int PROPERTY_ID_LAST_MIFSERIALIZEDSTATICMODELSTYPE = 0;

  private MIFGlobalSerializedStaticModelList serializedStaticModelList;

  public MIFserializedStaticModelsType(MIFBaseObject owner) {
    super(owner);
  }

  @Override
  public MIFElementType elementType() {
    return MIFElementType.MIFSERIALIZED_STATIC_MODELS_TYPE;
  }

  @Override
  protected MIFBaseObject make(MIFBaseObject owner) {
    return new MIFserializedStaticModelsType(owner);
  }

  public MIFserializedStaticModelsType cloneSerializedStaticModelsType() {
    return (MIFserializedStaticModelsType) clone();
  }

  @Override
  public void copy(MIFBaseObject source, MIFBaseObject owner) {
    super.copy(source, owner);
    MIFserializedStaticModelsType src = (MIFserializedStaticModelsType) source;
    if (src.serializedStaticModelList != null) {
      // The getter creates the list when it is null, and clearing it first means the result holds
      // only clones of the source's items, not a mix with earlier ones.
      getSerializedStaticModelList().clear();
      for (MIFGlobalSerializedStaticModel item : src.serializedStaticModelList)
        getSerializedStaticModelList().add(item.cloneGlobalSerializedStaticModel());
    } else
      serializedStaticModelList = null;
  }

  @Override
  public void defaults() {
    super.defaults();
    serializedStaticModelList = null;
  }

  /**
   * Lists are compared item by item, in order; a missing list counts as empty.
   */
  @Override
  public boolean equals(MIFBaseObject other) {
    boolean result = super.equals(other);
    if (result) {
      MIFserializedStaticModelsType comp = (MIFserializedStaticModelsType) other;
      if (serializedStaticModelList != null && comp.serializedStaticModelList != null) {
        // A size mismatch ends the comparison before the pairwise loop starts.
        result = result && serializedStaticModelList.size() == comp.serializedStaticModelList.size();
        for (int i = 0; result && i < serializedStaticModelList.size(); i++)
          result = serializedStaticModelList.get(i).equals(comp.serializedStaticModelList.get(i));
      } else
        result = result && !hasSerializedStaticModels() && !comp.hasSerializedStaticModels();
    }
    return result;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Combining with XOR ignores item order; a null list contributes nothing, the same as an empty
    // one.
    if (serializedStaticModelList != null)
      for (MIFGlobalSerializedStaticModel item : serializedStaticModelList)
        result = result ^ item.hashCode();
    return result;
  }

  public boolean hasSerializedStaticModels() {
    return serializedStaticModelList != null && serializedStaticModelList.size() > 0;
  }

  /**
   * Created on first use.
   */
  public MIFGlobalSerializedStaticModelList getSerializedStaticModelList() {
    if (serializedStaticModelList == null)
      serializedStaticModelList = new MIFGlobalSerializedStaticModelList();
    return serializedStaticModelList;
  }
}
