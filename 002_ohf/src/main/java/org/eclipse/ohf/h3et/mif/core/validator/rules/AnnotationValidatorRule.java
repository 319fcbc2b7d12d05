package org.eclipse.ohf.h3et.mif.core.validator.rules;

import java.util.List;

import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.mif.core.MIFProblem;
import org.eclipse.ohf.h3et.mif.core.model.MIFAnnotations;
import org.eclipse.ohf.h3et.mif.core.model.MIFStaticModel;
import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;

/**
 * Checks the annotations of an object of a package; annotations is null when the object has none, model null when the package is no static model.
 */
public abstract class AnnotationValidatorRule extends ValidatorRule {

  public abstract List<MIFProblem> execute(MIFStaticModel model, MIFBaseObject object, MIFAnnotations annotations) throws H3ETException;
}
