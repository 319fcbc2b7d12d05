/*
 * Adds to MIFGraphicInformation a reference to a contained graph node. The node has typed
 * accessors only and no property id. copy, defaults and equals extend the inherited versions with
 * it.
 */
package org.eclipse.ohf.h3et.mif.core.model;

import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;

public class MIFNodeGraphicInformation extends MIFGraphicInformation {

  protected static final int PROPERTY_ID_LAST_MIFNODEGRAPHICINFORMATION = 1;

  private MIFContainedGraphNode graphElement;

  public MIFNodeGraphicInformation(MIFBaseObject owner) {
    super(owner);
  }

  @Override
  public MIFElementType elementType() {
    return MIFElementType.MIFNODE_GRAPHIC_INFORMATION;
  }

  @Override
  protected MIFBaseObject make(MIFBaseObject owner) {
    return new MIFNodeGraphicInformation(owner);
  }

  public MIFNodeGraphicInformation cloneNodeGraphicInformation() {
    return (MIFNodeGraphicInformation) clone();
  }

  /**
   * The node is taken from cloneContainedGraphNode instead of the source's reference, and stays
   * null when the source has none.
   */
  @Override
  public void copy(MIFBaseObject source, MIFBaseObject owner) {
    super.copy(source, owner);
    MIFNodeGraphicInformation src = (MIFNodeGraphicInformation) source;
    if (src.graphElement != null)
      graphElement = src.graphElement.cloneContainedGraphNode();
    else
      graphElement = null;
  }

  @Override
  public void defaults() {
    super.defaults();
    graphElement = null;
  }

  /**
   * The node is compared only after super.equals passes, and two null nodes count as a match.
   */
  @Override
  public boolean equals(MIFBaseObject other) {
    boolean result = super.equals(other);
    if (result) {
      MIFNodeGraphicInformation comp = (MIFNodeGraphicInformation) other;
      result = result && ((graphElement == null && comp.graphElement == null) || (graphElement != null && graphElement.equals(comp.graphElement)));
    }
    return result;
  }

  /**
   * The node is not mixed in, so two objects that differ only in their node share a hash.
   */
  @Override
  public int hashCode() {
    int result = super.hashCode();
    return result;
  }

  public boolean hasGraphElement() {
    return graphElement != null;
  }

  public MIFContainedGraphNode getGraphElement() {
    return graphElement;
  }

  public void setGraphElement(MIFContainedGraphNode value) {
    graphElement = value;
  }

  public void unsetGraphElement() {
    graphElement = null;
  }
}
