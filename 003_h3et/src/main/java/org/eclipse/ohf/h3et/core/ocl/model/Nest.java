/*
 * Keeps the brackets of the text as a node, so asText writes them back.
 */
package org.eclipse.ohf.h3et.core.ocl.model;

/**
 * An expression in round brackets.
 */
public class Nest extends Invocation {

  private Expression expression;

  public Expression getExpression() {
    return expression;
  }

  public void setExpression(Expression expression) {
    this.expression = expression;
  }

  /**
   * expression must be set first; a + b is written as (a + b).
   */
  public String asText() {
    return "(" + expression.asText() + ")";
  }
}
