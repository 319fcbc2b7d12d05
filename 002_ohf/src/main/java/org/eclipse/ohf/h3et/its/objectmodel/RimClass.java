package org.eclipse.ohf.h3et.its.objectmodel;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.ohf.h3et.ssm.CloneClass;

/** An instance of a clone class, holding its features in order. */
public class RimClass {

  private CloneClass definition;
  private List<RimFeature> features = new ArrayList<RimFeature>();

  public RimClass(CloneClass definition) {
    this.definition = definition;
  }

  public CloneClass getDefinition() {
    return definition;
  }

  public List<RimFeature> getFeatures() {
    return features;
  }

}
