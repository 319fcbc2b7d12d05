/*
 * Checks the conformance of a derived child attribute. execute adds an error when the child is
 * mandatory but its conformance is not R, and another when the parent has a conformance that the
 * child does not repeat exactly. One attribute can therefore yield zero, one or two errors.
 */
package org.eclipse.ohf.h3et.mif.validators.impl;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.mif.core.MIFProblem;
import org.eclipse.ohf.h3et.mif.core.MIFProblemImpl;
import org.eclipse.ohf.h3et.mif.core.model.MIFAttribute;
import org.eclipse.ohf.h3et.mif.core.model.MIFConformanceKind;
import org.eclipse.ohf.h3et.mif.core.model.MIFFlatClass;
import org.eclipse.ohf.h3et.mif.core.model.MIFStaticModel;
import org.eclipse.ohf.h3et.mif.core.validator.MIFStaticModelValidationContext;
import org.eclipse.ohf.h3et.mif.core.validator.rules.AttributeDerivationValidatorRule;

public class AttributeConformanceConstraintValidatorRule extends AttributeDerivationValidatorRule {
  private static final String RULE_DESCRIPTION = "Rule to validate the comformance constraint on an attribute.";
  private static final String MANDATORY_PROBLEM_MESSAGE = "Mandatory attribute is not marked as REQUIRED!";
  private static final String CONFORMANCE_PROBLEM_MESSAGE = "Attribute conformance is not correct!";

  @Override
  public List<MIFProblem> execute(MIFStaticModelValidationContext context, MIFFlatClass childClass,
      MIFAttribute childAttribute, MIFStaticModel parentModel, MIFFlatClass parentClass, MIFAttribute parentAttribute) throws H3ETException {
    MIFConformanceKind childConformance = childAttribute.getConformance();
    MIFConformanceKind parentConformance = parentAttribute.getConformance();
    List<MIFProblem> problems = new ArrayList<MIFProblem>();

    // Check mandatory-ness first. 
    if (Boolean.TRUE.equals(childAttribute.getIsMandatory()) && (childAttribute.getConformance() != MIFConformanceKind.R)) {
      problems.add(new MIFProblemImpl(childAttribute, MANDATORY_PROBLEM_MESSAGE, MIFProblem.SEVERITY_ERROR));
    }
    // Now check the conformance kind
    if (parentConformance != null 
      && !(parentConformance.equals(childConformance))) {
        problems.add(new MIFProblemImpl(childAttribute, CONFORMANCE_PROBLEM_MESSAGE, MIFProblem.SEVERITY_ERROR));
      }

    return problems;
  }

  @Override
  public String getDescription() {
    return RULE_DESCRIPTION;
  }
}
