package org.eclipse.ohf.h3et.mif.core.model;

import java.util.List;
import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;
import org.eclipse.ohf.h3et.mif.core.base.MIFPropertyType;

/**
 * Extends a graph connector with its own shape id string and an optional edge object. The shape id
 * is also reachable through the generic property calls for id 4, with other ids going to
 * MIFGraphConnector. The edge is reached only through its typed accessors. copy and equals cover
 * both fields, while hashCode uses only the shape id.
 */
public class MIFGraphConnectorWithEdge extends MIFGraphConnector {

  /**
   * Numbered 4, just above MIFGraphConnector's last id 3, so the two classes' property ids do not
   * clash.
   */
  public static final int PROPERTY_ID_SHAPE_ID = 4;
  protected static final int PROPERTY_ID_LAST_MIFGRAPHCONNECTORWITHEDGE = 4;

  private String shapeId;
  /**
   * Not registered as a property, so the id-based property calls never reach it.
   */
  private MIFGraphEdgeWithAnchor graphEdge;

  public MIFGraphConnectorWithEdge(MIFBaseObject owner) {
    super(owner);
  }

  @Override
  public MIFElementType elementType() {
    return MIFElementType.MIFGRAPH_CONNECTOR_WITH_EDGE;
  }

  @Override
  protected MIFBaseObject make(MIFBaseObject owner) {
    return new MIFGraphConnectorWithEdge(owner);
  }

  public MIFGraphConnectorWithEdge cloneGraphConnectorWithEdge() {
    return (MIFGraphConnectorWithEdge) clone();
  }

  @Override
  public void copy(MIFBaseObject source, MIFBaseObject owner) {
    super.copy(source, owner);
    MIFGraphConnectorWithEdge src = (MIFGraphConnectorWithEdge) source;
    shapeId = src.shapeId;
    // The edge is obtained through cloneGraphEdgeWithAnchor instead of taking the source's
    // reference, and a null edge on the source leaves null here.
    if (src.graphEdge != null)
      graphEdge = src.graphEdge.cloneGraphEdgeWithAnchor();
    else
      graphEdge = null;
  }

  @Override
  public void defaults() {
    super.defaults();
    shapeId = null;
    graphEdge = null;
  }

  @Override
  public boolean equals(MIFBaseObject other) {
    boolean result = super.equals(other);
    if (result) {
      MIFGraphConnectorWithEdge comp = (MIFGraphConnectorWithEdge) other;
      result = result && ((shapeId == null && comp.shapeId == null) || (shapeId != null && shapeId.equals(comp.shapeId)));
      // The edges are compared with their own equals, and two missing edges count as equal.
      result = result && ((graphEdge == null && comp.graphEdge == null) || (graphEdge != null && graphEdge.equals(comp.graphEdge)));
    }
    return result;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // The edge stays out of the hash; equal objects still hash alike because equals also demands
    // the same shape id. With shape id "a" the result XORs in 97.
    if (shapeId != null)
      result = result ^ shapeId.hashCode();
    return result;
  }

  public boolean hasShapeId() {
    return shapeId != null && !shapeId.equals("");
  }

  public String getShapeId() {
    return shapeId;
  }

  public void setShapeId(String value) {
    shapeId = value;
  }

  public void unsetShapeId() {
    shapeId = null;
  }

  public boolean hasGraphEdge() {
    // Only a null check, unlike hasShapeId, which also treats "" as absent.
    return graphEdge != null;
  }

  public MIFGraphEdgeWithAnchor getGraphEdge() {
    return graphEdge;
  }

  public void setGraphEdge(MIFGraphEdgeWithAnchor value) {
    graphEdge = value;
  }

  public void unsetGraphEdge() {
    graphEdge = null;
  }

  @Override
  public void listProperties(List<Integer> list) {
    // Only the shape id is listed; the edge has no property id.
    list.add(PROPERTY_ID_SHAPE_ID);
    super.listProperties(list);
  }

  @Override
  public String getPropertyName(int id) throws H3ETException {
    switch (id) {
    case PROPERTY_ID_SHAPE_ID: return "Shape Id";
    }
    return super.getPropertyName(id);
  }

  @Override
  public MIFPropertyType getPropertyType(int id) throws H3ETException {
    switch (id) {
    case PROPERTY_ID_SHAPE_ID: return MIFPropertyType.PROPERTY_TYPE_STRING;
    }
    return super.getPropertyType(id);
  }


  @Override
  public Object getProperty(int id) throws H3ETException {
    switch (id) {
    case PROPERTY_ID_SHAPE_ID: return this.shapeId;
    }
    return super.getProperty(id);
  }

  @Override
  public void setProperty(int id, Object value) throws H3ETException {
    switch (id) {
    // The value is converted with toString, so null cannot be passed; unsetShapeId clears the
    // field instead.
    case PROPERTY_ID_SHAPE_ID: this.shapeId = value.toString(); break;
    default: super.setProperty(id, value);
    }
  }

  @Override
  public void setProperty(int id, String value) throws H3ETException {
    switch (id) {
    case PROPERTY_ID_SHAPE_ID: this.shapeId = value; break;
    default: super.setProperty(id, value);
    }
  }
}
