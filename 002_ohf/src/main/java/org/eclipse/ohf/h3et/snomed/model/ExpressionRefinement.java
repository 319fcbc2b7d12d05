/*
 * One attribute-value pair of an expression. The name is a concept reference and the value is a
 * nested Expression, so refinements can nest to any depth.
 */
package org.eclipse.ohf.h3et.snomed.model;

public class ExpressionRefinement extends ExpressionBase {
  private ExpressionConcept name = null;
  private Expression value = null;

  public ExpressionConcept getName() {
    return name;
  }

  public void setName(ExpressionConcept name) {
    this.name = name;
  }

  public Expression getValue() {
    return value;
  }

  public void setValue(Expression value) {
    this.value = value;
  }

  public boolean hasValue() {
    return getValue() != null;
  }

  public boolean hasName() {
    return getName() != null;
  }

}
