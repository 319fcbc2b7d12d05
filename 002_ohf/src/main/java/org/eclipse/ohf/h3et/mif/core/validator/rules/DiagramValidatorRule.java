/*
 * Rule kind that StaticRuleManager puts into diagramRules; execute receives one diagram's graphic
 * information together with a static model, and a subclass also implements getDescription.
 */
package org.eclipse.ohf.h3et.mif.core.validator.rules;

import java.util.List;

import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.mif.core.MIFProblem;
import org.eclipse.ohf.h3et.mif.core.model.MIFStaticModel;
import org.eclipse.ohf.h3et.mif.core.model.MIFStaticPackageDiagramGraphicInformation;

/**
 * Checks a diagram of a static model.
 */
public abstract class DiagramValidatorRule extends ValidatorRule {

  public abstract List<MIFProblem> execute(MIFStaticModel model, MIFStaticPackageDiagramGraphicInformation diagram) throws H3ETException;
}
