/*
 * Adds a schema version string to the structured document model, readable through typed accessors
 * and through the numbered property calls of the base object. Property calls for the schema
 * version id are handled here, and all other ids go to the superclass. copy, defaults, equals and
 * hashCode run the parent's version first and then handle the schema version.
 */
package org.eclipse.ohf.h3et.mif.core.model;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;
import org.eclipse.ohf.h3et.mif.core.base.MIFPropertyType;

public class MIFGlobalStructuredDocument extends MIFStructuredDocument {

  /**
   * Id 4 is the only id answered here; every other id is passed to the superclass.
   */
  public static final int PROPERTY_ID_SCHEMA_VERSION = 4 ;
  /**
   * Matches the schema version id, the highest id this class defines.
   */
  protected static final int PROPERTY_ID_LAST_MIFGLOBALSTRUCTUREDDOCUMENT = 4 ;

  /**
   * getIdMap exposes this exact map to callers; it is not copied, compared or hashed.
   */
  private Map<String, MIFBaseObject> idMap = new HashMap<String, MIFBaseObject>();
  private String schemaVersion ;


  public MIFGlobalStructuredDocument(MIFBaseObject owner) {
    super(owner);
  }

  public MIFElementType elementType() {
    return MIFElementType.MIFGLOBAL_STRUCTURED_DOCUMENT;
  }

    
  public Map<String, MIFBaseObject> getIdMap() {
    return idMap;
  }

  @Override
  protected MIFBaseObject make(MIFBaseObject owner) {
    // Creates an empty instance of this class for the given owner.
    return new MIFGlobalStructuredDocument(owner);
  }
  
  public MIFGlobalStructuredDocument cloneGlobalStructuredDocument() {
    return (MIFGlobalStructuredDocument) clone();
  }


  public void copy(MIFBaseObject source, MIFBaseObject owner) {
    super.copy(source, owner);
    // Copies the source's schema version reference after the parent's state; a source of another
    // class throws ClassCastException.
    schemaVersion = ((MIFGlobalStructuredDocument) source).schemaVersion ;
  }

  public void defaults() {
    super.defaults();
    schemaVersion = null ;
  }

  /**
   * The schema version is compared only when the parent's check succeeds; both null is equal, one
   * null is not.
   */
  public boolean equals(MIFBaseObject other) {
    boolean result = super.equals(other);

    if (result) {
      MIFGlobalStructuredDocument comp = (MIFGlobalStructuredDocument)other;

      result = result && ((schemaVersion == null && comp.schemaVersion == null) || (schemaVersion != null && schemaVersion.equals(comp.schemaVersion))) ;
    }
    return result;
  }


  public int hashCode() {
    int result = super.hashCode();
    // With a null version the result is the parent's hash alone, which keeps it consistent with
    // equals.
    if (schemaVersion != null)
      result = result ^ schemaVersion.hashCode();

    return result;
  }

	
  public boolean hasSchemaVersion() {
    // False for both null and an empty string, even though an empty string stays stored.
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
    // Puts id 4 in front of the parent's ids.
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
    // value.toString() throws NullPointerException for null input, unlike the String overload,
    // which stores null.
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
