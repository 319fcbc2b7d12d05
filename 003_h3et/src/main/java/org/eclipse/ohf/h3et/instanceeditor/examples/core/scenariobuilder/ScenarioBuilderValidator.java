/*
 * Checks a scenario model and, if it passes, numbers its interactions. check runs the flag,
 * application and interaction rules in that order and throws H3ETException with the message of the
 * first rule that fails, so later rules are not reached. Only when every rule passes are the
 * interactions given ids 1, 2, 3 and so on in list order, replacing any earlier ids.
 */
package org.eclipse.ohf.h3et.instanceeditor.examples.core.scenariobuilder;

import org.apache.commons.lang.StringUtils;
import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.datatypes.DTFactory;
import org.eclipse.ohf.h3et.datatypes.TypeId;
import org.eclipse.ohf.h3et.datatypes.utilities.DatatypeProblems;
import org.eclipse.ohf.h3et.datatypes.utilities.Validator;

/**
 * Validate scenario model. 
 * 
 *  
 *
 */
public class ScenarioBuilderValidator extends ScenarioBuilderBase {

  public ScenarioBuilderValidator(ScenarioModel model) {
    super(model);
  }

  public void check()  throws H3ETException {
    checkFlags();
    checkApplicationDefinitions();
    checkInteractionDefinitions();
    
    int i = 0;
    for (InteractionModel im : model.getInteractions()) {
      i++;
      im.setId(i);
    }         
  }

  private void checkInteractionDefinitions() throws H3ETException {
    for (InteractionModel i : model.getInteractions()) {
      checkInteraction(i);
    }
  }

  private void checkInteraction(InteractionModel i) throws H3ETException {
    check(i.getInteraction() != null, "Interaction must be specified");
    check(i.getReceiver() != null, "Receiver must be specified");
    check(i.getSender() != null, "Sender must be specified");
    // The earlier interaction must come strictly before this one: an interaction at 10 seconds
    // cannot respond to another that is also at 10.
    if (i.getInResponseTo() != null)
      check(i.getInResponseTo().getSeconds() < i.getSeconds(), "Interaction must be in response to an interaction that happens beforehand");
  }

  private void checkFlags() throws H3ETException {
    check(model.getOutputFolder() != null, "An output folder must be specified");
  }

  private void checkApplicationDefinitions() throws H3ETException {
    for (ApplicationModel a1 : model.getApplications()) {
      
      // The null checks on name and id must come before the checks whose messages use getName or
      // the id's toString, because each message string is built before check is called.
      check(a1.getName() != null, "Application Name must be provided");
      check(StringUtils.isAlphanumeric(a1.getName()), "Application Name must be alphanumeric ("+a1.getName()+")");
      
      check(a1.getId() != null, "Application Id must be provided for "+a1.getName());
      Validator val = new Validator(new DTFactory(null));
      DatatypeProblems p = val.validate(a1.getId(), null, TypeId.II);
      check(p.noErrors(), "Application Id must be valid ("+a1.getId().toString()+" : "+p.toString()+") for "+a1.getName());
      
      // Every ordered pair is compared, so a duplicate is reported for the first of the two in
      // list order. a1 != a2 compares identity, so only the same object is skipped.
      for (ApplicationModel a2 : model.getApplications()) {
        if (a1 != a2) {
          check(!a1.getName().equals(a2.getName()), "Application Names duplicated ("+a1.getName()+")");
          check(a1.getId().equal(a2.getId()).isFalse(), "Application Ids duplicated ("+a1.getId().asLiteral()+")");
        }
      }
      
    }
    
  }

  private void check(boolean test, String message) throws H3ETException {
    if (!test)
      throw new H3ETException(message);
  }


}
