/*
 * Models a derivation reference to a flat static model class as three strings: a static model
 * derivation ID, a class name and a within-CMET value. Each string has has/get/set/unset accessors
 * and is also exposed through the numeric property interface under IDs 1 to 3, which
 * listProperties, getPropertyName, getPropertyType, getProperty and both setProperty overloads map
 * to the same fields. copy, defaults, equals and hashCode run the superclass step first and then
 * treat the three fields in the same order. MIFClassDerivationList finds entries by the derivation
 * ID stored here.
 */
package org.eclipse.ohf.h3et.mif.core.model;

import java.util.List;

import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;
import org.eclipse.ohf.h3et.mif.core.base.MIFPropertyType;

/**
 * Represents a derivation to a flat static model class.
 */
public class MIFClassDerivation extends MIFBaseObject {

  public static final int PROPERTY_ID_STATIC_MODEL_DERIVATION_ID = 1;
  public static final int PROPERTY_ID_CLASS_NAME = 2;
  public static final int PROPERTY_ID_WITHIN_CMET = 3;
  /**
   * Last ID in use; a subclass would number its own IDs from 4 so its switch cases don't hide
   * these.
   */
  protected static final int PROPERTY_ID_LAST_MIFCLASSDERIVATION = 3;
  
  private String staticModelDerivationId;
  private String className;
  private String withinCMET;

  public MIFClassDerivation(MIFBaseObject owner) {
    super(owner);
  }

  @Override
  public MIFElementType elementType() {
    return MIFElementType.MIFCLASS_DERIVATION;
  }

  @Override
  protected MIFBaseObject make(MIFBaseObject owner) {
    return new MIFClassDerivation(owner);
  }

  public MIFClassDerivation cloneClassDerivation() {
    // Casts the inherited clone() result to this class.
    return (MIFClassDerivation) clone();
    }

  
  @Override
  public void copy(MIFBaseObject source, MIFBaseObject owner) {
    super.copy(source, owner);
    // Plain reference copies; the strings are immutable, so source and copy can share them.
    this.staticModelDerivationId = ((MIFClassDerivation) source).staticModelDerivationId;
    this.className = ((MIFClassDerivation) source).className;
    this.withinCMET = ((MIFClassDerivation) source).withinCMET;
  }
  
  @Override
  public void defaults() {
    super.defaults();
    // All three strings revert to null, so every has method reports false afterwards.
    this.staticModelDerivationId = null;
    this.className = null;
    this.withinCMET = null;
  }
  
  @Override
  public boolean equals(MIFBaseObject other) {
    boolean result = super.equals(other);
    if (result) {
      MIFClassDerivation comp = (MIFClassDerivation) other;
      // Each line keeps result false once any field differs, and a null field matches only a null
      // field.
      result = result && (((staticModelDerivationId == null) && (comp.staticModelDerivationId == null)) || ((staticModelDerivationId != null) && staticModelDerivationId.equals(comp.staticModelDerivationId)));
      result = result && (((className == null) && (comp.className == null)) || ((className != null) && className.equals(comp.className)));
      result = result && (((withinCMET == null) && (comp.withinCMET == null)) || ((withinCMET != null) && withinCMET.equals(comp.withinCMET)));
    }
    return result;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // XOR of each non-null field hash onto the superclass hash; with only className set, the
    // result is super.hashCode() ^ className.hashCode().
    if (staticModelDerivationId != null)
      result = result ^ staticModelDerivationId.hashCode();
    if (className != null)
      result = result ^ className.hashCode();
    if (withinCMET != null)
      result = result ^ withinCMET.hashCode();
    return result;
  }


  public boolean hasStaticModelDerivationId() {
   // True only for a non-null, non-empty string; "" is treated as not set.
   if (staticModelDerivationId != null && !staticModelDerivationId.equals(""))
    return true;
   else
    return false;
  }
  
  public String getStaticModelDerivationId() {
    return this.staticModelDerivationId;
  }
  
  public void setStaticModelDerivationId(String value) { 
    this.staticModelDerivationId = value;
  }

  public void unsetStaticModelDerivationId() {
    // Same effect as setStaticModelDerivationId(null).
    this.staticModelDerivationId = null;
  }

  public boolean hasClassName() {
   if (className != null && !className.equals(""))
    return true;
   else
    return false;
  }
  
  public String getClassName() {
    return this.className;
  }
  
  public void setClassName(String value) { 
    this.className = value;
  }

  public void unsetClassName() {
    this.className = null;
  }

  public boolean hasWithinCMET() {
   // Same rule as the other string fields: null and "" both read as absent.
   if (withinCMET != null && !withinCMET.equals(""))
    return true;
   else
    return false;
  }
  
  public String getWithinCMET() {
    return this.withinCMET;
  }
  
  public void setWithinCMET(String value) { 
    this.withinCMET = value;
  }

  public void unsetWithinCMET() {
    this.withinCMET = null;
  }
// -- Standard property helpers ---------------------------------------------

  /** Internal routine. Implementation of the MIFBaseObject interface */
  @Override
  public void listProperties(List<Integer> plist) {
    // Adds IDs in the order 1, 2, 3, then whatever the superclass appends.
    plist.add(PROPERTY_ID_STATIC_MODEL_DERIVATION_ID); // static_model_derivation_id
    plist.add(PROPERTY_ID_CLASS_NAME); // class_name
    plist.add(PROPERTY_ID_WITHIN_CMET); // within_cmet
    super.listProperties(plist);
  }

  /** Internal routine. Implementation of the MIFBaseObject interface */
  @Override
  public String getPropertyName(int index) throws H3ETException {
    switch (index) {
      // Display labels keyed by property ID; any other ID falls through to the superclass, which
      // decides how to answer it.
      case PROPERTY_ID_STATIC_MODEL_DERIVATION_ID: return "Static Model Derivation Id";
      case PROPERTY_ID_CLASS_NAME: return "Class Name";
      case PROPERTY_ID_WITHIN_CMET: return "Within CMET";
      default:
        return super.getPropertyName(index);
    }
  }

  /** Internal routine. Implementation of the MIFBaseObject interface */
  @Override
  public MIFPropertyType getPropertyType(int index) throws H3ETException {
    switch (index) {
      // All three properties are reported as string-typed.
      case PROPERTY_ID_STATIC_MODEL_DERIVATION_ID: return MIFPropertyType.PROPERTY_TYPE_STRING;
      case PROPERTY_ID_CLASS_NAME: return MIFPropertyType.PROPERTY_TYPE_STRING;
      case PROPERTY_ID_WITHIN_CMET: return MIFPropertyType.PROPERTY_TYPE_STRING;
      default:
        return super.getPropertyType(index);
    }
  }

  /** Internal routine. Implementation of the MIFBaseObject interface */
  @Override
  public Object getProperty(int index) throws H3ETException {
    switch (index) {
      case PROPERTY_ID_STATIC_MODEL_DERIVATION_ID: return staticModelDerivationId; 
      case PROPERTY_ID_CLASS_NAME: return className; 
      case PROPERTY_ID_WITHIN_CMET: return withinCMET; 
      default:
        return super.getProperty(index);
    }
  }

  /** Internal routine. Implementation of the MIFBaseObject interface */
  @Override
  public void setProperty(int index, Object value) throws H3ETException {
    switch (index) {
      // toString on a null value throws NullPointerException before the field is assigned.
      case PROPERTY_ID_STATIC_MODEL_DERIVATION_ID: staticModelDerivationId = value.toString(); 
        break;
      case PROPERTY_ID_CLASS_NAME: className = value.toString(); 
        break;
      case PROPERTY_ID_WITHIN_CMET: withinCMET = value.toString(); 
        break;
      default:
        super.setProperty(index, value);
    }
  }

  /** Internal routine. Implementation of the MIFBaseObject interface */
  @Override
  public void setProperty(int index, String value) throws H3ETException {
    switch (index) {
      // Assigns directly; null is allowed and makes the matching has method return false.
      case PROPERTY_ID_STATIC_MODEL_DERIVATION_ID: this.staticModelDerivationId = value; 
        break;
      case PROPERTY_ID_CLASS_NAME: this.className = value; 
        break;
      case PROPERTY_ID_WITHIN_CMET: this.withinCMET = value; 
        break;
      default:
        super.setProperty(index, value);
    }
  }
}
