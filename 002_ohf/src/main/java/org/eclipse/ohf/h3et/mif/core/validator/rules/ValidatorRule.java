package org.eclipse.ohf.h3et.mif.core.validator.rules;

import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.mif.core.model.MIFArtifactKind;
import org.eclipse.ohf.h3et.mif.core.model.MIFStaticModel;

/**
 * A validation rule. Each kind of rule (the subclasses in this package) is run by the validator on
 * one kind of element and returns the problems it finds, or null for none.
 */
public abstract class ValidatorRule {

  public abstract String getDescription();

  /**
   * Whether the model is the RIM (its package location names the RIM artifact).
   */
  protected boolean isRim(MIFStaticModel model) throws H3ETException {
    return model != null && model.getIdentity().getArtifact() == MIFArtifactKind.RIM;
  }
}
