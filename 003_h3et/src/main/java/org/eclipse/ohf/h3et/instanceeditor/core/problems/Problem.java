package org.eclipse.ohf.h3et.instanceeditor.core.problems;

import org.w3c.dom.Node;

/**
 * A finding about an instance node. Severity is 1 (error), 2 (warning) or 4 (hint); the problem
 * state tells how the node is at fault (1 and 2: the node itself, 4: its content, 6: its children).
 */
public interface Problem {

  public String getMessage();

  public Node getNode();

  public int getSeverity();

  public int getProblemState();
}
