/*
 * Models a package artifact. Like MIFPackage, it adds a title, a location reference and a header
 * to the name and sort key of MIFPackageBase, but it has no kind, hash, secondary id or
 * replacement lists. Only the title is reachable by property id, 3. copy clones the location and
 * header so the copy owns its own instances; equals checks all three fields, while hashCode uses
 * the title alone.
 */
package org.eclipse.ohf.h3et.mif.core.model;

import java.util.List;
import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;
import org.eclipse.ohf.h3et.mif.core.base.MIFPropertyType;

public class MIFPackageArtifact extends MIFPackageBase {

  /**
   * Id 3 follows MIFPackageBase's ids 1 and 2; MIFPackage uses 3 for a different field, which does
   * not clash because the two classes are siblings.
   */
  public static final int PROPERTY_ID_TITLE = 3;
  protected static final int PROPERTY_ID_LAST_MIFPACKAGEARTIFACT = 3;

  private String title;
  private MIFPackageRef packageLocation;
  private MIFHeader header;

  public MIFPackageArtifact(MIFBaseObject owner) {
    super(owner);
  }

  @Override
  public MIFElementType elementType() {
    return MIFElementType.MIFPACKAGE_ARTIFACT;
  }

  @Override
  protected MIFBaseObject make(MIFBaseObject owner) {
    return new MIFPackageArtifact(owner);
  }

  public MIFPackageArtifact clonePackageArtifact() {
    return (MIFPackageArtifact) clone();
  }

  @Override
  public void copy(MIFBaseObject source, MIFBaseObject owner) {
    super.copy(source, owner);
    MIFPackageArtifact src = (MIFPackageArtifact) source;
    title = src.title;
    // Cloned, not shared; a null source location clears this one.
    if (src.packageLocation != null)
      packageLocation = src.packageLocation.clonePackageRef();
    else
      packageLocation = null;
    // Same rule for the header: clone when present, otherwise null.
    if (src.header != null)
      header = src.header.cloneHeader();
    else
      header = null;
  }

  @Override
  public void defaults() {
    super.defaults();
    title = null;
    packageLocation = null;
    header = null;
  }

  @Override
  public boolean equals(MIFBaseObject other) {
    boolean result = super.equals(other);
    if (result) {
      MIFPackageArtifact comp = (MIFPackageArtifact) other;
      result = result && ((title == null && comp.title == null) || (title != null && title.equals(comp.title)));
      // Location and header are compared with their own equals; two nulls match, and one null
      // never does.
      result = result && ((packageLocation == null && comp.packageLocation == null) || (packageLocation != null && packageLocation.equals(comp.packageLocation)));
      result = result && ((header == null && comp.header == null) || (header != null && header.equals(comp.header)));
    }
    return result;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Only title is mixed into the hash; location and header influence equals alone.
    if (title != null)
      result = result ^ title.hashCode();
    return result;
  }

  public boolean hasTitle() {
    // An empty title reads as absent even though getTitle returns it.
    return title != null && !title.equals("");
  }

  public String getTitle() {
    return title;
  }

  public void setTitle(String value) {
    title = value;
  }

  public void unsetTitle() {
    title = null;
  }

  public boolean hasPackageLocation() {
    return packageLocation != null;
  }

  public MIFPackageRef getPackageLocation() {
    return packageLocation;
  }

  public void setPackageLocation(MIFPackageRef value) {
    // Stores the caller's reference directly, without the clone that copy makes.
    packageLocation = value;
  }

  public void unsetPackageLocation() {
    packageLocation = null;
  }

  public boolean hasHeader() {
    return header != null;
  }

  public MIFHeader getHeader() {
    return header;
  }

  public void setHeader(MIFHeader value) {
    header = value;
  }

  public void unsetHeader() {
    header = null;
  }

  @Override
  public void listProperties(List<Integer> list) {
    // Lists 3 before the base ids 1 and 2.
    list.add(PROPERTY_ID_TITLE);
    super.listProperties(list);
  }

  @Override
  public String getPropertyName(int id) throws H3ETException {
    switch (id) {
    case PROPERTY_ID_TITLE: return "Title";
    }
    return super.getPropertyName(id);
  }

  @Override
  public MIFPropertyType getPropertyType(int id) throws H3ETException {
    switch (id) {
    case PROPERTY_ID_TITLE: return MIFPropertyType.PROPERTY_TYPE_STRING;
    }
    return super.getPropertyType(id);
  }


  @Override
  public Object getProperty(int id) throws H3ETException {
    switch (id) {
    case PROPERTY_ID_TITLE: return this.title;
    }
    return super.getProperty(id);
  }

  @Override
  public void setProperty(int id, Object value) throws H3ETException {
    switch (id) {
    // value must be non-null because its toString() is stored.
    case PROPERTY_ID_TITLE: this.title = value.toString(); break;
    default: super.setProperty(id, value);
    }
  }

  @Override
  public void setProperty(int id, String value) throws H3ETException {
    switch (id) {
    case PROPERTY_ID_TITLE: this.title = value; break;
    default: super.setProperty(id, value);
    }
  }
}
