/*
 * A derivation that also names the association end it comes from.
 */
package org.eclipse.ohf.h3et.ssm;

public interface AssociationDerivationProvider extends DerivationProvider {

  String getAssociationEndName();
}
