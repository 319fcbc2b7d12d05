/*
 * A model element holding an optional name string and an optional language string. Besides the
 * plain getters and setters, both values are reachable through a numbered property interface.
 * listProperties, getPropertyName, getPropertyType, getProperty and setProperty all key on
 * PROPERTY_ID_NAME and PROPERTY_ID_LANGUAGE and pass any other id to the superclass, so generic
 * code can read and write the two strings without knowing this class.
 */
package org.eclipse.ohf.h3et.mif.core.model;

import java.util.List;
import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;
import org.eclipse.ohf.h3et.mif.core.base.MIFPropertyType;

public class MIFBusinessName extends MIFBaseObject {

  public static final int PROPERTY_ID_NAME = 1;
  public static final int PROPERTY_ID_LANGUAGE = 2;
  /**
   * Highest property id defined in this class; it equals PROPERTY_ID_LANGUAGE.
   */
  protected static final int PROPERTY_ID_LAST_MIFBUSINESSNAME = 2;

  private String name;
  private String language;

  public MIFBusinessName(MIFBaseObject owner) {
    super(owner);
  }

  @Override
  public MIFElementType elementType() {
    return MIFElementType.MIFBUSINESS_NAME;
  }

  @Override
  protected MIFBaseObject make(MIFBaseObject owner) {
    return new MIFBusinessName(owner);
  }

  public MIFBusinessName cloneBusinessName() {
    return (MIFBusinessName) clone();
  }

  @Override
  public void copy(MIFBaseObject source, MIFBaseObject owner) {
    super.copy(source, owner);
    MIFBusinessName src = (MIFBusinessName) source;
    name = src.name;
    language = src.language;
  }

  @Override
  public void defaults() {
    super.defaults();
    name = null;
    language = null;
  }

  @Override
  public boolean equals(MIFBaseObject other) {
    boolean result = super.equals(other);
    if (result) {
      MIFBusinessName comp = (MIFBusinessName) other;
      // Null matches only null, so a null name here against "" there makes the objects unequal,
      // even though hasName is false for both.
      result = result && ((name == null && comp.name == null) || (name != null && name.equals(comp.name)));
      result = result && ((language == null && comp.language == null) || (language != null && language.equals(comp.language)));
    }
    return result;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // A null field leaves the inherited hash unchanged.
    if (name != null)
      result = result ^ name.hashCode();
    if (language != null)
      result = result ^ language.hashCode();
    return result;
  }

  public boolean hasName() {
    // An empty string counts as absent here, though getName still returns it and equals tells it
    // apart from null.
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

  public boolean hasLanguage() {
    return language != null && !language.equals("");
  }

  public String getLanguage() {
    return language;
  }

  public void setLanguage(String value) {
    language = value;
  }

  public void unsetLanguage() {
    language = null;
  }

  @Override
  public void listProperties(List<Integer> list) {
    // This class's ids go first, then the superclass appends its own.
    list.add(PROPERTY_ID_NAME);
    list.add(PROPERTY_ID_LANGUAGE);
    super.listProperties(list);
  }

  @Override
  public String getPropertyName(int id) throws H3ETException {
    switch (id) {
    case PROPERTY_ID_NAME: return "Name";
    case PROPERTY_ID_LANGUAGE: return "Language";
    }
    return super.getPropertyName(id);
  }

  @Override
  public MIFPropertyType getPropertyType(int id) throws H3ETException {
    switch (id) {
    case PROPERTY_ID_NAME: return MIFPropertyType.PROPERTY_TYPE_STRING;
    case PROPERTY_ID_LANGUAGE: return MIFPropertyType.PROPERTY_TYPE_STRING;
    }
    return super.getPropertyType(id);
  }


  @Override
  public Object getProperty(int id) throws H3ETException {
    switch (id) {
    case PROPERTY_ID_NAME: return this.name;
    case PROPERTY_ID_LANGUAGE: return this.language;
    }
    return super.getProperty(id);
  }

  @Override
  public void setProperty(int id, Object value) throws H3ETException {
    switch (id) {
    // A null value throws NullPointerException from toString, and any non-string value is stored
    // as its text form.
    case PROPERTY_ID_NAME: this.name = value.toString(); break;
    case PROPERTY_ID_LANGUAGE: this.language = value.toString(); break;
    default: super.setProperty(id, value);
    }
  }

  @Override
  public void setProperty(int id, String value) throws H3ETException {
    switch (id) {
    // Unlike the Object overload, the string is stored as given, so null is accepted and clears
    // the field.
    case PROPERTY_ID_NAME: this.name = value; break;
    case PROPERTY_ID_LANGUAGE: this.language = value; break;
    default: super.setProperty(id, value);
    }
  }
}
