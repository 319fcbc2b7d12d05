/*
 * A concept reference inside an expression, holding an id text, a term and optionally a resolved
 * Concept. When its own value is null, each getter falls back to the Concept.
 */
package org.eclipse.ohf.h3et.snomed.model;

public class ExpressionConcept extends ExpressionBase {
  private String id;
  private String term;
  private Concept concept;

  /**
   * An explicitly set id always wins. With only the concept set, its numeric id is returned as
   * text, so 12345 gives "12345".
   */
  public String getId() {
    if (id == null && concept != null)
      return Long.toString(concept.getId());
    else
      return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  /**
   * Falls back to the concept's fully specified name only when useOthers is true, whereas
   * getTerm() always falls back.
   */
  public String getTerm(boolean useOthers) {
    if (term == null && useOthers && concept != null)
      return concept.getFullySpecifiedName();
    else
      return term;
  }

  public String getTerm() {
    if (term == null && concept != null)
      return concept.getFullySpecifiedName();
    else
      return term;
  }

  public void setTerm(String term) {
    this.term = term;
  }

  public Concept getConcept() {
    return concept;
  }

  public void setConcept(Concept concept) {
    this.concept = concept;
  }

  /**
   * Mirrors getTerm(useOthers), so it is true exactly when that call would return non-null.
   */
  public boolean hasTerm(boolean useOthers) {
    if (term == null && useOthers && concept != null)
      return concept.getFullySpecifiedName() != null;
    else
      return term != null;
  }

  public boolean hasTerm() {
    if (term == null && concept != null)
      return concept.getFullySpecifiedName() != null;
    else
      return term != null;
  }

  public boolean hasId() {
    return getId() != null;
  }

  public boolean hasConcept() {
    return concept != null;
  }
}
