/*
 * Checks that a derived child attribute's multiplicity stays within its parent's. execute compares
 * the maximum bounds, where -1 marks an unbounded value, and then the minimum bounds. It adds one
 * error for each bound that widens the parent's range and quotes both values in the message.
 */
package org.eclipse.ohf.h3et.mif.validators.impl;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.mif.core.MIFProblem;
import org.eclipse.ohf.h3et.mif.core.MIFProblemImpl;
import org.eclipse.ohf.h3et.mif.core.model.MIFAttribute;
import org.eclipse.ohf.h3et.mif.core.model.MIFFlatClass;
import org.eclipse.ohf.h3et.mif.core.model.MIFStaticModel;
import org.eclipse.ohf.h3et.mif.core.validator.MIFStaticModelValidationContext;
import org.eclipse.ohf.h3et.mif.core.validator.rules.AttributeDerivationValidatorRule;

public class AttributeCardinalityConstraintValidatorRule extends AttributeDerivationValidatorRule {

  private static final String RULE_DESCRIPION = "Rule to validate constraint on attribute cardinality.";
  private static final String MAX_PROBLEM_MESSAGE = "Attribute maximum multiplicity is not a valid constraint on the parent attribute.";
  private static final String MIN_PROBLEM_MESSAGE = "Attribute minimum multiplicity is not a valid constraint on the parent attribute.";

  @Override
  public List<MIFProblem> execute(MIFStaticModelValidationContext context, MIFFlatClass childClass, MIFAttribute childAttribute, MIFStaticModel parentModel, MIFFlatClass parentClass, MIFAttribute parentAttribute) throws H3ETException {
    List<MIFProblem> problems = new ArrayList<MIFProblem>();
    Integer minimumChildMultiplicity = childAttribute.getMinimumMultiplicity();
    Integer maximumChildMultiplicity = childAttribute.getMaximumMultiplicity();
    // Parent bounds are unboxed into int and child bounds are unboxed when compared, so both
    // attributes need both multiplicities set.
    int minimumParentMultiplicity = parentAttribute.getMinimumMultiplicity();
    int maximumParentMultiplicity = parentAttribute.getMaximumMultiplicity();
    // A parent maximum of -1 accepts any child maximum. Otherwise the child fails when its maximum
    // is larger or is -1; for example, with a parent maximum of 5, a child maximum of 3 passes,
    // while 7 or -1 fails.
    if (maximumParentMultiplicity == -1) {
      // Unbounded parent. The child class may set the maximum multiplicity to any value.
    } else if (maximumParentMultiplicity < maximumChildMultiplicity.intValue() || maximumChildMultiplicity.intValue() == -1) {
      problems.add(new MIFProblemImpl(childAttribute, MAX_PROBLEM_MESSAGE +
           "[Parent '" + parentAttribute.getName() + "' max-multiplicity " + "(" + maximumParentMultiplicity
          + ") vs. Child (" + maximumChildMultiplicity + ")]", MIFProblem.SEVERITY_ERROR));
    }
    // The child minimum may not be below the parent's; for example, with a parent minimum of 1, a
    // child minimum of 0 fails, while 1 or 2 passes. Both bounds can fail together, giving two
    // errors.
    if (minimumParentMultiplicity > (minimumChildMultiplicity.intValue())) {
      problems.add(new MIFProblemImpl(childAttribute, MIN_PROBLEM_MESSAGE +
           "[Parent '" + parentAttribute.getName() + "' min-multiplicity " + "(" + minimumParentMultiplicity
          + ") vs. Child (" + minimumChildMultiplicity + ")]", MIFProblem.SEVERITY_ERROR));
    }
    return problems;
  }

  @Override
  public String getDescription() {
    return RULE_DESCRIPION;
  }

}
