/*
 * Stores one validation finding exactly as it was passed to the constructor, with no check on the
 * severity value or on nulls; there are no setters, and toString returns the message alone,
 * without the object or the severity.
 */
package org.eclipse.ohf.h3et.mif.core;

import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;

public class MIFProblemImpl implements MIFProblem {

  private MIFBaseObject object;
  private String message;
  private int severity;

  public MIFProblemImpl(MIFBaseObject object, String message, int severity) {
    this.object = object;
    this.message = message;
    this.severity = severity;
  }

  public MIFBaseObject getObject() {
    return object;
  }

  public String getMessage() {
    return message;
  }

  public int getSeverity() {
    return severity;
  }

  @Override
  public String toString() {
    return message;
  }
}
