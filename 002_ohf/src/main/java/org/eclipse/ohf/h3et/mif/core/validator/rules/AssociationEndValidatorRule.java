package org.eclipse.ohf.h3et.mif.core.validator.rules;

import java.util.List;

import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.mif.core.MIFProblem;
import org.eclipse.ohf.h3et.mif.core.model.MIFAssociation;
import org.eclipse.ohf.h3et.mif.core.model.MIFAssociationEnd;
import org.eclipse.ohf.h3et.mif.core.model.MIFFlatClass;
import org.eclipse.ohf.h3et.mif.core.model.MIFStaticModel;

/**
 * Checks an association end as traversed from class_. end is null for an association without traversable ends, class_ null when the source class is not in the model.
 */
public abstract class AssociationEndValidatorRule extends ValidatorRule {

  public abstract List<MIFProblem> execute(MIFStaticModel model, MIFFlatClass class_, MIFAssociation association, MIFAssociationEnd end) throws H3ETException;
}
