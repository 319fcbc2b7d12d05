package org.eclipse.ohf.h3et.its.objectmodel;

import java.util.ArrayList;
import java.util.List;

/**
 * An instance document: the root class instance, with the features that come before and after it
 * in the document and belong to no class.
 */
public class RimDocument {

  private RimClass root;
  private List<RimFeature> preFeatures = new ArrayList<RimFeature>();
  private List<RimFeature> postFeatures = new ArrayList<RimFeature>();

  public RimClass getRoot() {
    return root;
  }

  public void setRoot(RimClass root) {
    this.root = root;
  }

  public List<RimFeature> getPreFeatures() {
    return preFeatures;
  }

  public List<RimFeature> getPostFeatures() {
    return postFeatures;
  }

}
