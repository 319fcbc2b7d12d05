/*
 * Reports, as information, an association end whose name appears in ReservedWords.reservedNames.
 * execute copies that array into a list on each call and tests the end's name with an equals-based
 * contains.
 */
package org.eclipse.ohf.h3et.mif.validators.impl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.mif.core.MIFProblem;
import org.eclipse.ohf.h3et.mif.core.MIFProblemImpl;
import org.eclipse.ohf.h3et.mif.core.model.MIFAssociation;
import org.eclipse.ohf.h3et.mif.core.model.MIFAssociationEnd;
import org.eclipse.ohf.h3et.mif.core.model.MIFFlatClass;
import org.eclipse.ohf.h3et.mif.core.model.MIFStaticModel;
import org.eclipse.ohf.h3et.mif.core.validator.rules.AssociationEndValidatorRule;

public class AssociationReservedWordsValidationRule extends AssociationEndValidatorRule {

  private static final String RULE_DESCRIPTION = "Rule to validate the association end name is valid in terms of reserved words.";

  @Override
  public List<MIFProblem> execute(MIFStaticModel staticModel, MIFFlatClass mifClass, MIFAssociation association, MIFAssociationEnd associationEnd) throws H3ETException {

    // Without an end there is nothing to test, and null is returned rather than an empty list, so
    // callers must handle both results.
    if (associationEnd == null)
      return null;

    List<MIFProblem> problems = new ArrayList<MIFProblem>();
    ArrayList<String> reservedNames = new ArrayList<String>(Arrays.asList(ReservedWords.reservedNames));
    if (reservedNames.contains(associationEnd.getName())) {
      // At most one problem is added, and it is attached to the end rather than to the
      // association.
      problems.add(new MIFProblemImpl(associationEnd, String.format("Association name: %1s is reserved", associationEnd.getName()), MIFProblem.SEVERITY_INFORMATION));
    }
    return problems;
  }

  @Override
  public String getDescription() {
    return RULE_DESCRIPTION;
  }

}
