/*
 * Extends the basic annotation with a free-text type string under id 4 and wires it into copy,
 * defaults, equality, hashing and the id-based property methods. Each method handles the type
 * either before or after a call to the superclass, so the inherited annotation fields stay
 * covered. Unknown ids are handed up unchanged.
 */
package org.eclipse.ohf.h3et.mif.core.model;

import java.util.List;
import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;
import org.eclipse.ohf.h3et.mif.core.base.MIFPropertyType;

public class MIFOtherAnnotation extends MIFBasicAnnotation {

  /**
   * Id by which getProperty, setProperty and the name and type lookups reach the type field.
   */
  public static final int PROPERTY_ID_TYPE = 4;
  protected static final int PROPERTY_ID_LAST_MIFOTHERANNOTATION = 4;

  private String type;

  public MIFOtherAnnotation(MIFBaseObject owner) {
    super(owner);
  }

  @Override
  public MIFElementType elementType() {
    return MIFElementType.MIFOTHER_ANNOTATION;
  }

  @Override
  protected MIFBaseObject make(MIFBaseObject owner) {
    return new MIFOtherAnnotation(owner);
  }

  public MIFOtherAnnotation cloneOtherAnnotation() {
    return (MIFOtherAnnotation) clone();
  }

  @Override
  public void copy(MIFBaseObject source, MIFBaseObject owner) {
    // Base fields are copied first, then the type string by reference.
    super.copy(source, owner);
    MIFOtherAnnotation src = (MIFOtherAnnotation) source;
    type = src.type;
  }

  @Override
  public void defaults() {
    super.defaults();
    type = null;
  }

  @Override
  public boolean equals(MIFBaseObject other) {
    boolean result = super.equals(other);
    if (result) {
      MIFOtherAnnotation comp = (MIFOtherAnnotation) other;
      // Runs only once the parent fields already match; null-safe string comparison.
      result = result && ((type == null && comp.type == null) || (type != null && type.equals(comp.type)));
    }
    return result;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    if (type != null)
      result = result ^ type.hashCode();
    return result;
  }

  public boolean hasType() {
    // Treats an empty type string like an unset one.
    return type != null && !type.equals("");
  }

  public String getType() {
    return type;
  }

  public void setType(String value) {
    type = value;
  }

  public void unsetType() {
    type = null;
  }

  @Override
  public void listProperties(List<Integer> list) {
    // The own id is listed before the parent's, so the list reads subclass first: 4, then whatever
    // the superclass appends.
    list.add(PROPERTY_ID_TYPE);
    super.listProperties(list);
  }

  @Override
  public String getPropertyName(int id) throws H3ETException {
    switch (id) {
    case PROPERTY_ID_TYPE: return "Type";
    }
    return super.getPropertyName(id);
  }

  @Override
  public MIFPropertyType getPropertyType(int id) throws H3ETException {
    switch (id) {
    case PROPERTY_ID_TYPE: return MIFPropertyType.PROPERTY_TYPE_STRING;
    }
    return super.getPropertyType(id);
  }


  @Override
  public Object getProperty(int id) throws H3ETException {
    switch (id) {
    case PROPERTY_ID_TYPE: return this.type;
    }
    return super.getProperty(id);
  }

  @Override
  public void setProperty(int id, Object value) throws H3ETException {
    switch (id) {
    // Any object is stored as its toString() text; a null value throws NullPointerException.
    case PROPERTY_ID_TYPE: this.type = value.toString(); break;
    default: super.setProperty(id, value);
    }
  }

  @Override
  public void setProperty(int id, String value) throws H3ETException {
    switch (id) {
    case PROPERTY_ID_TYPE: this.type = value; break;
    default: super.setProperty(id, value);
    }
  }
}
