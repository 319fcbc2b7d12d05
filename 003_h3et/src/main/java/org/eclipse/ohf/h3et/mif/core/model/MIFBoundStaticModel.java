/*
 * A package reference that also carries an optional list of parameter models, and that list is the
 * only state this class adds. The copy, defaults, equals and hashCode methods each call the
 * superclass first and then handle the list. The list is created lazily by its getter.
 */
package org.eclipse.ohf.h3et.mif.core.model;

import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;

public class MIFBoundStaticModel extends MIFPackageRef {

  protected static final int PROPERTY_ID_LAST_MIFBOUNDSTATICMODEL = 12;

  private MIFParameterModelList parameterModelList;

  public MIFBoundStaticModel(MIFBaseObject owner) {
    super(owner);
  }

  @Override
  public MIFElementType elementType() {
    return MIFElementType.MIFBOUND_STATIC_MODEL;
  }

  @Override
  protected MIFBaseObject make(MIFBaseObject owner) {
    return new MIFBoundStaticModel(owner);
  }

  public MIFBoundStaticModel cloneBoundStaticModel() {
    return (MIFBoundStaticModel) clone();
  }

  @Override
  public void copy(MIFBaseObject source, MIFBaseObject owner) {
    super.copy(source, owner);
    MIFBoundStaticModel src = (MIFBoundStaticModel) source;
    if (src.parameterModelList != null) {
      // This object's own list is reused (created if needed) and emptied before it is refilled, so
      // items from before the copy are dropped. What gets added is each source item's clone
      // result, not the source item itself.
      getParameterModelList().clear();
      for (MIFParameterModel item : src.parameterModelList)
        getParameterModelList().add(item.cloneParameterModel());
    } else
      parameterModelList = null;
  }

  @Override
  public void defaults() {
    super.defaults();
    parameterModelList = null;
  }

  /**
   * Lists are compared item by item, in order; a missing list counts as empty.
   */
  @Override
  public boolean equals(MIFBaseObject other) {
    boolean result = super.equals(other);
    if (result) {
      MIFBoundStaticModel comp = (MIFBoundStaticModel) other;
      // When either list is null, the else branch below treats null and empty alike, so a null
      // list here and an empty list there still compare equal.
      if (parameterModelList != null && comp.parameterModelList != null) {
        result = result && parameterModelList.size() == comp.parameterModelList.size();
        for (int i = 0; result && i < parameterModelList.size(); i++)
          result = parameterModelList.get(i).equals(comp.parameterModelList.get(i));
      } else
        result = result && !hasParameterModels() && !comp.hasParameterModels();
    }
    return result;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    if (parameterModelList != null)
      for (MIFParameterModel item : parameterModelList)
        result = result ^ item.hashCode();
    return result;
  }

  public boolean hasParameterModels() {
    return parameterModelList != null && parameterModelList.size() > 0;
  }

  /**
   * Created on first use.
   */
  public MIFParameterModelList getParameterModelList() {
    if (parameterModelList == null)
      parameterModelList = new MIFParameterModelList();
    return parameterModelList;
  }
}
