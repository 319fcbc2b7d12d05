/*
 * Pairs an SSM attribute definition with its ISO data type value; the definition is fixed at
 * construction, while setValue can replace the value.
 */
package org.eclipse.ohf.h3et.its.objectmodel;

import org.eclipse.ohf.h3et.datatypes.iso.IsoANY;
import org.eclipse.ohf.h3et.ssm.Attribute;
import org.eclipse.ohf.h3et.ssm.Feature;

/** An attribute of a class instance with its data type value. */
public class RimAttribute extends RimFeature {

  private Attribute definition;
  private IsoANY value;

  public RimAttribute(Attribute definition, IsoANY value) {
    this.definition = definition;
    this.value = value;
  }

  /**
   * Returns the same object as getDefinition, typed as the general Feature that RimFeature
   * requires.
   */
  public Feature getFeatureDefinition() {
    return definition;
  }

  public Attribute getDefinition() {
    return definition;
  }

  public IsoANY getValue() {
    return value;
  }

  public void setValue(IsoANY value) {
    this.value = value;
  }

}
