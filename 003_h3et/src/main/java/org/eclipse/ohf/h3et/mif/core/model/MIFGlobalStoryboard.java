/*
 * Adds a schema version string to the storyboard model and makes it available through both typed
 * accessors and the numbered property calls of the base object. Each property method handles the
 * schema version id first and hands other ids to the superclass. copy, defaults, equals and
 * hashCode call the superclass before dealing with the schema version.
 */
package org.eclipse.ohf.h3et.mif.core.model;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;
import org.eclipse.ohf.h3et.mif.core.base.MIFPropertyType;

public class MIFGlobalStoryboard extends MIFStoryboard {

  /**
   * Id 4 is the one property id this class answers itself; any other id goes to the superclass.
   */
  public static final int PROPERTY_ID_SCHEMA_VERSION = 4 ;
  /**
   * Same value as the schema version id, the highest id this class defines.
   */
  protected static final int PROPERTY_ID_LAST_MIFGLOBALSTORYBOARD = 4 ;

  /**
   * Returned live by getIdMap; copy, equals and hashCode ignore it.
   */
  private Map<String, MIFBaseObject> idMap = new HashMap<String, MIFBaseObject>();
  private String schemaVersion ;


  public MIFGlobalStoryboard(MIFBaseObject owner) {
    super(owner);
  }

  public MIFElementType elementType() {
    return MIFElementType.MIFGLOBAL_STORYBOARD;
  }

    
  public Map<String, MIFBaseObject> getIdMap() {
    return idMap;
  }

  @Override
  protected MIFBaseObject make(MIFBaseObject owner) {
    // Builds an empty instance of this class, not of the parent type, for the given owner.
    return new MIFGlobalStoryboard(owner);
  }
  
  public MIFGlobalStoryboard cloneGlobalStoryboard() {
    return (MIFGlobalStoryboard) clone();
  }


  public void copy(MIFBaseObject source, MIFBaseObject owner) {
    super.copy(source, owner);
    // The source must be of this class, or the cast throws ClassCastException; only the string
    // reference is taken.
    schemaVersion = ((MIFGlobalStoryboard) source).schemaVersion ;
  }

  public void defaults() {
    super.defaults();
    schemaVersion = null ;
  }

  /**
   * The cast below runs only after the parent's equals succeeds; null versions on both sides count
   * as equal.
   */
  public boolean equals(MIFBaseObject other) {
    boolean result = super.equals(other);

    if (result) {
      MIFGlobalStoryboard comp = (MIFGlobalStoryboard)other;

      result = result && ((schemaVersion == null && comp.schemaVersion == null) || (schemaVersion != null && schemaVersion.equals(comp.schemaVersion))) ;
    }
    return result;
  }


  public int hashCode() {
    int result = super.hashCode();
    // Skipping a null version keeps the hash equal to the parent's, consistent with equals.
    if (schemaVersion != null)
      result = result ^ schemaVersion.hashCode();

    return result;
  }

	
  public boolean hasSchemaVersion() {
    // An empty string reports false here, just as null does.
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
    // Id 4 is added ahead of the parent's ids.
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
    // Calls toString on value, so passing null throws NullPointerException; the String overload
    // stores null directly.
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
