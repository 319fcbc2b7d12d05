/*
 * Holds one annotation's kind and text as given; BaseImpl builds these from MIF documentation with
 * the markup already stripped.
 */
package org.eclipse.ohf.h3et.ssm.annotation;

public class AnnotationImpl implements Annotation {

  private String kind;
  private String text;

  public AnnotationImpl(String kind, String text) {
    this.kind = kind;
    this.text = text;
  }

  public String getKind() {
    return kind;
  }

  public String getText() {
    return text;
  }

  /**
   * For example "definition: A person".
   */
  public String toString() {
    return kind + ": " + text;
  }
}
