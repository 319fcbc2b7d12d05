/*
 * A derivation that also names the attribute it comes from.
 */
package org.eclipse.ohf.h3et.ssm;

public interface AttributeDerivationProvider extends DerivationProvider {

  String getAttributeName();
}
