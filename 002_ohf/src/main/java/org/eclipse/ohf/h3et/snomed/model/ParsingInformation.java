/*
 * Records the offset at which an expression node was parsed, together with that node.
 */
package org.eclipse.ohf.h3et.snomed.model;

public class ParsingInformation {
 private int offset;

 private ExpressionBase expression;

public int getOffset() {
  return offset;
}

public void setOffset(int offset) {
  this.offset = offset;
}

public ExpressionBase getExpression() {
  return expression;
}

public void setExpression(ExpressionBase expression) {
  this.expression = expression;
}
}
