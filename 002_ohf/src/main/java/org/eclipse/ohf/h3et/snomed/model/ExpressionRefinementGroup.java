/*
 * Holds refinements that belong together. The list starts empty and is changed through the
 * returned reference.
 */
package org.eclipse.ohf.h3et.snomed.model;

import java.util.ArrayList;
import java.util.List;

public class ExpressionRefinementGroup extends ExpressionBase {
  
  private List<ExpressionRefinement> refinements = new ArrayList<ExpressionRefinement>();

  public List<ExpressionRefinement> getRefinements() {
    return refinements;
  }
}
