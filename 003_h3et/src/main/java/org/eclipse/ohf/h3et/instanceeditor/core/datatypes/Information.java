package org.eclipse.ohf.h3et.instanceeditor.core.datatypes;

import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.datatypes.Type;
import org.eclipse.ohf.h3et.datatypes.TypeId;
import org.eclipse.ohf.h3et.ssm.Attribute;
import org.eclipse.ohf.h3et.ssm.DataType;
import org.eclipse.ohf.h3et.ssm.Property;

/**
 * What the editor knows about one datatype node of an instance (kept as "MIF_DATATYPE" user data):
 * its type, which property of the owning datatype it is (piNull for the value of a model
 * attribute, the root), the model's definition of that property and the model datatype it has.
 */
public class Information {

  private final Type type;
  private final PropertyId id;
  private final Property property;
  private DataType dataType;
  private final boolean root;

  /**
   * The value of a model attribute: the root of a datatype tree.
   */
  public Information(Attribute attribute) {
    this.dataType = attribute.getDataType();
    this.type = dataType == null ? null : dataType.getType();
    this.id = PropertyId.piNull;
    this.property = attribute;
    this.root = true;
  }

  /**
   * A property of a datatype; property is the model's definition of it (null when the model has
   * none), and gives the model datatype.
   */
  public Information(Type type, PropertyId id, Property property) {
    this.type = type;
    this.id = id;
    this.property = property;
    this.dataType = property == null ? null : property.getDataType();
    this.root = false;
  }

  /**
   * The value a wrapper type (such as PPD or UVP) holds: the same property as the wrapper's, with
   * the wrapped type.
   */
  public Information(Type type, DataType dataType, Information wrapper) {
    this.type = type;
    this.id = wrapper.id;
    this.property = wrapper.property;
    this.dataType = dataType;
    this.root = wrapper.root;
  }

  public Type getType() {
    return type;
  }

  public PropertyId getId() {
    return id;
  }

  public boolean isRoot() {
    return root;
  }

  public boolean hasProperty() {
    return property != null;
  }

  public Property getProperty() {
    return property;
  }

  /**
   * The model's definition of a property by name: looked up in this node's datatype, then in the
   * datatype that owns this node's property (so the low of an IVL finds the IVL's lowClosed). Null
   * when the model does not define it.
   */
  public Property getProperty(String name) throws H3ETException {
    Property result = dataType == null ? null : dataType.getPropertyByName(name);
    if (result == null && property != null && !root && property.getParent() instanceof DataType)
      result = ((DataType) property.getParent()).getPropertyByName(name);
    return result;
  }

  public boolean hasDataType() {
    return dataType != null;
  }

  public DataType getDataType() {
    return dataType;
  }

  /**
   * Narrows the model datatype, as a flavorId does.
   */
  public void setDatatype(DataType dataType) {
    this.dataType = dataType;
  }

  /**
   * True when the model attribute is a general timing specification, a set of time values, inside
   * which other time types may stand.
   */
  public boolean checkInGTS(Attribute attribute) {
    Type t = attribute == null || attribute.getDataType() == null ? null : attribute.getDataType().getType();
    return t != null && (t.getId() == TypeId.GTS || (t.getId().isA(TypeId.SET) && t.hasParameters() && t.getParameters()[0] != null && t.getParameters()[0].getId() == TypeId.TS));
  }
}
