package org.eclipse.ohf.h3et.its.objectmodel;

import org.eclipse.ohf.h3et.ssm.Feature;

/** Content of a class instance that matches no feature of its definition. */
public class RimUnknown extends RimFeature {

  private RimNode node;

  public RimUnknown(RimNode node) {
    this.node = node;
  }

  public Feature getFeatureDefinition() {
    return null;
  }

  public RimNode getNode() {
    return node;
  }

  /** The local name of the unknown element. */
  public String getName() {
    return node.getElement().getLocalName() != null ? node.getElement().getLocalName() : node.getElement().getNodeName();
  }

}
