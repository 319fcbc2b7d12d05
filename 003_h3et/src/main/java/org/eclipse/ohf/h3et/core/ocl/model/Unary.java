/*
 * A node for an operator applied to one operand, written back in front of it.
 */
package org.eclipse.ohf.h3et.core.ocl.model;

/**
 * A prefix operator, as "-a" or "not a".
 */
public class Unary extends Expression {

  private String operator;
  private Expression expression;

  public String getOperator() {
    return operator;
  }

  public void setOperator(String operator) {
    this.operator = operator;
  }

  public Expression getExpression() {
    return expression;
  }

  public void setExpression(Expression expression) {
    this.expression = expression;
  }

  /**
   * A word operator needs a space before its operand, a symbol doesn't: not a, but -a. operator
   * must not be empty, as its first character is read.
   */
  public String asText() {
    return operator + (Character.isLetter(operator.charAt(0)) ? " " : "") + expression.asText();
  }
}
