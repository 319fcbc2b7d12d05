package org.eclipse.ohf.h3et.its.objectmodel;

import org.eclipse.ohf.h3et.ssm.Feature;

/**
 * A feature of a class instance: an attribute value, an association to another instance, or
 * content the model does not know.
 */
public abstract class RimFeature {

  /** The SSM feature this instance feature is built on; null for unknown content. */
  public abstract Feature getFeatureDefinition();

}
