/*
 * Checks that an association has exactly two ends and that its traversable ends have a name, a
 * target class and both multiplicity bounds. execute sorts out the end counts, and only when
 * traversable plus non-traversable ends add up to two does it hand the traversable list to
 * checkList. checkList adds one error for each missing property.
 */
package org.eclipse.ohf.h3et.mif.validators.impl;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.mif.core.MIFProblem;
import org.eclipse.ohf.h3et.mif.core.MIFProblemImpl;
import org.eclipse.ohf.h3et.mif.core.model.MIFAssociation;
import org.eclipse.ohf.h3et.mif.core.model.MIFAssociationEnd;
import org.eclipse.ohf.h3et.mif.core.model.MIFAssociationEndList;
import org.eclipse.ohf.h3et.mif.core.model.MIFFlatClass;
import org.eclipse.ohf.h3et.mif.core.model.MIFNonTraversableAssociationEnd;
import org.eclipse.ohf.h3et.mif.core.model.MIFStaticModel;
import org.eclipse.ohf.h3et.mif.core.validator.rules.AssociationEndValidatorRule;

public class AssociationNameValidatorRule extends AssociationEndValidatorRule {

  private static final String RULE_DESCRIPTION = "Rule to validate the name, target and cardinality of an association.";

  @Override
  public List<MIFProblem> execute(MIFStaticModel model, MIFFlatClass class_, MIFAssociation association, MIFAssociationEnd end) throws H3ETException {
    List<MIFProblem> problems = new ArrayList<MIFProblem>();
    // A null association yields an empty list rather than an error.
    if (association == null)
      return problems;

    MIFAssociationEndList traversableList = association.getTraversableConnectionList();
    List<MIFNonTraversableAssociationEnd> nonTraversableList = association.getNonTraversableConnectionList();
    // Two non-traversable ends are reported as information only. This case is tested first, so
    // such an association is never checked further, whatever its traversable list holds.
    if (nonTraversableList.size() == 2) {
      problems.add(new MIFProblemImpl(association, "Association have two non-traversable ends", MIFProblem.SEVERITY_INFORMATION));
    } else if (traversableList == null) {
      problems.add(new MIFProblemImpl(association, "Association traversable list is null", MIFProblem.SEVERITY_ERROR));
    } else if ((traversableList.size() + nonTraversableList.size()) != 2) {
      // Only associations whose end count is two reach checkList.
      problems.add(new MIFProblemImpl(association, "Association needs to have two ends", MIFProblem.SEVERITY_ERROR));
    } else {
      checkList(problems, traversableList, association, end);

    }

    return problems;
  }

  private void checkList(List<MIFProblem> problems, MIFAssociationEndList endList, MIFAssociation association, MIFAssociationEnd end) {
    // With end null, every traversable end is checked. Otherwise only the end identical to end,
    // compared by reference, is checked, and an end not in this association's traversable list
    // produces nothing. An end missing all three values adds three errors, each attached to the
    // association.
    for (MIFAssociationEnd associationEnd : endList) {
      // The rule runs once per traversable end, so each run checks only its own end.
      if (end != null && associationEnd != end)
        continue;
      if (associationEnd.getName() == null || associationEnd.getName().length() == 0)
        problems.add(new MIFProblemImpl(association, "Association must have a name", MIFProblem.SEVERITY_ERROR));
      if (associationEnd.getParticipantClassName() == null || associationEnd.getParticipantClassName().length() == 0)
        problems.add(new MIFProblemImpl(association, "Association must have a target", MIFProblem.SEVERITY_ERROR));
      if (associationEnd.getMinimumMultiplicity() == null || associationEnd.getMaximumMultiplicity() == null)
        problems.add(new MIFProblemImpl(association, "Association must have cardinality set", MIFProblem.SEVERITY_ERROR));
    }
  }

  @Override
  public String getDescription() {
    return RULE_DESCRIPTION;
  }
}
