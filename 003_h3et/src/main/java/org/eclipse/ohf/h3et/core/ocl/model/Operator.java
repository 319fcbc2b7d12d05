package org.eclipse.ohf.h3et.core.ocl.model;

/**
 * A binary operator, as "a + b"; the operator is the name of the left operand's operation.
 */
public class Operator extends Expression {

  private String operator;
  private Expression left;
  private Expression right;

  public String getOperator() {
    return operator;
  }

  public void setOperator(String operator) {
    this.operator = operator;
  }

  public Expression getLeft() {
    return left;
  }

  public void setLeft(Expression left) {
    this.left = left;
  }

  public Expression getRight() {
    return right;
  }

  public void setRight(Expression right) {
    this.right = right;
  }

  public String asText() {
    return left.asText() + " " + operator + " " + right.asText();
  }
}
