package org.eclipse.ohf.h3et.mif.core.validator.rules;

import java.util.List;

import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.mif.core.MIFProblem;
import org.eclipse.ohf.h3et.mif.core.model.MIFAssociation;
import org.eclipse.ohf.h3et.mif.core.model.MIFAssociationEnd;
import org.eclipse.ohf.h3et.mif.core.model.MIFFlatClass;
import org.eclipse.ohf.h3et.mif.core.model.MIFStaticModel;

/**
 * Checks an association end against the one it derives from in the parent model; parentEnd may be null.
 */
public abstract class AssociationEndDerivationValidatorRule extends ValidatorRule {

  public abstract List<MIFProblem> execute(MIFStaticModel model, MIFFlatClass class_, MIFAssociation association, MIFAssociationEnd end, MIFStaticModel parentModel, MIFFlatClass parentClass, MIFAssociation parentAssociation, MIFAssociationEnd parentEnd) throws H3ETException;
}
