/*
 * A class attribute that is both a feature of its class and a property holding a datatype value.
 */
package org.eclipse.ohf.h3et.ssm;

import org.eclipse.ohf.h3et.mif.core.model.MIFAttribute;

public interface Attribute extends Feature, Property {

  ClassArtefact getParent();
  boolean isStructural();
  MIFAttribute getMIFAttribute();
  AttributeDerivationProvider[] getDerivationProviders();
}
