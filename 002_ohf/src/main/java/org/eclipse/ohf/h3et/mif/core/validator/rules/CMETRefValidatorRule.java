package org.eclipse.ohf.h3et.mif.core.validator.rules;

import java.util.List;

import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.mif.core.MIFProblem;
import org.eclipse.ohf.h3et.mif.core.model.MIFCommonModelElementRef;
import org.eclipse.ohf.h3et.mif.core.model.MIFStaticModel;
import org.eclipse.ohf.h3et.repository.definitions.RepositoryContext;

/**
 * Checks a reference to a common model element; rim is null when the repository holds no RIM.
 */
public abstract class CMETRefValidatorRule extends ValidatorRule {

  public abstract List<MIFProblem> execute(RepositoryContext context, MIFStaticModel rim, MIFStaticModel model, MIFCommonModelElementRef cmet) throws H3ETException;
}
