/*
 * Represents a contributor as two optional strings, name and role, each with has/get/set/unset
 * accessors and with numbered-property access for generic callers. copy, defaults, equals and
 * hashCode run the base-class step first and then treat name and role in that order. equals stops
 * comparing once one field differs.
 */
package org.eclipse.ohf.h3et.mif.core.model;

import java.util.List;
import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;
import org.eclipse.ohf.h3et.mif.core.base.MIFPropertyType;

public class MIFContributor extends MIFBaseObject {

  public static final int PROPERTY_ID_NAME = 1;
  public static final int PROPERTY_ID_ROLE = 2;
  /**
   * Highest property id declared here; ids 1 and 2 are name and role.
   */
  protected static final int PROPERTY_ID_LAST_MIFCONTRIBUTOR = 2;

  private String name;
  private String role;

  public MIFContributor(MIFBaseObject owner) {
    super(owner);
  }

  @Override
  public MIFElementType elementType() {
    return MIFElementType.MIFCONTRIBUTOR;
  }

  @Override
  protected MIFBaseObject make(MIFBaseObject owner) {
    return new MIFContributor(owner);
  }

  public MIFContributor cloneContributor() {
    return (MIFContributor) clone();
  }

  @Override
  public void copy(MIFBaseObject source, MIFBaseObject owner) {
    super.copy(source, owner);
    // Field values are copied as references; strings are immutable, so later changes to the source
    // cannot alter this object's values.
    MIFContributor src = (MIFContributor) source;
    name = src.name;
    role = src.role;
  }

  @Override
  public void defaults() {
    super.defaults();
    name = null;
    role = null;
  }

  @Override
  public boolean equals(MIFBaseObject other) {
    boolean result = super.equals(other);
    if (result) {
      MIFContributor comp = (MIFContributor) other;
      // Both fields use null-safe equality: two nulls match, but a null never matches an empty
      // string.
      result = result && ((name == null && comp.name == null) || (name != null && name.equals(comp.name)));
      result = result && ((role == null && comp.role == null) || (role != null && role.equals(comp.role)));
    }
    return result;
  }

  @Override
  public int hashCode() {
    // XOR ignores order, so a contributor with name "A" and role "B" hashes the same as one with
    // name "B" and role "A"; equals still tells them apart.
    int result = super.hashCode();
    if (name != null)
      result = result ^ name.hashCode();
    if (role != null)
      result = result ^ role.hashCode();
    return result;
  }

  public boolean hasName() {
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

  public boolean hasRole() {
    return role != null && !role.equals("");
  }

  public String getRole() {
    return role;
  }

  public void setRole(String value) {
    role = value;
  }

  public void unsetRole() {
    role = null;
  }

  @Override
  public void listProperties(List<Integer> list) {
    // Own ids go in before the inherited ones, in the order name then role.
    list.add(PROPERTY_ID_NAME);
    list.add(PROPERTY_ID_ROLE);
    super.listProperties(list);
  }

  @Override
  public String getPropertyName(int id) throws H3ETException {
    switch (id) {
    case PROPERTY_ID_NAME: return "Name";
    case PROPERTY_ID_ROLE: return "Role";
    }
    return super.getPropertyName(id);
  }

  @Override
  public MIFPropertyType getPropertyType(int id) throws H3ETException {
    switch (id) {
    case PROPERTY_ID_NAME: return MIFPropertyType.PROPERTY_TYPE_STRING;
    case PROPERTY_ID_ROLE: return MIFPropertyType.PROPERTY_TYPE_STRING;
    }
    return super.getPropertyType(id);
  }


  @Override
  public Object getProperty(int id) throws H3ETException {
    switch (id) {
    case PROPERTY_ID_NAME: return this.name;
    case PROPERTY_ID_ROLE: return this.role;
    }
    return super.getProperty(id);
  }

  @Override
  public void setProperty(int id, Object value) throws H3ETException {
    switch (id) {
    // Non-string values are stored in their toString form; a null value throws
    // NullPointerException.
    case PROPERTY_ID_NAME: this.name = value.toString(); break;
    case PROPERTY_ID_ROLE: this.role = value.toString(); break;
    default: super.setProperty(id, value);
    }
  }

  @Override
  public void setProperty(int id, String value) throws H3ETException {
    switch (id) {
    case PROPERTY_ID_NAME: this.name = value; break;
    case PROPERTY_ID_ROLE: this.role = value; break;
    default: super.setProperty(id, value);
    }
  }
}
