/*
 * Wraps an MIF association end derivation so Template2ModelMapper can read the name of the end it
 * derives from; the model derivation id and class name come through ClassDerivationProviderImpl.
 */
package org.eclipse.ohf.h3et.ssm.impl;

import org.eclipse.ohf.h3et.mif.core.model.MIFAssociationEndDerivation;
import org.eclipse.ohf.h3et.ssm.AssociationDerivationProvider;

public class AssociationEndDerivationProviderImpl extends ClassDerivationProviderImpl implements AssociationDerivationProvider {

  public AssociationEndDerivationProviderImpl(MIFAssociationEndDerivation derivation) {
    super(derivation);
  }

  /**
   * Null when the derivation carries no association end name.
   */
  public String getAssociationEndName() {
    // The cast holds because the constructor accepts only this derivation type.
    MIFAssociationEndDerivation d = (MIFAssociationEndDerivation) mifDerivation;
    return d.hasAssociationEndName() ? d.getAssociationEndName() : null;
  }
}
