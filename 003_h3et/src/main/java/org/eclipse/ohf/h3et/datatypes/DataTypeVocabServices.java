package org.eclipse.ohf.h3et.datatypes;

import java.util.List;

import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.datatypes.abstrct.CD;

/**
 * The vocabulary checks the data types need. A DTFactory may be made without them.
 */
public interface DataTypeVocabServices {
  /**
   * Checks a coded value against the vocabulary constraints of the attribute that holds it; an
   * empty list means the code is acceptable.
   */
  public List<VocabularyValidationMessage> validateCD(VocabularyConstraints constraints, CD code) throws H3ETException;
}
