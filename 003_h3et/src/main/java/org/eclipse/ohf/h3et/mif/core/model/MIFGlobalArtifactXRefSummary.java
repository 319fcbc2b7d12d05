/*
 * Global cross-reference summary element that extends MIFPackage with a schema version, a lazily
 * created list of artifact cross references and an id-to-object map. copy, defaults, equals and
 * hashCode run the superclass step first and then cover the version and the list; the map is left
 * out of all of them. Only the schema version is exposed through the numbered property methods,
 * while the list is reached through hasArtifacts and getArtifactList.
 */
package org.eclipse.ohf.h3et.mif.core.model;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;
import org.eclipse.ohf.h3et.mif.core.base.MIFPropertyType;

public class MIFGlobalArtifactXRefSummary extends MIFPackage {

  /**
   * Same value as PROPERTY_ID_LAST_MIFGLOBALARTIFACTXREFSUMMARY, since it is the only property id
   * this class adds.
   */
  public static final int PROPERTY_ID_SCHEMA_VERSION = 7;
  protected static final int PROPERTY_ID_LAST_MIFGLOBALARTIFACTXREFSUMMARY = 7;

  /**
   * Filled and read by callers through getIdMap; the code here never replaces it.
   */
  private Map<String, MIFBaseObject> idMap = new HashMap<String, MIFBaseObject>();
  private String schemaVersion;
  /**
   * Null until getArtifactList is first called.
   */
  private MIFArtifactCrossReferenceList artifactList;

  public MIFGlobalArtifactXRefSummary(MIFBaseObject owner) {
    super(owner);
  }

  @Override
  public MIFElementType elementType() {
    return MIFElementType.MIFGLOBAL_ARTIFACT_XREF_SUMMARY;
  }

  @Override
  protected MIFBaseObject make(MIFBaseObject owner) {
    return new MIFGlobalArtifactXRefSummary(owner);
  }

  public MIFGlobalArtifactXRefSummary cloneGlobalArtifactXRefSummary() {
    return (MIFGlobalArtifactXRefSummary) clone();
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
    MIFGlobalArtifactXRefSummary src = (MIFGlobalArtifactXRefSummary) source;
    schemaVersion = src.schemaVersion;
    // Each cross reference is cloned, so the copy shares no items with the source. Clearing first
    // drops any earlier entries, and a null source list leaves this list null.
    if (src.artifactList != null) {
      getArtifactList().clear();
      for (MIFArtifactCrossReference item : src.artifactList)
        getArtifactList().add(item.cloneArtifactCrossReference());
    } else
      artifactList = null;
  }

  @Override
  public void defaults() {
    super.defaults();
    schemaVersion = null;
    // Drops the list rather than clearing it, so hasArtifacts stays false until items are added
    // again.
    artifactList = null;
  }

  /**
   * Lists are compared item by item, in order; a missing list counts as empty.
   */
  @Override
  public boolean equals(MIFBaseObject other) {
    boolean result = super.equals(other);
    if (result) {
      MIFGlobalArtifactXRefSummary comp = (MIFGlobalArtifactXRefSummary) other;
      // An empty string and null compare unequal here, although hasSchemaVersion treats both as
      // absent.
      result = result && ((schemaVersion == null && comp.schemaVersion == null) || (schemaVersion != null && schemaVersion.equals(comp.schemaVersion)));
      if (artifactList != null && comp.artifactList != null) {
        result = result && artifactList.size() == comp.artifactList.size();
        // Example: two lists of three items each are compared pair by pair, and the loop stops at
        // the first unequal pair. A null list against an empty one falls to the else branch and
        // counts as equal.
        for (int i = 0; result && i < artifactList.size(); i++)
          result = artifactList.get(i).equals(comp.artifactList.get(i));
      } else
        result = result && !hasArtifacts() && !comp.hasArtifacts();
    }
    return result;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    if (schemaVersion != null)
      result = result ^ schemaVersion.hashCode();
    // XOR of the item hashes ignores order and adds nothing for a null or empty list, so objects
    // that equals finds equal also hash alike.
    if (artifactList != null)
      for (MIFArtifactCrossReference item : artifactList)
        result = result ^ item.hashCode();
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

  public boolean hasArtifacts() {
    return artifactList != null && artifactList.size() > 0;
  }

  /**
   * Created on first use.
   */
  public MIFArtifactCrossReferenceList getArtifactList() {
    if (artifactList == null)
      artifactList = new MIFArtifactCrossReferenceList();
    return artifactList;
  }

  @Override
  public void listProperties(List<Integer> list) {
    list.add(PROPERTY_ID_SCHEMA_VERSION);
    super.listProperties(list);
  }

  @Override
  public String getPropertyName(int id) throws H3ETException {
    switch (id) {
    case PROPERTY_ID_SCHEMA_VERSION: return "Schema Version";
    }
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
    // Takes value.toString(), so value must be non-null.
    case PROPERTY_ID_SCHEMA_VERSION: this.schemaVersion = value.toString(); break;
    default: super.setProperty(id, value);
    }
  }

  @Override
  public void setProperty(int id, String value) throws H3ETException {
    switch (id) {
    // A null string here unsets the version.
    case PROPERTY_ID_SCHEMA_VERSION: this.schemaVersion = value; break;
    default: super.setProperty(id, value);
    }
  }
}
