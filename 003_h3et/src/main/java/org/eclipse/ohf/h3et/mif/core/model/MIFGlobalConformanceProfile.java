package org.eclipse.ohf.h3et.mif.core.model;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;
import org.eclipse.ohf.h3et.mif.core.base.MIFPropertyType;

/**
 * Top-level conformance profile that carries its own schema version and global ID map.
 */
public class MIFGlobalConformanceProfile extends MIFConformanceProfile {

  /**
   * Id of the schemaVersion property
   */
  public final static int PROPERTY_ID_SCHEMA_VERSION = 7;

  /**
   * Id of the last property in this class
   */
  protected final static int PROPERTY_ID_LAST_MIFGLOBALCONFORMANCEPROFILE = PROPERTY_ID_SCHEMA_VERSION;

  /**
   * globalID map for this object.
   */
  private Map<String, MIFBaseObject> idMap = new HashMap<String, MIFBaseObject>();

  /*
   * properties for class MIFGlobalConformanceProfile
   */
  /**
   * The schema version for the model that produced this artifact.
   */
  private java.lang.String schemaVersion;

  /**
   * Constructor
   * 
   * @param owner -
   *          owner of this Structure
   */
  public MIFGlobalConformanceProfile(MIFBaseObject owner) {
    super(owner);
  }

  /**
   * @see org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject#elementType()
   */
  @Override
  public MIFElementType elementType() {
    return MIFElementType.MIFGLOBAL_CONFORMANCE_PROFILE;
  }

  /**
   * Returns the global ID map of this object.
   * 
   * @return the global ID map of this object.
   */
  public Map<String, MIFBaseObject> getIdMap() {
    // Returns the live map, not a copy, so callers that add or remove entries change this object's
    // map. The map is not touched by copy, defaults, equals or hashCode.
    return idMap;
  }

  /**
   * Create a new MIFGlobalConformanceProfile
   */
  @Override
  protected MIFBaseObject make(MIFBaseObject owner) {
    // Builds an instance of this class with the given owner, so creation through the base type
    // keeps the subclass.
    return new MIFGlobalConformanceProfile(owner);
  }

  /**
   * Create a copy of this element
   * 
   * @return a copy of this element as an instance of MIFGlobalConformanceProfile
   */
  public MIFGlobalConformanceProfile cloneGlobalConformanceProfile() {
    return (MIFGlobalConformanceProfile) this.clone();
  }

  /**
   * Make this a copy of source
   * 
   * @param source -
   *          object being copied
   */
  @Override
  public void copy(MIFBaseObject source, MIFBaseObject owner) {
    // Superclass properties are copied first; source must be a MIFGlobalConformanceProfile or the
    // cast below throws ClassCastException. Sharing the String reference is enough since String is
    // immutable.
    super.copy(source, owner);
    schemaVersion = ((MIFGlobalConformanceProfile) source).schemaVersion;
  }

  /**
   * Clear all properties of this MIFGlobalConformanceProfile
   */
  @Override
  public void defaults() {
    super.defaults();
    schemaVersion = null;
  }

  /**
   * Compare this to comp (comp must be of the same type)
   */
  @Override
  public boolean equals(MIFBaseObject other) {
    boolean result = super.equals(other);
    if (result) {
      MIFGlobalConformanceProfile comp = (MIFGlobalConformanceProfile) other;
      // Two nulls are equal; a null and a non-null value are not. An empty string is not equal to
      // null here, although hasSchemaVersion treats both as absent.
      result = result
          && ((schemaVersion == null && comp.schemaVersion == null)
              || ((schemaVersion != null) && schemaVersion.equals(comp.schemaVersion)));
    }
    return result;
  }

  /**
   * Calculate hashcode
   */
  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Mixed in only when non-null, matching equals treating two nulls as equal.
    if (schemaVersion != null)
      result = result ^ schemaVersion.hashCode();
    return result;
  }

  /**
   * Returns true if has a value for 'schemaVersion'
   */
  public boolean hasSchemaVersion() {
    // Both null and the empty string count as no value.
    if ((schemaVersion != null) && !(schemaVersion.equals("")))
      return true;
    return false;
  }

  /**
   * Returns the 'schemaVersion' value.
   */
  public String getSchemaVersion() {
    return schemaVersion;
  }

  /**
   * set the 'schemaVersion' value.
   */
  public void setSchemaVersion(String value) {
    schemaVersion = value;
  }

  /**
   * clear the 'schemaVersion' value.
   */
  public void unsetSchemaVersion() {
    schemaVersion = null;
  }

  /**
   * Get a list of properties
   */
  @Override
  public void listProperties(List<Integer> list) {
    // This class's id is added before the superclass ids, so it comes first in the list.
    list.add(PROPERTY_ID_SCHEMA_VERSION);
    super.listProperties(list);
  }

  /**
   * @see org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject#getPropertyName(int)
   */
  @Override
  public String getPropertyName(int id) throws H3ETException {
    switch (id) {
      case PROPERTY_ID_SCHEMA_VERSION:
        return "Schema Version";
      default:
        return super.getPropertyName(id);
    }
  }

  /**
   * @see org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject#getPropertyType(int)
   */
  @Override
  public MIFPropertyType getPropertyType(int id) throws H3ETException {
    switch (id) {
      case PROPERTY_ID_SCHEMA_VERSION:
        return MIFPropertyType.PROPERTY_TYPE_STRING;
      default:
        return super.getPropertyType(id);
    }
  }

  /**
   * @see org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject#getProperty(int)
   */
  @Override
  public Object getProperty(int id) throws H3ETException {
    switch (id) {
      case PROPERTY_ID_SCHEMA_VERSION:
        return schemaVersion;
      default:
        return super.getProperty(id);
    }
  }

  /**
   * @see org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject#setProperty(int, java.lang.Object)
   */
  @Override
  public void setProperty(int id, Object value) throws H3ETException {
    switch (id) {
      case PROPERTY_ID_SCHEMA_VERSION:
        // Stores the value's string form, so a non-String value is converted.
        schemaVersion = value.toString();
        break;
      default:
        super.setProperty(id, value);
    }
  }

  /**
   * @see org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject#setProperty(int, java.lang.String)
   */
  @Override
  public void setProperty(int id, String value) throws H3ETException {
    switch (id) {
      case PROPERTY_ID_SCHEMA_VERSION:
        schemaVersion = value;
        break;
      default:
        super.setProperty(id, value);
    }
  }
}
