/*
 * Holds one code string and exposes it both through typed accessors and as property id 1 of the
 * integer-id property methods, passing any other id to the superclass. copy, defaults, equals and
 * hashCode call the superclass first and then handle the code, so inherited state is treated
 * before the field declared here.
 */
package org.eclipse.ohf.h3et.mif.core.model;

import java.util.List;
import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;
import org.eclipse.ohf.h3et.mif.core.base.MIFPropertyType;

public class MIFRealmElement extends MIFBaseObject {

  public static final int PROPERTY_ID_CODE = 1;
  /**
   * Equals the only id declared here, 1.
   */
  protected static final int PROPERTY_ID_LAST_MIFREALMELEMENT = 1;

  private String code;

  public MIFRealmElement(MIFBaseObject owner) {
    super(owner);
  }

  @Override
  public MIFElementType elementType() {
    return MIFElementType.MIFREALM_ELEMENT;
  }

  @Override
  protected MIFBaseObject make(MIFBaseObject owner) {
    return new MIFRealmElement(owner);
  }

  public MIFRealmElement cloneRealmElement() {
    return (MIFRealmElement) clone();
  }

  @Override
  public void copy(MIFBaseObject source, MIFBaseObject owner) {
    super.copy(source, owner);
    MIFRealmElement src = (MIFRealmElement) source;
    // A String reference is enough for the copy, since strings cannot be changed.
    code = src.code;
  }

  @Override
  public void defaults() {
    super.defaults();
    code = null;
  }

  @Override
  public boolean equals(MIFBaseObject other) {
    boolean result = super.equals(other);
    if (result) {
      MIFRealmElement comp = (MIFRealmElement) other;
      // Both null, or both present and equal by the case-sensitive String.equals.
      result = result && ((code == null && comp.code == null) || (code != null && code.equals(comp.code)));
    }
    return result;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // A null code leaves the superclass hash unchanged.
    if (code != null)
      result = result ^ code.hashCode();
    return result;
  }

  public boolean hasCode() {
    // An empty code counts as absent, just like null.
    return code != null && !code.equals("");
  }

  public String getCode() {
    return code;
  }

  public void setCode(String value) {
    code = value;
  }

  public void unsetCode() {
    code = null;
  }

  @Override
  public void listProperties(List<Integer> list) {
    // Id 1 goes ahead of the superclass ids in the list.
    list.add(PROPERTY_ID_CODE);
    super.listProperties(list);
  }

  @Override
  public String getPropertyName(int id) throws H3ETException {
    switch (id) {
    case PROPERTY_ID_CODE: return "Code";
    }
    return super.getPropertyName(id);
  }

  @Override
  public MIFPropertyType getPropertyType(int id) throws H3ETException {
    switch (id) {
    case PROPERTY_ID_CODE: return MIFPropertyType.PROPERTY_TYPE_STRING;
    }
    return super.getPropertyType(id);
  }


  @Override
  public Object getProperty(int id) throws H3ETException {
    switch (id) {
    case PROPERTY_ID_CODE: return this.code;
    }
    return super.getProperty(id);
  }

  @Override
  public void setProperty(int id, Object value) throws H3ETException {
    switch (id) {
    // toString is called on value, so value must be non-null; an Integer 7 would be stored as "7".
    case PROPERTY_ID_CODE: this.code = value.toString(); break;
    default: super.setProperty(id, value);
    }
  }

  @Override
  public void setProperty(int id, String value) throws H3ETException {
    switch (id) {
    // Stores the string as given, null included.
    case PROPERTY_ID_CODE: this.code = value; break;
    default: super.setProperty(id, value);
    }
  }
}
