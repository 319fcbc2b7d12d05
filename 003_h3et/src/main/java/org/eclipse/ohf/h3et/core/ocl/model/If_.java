/*
 * A conditional expression node that holds the condition, the branch for when it holds and the
 * branch for when it doesn't.
 */
package org.eclipse.ohf.h3et.core.ocl.model;

public class If_ extends Expression {

  private Expression expression;
  private Expression success;
  private Expression failure;

  public Expression getExpression() {
    return expression;
  }

  public void setExpression(Expression expression) {
    this.expression = expression;
  }

  public Expression getSuccess() {
    return success;
  }

  public void setSuccess(Expression success) {
    this.success = success;
  }

  public Expression getFailure() {
    return failure;
  }

  public void setFailure(Expression failure) {
    this.failure = failure;
  }

  /**
   * All three parts must be set before this is called, as each is written in turn, e.g. if c then
   * 1 else 2 endif.
   */
  public String asText() {
    return "if " + expression.asText() + " then " + success.asText() + " else " + failure.asText() + " endif";
  }
}
