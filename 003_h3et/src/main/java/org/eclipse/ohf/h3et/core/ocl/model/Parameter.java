/*
 * A variable declared in a function's signature, with the direction it passes its value in; In
 * unless set.
 */
package org.eclipse.ohf.h3et.core.ocl.model;

public class Parameter extends Variable {

  private Direction direction = Direction.In;

  public Parameter(Scoped owner) {
    super(owner);
  }

  /**
   * Sets name and type path at once, e.g. ("x", "Integer") gives x : Integer.
   */
  public Parameter(Scoped owner, String name, String typePath) {
    super(owner);
    setName(name);
    getType().setPath(typePath);
  }

  public Direction getDirection() {
    return direction;
  }

  public void setDirection(Direction direction) {
    this.direction = direction;
  }

  /**
   * In is left out; Out and InOut are written lowercased as keywords, e.g. out x : Integer.
   */
  public String asText() {
    return direction == Direction.In ? super.asText() : direction.name().toLowerCase() + " " + super.asText();
  }
}
