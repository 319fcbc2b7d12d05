package org.eclipse.ohf.h3et.mif.core.validator.rules;

import java.util.List;

import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.mif.core.MIFProblem;
import org.eclipse.ohf.h3et.mif.core.model.MIFClassElement;
import org.eclipse.ohf.h3et.mif.core.model.MIFFlatClass;
import org.eclipse.ohf.h3et.mif.core.model.MIFStaticModel;

/**
 * Checks any class, choices included, against the element it derives from in the parent model.
 */
public abstract class AnyClassDerivationValidatorRule extends ValidatorRule {

  public abstract List<MIFProblem> execute(MIFStaticModel model, MIFFlatClass class_, MIFStaticModel parentModel, MIFClassElement parent) throws H3ETException;
}
