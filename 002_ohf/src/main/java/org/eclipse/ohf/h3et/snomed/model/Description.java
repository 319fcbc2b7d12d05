/*
 * Holds one description of a concept as an immutable value: the constructor sets all six fields
 * and only getters read them back, so nothing changes a description after it is made.
 */
package org.eclipse.ohf.h3et.snomed.model;

/**
 * A term that describes a concept in one language. Snomed keys descriptions by id.
 */
public class Description {

  private long id;
  private Status status;
  /**
   * Stored exactly as passed to the constructor; nothing checks that it is non-null or that the
   * concept lists this description.
   */
  private Concept concept;
  private String term;
  private DescriptionStyle style;
  private String language;

  public Description(long id, Status status, Concept concept, String term, DescriptionStyle style, String language) {
    super();
    this.id = id;
    this.status = status;
    this.concept = concept;
    this.term = term;
    this.style = style;
    this.language = language;
  }

  public long getId() {
    return id;
  }

  public Status getStatus() {
    return status;
  }

  public Concept getConcept() {
    return concept;
  }

  public String getTerm() {
    return term;
  }

  public DescriptionStyle getStyle() {
    return style;
  }

  public String getLanguage() {
    return language;
  }
}
