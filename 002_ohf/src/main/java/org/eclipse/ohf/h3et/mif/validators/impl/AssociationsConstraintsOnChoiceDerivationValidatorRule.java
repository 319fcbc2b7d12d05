/*
 * Runs the association checks of class derivation for choice class derivations. execute builds a
 * new AssociationsConstraintsOnClassDerivationValidatorRule on each call, so nothing is kept
 * between calls. It returns the delegate's result unchanged, a null result included.
 */
package org.eclipse.ohf.h3et.mif.validators.impl;

import java.util.List;

import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.mif.core.MIFProblem;
import org.eclipse.ohf.h3et.mif.core.model.MIFClassElement;
import org.eclipse.ohf.h3et.mif.core.model.MIFFlatClass;
import org.eclipse.ohf.h3et.mif.core.model.MIFStaticModel;
import org.eclipse.ohf.h3et.mif.core.validator.rules.AnyClassDerivationValidatorRule;
import org.eclipse.ohf.h3et.mif.core.validator.rules.ChoiceClassDerivationValidatorRule;

/* Applies the association constraints of class derivation to choice class derivation
 *  by delegating to AssociationsConstraintsOnClassDerivationValidatorRule.
 */
public class AssociationsConstraintsOnChoiceDerivationValidatorRule extends ChoiceClassDerivationValidatorRule {

  /**
   * The description is empty, so getDescription returns an empty string for this rule.
   */
  private static final String RULE_DESCRIPTION = "";

  @Override
  public List<MIFProblem> execute(MIFStaticModel childModel, MIFFlatClass childClass, MIFStaticModel parentModel, MIFClassElement parentClass) throws H3ETException {
    AnyClassDerivationValidatorRule delegate = new AssociationsConstraintsOnClassDerivationValidatorRule();
    return delegate.execute(childModel, childClass, parentModel, parentClass);
  }

  @Override
  public String getDescription() {
    return RULE_DESCRIPTION;
  }

}
