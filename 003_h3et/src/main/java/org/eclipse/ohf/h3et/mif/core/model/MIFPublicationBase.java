package org.eclipse.ohf.h3et.mif.core.model;

import java.util.List;
import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;
import org.eclipse.ohf.h3et.mif.core.base.MIFPropertyType;

/**
 * Holds a name and a title, the shared part of MIFPublicationGroup and MIFPublicationItem, and
 * exposes them both through typed accessors and through the integer-id property methods. Ids 1 and
 * 2 are handled here, and every other id goes to the superclass. copy, defaults, equals and
 * hashCode call the superclass first and then treat the two strings, so subclasses that extend
 * them in turn keep name and title in step.
 */
public class MIFPublicationBase extends MIFBaseObject {

  public static final int PROPERTY_ID_NAME = 1;
  public static final int PROPERTY_ID_TITLE = 2;
  /**
   * Equals the highest id declared here, 2; the two subclasses in this package keep the value
   * because they add no ids.
   */
  protected static final int PROPERTY_ID_LAST_MIFPUBLICATIONBASE = 2;

  private String name;
  private String title;

  public MIFPublicationBase(MIFBaseObject owner) {
    super(owner);
  }

  @Override
  public MIFElementType elementType() {
    return MIFElementType.MIFPUBLICATION_BASE;
  }

  @Override
  protected MIFBaseObject make(MIFBaseObject owner) {
    return new MIFPublicationBase(owner);
  }

  public MIFPublicationBase clonePublicationBase() {
    return (MIFPublicationBase) clone();
  }

  @Override
  public void copy(MIFBaseObject source, MIFBaseObject owner) {
    super.copy(source, owner);
    MIFPublicationBase src = (MIFPublicationBase) source;
    // Strings are immutable, so sharing the references between source and copy is enough.
    name = src.name;
    title = src.title;
  }

  @Override
  public void defaults() {
    super.defaults();
    name = null;
    title = null;
  }

  @Override
  public boolean equals(MIFBaseObject other) {
    boolean result = super.equals(other);
    if (result) {
      MIFPublicationBase comp = (MIFPublicationBase) other;
      // Two nulls are equal, a null against a value is not, and otherwise the comparison is the
      // case-sensitive String.equals.
      result = result && ((name == null && comp.name == null) || (name != null && name.equals(comp.name)));
      result = result && ((title == null && comp.title == null) || (title != null && title.equals(comp.title)));
    }
    return result;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Null fields contribute nothing; each present string is XORed into the superclass hash.
    if (name != null)
      result = result ^ name.hashCode();
    if (title != null)
      result = result ^ title.hashCode();
    return result;
  }

  public boolean hasName() {
    // Null and the empty string both count as missing.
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

  public boolean hasTitle() {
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

  @Override
  public void listProperties(List<Integer> list) {
    list.add(PROPERTY_ID_NAME);
    list.add(PROPERTY_ID_TITLE);
    // The list comes out as 1, 2, followed by the superclass ids.
    super.listProperties(list);
  }

  @Override
  public String getPropertyName(int id) throws H3ETException {
    switch (id) {
    case PROPERTY_ID_NAME: return "Name";
    case PROPERTY_ID_TITLE: return "Title";
    }
    return super.getPropertyName(id);
  }

  @Override
  public MIFPropertyType getPropertyType(int id) throws H3ETException {
    switch (id) {
    case PROPERTY_ID_NAME: return MIFPropertyType.PROPERTY_TYPE_STRING;
    case PROPERTY_ID_TITLE: return MIFPropertyType.PROPERTY_TYPE_STRING;
    }
    return super.getPropertyType(id);
  }


  @Override
  public Object getProperty(int id) throws H3ETException {
    switch (id) {
    case PROPERTY_ID_NAME: return this.name;
    case PROPERTY_ID_TITLE: return this.title;
    }
    return super.getProperty(id);
  }

  @Override
  public void setProperty(int id, Object value) throws H3ETException {
    switch (id) {
    // Calls toString on value, so a null value is not accepted here; the String overload below
    // stores null as is.
    case PROPERTY_ID_NAME: this.name = value.toString(); break;
    case PROPERTY_ID_TITLE: this.title = value.toString(); break;
    default: super.setProperty(id, value);
    }
  }

  @Override
  public void setProperty(int id, String value) throws H3ETException {
    switch (id) {
    case PROPERTY_ID_NAME: this.name = value; break;
    case PROPERTY_ID_TITLE: this.title = value; break;
    // Ids other than 1 and 2 are left to the superclass.
    default: super.setProperty(id, value);
    }
  }
}
