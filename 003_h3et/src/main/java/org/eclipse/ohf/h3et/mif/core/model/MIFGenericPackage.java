/*
 * Generic package element that extends MIFPackage with an optional sub-package flag and a lazily
 * created list of common model element definitions. copy, defaults, equals and hashCode each call
 * the superclass first and then handle these two fields, so the base state is processed before
 * this class's own. Only the flag is published through the numbered property methods
 * (listProperties, getPropertyName, getPropertyType, getProperty, setProperty); the list is
 * reached only through its own accessors.
 */
package org.eclipse.ohf.h3et.mif.core.model;

import java.util.List;
import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;
import org.eclipse.ohf.h3et.mif.core.base.MIFPropertyType;

public class MIFGenericPackage extends MIFPackage {

  /**
   * Has the same value as PROPERTY_ID_LAST_MIFGENERICPACKAGE because it is the only property id
   * this class adds.
   */
  public static final int PROPERTY_ID_IS_SUB_PACKAGE = 7;
  protected static final int PROPERTY_ID_LAST_MIFGENERICPACKAGE = 7;

  /**
   * Null means unset, which is different from FALSE; hasIsSubPackage tests only for null.
   */
  private Boolean isSubPackage;
  /**
   * Stays null until getCommonModelElementList is first called; equals and hashCode treat a null
   * list and an empty list alike.
   */
  private MIFCommonModelElementDefinitionList commonModelElementList;

  public MIFGenericPackage(MIFBaseObject owner) {
    super(owner);
  }

  @Override
  public MIFElementType elementType() {
    return MIFElementType.MIFGENERIC_PACKAGE;
  }

  @Override
  protected MIFBaseObject make(MIFBaseObject owner) {
    return new MIFGenericPackage(owner);
  }

  public MIFGenericPackage cloneGenericPackage() {
    return (MIFGenericPackage) clone();
  }

  @Override
  public void copy(MIFBaseObject source, MIFBaseObject owner) {
    super.copy(source, owner);
    // The cast requires source to be a MIFGenericPackage; any other type throws
    // ClassCastException.
    MIFGenericPackage src = (MIFGenericPackage) source;
    isSubPackage = src.isSubPackage;
    // Each item is cloned, so the two packages never share definition objects, and the existing
    // list is cleared first so that no old items remain. A null source list sets this list to null
    // rather than leaving it empty.
    if (src.commonModelElementList != null) {
      getCommonModelElementList().clear();
      for (MIFCommonModelElementDefinition item : src.commonModelElementList)
        getCommonModelElementList().add(item.cloneCommonModelElementDefinition());
    } else
      commonModelElementList = null;
  }

  @Override
  public void defaults() {
    super.defaults();
    isSubPackage = null;
    commonModelElementList = null;
  }

  @Override
  public boolean equals(MIFBaseObject other) {
    boolean result = super.equals(other);
    if (result) {
      MIFGenericPackage comp = (MIFGenericPackage) other;
      result = result && ((isSubPackage == null && comp.isSubPackage == null) || (isSubPackage != null && isSubPackage.equals(comp.isSubPackage)));
      // Example: if this list is null and the other is empty, the else branch finds that neither
      // hasCommonModelElements, so the result stays true. Lists of sizes 2 and 3 fail at the size
      // check before any item is compared.
      if (commonModelElementList != null && comp.commonModelElementList != null) {
        result = result && commonModelElementList.size() == comp.commonModelElementList.size();
        for (int i = 0; result && i < commonModelElementList.size(); i++)
          result = commonModelElementList.get(i).equals(comp.commonModelElementList.get(i));
      } else
        result = result && !hasCommonModelElements() && !comp.hasCommonModelElements();
    }
    return result;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Items are combined with XOR, so the hash does not depend on list order, and a null or empty
    // list adds nothing, which matches equals.
    if (isSubPackage != null)
      result = result ^ isSubPackage.hashCode();
    if (commonModelElementList != null)
      for (MIFCommonModelElementDefinition item : commonModelElementList)
        result = result ^ item.hashCode();
    return result;
  }

  public boolean hasIsSubPackage() {
    return isSubPackage != null;
  }

  public Boolean getIsSubPackage() {
    return isSubPackage;
  }

  public void setIsSubPackage(Boolean value) {
    isSubPackage = value;
  }

  public void unsetIsSubPackage() {
    isSubPackage = null;
  }

  public boolean hasCommonModelElements() {
    return commonModelElementList != null && commonModelElementList.size() > 0;
  }

  /**
   * The common model element (CMET) definitions of the package. Created on first use.
   */
  public MIFCommonModelElementDefinitionList getCommonModelElementList() {
    if (commonModelElementList == null)
      commonModelElementList = new MIFCommonModelElementDefinitionList();
    return commonModelElementList;
  }

  @Override
  public void listProperties(List<Integer> list) {
    list.add(PROPERTY_ID_IS_SUB_PACKAGE);
    super.listProperties(list);
  }

  @Override
  public String getPropertyName(int id) throws H3ETException {
    switch (id) {
    case PROPERTY_ID_IS_SUB_PACKAGE: return "Is Sub Package";
    }
    return super.getPropertyName(id);
  }

  @Override
  public MIFPropertyType getPropertyType(int id) throws H3ETException {
    switch (id) {
    case PROPERTY_ID_IS_SUB_PACKAGE: return MIFPropertyType.PROPERTY_TYPE_BOOLEAN;
    }
    return super.getPropertyType(id);
  }


  @Override
  public Object getProperty(int id) throws H3ETException {
    switch (id) {
    case PROPERTY_ID_IS_SUB_PACKAGE: return this.isSubPackage;
    }
    return super.getProperty(id);
  }

  @Override
  public void setProperty(int id, Object value) throws H3ETException {
    switch (id) {
    case PROPERTY_ID_IS_SUB_PACKAGE: this.isSubPackage = (Boolean) value; break;
    default: super.setProperty(id, value);
    }
  }

  @Override
  public void setProperty(int id, String value) throws H3ETException {
    switch (id) {
    // Boolean.valueOf yields TRUE only for "true" in any letter case; any other text, null
    // included, stores FALSE rather than unsetting the flag.
    case PROPERTY_ID_IS_SUB_PACKAGE: this.isSubPackage = Boolean.valueOf(value); break;
    default: super.setProperty(id, value);
    }
  }
}
