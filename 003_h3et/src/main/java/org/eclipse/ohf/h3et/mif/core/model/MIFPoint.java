/*
 * Holds a point as two optional string coordinates, x and y, and wires them into copy, defaults,
 * equals, hashCode and property ids 1 and 2. copy, defaults, equals and hashCode call
 * MIFBaseObject first and then handle x and y. The property methods test ids 1 and 2 before
 * delegating. The coordinates are stored as text and never parsed, so "1" and "1.0" are different
 * x values to equals.
 */
package org.eclipse.ohf.h3et.mif.core.model;

import java.util.List;
import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;
import org.eclipse.ohf.h3et.mif.core.base.MIFPropertyType;

public class MIFPoint extends MIFBaseObject {

  /**
   * The switches test these ids before the MIFBaseObject ones; PROPERTY_ID_LAST_MIFPOINT records 2
   * as the highest.
   */
  public static final int PROPERTY_ID_X = 1;
  public static final int PROPERTY_ID_Y = 2;
  protected static final int PROPERTY_ID_LAST_MIFPOINT = 2;

  private String x;
  private String y;

  public MIFPoint(MIFBaseObject owner) {
    super(owner);
  }

  @Override
  public MIFElementType elementType() {
    return MIFElementType.MIFPOINT;
  }

  @Override
  protected MIFBaseObject make(MIFBaseObject owner) {
    return new MIFPoint(owner);
  }

  public MIFPoint clonePoint() {
    return (MIFPoint) clone();
  }

  @Override
  public void copy(MIFBaseObject source, MIFBaseObject owner) {
    super.copy(source, owner);
    // The cast assumes source is a MIFPoint; any other type throws ClassCastException after
    // super.copy has run.
    MIFPoint src = (MIFPoint) source;
    x = src.x;
    y = src.y;
  }

  @Override
  public void defaults() {
    super.defaults();
    x = null;
    y = null;
  }

  @Override
  public boolean equals(MIFBaseObject other) {
    boolean result = super.equals(other);
    if (result) {
      MIFPoint comp = (MIFPoint) other;
      // A null coordinate equals only a null one, and "" differs from null here even though hasX
      // treats both as absent.
      result = result && ((x == null && comp.x == null) || (x != null && x.equals(comp.x)));
      result = result && ((y == null && comp.y == null) || (y != null && y.equals(comp.y)));
    }
    return result;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Null coordinates add nothing, which matches equals. Because XOR is used, equal x and y text
    // such as "5" and "5" cancel, leaving only super.hashCode().
    if (x != null)
      result = result ^ x.hashCode();
    if (y != null)
      result = result ^ y.hashCode();
    return result;
  }

  public boolean hasX() {
    // Empty text counts as unset, just like null.
    return x != null && !x.equals("");
  }

  public String getX() {
    return x;
  }

  public void setX(String value) {
    x = value;
  }

  public void unsetX() {
    x = null;
  }

  public boolean hasY() {
    return y != null && !y.equals("");
  }

  public String getY() {
    return y;
  }

  public void setY(String value) {
    y = value;
  }

  public void unsetY() {
    y = null;
  }

  @Override
  public void listProperties(List<Integer> list) {
    // The two coordinate ids go in before the inherited ones.
    list.add(PROPERTY_ID_X);
    list.add(PROPERTY_ID_Y);
    super.listProperties(list);
  }

  @Override
  public String getPropertyName(int id) throws H3ETException {
    switch (id) {
    case PROPERTY_ID_X: return "X";
    case PROPERTY_ID_Y: return "Y";
    }
    return super.getPropertyName(id);
  }

  @Override
  public MIFPropertyType getPropertyType(int id) throws H3ETException {
    switch (id) {
    case PROPERTY_ID_X: return MIFPropertyType.PROPERTY_TYPE_STRING;
    case PROPERTY_ID_Y: return MIFPropertyType.PROPERTY_TYPE_STRING;
    }
    return super.getPropertyType(id);
  }


  @Override
  public Object getProperty(int id) throws H3ETException {
    switch (id) {
    case PROPERTY_ID_X: return this.x;
    case PROPERTY_ID_Y: return this.y;
    }
    return super.getProperty(id);
  }

  @Override
  public void setProperty(int id, Object value) throws H3ETException {
    switch (id) {
    // value must not be null, because toString() is called on it; a number such as 3 is stored as
    // the text "3".
    case PROPERTY_ID_X: this.x = value.toString(); break;
    case PROPERTY_ID_Y: this.y = value.toString(); break;
    default: super.setProperty(id, value);
    }
  }

  @Override
  public void setProperty(int id, String value) throws H3ETException {
    switch (id) {
    // A null value is stored, which clears the coordinate.
    case PROPERTY_ID_X: this.x = value; break;
    case PROPERTY_ID_Y: this.y = value; break;
    default: super.setProperty(id, value);
    }
  }
}
