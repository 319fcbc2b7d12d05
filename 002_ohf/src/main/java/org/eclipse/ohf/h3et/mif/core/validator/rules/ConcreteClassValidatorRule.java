package org.eclipse.ohf.h3et.mif.core.validator.rules;

import java.util.List;

import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.mif.core.MIFProblem;
import org.eclipse.ohf.h3et.mif.core.model.MIFFlatClass;
import org.eclipse.ohf.h3et.mif.core.model.MIFStaticModel;

/**
 * Checks a class of a static model that is not a choice.
 */
public abstract class ConcreteClassValidatorRule extends ValidatorRule {

  public abstract List<MIFProblem> execute(MIFStaticModel model, MIFFlatClass class_) throws H3ETException;
}
