/*
 * Holds one problem found in vertical-bar text, located by a VerticalBarOffset that supplies its
 * offset, length and line number. getNode always returns null because no DOM exists on this path.
 */
package org.eclipse.ohf.hl7v2.editor.ui.services.impl;

import org.eclipse.ohf.hl7v2.core.message.formats.VerticalBarOffset;
import org.eclipse.ohf.hl7v2.editor.ui.services.Problem;
import org.w3c.dom.Node;

public class VerticalBarProblemImpl implements Problem {

  private VerticalBarOffset offset;
  private String message;
  private int severity;

  public VerticalBarProblemImpl(VerticalBarOffset offset, int severity, String message) {
    super();
    this.offset = offset;
    this.severity = severity;
    this.message = message;
  }

  @Override
  public int getLength() {
    // A zero length is reported as 1, so a problem whose offset has length 0 still marks one
    // position.
    return offset.getLength() == 0 ? 1 : offset.getLength() ;
  }

  @Override
  public int getLineNumber() {
    return offset.getLineNumber();
  }

  @Override
  public String getMessage() {
    return message;
  }

  @Override
  public Node getNode() {
    return null;
  }

  @Override
  public int getOffset() {
    return offset.getOffset();
  }

  @Override
  public int getSeverity() {
    return severity;
  }

}
