package org.eclipse.ohf.h3et.mif.core.validator.rules;

import java.util.List;

import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.mif.core.MIFProblem;
import org.eclipse.ohf.h3et.mif.core.model.MIFFlatClass;
import org.eclipse.ohf.h3et.mif.core.model.MIFStaticModel;

/**
 * Checks a choice of a static model; rim is null when the repository holds no RIM.
 */
public abstract class ChoiceClassValidatorRule extends ValidatorRule {

  public abstract List<MIFProblem> execute(MIFStaticModel rim, MIFStaticModel model, MIFFlatClass choice) throws H3ETException;
}
