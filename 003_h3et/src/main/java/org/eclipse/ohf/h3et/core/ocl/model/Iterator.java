package org.eclipse.ohf.h3et.core.ocl.model;

import org.eclipse.ohf.h3et.core.ocl.utilities.OclList;
import org.eclipse.ohf.h3et.core.ocl.utilities.OclListImpl;

/**
 * An iterator over a collection, as "select(x | x > 0)" or "iterate(x; s : Integer = 0 | s + x)":
 * the element variables, the accumulator and the body.
 */
public class Iterator extends Invocation {

  private TokenType type;
  private final Variable accumulator = new Variable();
  private final OclList<Variable> elements = new OclListImpl<Variable>();
  private Expression expression;

  public TokenType getType() {
    return type;
  }

  public void setType(TokenType type) {
    this.type = type;
  }

  public Variable getAccumulator() {
    return accumulator;
  }

  public OclList<Variable> getElements() {
    return elements;
  }

  public Expression getExpression() {
    return expression;
  }

  public void setExpression(Expression expression) {
    this.expression = expression;
  }

  public String asText() {
    return type.toName() + "(" + Text.join(elements, ", ") + (type == TokenType.otIterate ? "; " + accumulator.asText() : "")
        + " | " + expression.asText() + ")";
  }
}
