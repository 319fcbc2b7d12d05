/*
 * Holds one problem found in an XML document, tied to the DOM node it concerns. Offset, length and
 * line number are always 0, so the node alone locates the problem.
 */
package org.eclipse.ohf.hl7v2.editor.ui.services.impl;

import org.eclipse.ohf.hl7v2.editor.ui.services.Problem;
import org.w3c.dom.Node;

public class ProblemImpl implements Problem {

  private Node node;
  private String message;
  private int severity;

  public ProblemImpl(Node node, int severity, String message) {
    super();
    this.node = node;
    this.severity = severity;
    this.message = message;
  }

  @Override
  public int getLength() {
    return 0;
  }

  @Override
  public int getLineNumber() {
    return 0;
  }

  @Override
  public String getMessage() {
    return message;
  }

  @Override
  public Node getNode() {
    return node;
  }

  @Override
  public int getOffset() {
    return 0;
  }

  @Override
  public int getSeverity() {
    return severity;
  }

}
