package org.eclipse.ohf.h3et.core.ocl.model;

import org.eclipse.ohf.h3et.core.ocl.utilities.OclList;
import org.eclipse.ohf.h3et.core.ocl.utilities.OclListImpl;

/**
 * An invariant, rule, query, pre- or postcondition of a class: an expression with the functions
 * its "let" defines. "context p : Person" names the instance p besides self.
 */
public class Condition extends Scoped {

  private Path context;
  private Expression expression;
  private final OclList<Function> functions = new OclListImpl<Function>();

  public Condition(Class_ parent) {
    super(parent);
  }

  public void setContext(Path context) {
    this.context = context;
  }

  public Expression getExpression() {
    return expression;
  }

  public void setExpression(Expression expression) {
    this.expression = expression;
  }

  public OclList<Function> getFunctions() {
    return functions;
  }

  public Scoped lookup(String name) {
    if (context != null && context.getName().equals(name)) {
      return getParent();
    }
    for (Function function : functions) {
      if (name.equals(function.getName())) {
        return function;
      }
    }
    return super.lookup(name);
  }

  public String asText() {
    return (getName() == null ? "" : getName()) + ": " + (expression == null ? "" : expression.asText());
  }
}
