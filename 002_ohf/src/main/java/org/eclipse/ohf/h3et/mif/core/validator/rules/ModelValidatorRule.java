/*
 * Rule kind that StaticRuleManager puts into modelRules; a concrete subclass implements execute
 * and the inherited getDescription.
 */
package org.eclipse.ohf.h3et.mif.core.validator.rules;

import java.util.List;

import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.mif.core.MIFProblem;
import org.eclipse.ohf.h3et.mif.core.model.MIFStaticModel;

/**
 * Checks a static model as a whole.
 */
public abstract class ModelValidatorRule extends ValidatorRule {

  public abstract List<MIFProblem> execute(MIFStaticModel model) throws H3ETException;
}
