package org.eclipse.ohf.h3et.instanceeditor.examples.core.base;

import org.eclipse.ohf.h3et.core.H3ETException;
import org.w3c.dom.Node;

/**
 * A failure while reading an example DOM tree, carrying the node where it happened.
 */
public class ExampleDOMParserException extends H3ETException {

  private static final long serialVersionUID = 1L;
  private Node node;

  public ExampleDOMParserException(String message, Node node) {
    super(message);
    this.node = node;
  }

  public ExampleDOMParserException(Exception cause, Node node) {
    super(cause.getMessage(), cause);
    this.node = node;
  }

  public Node getNode() {
    return node;
  }
}
