package org.eclipse.ohf.h3et.mif.core.validator.rules;

import java.util.List;

import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.mif.core.MIFProblem;
import org.eclipse.ohf.h3et.mif.core.model.MIFStaticModel;
import org.eclipse.ohf.h3et.mif.core.model.MIFStaticModelDerivation;

/**
 * Checks a static model against a model it derives from (source, resolved from the derivation).
 */
public abstract class ModelDerivationValidatorRule extends ValidatorRule {

  public abstract List<MIFProblem> execute(MIFStaticModel model, MIFStaticModelDerivation derivation, MIFStaticModel source) throws H3ETException;
}
