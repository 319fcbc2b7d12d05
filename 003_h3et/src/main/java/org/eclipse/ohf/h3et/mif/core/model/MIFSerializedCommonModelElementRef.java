/*
 * Holds one optional name string as a node of the MIF object tree, and exposes it both through
 * typed accessors and through property id 1, named "Name" with string type. copy, defaults,
 * equals, hashCode and the property methods each handle the name and then defer to MIFBaseObject,
 * which covers inherited fields and any other id.
 */
package org.eclipse.ohf.h3et.mif.core.model;

import java.util.List;
import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;
import org.eclipse.ohf.h3et.mif.core.base.MIFPropertyType;

public class MIFSerializedCommonModelElementRef extends MIFBaseObject {

  public static final int PROPERTY_ID_NAME = 1;
  /**
   * Equals the highest property id this class declares.
   */
  protected static final int PROPERTY_ID_LAST_MIFSERIALIZEDCOMMONMODELELEMENTREF = 1;

  private String name;

  public MIFSerializedCommonModelElementRef(MIFBaseObject owner) {
    super(owner);
  }

  @Override
  public MIFElementType elementType() {
    return MIFElementType.MIFSERIALIZED_COMMON_MODEL_ELEMENT_REF;
  }

  @Override
  protected MIFBaseObject make(MIFBaseObject owner) {
    return new MIFSerializedCommonModelElementRef(owner);
  }

  public MIFSerializedCommonModelElementRef cloneSerializedCommonModelElementRef() {
    return (MIFSerializedCommonModelElementRef) clone();
  }

  @Override
  public void copy(MIFBaseObject source, MIFBaseObject owner) {
    super.copy(source, owner);
    // Reached after super.copy has run; a source of another type throws ClassCastException at this
    // cast.
    MIFSerializedCommonModelElementRef src = (MIFSerializedCommonModelElementRef) source;
    name = src.name;
  }

  @Override
  public void defaults() {
    super.defaults();
    name = null;
  }

  @Override
  public boolean equals(MIFBaseObject other) {
    boolean result = super.equals(other);
    if (result) {
      MIFSerializedCommonModelElementRef comp = (MIFSerializedCommonModelElementRef) other;
      // Null-safe: two nulls are equal, but null and "" are not, although hasName returns false
      // for both.
      result = result && ((name == null && comp.name == null) || (name != null && name.equals(comp.name)));
    }
    return result;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // A null name leaves the inherited hash unchanged, consistent with equals.
    if (name != null)
      result = result ^ name.hashCode();
    return result;
  }

  public boolean hasName() {
    // Treats "" as missing, while getName still returns it.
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

  @Override
  public void listProperties(List<Integer> list) {
    // The name id goes first, and the superclass then appends its own ids after it.
    list.add(PROPERTY_ID_NAME);
    super.listProperties(list);
  }

  @Override
  public String getPropertyName(int id) throws H3ETException {
    switch (id) {
    case PROPERTY_ID_NAME: return "Name";
    }
    return super.getPropertyName(id);
  }

  @Override
  public MIFPropertyType getPropertyType(int id) throws H3ETException {
    switch (id) {
    case PROPERTY_ID_NAME: return MIFPropertyType.PROPERTY_TYPE_STRING;
    }
    return super.getPropertyType(id);
  }


  @Override
  public Object getProperty(int id) throws H3ETException {
    switch (id) {
    case PROPERTY_ID_NAME: return this.name;
    }
    return super.getProperty(id);
  }

  @Override
  public void setProperty(int id, Object value) throws H3ETException {
    switch (id) {
    // value.toString() throws NullPointerException on a null value, whereas the String overload
    // stores null unchanged.
    case PROPERTY_ID_NAME: this.name = value.toString(); break;
    default: super.setProperty(id, value);
    }
  }

  @Override
  public void setProperty(int id, String value) throws H3ETException {
    switch (id) {
    case PROPERTY_ID_NAME: this.name = value; break;
    default: super.setProperty(id, value);
    }
  }
}
