package org.eclipse.ohf.h3et.instanceeditor.examples.core;

import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.base.ExampleBaseObject;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.model.ExampleParameterFileType;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.model.ExampleScenarioFile;

/**
 * Base Example Document - holds a model of a document, along with which type of Example Document this is
 */
public class ExampleDocument {

  /**
   * the kind of the document; must not be unknown when trying to save the document
   */
  private ExampleDocumentKind kind = ExampleDocumentKind.UNKNOWN;

  /**
   * the actual content of the document. Class of Object will be dictated by kind
   */
  private ExampleBaseObject content;

  public ExampleDocument() {
    super();
  }

  public ExampleDocumentKind getKind() {
    return kind;
  }

  /**
   * The kind follows from the content's type; content of any other type throws and leaves the
   * document as it was.
   */
  public void setContent(ExampleBaseObject content) throws H3ETException {
    this.kind = getDocumentKindForContent(content);
    this.content = content;
  }

  private ExampleDocumentKind getDocumentKindForContent(ExampleBaseObject content) throws H3ETException {
    switch (content.elementType()) {
    case EXAMPLE_PARAMETER_FILE_TYPE: return ExampleDocumentKind.PARAMETER_FILE;
    case EXAMPLE_SCENARIO_FILE: return ExampleDocumentKind.SCENARIO_FILE;
    default : throw new H3ETException("The content type "+content.elementType().toString()+" is not a valid document type");
    }
  }

  public boolean equals(ExampleDocument other) {
    return kind == other.kind && (content == null ? other.content == null : content.equals(other.content));
  }

  /**
   * Changing the kind replaces the content with a fresh, empty object of that kind.
   */
  public void setKind(ExampleDocumentKind kind) {
    this.content = createContentByKind(kind);
    this.kind = kind;
  }

  private ExampleBaseObject createContentByKind(ExampleDocumentKind kind) {
    switch (kind) {
    case PARAMETER_FILE: return new ExampleParameterFileType(null);
    case SCENARIO_FILE: return new ExampleScenarioFile(null);
    default : throw new Error("No Example Object mapping for the document type"+kind.toString());
    }
  }

  public ExampleParameterFileType getParameterFile() throws H3ETException {
    if (kind != ExampleDocumentKind.PARAMETER_FILE)
      throw new H3ETException("Document contains "+kind.toString()+" accessing "+ExampleDocumentKind.PARAMETER_FILE.toString());
    return (ExampleParameterFileType) content;
  }

  public ExampleScenarioFile getScenarioFile() throws H3ETException {
    if (kind != ExampleDocumentKind.SCENARIO_FILE)
      throw new H3ETException("Document contains "+kind.toString()+" accessing "+ExampleDocumentKind.SCENARIO_FILE.toString());
    return (ExampleScenarioFile) content;
  }

  public ExampleBaseObject getContent() {
    return content;
  }
}
