/*
 * Adds a schema version string to the static model interface package model and exposes it two
 * ways: through typed accessors and through the integer-keyed property calls of the base object.
 * Each property method handles the schema version id itself and passes any other id to the
 * superclass, so the parent's properties stay reachable through the same calls. copy, defaults,
 * equals and hashCode each run the superclass step first and then apply the schema version.
 */
package org.eclipse.ohf.h3et.mif.core.model;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;
import org.eclipse.ohf.h3et.mif.core.base.MIFPropertyType;

public class MIFGlobalStaticModelInterfacePackage extends MIFStaticModelInterfacePackage {

  /**
   * Id 7 is the only id the property methods here answer themselves; every other id falls through
   * to the superclass.
   */
  public static final int PROPERTY_ID_SCHEMA_VERSION = 7 ;
  /**
   * Holds the highest property id this class defines, which is the same value as the schema
   * version id.
   */
  protected static final int PROPERTY_ID_LAST_MIFGLOBALSTATICMODELINTERFACEPACKAGE = 7 ;

  /**
   * getIdMap hands out this map itself, so callers change it directly; copy, equals and hashCode
   * do not include it.
   */
  private Map<String, MIFBaseObject> idMap = new HashMap<String, MIFBaseObject>();
  private String schemaVersion ;


  public MIFGlobalStaticModelInterfacePackage(MIFBaseObject owner) {
    super(owner);
  }

  public MIFElementType elementType() {
    return MIFElementType.MIFGLOBAL_STATIC_MODEL_INTERFACE_PACKAGE;
  }

    
  public Map<String, MIFBaseObject> getIdMap() {
    return idMap;
  }

  @Override
  protected MIFBaseObject make(MIFBaseObject owner) {
    return new MIFGlobalStaticModelInterfacePackage(owner);
  }
  
  public MIFGlobalStaticModelInterfacePackage cloneGlobalStaticModelInterfacePackage() {
    // The cast succeeds only when clone returns an instance of this class.
    return (MIFGlobalStaticModelInterfacePackage) clone();
  }


  public void copy(MIFBaseObject source, MIFBaseObject owner) {
    super.copy(source, owner);
    // Runs after the parent's copy and takes the source's schema version reference; a source of
    // another class throws ClassCastException here.
    schemaVersion = ((MIFGlobalStaticModelInterfacePackage) source).schemaVersion ;
  }

  public void defaults() {
    super.defaults();
    schemaVersion = null ;
  }

  /**
   * Checks the schema version only after the parent's comparison passes; two null versions count
   * as equal, and a null version never equals a non-null one.
   */
  public boolean equals(MIFBaseObject other) {
    boolean result = super.equals(other);

    if (result) {
      MIFGlobalStaticModelInterfacePackage comp = (MIFGlobalStaticModelInterfacePackage)other;

      result = result && ((schemaVersion == null && comp.schemaVersion == null) || (schemaVersion != null && schemaVersion.equals(comp.schemaVersion))) ;
    }
    return result;
  }


  public int hashCode() {
    int result = super.hashCode();
    // A null version leaves the parent's hash unchanged, which matches equals treating two nulls
    // as equal.
    if (schemaVersion != null)
      result = result ^ schemaVersion.hashCode();

    return result;
  }

	
  public boolean hasSchemaVersion() {
    // Treats an empty string the same as null, although getSchemaVersion still returns the empty
    // string as stored.
    if (schemaVersion != null  && !schemaVersion.equals("")) return true;
    return false;
  }

  public String getSchemaVersion() { 
    return schemaVersion;
  }

  public void setSchemaVersion(String value) { 
    schemaVersion = value;
  }

  public void unsetSchemaVersion() {
    schemaVersion = null;
  }


  public void listProperties(List<Integer> list) {
    // Adds this class's id before calling the parent, so id 7 comes ahead of the parent's ids in
    // the list.
    list.add(PROPERTY_ID_SCHEMA_VERSION) ;
    super.listProperties(list) ;
  }

  public String getPropertyName(int id) throws H3ETException {
    switch (id) {
    case PROPERTY_ID_SCHEMA_VERSION : return "Schema Version"; 
    }
    return super.getPropertyName(id);
  }

  public MIFPropertyType getPropertyType(int id) throws H3ETException {
    switch (id) {
    case PROPERTY_ID_SCHEMA_VERSION : return MIFPropertyType.PROPERTY_TYPE_STRING; 
    }
    return super.getPropertyType(id);
  }

  public Object getProperty(int id) throws H3ETException {
    switch (id) {
    case PROPERTY_ID_SCHEMA_VERSION : return schemaVersion ; 
    }
    return super.getProperty(id);
  }

  public void setProperty(int id, Object value) throws H3ETException {
    switch (id) {
    // Stores value's text form, so a null value throws NullPointerException; the String overload
    // below stores null as given.
    case PROPERTY_ID_SCHEMA_VERSION : schemaVersion = value.toString(); 
    break ;
    default : super.setProperty(id, value);
    }
  }

  public void setProperty(int id, String value) throws H3ETException {
    switch (id) {
    case PROPERTY_ID_SCHEMA_VERSION : schemaVersion = value; 
    break ;
    default : super.setProperty(id, value);
    }
  }
}
