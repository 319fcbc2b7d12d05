package org.eclipse.ohf.h3et.mif.core;

import org.eclipse.ohf.h3et.core.H3ETException;
import org.w3c.dom.Node;

/**
 * A failure while reading a MIF DOM tree, carrying the node where it happened.
 */
public class MIFDOMParserException extends H3ETException {

  private static final long serialVersionUID = 1L;
  private Node node;

  public MIFDOMParserException(String message, Node node) {
    super(message);
    this.node = node;
  }

  public MIFDOMParserException(Exception cause, Node node) {
    super(cause.getMessage(), cause);
    this.node = node;
  }

  public Node getNode() {
    return node;
  }
}
