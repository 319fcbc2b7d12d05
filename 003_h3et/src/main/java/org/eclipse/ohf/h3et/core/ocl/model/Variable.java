package org.eclipse.ohf.h3et.core.ocl.model;

/**
 * A name with a type and an optional initial expression.
 */
public class Variable extends Scoped implements Typed {

  private Type type = new Type();
  private Expression expression;

  public Variable() {
  }

  public Variable(Scoped parent) {
    super(parent);
  }

  public Type getType() {
    return type;
  }

  public Expression getExpression() {
    return expression;
  }

  public void setExpression(Expression expression) {
    this.expression = expression;
  }

  /**
   * The copy has its own type, so applying a type to it leaves this variable as it was.
   */
  public Variable clone() throws CloneNotSupportedException {
    Variable result = (Variable) super.clone();
    result.type = new Type();
    result.type.setPath(type);
    return result;
  }

  public String asText() {
    StringBuilder result = new StringBuilder(String.valueOf(getName()));
    if (!type.isEmpty()) {
      result.append(" : ").append(type.asText());
    }
    if (expression != null) {
      result.append(" = ").append(expression.asText());
    }
    return result.toString();
  }
}
