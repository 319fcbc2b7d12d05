package org.eclipse.ohf.h3et.datatypes;

import org.eclipse.ohf.h3et.datatypes.abstrct.ANY;

/**
 * One outcome of a vocabulary check: its severity, the message and the value it is about.
 */
public class VocabularyValidationMessage {

  private VocabularyValidationMessageType type;
  private String message;
  private ANY src;

  public VocabularyValidationMessage(VocabularyValidationMessageType type, String message, ANY src) {
    this.type = type;
    this.message = message;
    this.src = src;
  }

  public VocabularyValidationMessageType getType() {
    return type;
  }

  public String getMessage() {
    return message;
  }

  /**
   * The value the message is about; may be null.
   */
  public ANY getSrc() {
    return src;
  }
}
