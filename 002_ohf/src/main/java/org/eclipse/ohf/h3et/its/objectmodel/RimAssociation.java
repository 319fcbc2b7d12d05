package org.eclipse.ohf.h3et.its.objectmodel;

import org.eclipse.ohf.h3et.ssm.Association;
import org.eclipse.ohf.h3et.ssm.Feature;

/** An association of a class instance to the instance of its target class. */
public class RimAssociation extends RimFeature {

  private Association definition;
  private RimClass target;

  public RimAssociation(Association definition, RimClass target) {
    this.definition = definition;
    this.target = target;
  }

  public Feature getFeatureDefinition() {
    return definition;
  }

  public RimClass getTarget() {
    return target;
  }

}
