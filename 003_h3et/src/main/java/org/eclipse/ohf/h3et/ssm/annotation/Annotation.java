package org.eclipse.ohf.h3et.ssm.annotation;

/**
 * One piece of model documentation, such as a definition or a design comment.
 */
public interface Annotation {

  /**
   * The kind of annotation, as MIF names it ("definition", "description", ...).
   */
  String getKind();

  /**
   * The text, without markup.
   */
  String getText();
}
