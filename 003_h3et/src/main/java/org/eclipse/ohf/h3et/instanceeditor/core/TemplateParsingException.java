package org.eclipse.ohf.h3et.instanceeditor.core;

import org.eclipse.ohf.h3et.core.H3ETException;
import org.w3c.dom.Node;

/**
 * Raised when an instance node does not match the template class it is checked against.
 */
public class TemplateParsingException extends H3ETException {

  private static final long serialVersionUID = 1L;

  private final transient Node node;

  public TemplateParsingException(Node node, String message) {
    super(message);
    this.node = node;
  }

  /**
   * The node that failed to match.
   */
  public Node getNode() {
    return node;
  }
}
