package org.eclipse.ohf.h3et.mif.core.model;

import java.util.List;
import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;
import org.eclipse.ohf.h3et.mif.core.base.MIFPropertyType;

/**
 * Adds to a graph element the id of the shape it connects to, kept as an optional string. The id
 * can be set and read by typed accessors or through the generic property calls for id 3, which
 * pass any other id to MIFGraphElement. copy, defaults, equals and hashCode call the parent first
 * and then handle this one field.
 */
public class MIFGraphConnector extends MIFGraphElement {

  public static final int PROPERTY_ID_CONNECT_TO_SHAPE_ID = 3;
  /**
   * Equals the one id added here; MIFGraphConnectorWithEdge numbers its own property 4, just above
   * it.
   */
  protected static final int PROPERTY_ID_LAST_MIFGRAPHCONNECTOR = 3;

  private String connectToShapeId;

  public MIFGraphConnector(MIFBaseObject owner) {
    super(owner);
  }

  @Override
  public MIFElementType elementType() {
    return MIFElementType.MIFGRAPH_CONNECTOR;
  }

  @Override
  protected MIFBaseObject make(MIFBaseObject owner) {
    return new MIFGraphConnector(owner);
  }

  public MIFGraphConnector cloneGraphConnector() {
    return (MIFGraphConnector) clone();
  }

  @Override
  public void copy(MIFBaseObject source, MIFBaseObject owner) {
    super.copy(source, owner);
    MIFGraphConnector src = (MIFGraphConnector) source;
    // The id is an immutable String, so sharing its reference is enough.
    connectToShapeId = src.connectToShapeId;
  }

  @Override
  public void defaults() {
    super.defaults();
    connectToShapeId = null;
  }

  @Override
  public boolean equals(MIFBaseObject other) {
    boolean result = super.equals(other);
    if (result) {
      MIFGraphConnector comp = (MIFGraphConnector) other;
      // Null equals only null, while "" counts as a value here even though hasConnectToShapeId
      // treats it as absent.
      result = result && ((connectToShapeId == null && comp.connectToShapeId == null) || (connectToShapeId != null && connectToShapeId.equals(comp.connectToShapeId)));
    }
    return result;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    if (connectToShapeId != null)
      result = result ^ connectToShapeId.hashCode();
    return result;
  }

  public boolean hasConnectToShapeId() {
    return connectToShapeId != null && !connectToShapeId.equals("");
  }

  public String getConnectToShapeId() {
    return connectToShapeId;
  }

  public void setConnectToShapeId(String value) {
    connectToShapeId = value;
  }

  public void unsetConnectToShapeId() {
    connectToShapeId = null;
  }

  @Override
  public void listProperties(List<Integer> list) {
    // Puts id 3 ahead of the inherited ids.
    list.add(PROPERTY_ID_CONNECT_TO_SHAPE_ID);
    super.listProperties(list);
  }

  @Override
  public String getPropertyName(int id) throws H3ETException {
    switch (id) {
    case PROPERTY_ID_CONNECT_TO_SHAPE_ID: return "Connect To Shape Id";
    }
    // Every id other than 3 is resolved by the parent.
    return super.getPropertyName(id);
  }

  @Override
  public MIFPropertyType getPropertyType(int id) throws H3ETException {
    switch (id) {
    case PROPERTY_ID_CONNECT_TO_SHAPE_ID: return MIFPropertyType.PROPERTY_TYPE_STRING;
    }
    return super.getPropertyType(id);
  }


  @Override
  public Object getProperty(int id) throws H3ETException {
    switch (id) {
    case PROPERTY_ID_CONNECT_TO_SHAPE_ID: return this.connectToShapeId;
    }
    return super.getProperty(id);
  }

  @Override
  public void setProperty(int id, Object value) throws H3ETException {
    switch (id) {
    // toString is called on the value, so it must be non-null; unsetConnectToShapeId is the way to
    // clear the field.
    case PROPERTY_ID_CONNECT_TO_SHAPE_ID: this.connectToShapeId = value.toString(); break;
    default: super.setProperty(id, value);
    }
  }

  @Override
  public void setProperty(int id, String value) throws H3ETException {
    switch (id) {
    case PROPERTY_ID_CONNECT_TO_SHAPE_ID: this.connectToShapeId = value; break;
    default: super.setProperty(id, value);
    }
  }
}
