package org.eclipse.ohf.h3et.instanceeditor.examples.core.validator;

import org.eclipse.ohf.h3et.instanceeditor.examples.core.ExampleDocument;

/**
 * A file reached through an include, once loaded.
 */
public class IncludeNode {

  private ExampleDocument document;

  public ExampleDocument getDocument() {
    return document;
  }

  public void setDocument(ExampleDocument document) {
    this.document = document;
  }
}
