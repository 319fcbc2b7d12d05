package org.eclipse.ohf.h3et.its.objectmodel;

import org.w3c.dom.Element;

/** Instance content that the model does not describe, kept as the XML element it was read from. */
public class RimNode {

  private Element element;

  public RimNode(Element element) {
    this.element = element;
  }

  public Element getElement() {
    return element;
  }

  /** A deep copy of the node, so the copy can be placed in another tree. */
  public RimNode cloneNode() {
    return new RimNode((Element) element.cloneNode(true));
  }

}
