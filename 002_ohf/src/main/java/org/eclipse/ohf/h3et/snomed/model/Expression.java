/*
 * Models a parsed expression as its focus concepts plus ungrouped refinements and refinement
 * groups. All three are mutable lists that callers fill through the getters.
 */
package org.eclipse.ohf.h3et.snomed.model;

import java.util.ArrayList;
import java.util.List;

public class Expression extends ExpressionBase {
  private List<ExpressionConcept> concepts = new ArrayList<ExpressionConcept>();
  private List<ExpressionRefinement> refinements = new ArrayList<ExpressionRefinement>();
  private List<ExpressionRefinementGroup> refinementGroups = new ArrayList<ExpressionRefinementGroup>();

  public List<ExpressionConcept> getConcepts() {
    return concepts;
  }

  public List<ExpressionRefinement> getRefinements() {
    return refinements;
  }
  public List<ExpressionRefinementGroup> getRefinementGroups() {
    return refinementGroups;
  }
  public boolean hasConcepts() {
    if (concepts!= null && concepts.size() > 0)
      return true;
    else
      return false;
  }
  /**
   * The expression is non-compositional only when it has a single concept bound to a Concept and
   * no refinements or groups. An empty concept list counts as compositional.
   */
  public boolean isCompositional() {
    if (concepts.size() == 1 && concepts.get(0).hasConcept() && refinements.size() == 0 && refinementGroups.size() == 0)
      return false;
    else
      return true;    
  }

  public Concept getConcept() {
    // With assertions off, a compositional expression still returns the first entry's concept, and
    // an empty list throws IndexOutOfBoundsException.
    assert(!isCompositional());
    return concepts.get(0).getConcept();
  }
  
}
