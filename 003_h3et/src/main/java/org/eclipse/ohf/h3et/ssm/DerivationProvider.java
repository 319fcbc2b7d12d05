/*
 * Identifies a model derivation and the class something derives from.
 */
package org.eclipse.ohf.h3et.ssm;

public interface DerivationProvider {

  String getStaticModelDerivationId();
  String getClassName();
}
