/*
 * Adds to MIFGraphicInformation a MIFGraphNodeWithOptionalConnection reference. That reference has
 * typed accessors only and no property id. copy, defaults and equals extend the inherited versions
 * with it, while hashCode leaves it out.
 */
package org.eclipse.ohf.h3et.mif.core.model;

import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;

public class MIFNodeWithConnectionGraphicInformation extends MIFGraphicInformation {

  protected static final int PROPERTY_ID_LAST_MIFNODEWITHCONNECTIONGRAPHICINFORMATION = 1;

  private MIFGraphNodeWithOptionalConnection graphElement;

  public MIFNodeWithConnectionGraphicInformation(MIFBaseObject owner) {
    super(owner);
  }

  @Override
  public MIFElementType elementType() {
    return MIFElementType.MIFNODE_WITH_CONNECTION_GRAPHIC_INFORMATION;
  }

  @Override
  protected MIFBaseObject make(MIFBaseObject owner) {
    return new MIFNodeWithConnectionGraphicInformation(owner);
  }

  public MIFNodeWithConnectionGraphicInformation cloneNodeWithConnectionGraphicInformation() {
    return (MIFNodeWithConnectionGraphicInformation) clone();
  }

  /**
   * graphElement comes from cloneGraphNodeWithOptionalConnection instead of the source's
   * reference, and a null source node gives null.
   */
  @Override
  public void copy(MIFBaseObject source, MIFBaseObject owner) {
    super.copy(source, owner);
    MIFNodeWithConnectionGraphicInformation src = (MIFNodeWithConnectionGraphicInformation) source;
    if (src.graphElement != null)
      graphElement = src.graphElement.cloneGraphNodeWithOptionalConnection();
    else
      graphElement = null;
  }

  @Override
  public void defaults() {
    super.defaults();
    graphElement = null;
  }

  /**
   * graphElement is compared only once super.equals passes, and two nulls count as equal.
   */
  @Override
  public boolean equals(MIFBaseObject other) {
    boolean result = super.equals(other);
    if (result) {
      MIFNodeWithConnectionGraphicInformation comp = (MIFNodeWithConnectionGraphicInformation) other;
      result = result && ((graphElement == null && comp.graphElement == null) || (graphElement != null && graphElement.equals(comp.graphElement)));
    }
    return result;
  }

  /**
   * graphElement is not mixed in, so objects that differ only there share a hash, which equals
   * still tells apart.
   */
  @Override
  public int hashCode() {
    int result = super.hashCode();
    return result;
  }

  public boolean hasGraphElement() {
    return graphElement != null;
  }

  public MIFGraphNodeWithOptionalConnection getGraphElement() {
    return graphElement;
  }

  public void setGraphElement(MIFGraphNodeWithOptionalConnection value) {
    graphElement = value;
  }

  public void unsetGraphElement() {
    graphElement = null;
  }
}
