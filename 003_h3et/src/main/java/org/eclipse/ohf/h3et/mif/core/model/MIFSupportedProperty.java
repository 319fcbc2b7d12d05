/*
 * Holds a single property name for a supported property, exposed both through typed accessors and
 * through the numeric-id property interface inherited from the base class. Id 1 is handled here
 * and any other id is passed up to the base class. copy, defaults, equals and hashCode each extend
 * the base versions with this one field, so equal names give equal hash terms and a null name adds
 * nothing to the hash.
 */
package org.eclipse.ohf.h3et.mif.core.model;

import java.util.List;
import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;
import org.eclipse.ohf.h3et.mif.core.base.MIFPropertyType;

public class MIFSupportedProperty extends MIFBaseObject {

  public static final int PROPERTY_ID_PROPERTY_NAME = 1;
  /**
   * Equals the only id this class defines.
   */
  protected static final int PROPERTY_ID_LAST_MIFSUPPORTEDPROPERTY = 1;

  private String propertyName;

  public MIFSupportedProperty(MIFBaseObject owner) {
    super(owner);
  }

  @Override
  public MIFElementType elementType() {
    return MIFElementType.MIFSUPPORTED_PROPERTY;
  }

  @Override
  protected MIFBaseObject make(MIFBaseObject owner) {
    return new MIFSupportedProperty(owner);
  }

  public MIFSupportedProperty cloneSupportedProperty() {
    return (MIFSupportedProperty) clone();
  }

  @Override
  public void copy(MIFBaseObject source, MIFBaseObject owner) {
    // Strings are immutable, so sharing the source's reference is enough; the cast requires source
    // to be a MIFSupportedProperty or it throws ClassCastException.
    super.copy(source, owner);
    MIFSupportedProperty src = (MIFSupportedProperty) source;
    propertyName = src.propertyName;
  }

  @Override
  public void defaults() {
    super.defaults();
    propertyName = null;
  }

  @Override
  public boolean equals(MIFBaseObject other) {
    boolean result = super.equals(other);
    if (result) {
      MIFSupportedProperty comp = (MIFSupportedProperty) other;
      // Two null names are equal; a null against a name is not.
      result = result && ((propertyName == null && comp.propertyName == null) || (propertyName != null && propertyName.equals(comp.propertyName)));
    }
    return result;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    if (propertyName != null)
      result = result ^ propertyName.hashCode();
    return result;
  }

  public boolean hasPropertyName() {
    // An empty name counts as absent, though getPropertyName() still returns it.
    return propertyName != null && !propertyName.equals("");
  }

  public String getPropertyName() {
    return propertyName;
  }

  public void setPropertyName(String value) {
    propertyName = value;
  }

  public void unsetPropertyName() {
    propertyName = null;
  }

  @Override
  public void listProperties(List<Integer> list) {
    // This id is appended before the base class adds its own ids.
    list.add(PROPERTY_ID_PROPERTY_NAME);
    super.listProperties(list);
  }

  @Override
  public String getPropertyName(int id) throws H3ETException {
    // Overload of the no-argument getPropertyName: this one maps a property id to its display
    // name, not to the stored value.
    switch (id) {
    case PROPERTY_ID_PROPERTY_NAME: return "Property Name";
    }
    return super.getPropertyName(id);
  }

  @Override
  public MIFPropertyType getPropertyType(int id) throws H3ETException {
    switch (id) {
    case PROPERTY_ID_PROPERTY_NAME: return MIFPropertyType.PROPERTY_TYPE_STRING;
    }
    return super.getPropertyType(id);
  }


  @Override
  public Object getProperty(int id) throws H3ETException {
    switch (id) {
    case PROPERTY_ID_PROPERTY_NAME: return this.propertyName;
    }
    return super.getProperty(id);
  }

  @Override
  public void setProperty(int id, Object value) throws H3ETException {
    switch (id) {
    // value.toString() throws NullPointerException for a null value; the String overload below
    // stores null instead.
    case PROPERTY_ID_PROPERTY_NAME: this.propertyName = value.toString(); break;
    default: super.setProperty(id, value);
    }
  }

  @Override
  public void setProperty(int id, String value) throws H3ETException {
    switch (id) {
    case PROPERTY_ID_PROPERTY_NAME: this.propertyName = value; break;
    default: super.setProperty(id, value);
    }
  }
}
