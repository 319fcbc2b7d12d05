/*
 * Extends a package reference with one optional string, the artifact name, and wires it into the
 * per-object operations that MIFBaseObject declares. copy, defaults, equals and hashCode run the
 * MIFPackageRef version first and then handle artifactName. The property methods test id 13 first
 * and pass any other id on to MIFPackageRef, which handles its own twelve ids before going further
 * up.
 */
package org.eclipse.ohf.h3et.mif.core.model;

import java.util.List;
import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;
import org.eclipse.ohf.h3et.mif.core.base.MIFPropertyType;

public class MIFPackageOrArtifactRef extends MIFPackageRef {

  /**
   * Continues the numbering after PROPERTY_ID_LAST_MIFPACKAGEREF (12). Each switch below checks
   * this id before delegating, so reusing an inherited id would hide that inherited property.
   */
  public static final int PROPERTY_ID_ARTIFACT_NAME = 13;
  protected static final int PROPERTY_ID_LAST_MIFPACKAGEORARTIFACTREF = 13;

  private String artifactName;

  public MIFPackageOrArtifactRef(MIFBaseObject owner) {
    super(owner);
  }

  @Override
  public MIFElementType elementType() {
    return MIFElementType.MIFPACKAGE_OR_ARTIFACT_REF;
  }

  @Override
  protected MIFBaseObject make(MIFBaseObject owner) {
    return new MIFPackageOrArtifactRef(owner);
  }

  public MIFPackageOrArtifactRef clonePackageOrArtifactRef() {
    return (MIFPackageOrArtifactRef) clone();
  }

  @Override
  public void copy(MIFBaseObject source, MIFBaseObject owner) {
    super.copy(source, owner);
    // The cast assumes source is a MIFPackageOrArtifactRef. Any other type throws
    // ClassCastException here, after super.copy has already overwritten the inherited fields.
    MIFPackageOrArtifactRef src = (MIFPackageOrArtifactRef) source;
    artifactName = src.artifactName;
  }

  @Override
  public void defaults() {
    super.defaults();
    artifactName = null;
  }

  @Override
  public boolean equals(MIFBaseObject other) {
    boolean result = super.equals(other);
    if (result) {
      // The cast relies on super.equals having returned true. A null name equals only a null name,
      // and "" is not equal to null.
      MIFPackageOrArtifactRef comp = (MIFPackageOrArtifactRef) other;
      result = result && ((artifactName == null && comp.artifactName == null) || (artifactName != null && artifactName.equals(comp.artifactName)));
    }
    return result;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // A null name adds nothing to the hash, which keeps hashCode in step with equals, where two
    // null names compare equal.
    if (artifactName != null)
      result = result ^ artifactName.hashCode();
    return result;
  }

  public boolean hasArtifactName() {
    // Empty text counts as absent here, yet getArtifactName still returns "" and equals still
    // tells it apart from null.
    return artifactName != null && !artifactName.equals("");
  }

  public String getArtifactName() {
    return artifactName;
  }

  public void setArtifactName(String value) {
    artifactName = value;
  }

  public void unsetArtifactName() {
    artifactName = null;
  }

  @Override
  public void listProperties(List<Integer> list) {
    list.add(PROPERTY_ID_ARTIFACT_NAME);
    super.listProperties(list);
  }

  @Override
  public String getPropertyName(int id) throws H3ETException {
    switch (id) {
    case PROPERTY_ID_ARTIFACT_NAME: return "Artifact Name";
    }
    return super.getPropertyName(id);
  }

  @Override
  public MIFPropertyType getPropertyType(int id) throws H3ETException {
    switch (id) {
    case PROPERTY_ID_ARTIFACT_NAME: return MIFPropertyType.PROPERTY_TYPE_STRING;
    }
    return super.getPropertyType(id);
  }


  @Override
  public Object getProperty(int id) throws H3ETException {
    switch (id) {
    case PROPERTY_ID_ARTIFACT_NAME: return this.artifactName;
    }
    return super.getProperty(id);
  }

  @Override
  public void setProperty(int id, Object value) throws H3ETException {
    switch (id) {
    // value must not be null, because toString() is called on it; any other type is stored as its
    // toString() text.
    case PROPERTY_ID_ARTIFACT_NAME: this.artifactName = value.toString(); break;
    default: super.setProperty(id, value);
    }
  }

  @Override
  public void setProperty(int id, String value) throws H3ETException {
    switch (id) {
    // Unlike the Object overload, a null value is accepted and stored, which clears the name the
    // same way unsetArtifactName does.
    case PROPERTY_ID_ARTIFACT_NAME: this.artifactName = value; break;
    default: super.setProperty(id, value);
    }
  }
}
