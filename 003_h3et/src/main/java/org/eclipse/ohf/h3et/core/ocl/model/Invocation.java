package org.eclipse.ohf.h3et.core.ocl.model;

/**
 * One step of a Call. points says it was reached with "->"; previous that it reads the value
 * before the operation ("@pre").
 */
public abstract class Invocation extends Expression {

  private boolean previous;
  private boolean points;

  public boolean isPrevious() {
    return previous;
  }

  public void setPrevious(boolean previous) {
    this.previous = previous;
  }

  public boolean isPoints() {
    return points;
  }

  public void setPoints(boolean points) {
    this.points = points;
  }
}
