/*
 * Warns when a class, attribute or association of the RIM lacks a documented definition. execute
 * returns an empty list for any model that isRim rejects, ignores every object that is not a
 * MIFFlatClass, MIFAttribute or MIFAssociation, and for the rest adds one warning unless the
 * annotations carry documentation with a definition.
 */
package org.eclipse.ohf.h3et.mif.validators.impl;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.mif.core.MIFProblem;
import org.eclipse.ohf.h3et.mif.core.MIFProblemImpl;
import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;
import org.eclipse.ohf.h3et.mif.core.model.MIFAnnotations;
import org.eclipse.ohf.h3et.mif.core.model.MIFAssociation;
import org.eclipse.ohf.h3et.mif.core.model.MIFAttribute;
import org.eclipse.ohf.h3et.mif.core.model.MIFFlatClass;
import org.eclipse.ohf.h3et.mif.core.model.MIFStaticModel;
import org.eclipse.ohf.h3et.mif.core.validator.rules.AnnotationValidatorRule;

public class AnnotationDefinitionRequiredValidatorRule extends AnnotationValidatorRule {

  private static final String PROBLEM_MESSAGE = "A Definition should be provided for classes, attributes, and associations!";

  private static final String RULE_DESCRIPTION = "Validates the presence of Annotation on MIFFlatClass, MIFAttribute and MIFAssociation in the RIM.";

  @Override
  public List<MIFProblem> execute(MIFStaticModel model, MIFBaseObject object, MIFAnnotations annotations) throws H3ETException {
    List<MIFProblem> problems = new ArrayList<MIFProblem>();

    // This rule should only be run against the RIM
    if (!isRim(model)) return problems;

    // Only these object types should be validated.
    if (object instanceof MIFFlatClass || object instanceof MIFAttribute || object instanceof MIFAssociation) {
      // There must be a MIF Documentation and it must have a definition.
      if (!(annotations == null) && !(!annotations.hasDocumentation()) && !(!annotations.getDocumentation().hasDefinition()))
        return problems;
      else {
        // The list holds at most one problem, attached to the checked object itself rather than to
        // its annotations.
        problems.add(new MIFProblemImpl(object, PROBLEM_MESSAGE, MIFProblem.SEVERITY_WARNING));
        return problems;
      }
    }
    return problems;
  }

  @Override
  public String getDescription() {
    return RULE_DESCRIPTION;
  }

}
