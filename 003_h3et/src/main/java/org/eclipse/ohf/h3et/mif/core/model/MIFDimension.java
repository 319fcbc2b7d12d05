/*
 * Holds a width and a height as plain strings, reachable two ways: through typed accessors and
 * through numbered properties, where id 1 is width and id 2 is height. copy, defaults, equals and
 * hashCode each handle both fields after calling the MIFBaseObject version for inherited state.
 * The property methods answer ids 1 and 2 and pass any other id up to MIFBaseObject. Values are
 * stored as text and never parsed into numbers.
 */
package org.eclipse.ohf.h3et.mif.core.model;

import java.util.List;
import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;
import org.eclipse.ohf.h3et.mif.core.base.MIFPropertyType;

public class MIFDimension extends MIFBaseObject {

  public static final int PROPERTY_ID_WIDTH = 1;
  public static final int PROPERTY_ID_HEIGHT = 2;
  /**
   * Equals the highest id declared here, so the two ids run from 1 to 2.
   */
  protected static final int PROPERTY_ID_LAST_MIFDIMENSION = 2;

  /**
   * Null means unset; the value is text, so "10" and "10.0" count as different widths.
   */
  private String width;
  private String height;

  public MIFDimension(MIFBaseObject owner) {
    super(owner);
  }

  @Override
  public MIFElementType elementType() {
    return MIFElementType.MIFDIMENSION;
  }

  @Override
  protected MIFBaseObject make(MIFBaseObject owner) {
    return new MIFDimension(owner);
  }

  public MIFDimension cloneDimension() {
    return (MIFDimension) clone();
  }

  @Override
  public void copy(MIFBaseObject source, MIFBaseObject owner) {
    // Base state is copied first. source must be a MIFDimension, or the cast throws
    // ClassCastException. Strings cannot change, so sharing the references is enough.
    super.copy(source, owner);
    MIFDimension src = (MIFDimension) source;
    width = src.width;
    height = src.height;
  }

  @Override
  public void defaults() {
    super.defaults();
    width = null;
    height = null;
  }

  @Override
  public boolean equals(MIFBaseObject other) {
    // Fields are compared only when the base comparison passes; null matches only null, so null
    // and "" are unequal here.
    boolean result = super.equals(other);
    if (result) {
      MIFDimension comp = (MIFDimension) other;
      result = result && ((width == null && comp.width == null) || (width != null && width.equals(comp.width)));
      result = result && ((height == null && comp.height == null) || (height != null && height.equals(comp.height)));
    }
    return result;
  }

  @Override
  public int hashCode() {
    // XORs the base hash with each non-null field hash, and a null field leaves the result
    // unchanged. A width and height with the same text cancel out: "5" and "5" give back the base
    // hash.
    int result = super.hashCode();
    if (width != null)
      result = result ^ width.hashCode();
    if (height != null)
      result = result ^ height.hashCode();
    return result;
  }

  public boolean hasWidth() {
    // An empty string counts as absent, so this is false for both null and "", though equals tells
    // the two apart.
    return width != null && !width.equals("");
  }

  public String getWidth() {
    return width;
  }

  public void setWidth(String value) {
    width = value;
  }

  public void unsetWidth() {
    width = null;
  }

  public boolean hasHeight() {
    return height != null && !height.equals("");
  }

  public String getHeight() {
    return height;
  }

  public void setHeight(String value) {
    height = value;
  }

  public void unsetHeight() {
    height = null;
  }

  @Override
  public void listProperties(List<Integer> list) {
    // Own ids are added before the inherited ones, giving [1, 2, ...].
    list.add(PROPERTY_ID_WIDTH);
    list.add(PROPERTY_ID_HEIGHT);
    super.listProperties(list);
  }

  @Override
  public String getPropertyName(int id) throws H3ETException {
    switch (id) {
    case PROPERTY_ID_WIDTH: return "Width";
    case PROPERTY_ID_HEIGHT: return "Height";
    }
    return super.getPropertyName(id);
  }

  @Override
  public MIFPropertyType getPropertyType(int id) throws H3ETException {
    switch (id) {
    case PROPERTY_ID_WIDTH: return MIFPropertyType.PROPERTY_TYPE_STRING;
    case PROPERTY_ID_HEIGHT: return MIFPropertyType.PROPERTY_TYPE_STRING;
    }
    return super.getPropertyType(id);
  }


  @Override
  public Object getProperty(int id) throws H3ETException {
    switch (id) {
    case PROPERTY_ID_WIDTH: return this.width;
    case PROPERTY_ID_HEIGHT: return this.height;
    }
    return super.getProperty(id);
  }

  @Override
  public void setProperty(int id, Object value) throws H3ETException {
    switch (id) {
    // toString() is called on value, so value must be non-null; any object is stored as its text,
    // e.g. Integer 40 becomes "40".
    case PROPERTY_ID_WIDTH: this.width = value.toString(); break;
    case PROPERTY_ID_HEIGHT: this.height = value.toString(); break;
    default: super.setProperty(id, value);
    }
  }

  @Override
  public void setProperty(int id, String value) throws H3ETException {
    switch (id) {
    // Unlike the Object overload, a null here is stored as is and leaves the field unset.
    case PROPERTY_ID_WIDTH: this.width = value; break;
    case PROPERTY_ID_HEIGHT: this.height = value; break;
    default: super.setProperty(id, value);
    }
  }
}
