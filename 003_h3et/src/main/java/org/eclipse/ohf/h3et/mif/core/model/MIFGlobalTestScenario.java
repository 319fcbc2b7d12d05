/*
 * Adds a schema version string to the test scenario model, exposed through typed accessors and
 * through the numbered property calls of the base object. The property methods handle the schema
 * version id and forward other ids to the superclass. copy, defaults, equals and hashCode call the
 * superclass first and then cover the schema version.
 */
package org.eclipse.ohf.h3et.mif.core.model;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;
import org.eclipse.ohf.h3et.mif.core.base.MIFPropertyType;

public class MIFGlobalTestScenario extends MIFTestScenario {

  /**
   * Id 4 is the one id the property methods answer here; others fall through to the superclass.
   */
  public static final int PROPERTY_ID_SCHEMA_VERSION = 4 ;
  /**
   * Equal to the schema version id, the highest one this class defines.
   */
  protected static final int PROPERTY_ID_LAST_MIFGLOBALTESTSCENARIO = 4 ;

  /**
   * Exposed unchanged through getIdMap and left out of copy, equals and hashCode.
   */
  private Map<String, MIFBaseObject> idMap = new HashMap<String, MIFBaseObject>();
  private String schemaVersion ;


  public MIFGlobalTestScenario(MIFBaseObject owner) {
    super(owner);
  }

  public MIFElementType elementType() {
    return MIFElementType.MIFGLOBAL_TEST_SCENARIO;
  }

    
  public Map<String, MIFBaseObject> getIdMap() {
    return idMap;
  }

  @Override
  protected MIFBaseObject make(MIFBaseObject owner) {
    // Returns an empty instance of this subclass for the given owner.
    return new MIFGlobalTestScenario(owner);
  }
  
  public MIFGlobalTestScenario cloneGlobalTestScenario() {
    return (MIFGlobalTestScenario) clone();
  }


  public void copy(MIFBaseObject source, MIFBaseObject owner) {
    super.copy(source, owner);
    // Takes the source's schema version reference after the parent's copy; the source must be of
    // this class, or the cast throws.
    schemaVersion = ((MIFGlobalTestScenario) source).schemaVersion ;
  }

  public void defaults() {
    super.defaults();
    schemaVersion = null ;
  }

  /**
   * Only when the parent's equals is true is the version compared; null matches only null.
   */
  public boolean equals(MIFBaseObject other) {
    boolean result = super.equals(other);

    if (result) {
      MIFGlobalTestScenario comp = (MIFGlobalTestScenario)other;

      result = result && ((schemaVersion == null && comp.schemaVersion == null) || (schemaVersion != null && schemaVersion.equals(comp.schemaVersion))) ;
    }
    return result;
  }


  public int hashCode() {
    int result = super.hashCode();
    // A null version contributes nothing, so the result equals the parent's hash.
    if (schemaVersion != null)
      result = result ^ schemaVersion.hashCode();

    return result;
  }

	
  public boolean hasSchemaVersion() {
    // Counts an empty string as absent, the same as null.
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
    // Id 4 precedes the parent's ids in the list.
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
    // A null value throws NullPointerException through toString; the String overload stores null
    // instead.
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
