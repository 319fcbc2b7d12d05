/*
 * Extends a bound static model with a parameter name, a traversal name and a list of
 * association-end specializations. The two names follow the usual pattern of accessors, copy,
 * defaults, equality, hashing and property ids 13 and 14. The list has no property id and is
 * reached only through getSpecializationList, which creates it on first use. copy fills this
 * object's own list with cloneAssociationEndSpecialization() results taken from the source's
 * items. equals and hashCode treat a null list and an empty list alike.
 */
package org.eclipse.ohf.h3et.mif.core.model;

import java.util.ArrayList;
import java.util.List;
import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;
import org.eclipse.ohf.h3et.mif.core.base.MIFPropertyType;

public class MIFParameterModel extends MIFBoundStaticModel {

  /**
   * The switches test these ids before the superclass ones, so they must differ from every
   * MIFBoundStaticModel id or they would hide that property.
   */
  public static final int PROPERTY_ID_PARAMETER_NAME = 13;
  public static final int PROPERTY_ID_TRAVERSAL_NAME = 14;
  protected static final int PROPERTY_ID_LAST_MIFPARAMETERMODEL = 14;

  private String parameterName;
  private String traversalName;
  /**
   * Stays null until getSpecializationList is first called or copy gets a source that has a list;
   * defaults sets it back to null.
   */
  private List<MIFAssociationEndSpecialization> specializationList;

  public MIFParameterModel(MIFBaseObject owner) {
    super(owner);
  }

  @Override
  public MIFElementType elementType() {
    return MIFElementType.MIFPARAMETER_MODEL;
  }

  @Override
  protected MIFBaseObject make(MIFBaseObject owner) {
    return new MIFParameterModel(owner);
  }

  public MIFParameterModel cloneParameterModel() {
    return (MIFParameterModel) clone();
  }

  @Override
  public void copy(MIFBaseObject source, MIFBaseObject owner) {
    super.copy(source, owner);
    // The cast assumes source is a MIFParameterModel; any other type throws ClassCastException
    // after super.copy has run.
    MIFParameterModel src = (MIFParameterModel) source;
    parameterName = src.parameterName;
    traversalName = src.traversalName;
    if (src.specializationList != null) {
      // getSpecializationList creates the list if needed, and clearing it first drops any items
      // this object held, so the result has the source's size and order.
      getSpecializationList().clear();
      // Each entry added is the value returned by cloneAssociationEndSpecialization(), not the
      // source's own item object.
      for (MIFAssociationEndSpecialization item : src.specializationList)
        getSpecializationList().add(item.cloneAssociationEndSpecialization());
    } else
      specializationList = null;
  }

  @Override
  public void defaults() {
    super.defaults();
    parameterName = null;
    traversalName = null;
    specializationList = null;
  }

  /**
   * Lists are compared item by item, in order; a missing list counts as empty.
   */
  @Override
  public boolean equals(MIFBaseObject other) {
    boolean result = super.equals(other);
    if (result) {
      MIFParameterModel comp = (MIFParameterModel) other;
      result = result && ((parameterName == null && comp.parameterName == null) || (parameterName != null && parameterName.equals(comp.parameterName)));
      result = result && ((traversalName == null && comp.traversalName == null) || (traversalName != null && traversalName.equals(comp.traversalName)));
      // When both lists exist, their sizes must match and items are compared in order, stopping at
      // the first unequal pair. Otherwise both sides must have no items, so null against [] is
      // equal while null against [a] is not.
      if (specializationList != null && comp.specializationList != null) {
        result = result && specializationList.size() == comp.specializationList.size();
        for (int i = 0; result && i < specializationList.size(); i++)
          result = specializationList.get(i).equals(comp.specializationList.get(i));
      } else
        result = result && !hasSpecializations() && !comp.hasSpecializations();
    }
    return result;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    if (parameterName != null)
      result = result ^ parameterName.hashCode();
    if (traversalName != null)
      result = result ^ traversalName.hashCode();
    // Items are combined with XOR, which ignores their order. A null or empty list adds nothing,
    // which agrees with equals treating the two alike.
    if (specializationList != null)
      for (MIFAssociationEndSpecialization item : specializationList)
        result = result ^ item.hashCode();
    return result;
  }

  public boolean hasParameterName() {
    return parameterName != null && !parameterName.equals("");
  }

  public String getParameterName() {
    return parameterName;
  }

  public void setParameterName(String value) {
    parameterName = value;
  }

  public void unsetParameterName() {
    parameterName = null;
  }

  public boolean hasTraversalName() {
    return traversalName != null && !traversalName.equals("");
  }

  public String getTraversalName() {
    return traversalName;
  }

  public void setTraversalName(String value) {
    traversalName = value;
  }

  public void unsetTraversalName() {
    traversalName = null;
  }

  public boolean hasSpecializations() {
    // An empty list counts as none, so calling getSpecializationList by itself leaves this false.
    return specializationList != null && specializationList.size() > 0;
  }

  /**
   * Created on first use.
   */
  public List<MIFAssociationEndSpecialization> getSpecializationList() {
    // The first call turns null into an empty list. equals and hashCode treat both states alike,
    // so this does not change equality.
    if (specializationList == null)
      specializationList = new ArrayList<MIFAssociationEndSpecialization>();
    return specializationList;
  }

  @Override
  public void listProperties(List<Integer> list) {
    // Only the two name ids are added, ahead of the superclass ids; the specialization list has no
    // id here.
    list.add(PROPERTY_ID_PARAMETER_NAME);
    list.add(PROPERTY_ID_TRAVERSAL_NAME);
    super.listProperties(list);
  }

  @Override
  public String getPropertyName(int id) throws H3ETException {
    switch (id) {
    case PROPERTY_ID_PARAMETER_NAME: return "Parameter Name";
    case PROPERTY_ID_TRAVERSAL_NAME: return "Traversal Name";
    }
    return super.getPropertyName(id);
  }

  @Override
  public MIFPropertyType getPropertyType(int id) throws H3ETException {
    switch (id) {
    case PROPERTY_ID_PARAMETER_NAME: return MIFPropertyType.PROPERTY_TYPE_STRING;
    case PROPERTY_ID_TRAVERSAL_NAME: return MIFPropertyType.PROPERTY_TYPE_STRING;
    }
    return super.getPropertyType(id);
  }


  @Override
  public Object getProperty(int id) throws H3ETException {
    switch (id) {
    case PROPERTY_ID_PARAMETER_NAME: return this.parameterName;
    case PROPERTY_ID_TRAVERSAL_NAME: return this.traversalName;
    }
    return super.getProperty(id);
  }

  @Override
  public void setProperty(int id, Object value) throws H3ETException {
    switch (id) {
    // value must not be null, because toString() is called on it.
    case PROPERTY_ID_PARAMETER_NAME: this.parameterName = value.toString(); break;
    case PROPERTY_ID_TRAVERSAL_NAME: this.traversalName = value.toString(); break;
    default: super.setProperty(id, value);
    }
  }

  @Override
  public void setProperty(int id, String value) throws H3ETException {
    switch (id) {
    // A null value is stored, which clears the name the same way the unset method does.
    case PROPERTY_ID_PARAMETER_NAME: this.parameterName = value; break;
    case PROPERTY_ID_TRAVERSAL_NAME: this.traversalName = value; break;
    default: super.setProperty(id, value);
    }
  }
}
