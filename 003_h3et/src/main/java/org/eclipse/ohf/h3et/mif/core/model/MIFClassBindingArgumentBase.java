/*
 * Models one template-parameter binding argument as a MIFBaseObject node holding a single string,
 * templateParameterName. That string is reachable through typed has/get/set/unset accessors and
 * also through the numeric property interface: listProperties, getPropertyName, getPropertyType,
 * getProperty and both setProperty overloads all map ID 1 to the same field. copy, defaults,
 * equals and hashCode each run the superclass step first and then handle this field, so a new
 * field has to be added to all four. The PROPERTY_ID_LAST value lets subclasses number their own
 * IDs after this one without clashing in the switch statements.
 */
package org.eclipse.ohf.h3et.mif.core.model;

import java.util.List;

import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;
import org.eclipse.ohf.h3et.mif.core.base.MIFPropertyType;

public class MIFClassBindingArgumentBase extends MIFBaseObject {

  public static final int PROPERTY_ID_TEMPLATE_PARAMETER_NAME = 1;
  /**
   * Highest property ID used here; a subclass starts its own IDs above this so its switch cases
   * don't shadow inherited ones.
   */
  protected static final int PROPERTY_ID_LAST_MIFCLASSBINDINGARGUMENTBASE = 1;
  
  private String templateParameterName;

  public MIFClassBindingArgumentBase(MIFBaseObject owner) {
    super(owner);
  }

  @Override
  public MIFElementType elementType() {
    return MIFElementType.MIFCLASS_BINDING_ARGUMENT_BASE;
  }

  @Override
  protected MIFBaseObject make(MIFBaseObject owner) {
    return new MIFClassBindingArgumentBase(owner);
  }

  public MIFClassBindingArgumentBase cloneClassBindingArgumentBase() {
    // Casts the inherited clone() result to this class.
    return (MIFClassBindingArgumentBase) clone();
    }

  
  @Override
  public void copy(MIFBaseObject source, MIFBaseObject owner) {
    super.copy(source, owner);
    // Strings are immutable, so sharing the source's reference is enough.
    this.templateParameterName = ((MIFClassBindingArgumentBase) source).templateParameterName;
  }
  
  @Override
  public void defaults() {
    super.defaults();
    this.templateParameterName = null;
  }
  
  @Override
  public boolean equals(MIFBaseObject other) {
    boolean result = super.equals(other);
    if (result) {
      MIFClassBindingArgumentBase comp = (MIFClassBindingArgumentBase) other;
      // Null-safe comparison: two nulls match, and a null never matches a non-null. The cast runs
      // only after super.equals has accepted other.
      result = result && (((templateParameterName == null) && (comp.templateParameterName == null)) || ((templateParameterName != null) && templateParameterName.equals(comp.templateParameterName)));
    }
    return result;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // A null name adds nothing, leaving the superclass hash unchanged.
    if (templateParameterName != null)
      result = result ^ templateParameterName.hashCode();
    return result;
  }


  /** Binding string of the template parameter of the static model
                        associated with this binding argument.
                     */
  public boolean hasTemplateParameterName() {
   // An empty string counts as absent, so after setTemplateParameterName("") this returns false
   // while getTemplateParameterName still returns "".
   if (templateParameterName != null && !templateParameterName.equals(""))
    return true;
   else
    return false;
  }
  
  public String getTemplateParameterName() {
    return this.templateParameterName;
  }
  
  public void setTemplateParameterName(String value) { 
    this.templateParameterName = value;
  }

  public void unsetTemplateParameterName() {
    this.templateParameterName = null;
  }
// -- Standard property helpers ---------------------------------------------

  /** Internal routine. Implementation of the MIFBaseObject interface */
  @Override
  public void listProperties(List<Integer> plist) {
    // This class's ID is added before the superclass's, so the list starts with ID 1 and the
    // inherited IDs follow.
    plist.add(PROPERTY_ID_TEMPLATE_PARAMETER_NAME); // template_parameter_name
    super.listProperties(plist);
  }

  /** Internal routine. Implementation of the MIFBaseObject interface */
  @Override
  public String getPropertyName(int index) throws H3ETException {
    switch (index) {
      case PROPERTY_ID_TEMPLATE_PARAMETER_NAME: return "Template Parameter Name";
      default:
        return super.getPropertyName(index);
    }
  }

  /** Internal routine. Implementation of the MIFBaseObject interface */
  @Override
  public MIFPropertyType getPropertyType(int index) throws H3ETException {
    switch (index) {
      case PROPERTY_ID_TEMPLATE_PARAMETER_NAME: return MIFPropertyType.PROPERTY_TYPE_STRING;
      default:
        return super.getPropertyType(index);
    }
  }

  /** Internal routine. Implementation of the MIFBaseObject interface */
  @Override
  public Object getProperty(int index) throws H3ETException {
    switch (index) {
      // Returns the raw field, which may be null.
      case PROPERTY_ID_TEMPLATE_PARAMETER_NAME: return templateParameterName; 
      default:
        return super.getProperty(index);
    }
  }

  /** Internal routine. Implementation of the MIFBaseObject interface */
  @Override
  public void setProperty(int index, Object value) throws H3ETException {
    switch (index) {
      // Calls toString on value, so a null value throws NullPointerException here; the String
      // overload below accepts null.
      case PROPERTY_ID_TEMPLATE_PARAMETER_NAME: templateParameterName = value.toString(); 
        break;
      default:
        super.setProperty(index, value);
    }
  }

  /** Internal routine. Implementation of the MIFBaseObject interface */
  @Override
  public void setProperty(int index, String value) throws H3ETException {
    switch (index) {
      // Stores value unchanged, null included, which makes hasTemplateParameterName false.
      case PROPERTY_ID_TEMPLATE_PARAMETER_NAME: this.templateParameterName = value; 
        break;
      default:
        super.setProperty(index, value);
    }
  }
}
