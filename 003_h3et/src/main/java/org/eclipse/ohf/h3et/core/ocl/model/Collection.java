/*
 * A collection literal holding its style and element expressions, printed back as OCL text.
 */
package org.eclipse.ohf.h3et.core.ocl.model;

import org.eclipse.ohf.h3et.core.ocl.utilities.OclList;
import org.eclipse.ohf.h3et.core.ocl.utilities.OclListImpl;

/**
 * A collection literal, as "Set{1, 2}"; the style is the name of the collection class.
 */
public class Collection extends Literal {

  private String style;
  private final OclList<Expression> expressions = new OclListImpl<Expression>();

  public Collection() {
  }

  public Collection(String style) {
    this.style = style;
  }

  public String getStyle() {
    return style;
  }

  public void setStyle(String style) {
    this.style = style;
  }

  public OclList<Expression> getExpressions() {
    return expressions;
  }

  public String asText() {
    // Elements are joined with a comma and space, so style Sequence with expressions a and b gives
    // Sequence{a, b}.
    return style + "{" + Text.join(expressions, ", ") + "}";
  }
}
