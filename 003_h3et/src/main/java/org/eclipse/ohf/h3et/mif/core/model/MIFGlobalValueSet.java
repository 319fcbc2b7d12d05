/*
 * Holds a global value set: a MIFPackageArtifact's state plus an optional schema version string
 * and a map from ids to objects. The version is available through typed accessors and through the
 * generic property calls for id 4, while every other id falls to the parent. copy, defaults,
 * equals and hashCode first let the parent act and then handle the version field.
 */
package org.eclipse.ohf.h3et.mif.core.model;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;
import org.eclipse.ohf.h3et.mif.core.base.MIFPropertyType;

public class MIFGlobalValueSet extends MIFPackageArtifact {

  public static final int PROPERTY_ID_SCHEMA_VERSION = 4;
  /**
   * Equal to the one id this class defines, so it is the top of its id range.
   */
  protected static final int PROPERTY_ID_LAST_MIFGLOBALVALUESET = 4;

  /**
   * getIdMap exposes this map directly, so what callers put into it stays on this object.
   */
  private Map<String, MIFBaseObject> idMap = new HashMap<String, MIFBaseObject>();
  private String schemaVersion;

  public MIFGlobalValueSet(MIFBaseObject owner) {
    super(owner);
  }

  @Override
  public MIFElementType elementType() {
    return MIFElementType.MIFGLOBAL_VALUE_SET;
  }

  @Override
  protected MIFBaseObject make(MIFBaseObject owner) {
    return new MIFGlobalValueSet(owner);
  }

  public MIFGlobalValueSet cloneGlobalValueSet() {
    return (MIFGlobalValueSet) clone();
  }

  /**
   * Objects of the document by their id. Left alone by copy, defaults, equals and hashCode.
   */
  public Map<String, MIFBaseObject> getIdMap() {
    return idMap;
  }

  @Override
  public void copy(MIFBaseObject source, MIFBaseObject owner) {
    super.copy(source, owner);
    MIFGlobalValueSet src = (MIFGlobalValueSet) source;
    // Strings are immutable, so sharing the reference copies the version.
    schemaVersion = src.schemaVersion;
  }

  @Override
  public void defaults() {
    super.defaults();
    schemaVersion = null;
  }

  @Override
  public boolean equals(MIFBaseObject other) {
    boolean result = super.equals(other);
    if (result) {
      MIFGlobalValueSet comp = (MIFGlobalValueSet) other;
      // After the parent matched: null equals null only, and "" is compared as a value, although
      // hasSchemaVersion treats it like null.
      result = result && ((schemaVersion == null && comp.schemaVersion == null) || (schemaVersion != null && schemaVersion.equals(comp.schemaVersion)));
    }
    return result;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    if (schemaVersion != null)
      result = result ^ schemaVersion.hashCode();
    return result;
  }

  public boolean hasSchemaVersion() {
    return schemaVersion != null && !schemaVersion.equals("");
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

  @Override
  public void listProperties(List<Integer> list) {
    // Places id 4 before the ids added by the parent.
    list.add(PROPERTY_ID_SCHEMA_VERSION);
    super.listProperties(list);
  }

  @Override
  public String getPropertyName(int id) throws H3ETException {
    switch (id) {
    case PROPERTY_ID_SCHEMA_VERSION: return "Schema Version";
    }
    // Ids other than 4 are named by the parent.
    return super.getPropertyName(id);
  }

  @Override
  public MIFPropertyType getPropertyType(int id) throws H3ETException {
    switch (id) {
    case PROPERTY_ID_SCHEMA_VERSION: return MIFPropertyType.PROPERTY_TYPE_STRING;
    }
    return super.getPropertyType(id);
  }


  @Override
  public Object getProperty(int id) throws H3ETException {
    switch (id) {
    case PROPERTY_ID_SCHEMA_VERSION: return this.schemaVersion;
    }
    return super.getProperty(id);
  }

  @Override
  public void setProperty(int id, Object value) throws H3ETException {
    switch (id) {
    // toString on the value means a null value cannot be passed here; call unsetSchemaVersion to
    // clear.
    case PROPERTY_ID_SCHEMA_VERSION: this.schemaVersion = value.toString(); break;
    default: super.setProperty(id, value);
    }
  }

  @Override
  public void setProperty(int id, String value) throws H3ETException {
    switch (id) {
    case PROPERTY_ID_SCHEMA_VERSION: this.schemaVersion = value; break;
    default: super.setProperty(id, value);
    }
  }
}
