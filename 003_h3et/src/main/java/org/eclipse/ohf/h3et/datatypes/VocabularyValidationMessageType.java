package org.eclipse.ohf.h3et.datatypes;

/**
 * Severity of a vocabulary validation message.
 */
public enum VocabularyValidationMessageType {
  ERROR, WARNING, HINT;
}
