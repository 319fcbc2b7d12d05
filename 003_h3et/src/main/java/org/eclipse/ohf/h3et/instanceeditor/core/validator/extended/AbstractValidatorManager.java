package org.eclipse.ohf.h3et.instanceeditor.core.validator.extended;

import java.util.List;

/**
 * Hands out the extended validators and parsers the instance validator runs after its own checks.
 */
public abstract class AbstractValidatorManager {

  protected List<IExtendedValidator> extendedValidators;
  protected List<IExtendedParser> extendedParsers;

  /**
   * The lists are loaded lazily; one load fills both.
   */
  public List<IExtendedValidator> getExtendedValidators() {
    if (extendedValidators == null)
      loadExtendedValidators();
    return extendedValidators;
  }

  public List<IExtendedParser> getExtendedParsers() {
    if (extendedParsers == null)
      loadExtendedValidators();
    return extendedParsers;
  }

  /**
   * Must leave both lists non-null.
   */
  protected abstract void loadExtendedValidators();
}
