/*
 * Reports a child class that lacks an association which its parent model makes mandatory or
 * required. execute walks every traversable end of every association in the parent model and uses
 * isRequired to pick the ends that must carry over. For each such end it searches the traversable
 * ends of all the child model's associations for one with the same name. Associations come from
 * the whole models, so a match anywhere in the child model satisfies the rule, and abstract child
 * classes are never reported.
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
import org.eclipse.ohf.h3et.mif.core.model.MIFClassElement;
import org.eclipse.ohf.h3et.mif.core.model.MIFConformanceKind;
import org.eclipse.ohf.h3et.mif.core.model.MIFFlatClass;
import org.eclipse.ohf.h3et.mif.core.model.MIFStaticModel;
import org.eclipse.ohf.h3et.mif.core.validator.rules.AnyClassDerivationValidatorRule;

public class AssociationsConstraintsOnClassDerivationValidatorRule extends AnyClassDerivationValidatorRule {
  private static final String RULE_DESCRIPTION = "validate if the child class has assoication when required by the parent.";
  private static final String PROBLEM_MESSAGE = "The child %1s does not have %2s associations, %3s cannot be mandatory or required in the child %4s or should be added to child %5s.";

  @Override
  public List<MIFProblem> execute(MIFStaticModel childModel, MIFFlatClass childClass, MIFStaticModel parentModel, MIFClassElement parentClass) throws H3ETException {
    List<MIFProblem> problems = new ArrayList<MIFProblem>();
    // Several guards return null instead of a list. Those inside the loop also drop problems
    // already gathered for earlier parent associations, so callers see either null or the full
    // list.
    if (parentModel == null || childModel == null)
      return null;
    // parent and child associations must be equal or child may have more associations than parent
    List<MIFAssociation> parentAssociations = parentModel.getAssociationList();
    if (parentAssociations == null || parentAssociations.isEmpty())
      return null;

    List<MIFAssociation> childAssociations = childModel.getAssociationList();
    // parentClass is used only for its class name in the message. It must be non-null and must
    // return a class from getClass_.
    String parentName = parentClass.getClass_().getName();
    String childName = childClass.getName();

    // validate each association of parent's against the associations of child's
    for (MIFAssociation parentAssociation : parentAssociations) {
      // A null parent association, or one without traversable ends, ends the whole check with null
      // rather than being skipped.
      if (parentAssociation == null || parentAssociation.getTraversableConnectionList() == null)
        return null;

      MIFAssociationEndList parentMifAssociationEndList = parentAssociation.getTraversableConnectionList();
      if (parentMifAssociationEndList == null)
        return null;
      if (parentMifAssociationEndList.isEmpty())
        return null;

      for (MIFAssociationEnd parentMifAssociationEnd : parentMifAssociationEndList) {
        if (parentMifAssociationEnd == null)
          continue;

        if (isRequired(parentMifAssociationEnd)) {
          // parent is mandatory or required
          if (childClass.hasIsAbstract() && childClass.getIsAbstract()) // abstract classes are left out
            continue;

          String associationName = parentMifAssociationEnd.getName();
          // With no child associations, each required parent end adds its own error; for example,
          // two required ends give two errors.
          if (childAssociations == null || childAssociations.isEmpty()) {
            problems.add(new MIFProblemImpl(childModel, String.format(PROBLEM_MESSAGE, childName, associationName,
                associationName, parentName, childName), MIFProblem.SEVERITY_ERROR));
            continue;
          }
          // child has associations; look for one with the same name

          boolean bRuleMeet = false;
          for (MIFAssociation childAssociation : childAssociations) {
            if (childAssociation == null)
              continue;

            MIFAssociationEndList childMifAssociationEndList = childAssociation.getTraversableConnectionList();
            if (childMifAssociationEndList == null || childMifAssociationEndList.isEmpty())
              continue;
            // bRuleMeet is overwritten for each child association, and the loop breaks on the
            // first true. It ends true only if some child association has a traversable end of
            // that name.
            bRuleMeet = childMifAssociationEndList.containsByName(associationName);
            if (bRuleMeet)
              break;
          }
          if (!bRuleMeet)
            problems.add(new MIFProblemImpl(childModel, String.format(PROBLEM_MESSAGE, childName, associationName,
                associationName, parentName, childName), MIFProblem.SEVERITY_ERROR));
        }
      }
    }
    return problems;
  }

  private boolean isRequired(MIFAssociationEnd association) {
    // An end counts as required if it is flagged mandatory or has conformance R. Each value is
    // read only when present, so unset values count as not required.
    if ((association.hasIsMandatory() && association.getIsMandatory()) || (association.hasConformance() && association.getConformance().equals(MIFConformanceKind.R)))
      return true;

    return false;
  }

  @Override
  public String getDescription() {
    return RULE_DESCRIPTION;
  }

}
