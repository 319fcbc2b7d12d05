/*
 * Holds a pair of optional strings, group id and group name, as a node of the MIF object tree.
 * Typed accessors and the integer-keyed property methods reach the same two fields. Each override
 * handles ids 1 and 2, or the two fields, and leaves everything else to MIFBaseObject. As a
 * result, copy, defaults, equals and hashCode cover inherited state as well.
 */
package org.eclipse.ohf.h3et.mif.core.model;

import java.util.List;
import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;
import org.eclipse.ohf.h3et.mif.core.base.MIFPropertyType;

public class MIFResponsibleGroup extends MIFBaseObject {

  public static final int PROPERTY_ID_GROUP_ID = 1;
  public static final int PROPERTY_ID_GROUP_NAME = 2;
  /**
   * Equals the highest property id this class declares.
   */
  protected static final int PROPERTY_ID_LAST_MIFRESPONSIBLEGROUP = 2;

  private String groupId;
  private String groupName;

  public MIFResponsibleGroup(MIFBaseObject owner) {
    super(owner);
  }

  @Override
  public MIFElementType elementType() {
    return MIFElementType.MIFRESPONSIBLE_GROUP;
  }

  @Override
  protected MIFBaseObject make(MIFBaseObject owner) {
    return new MIFResponsibleGroup(owner);
  }

  public MIFResponsibleGroup cloneResponsibleGroup() {
    return (MIFResponsibleGroup) clone();
  }

  @Override
  public void copy(MIFBaseObject source, MIFBaseObject owner) {
    super.copy(source, owner);
    // Runs after super.copy; a source of another type throws ClassCastException here, after the
    // inherited state has already been copied.
    MIFResponsibleGroup src = (MIFResponsibleGroup) source;
    groupId = src.groupId;
    groupName = src.groupName;
  }

  @Override
  public void defaults() {
    super.defaults();
    groupId = null;
    groupName = null;
  }

  @Override
  public boolean equals(MIFBaseObject other) {
    boolean result = super.equals(other);
    if (result) {
      MIFResponsibleGroup comp = (MIFResponsibleGroup) other;
      // Null matches only null, so a group whose id is "" does not equal one whose id is null.
      result = result && ((groupId == null && comp.groupId == null) || (groupId != null && groupId.equals(comp.groupId)));
      // This is only reached while result is still true, so the name is compared only after the
      // ids have matched.
      result = result && ((groupName == null && comp.groupName == null) || (groupName != null && groupName.equals(comp.groupName)));
    }
    return result;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Because of XOR, equal strings cancel out: groupId "X" together with groupName "X" leaves the
    // inherited hash unchanged, the same as when both fields are null.
    if (groupId != null)
      result = result ^ groupId.hashCode();
    if (groupName != null)
      result = result ^ groupName.hashCode();
    return result;
  }

  public boolean hasGroupId() {
    // Treats "" as absent, although getGroupId still returns it.
    return groupId != null && !groupId.equals("");
  }

  public String getGroupId() {
    return groupId;
  }

  public void setGroupId(String value) {
    groupId = value;
  }

  public void unsetGroupId() {
    groupId = null;
  }

  public boolean hasGroupName() {
    return groupName != null && !groupName.equals("");
  }

  public String getGroupName() {
    return groupName;
  }

  public void setGroupName(String value) {
    groupName = value;
  }

  public void unsetGroupName() {
    groupName = null;
  }

  @Override
  public void listProperties(List<Integer> list) {
    // Group id comes before group name, and both come before the inherited ids.
    list.add(PROPERTY_ID_GROUP_ID);
    list.add(PROPERTY_ID_GROUP_NAME);
    super.listProperties(list);
  }

  @Override
  public String getPropertyName(int id) throws H3ETException {
    switch (id) {
    case PROPERTY_ID_GROUP_ID: return "Group Id";
    case PROPERTY_ID_GROUP_NAME: return "Group Name";
    }
    return super.getPropertyName(id);
  }

  @Override
  public MIFPropertyType getPropertyType(int id) throws H3ETException {
    switch (id) {
    case PROPERTY_ID_GROUP_ID: return MIFPropertyType.PROPERTY_TYPE_STRING;
    case PROPERTY_ID_GROUP_NAME: return MIFPropertyType.PROPERTY_TYPE_STRING;
    }
    return super.getPropertyType(id);
  }


  @Override
  public Object getProperty(int id) throws H3ETException {
    switch (id) {
    case PROPERTY_ID_GROUP_ID: return this.groupId;
    case PROPERTY_ID_GROUP_NAME: return this.groupName;
    }
    return super.getProperty(id);
  }

  @Override
  public void setProperty(int id, Object value) throws H3ETException {
    switch (id) {
    // The string form of value is stored; a null value throws NullPointerException, whereas the
    // String overload stores null.
    case PROPERTY_ID_GROUP_ID: this.groupId = value.toString(); break;
    case PROPERTY_ID_GROUP_NAME: this.groupName = value.toString(); break;
    default: super.setProperty(id, value);
    }
  }

  @Override
  public void setProperty(int id, String value) throws H3ETException {
    switch (id) {
    case PROPERTY_ID_GROUP_ID: this.groupId = value; break;
    case PROPERTY_ID_GROUP_NAME: this.groupName = value; break;
    default: super.setProperty(id, value);
    }
  }
}
