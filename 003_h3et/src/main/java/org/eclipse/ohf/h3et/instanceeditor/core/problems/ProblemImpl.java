package org.eclipse.ohf.h3et.instanceeditor.core.problems;

import org.w3c.dom.Node;

public class ProblemImpl implements Problem {

  private final int source;
  private final String message;
  private final int severity;
  private final Node node;
  private final int problemState;

  /**
   * @param source the check that found the problem (its first argument is a code of the checking
   *          part, e.g. 4 for datatype structure, 7 for templates)
   */
  public ProblemImpl(int source, String message, int severity, Node node, int problemState) {
    this.source = source;
    this.message = message;
    this.severity = severity;
    this.node = node;
    this.problemState = problemState;
  }

  public String getMessage() {
    return message;
  }

  public Node getNode() {
    return node;
  }

  public int getSeverity() {
    return severity;
  }

  public int getProblemState() {
    return problemState;
  }

  public String toString() {
    return "[" + source + "/" + severity + "] " + message + (node == null ? "" : " @" + node.getNodeName());
  }
}
