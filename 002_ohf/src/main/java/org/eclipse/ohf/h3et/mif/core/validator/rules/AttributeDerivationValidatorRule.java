package org.eclipse.ohf.h3et.mif.core.validator.rules;

import java.util.List;

import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.mif.core.MIFProblem;
import org.eclipse.ohf.h3et.mif.core.model.MIFAttribute;
import org.eclipse.ohf.h3et.mif.core.model.MIFFlatClass;
import org.eclipse.ohf.h3et.mif.core.model.MIFStaticModel;
import org.eclipse.ohf.h3et.mif.core.validator.MIFStaticModelValidationContext;

/**
 * Checks an attribute against the attribute it derives from (found on parentClass or one of its generalizations).
 */
public abstract class AttributeDerivationValidatorRule extends ValidatorRule {

  public abstract List<MIFProblem> execute(MIFStaticModelValidationContext context, MIFFlatClass class_, MIFAttribute attribute, MIFStaticModel parentModel, MIFFlatClass parentClass, MIFAttribute parentAttribute) throws H3ETException;
}
