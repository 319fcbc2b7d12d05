/*
 * Holds the name and sort key shared by package types and exposes them under property ids 1 and 2.
 * Subclasses such as MIFPackage and MIFPackageArtifact reach each method here through super, so
 * copy, defaults, equals, hashCode and the property lookups cover these two fields for them. Ids
 * not handled here go on to MIFBaseObject.
 */
package org.eclipse.ohf.h3et.mif.core.model;

import java.util.List;
import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;
import org.eclipse.ohf.h3et.mif.core.base.MIFPropertyType;

public class MIFPackageBase extends MIFBaseObject {

  /**
   * Ids 1 and 2 are the lowest here; the shown subclasses start their own numbering at 3.
   */
  public static final int PROPERTY_ID_NAME = 1;
  public static final int PROPERTY_ID_SORT_KEY = 2;
  /**
   * Highest id used by this class, equal to PROPERTY_ID_SORT_KEY.
   */
  protected static final int PROPERTY_ID_LAST_MIFPACKAGEBASE = 2;

  private String name;
  private String sortKey;

  public MIFPackageBase(MIFBaseObject owner) {
    super(owner);
  }

  @Override
  public MIFElementType elementType() {
    return MIFElementType.MIFPACKAGE_BASE;
  }

  @Override
  protected MIFBaseObject make(MIFBaseObject owner) {
    // Returns a new MIFPackageBase, so subclasses override make to get instances of their own
    // class.
    return new MIFPackageBase(owner);
  }

  public MIFPackageBase clonePackageBase() {
    return (MIFPackageBase) clone();
  }

  @Override
  public void copy(MIFBaseObject source, MIFBaseObject owner) {
    super.copy(source, owner);
    MIFPackageBase src = (MIFPackageBase) source;
    // Both strings are immutable, so copying references is enough.
    name = src.name;
    sortKey = src.sortKey;
  }

  @Override
  public void defaults() {
    super.defaults();
    name = null;
    sortKey = null;
  }

  @Override
  public boolean equals(MIFBaseObject other) {
    boolean result = super.equals(other);
    if (result) {
      MIFPackageBase comp = (MIFPackageBase) other;
      // Null-safe: two nulls match, and null against non-null never does.
      result = result && ((name == null && comp.name == null) || (name != null && name.equals(comp.name)));
      result = result && ((sortKey == null && comp.sortKey == null) || (sortKey != null && sortKey.equals(comp.sortKey)));
    }
    return result;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each non-null string is XORed in; if name and sortKey are the same string, their hashes
    // cancel and the result equals the base hash.
    if (name != null)
      result = result ^ name.hashCode();
    if (sortKey != null)
      result = result ^ sortKey.hashCode();
    return result;
  }

  public boolean hasName() {
    // Null and the empty string both give false.
    return name != null && !name.equals("");
  }

  public String getName() {
    return name;
  }

  public void setName(String value) {
    name = value;
  }

  public void unsetName() {
    name = null;
  }

  public boolean hasSortKey() {
    return sortKey != null && !sortKey.equals("");
  }

  public String getSortKey() {
    return sortKey;
  }

  public void setSortKey(String value) {
    sortKey = value;
  }

  public void unsetSortKey() {
    sortKey = null;
  }

  @Override
  public void listProperties(List<Integer> list) {
    // Own ids are added before whatever MIFBaseObject appends, so a subclass list ends 1, 2, then
    // the base ids.
    list.add(PROPERTY_ID_NAME);
    list.add(PROPERTY_ID_SORT_KEY);
    super.listProperties(list);
  }

  @Override
  public String getPropertyName(int id) throws H3ETException {
    switch (id) {
    case PROPERTY_ID_NAME: return "Name";
    case PROPERTY_ID_SORT_KEY: return "Sort Key";
    }
    return super.getPropertyName(id);
  }

  @Override
  public MIFPropertyType getPropertyType(int id) throws H3ETException {
    switch (id) {
    case PROPERTY_ID_NAME: return MIFPropertyType.PROPERTY_TYPE_STRING;
    case PROPERTY_ID_SORT_KEY: return MIFPropertyType.PROPERTY_TYPE_STRING;
    }
    return super.getPropertyType(id);
  }


  @Override
  public Object getProperty(int id) throws H3ETException {
    switch (id) {
    case PROPERTY_ID_NAME: return this.name;
    case PROPERTY_ID_SORT_KEY: return this.sortKey;
    }
    return super.getProperty(id);
  }

  @Override
  public void setProperty(int id, Object value) throws H3ETException {
    switch (id) {
    // Calls toString() on value, so a null value throws NullPointerException.
    case PROPERTY_ID_NAME: this.name = value.toString(); break;
    case PROPERTY_ID_SORT_KEY: this.sortKey = value.toString(); break;
    default: super.setProperty(id, value);
    }
  }

  @Override
  public void setProperty(int id, String value) throws H3ETException {
    switch (id) {
    case PROPERTY_ID_NAME: this.name = value; break;
    case PROPERTY_ID_SORT_KEY: this.sortKey = value; break;
    default: super.setProperty(id, value);
    }
  }
}
