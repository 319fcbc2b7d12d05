package org.eclipse.ohf.ihe.common.config;

import org.eclipse.emf.common.util.EMap;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.FeatureMap;

/**
 * A representation of the model object '<em><b>Document Root</b></em>'.
 * <p>
 * The following features are supported:
 * <ul>
 *   <li>{@link org.eclipse.ohf.ihe.common.config.DocumentRoot#getMixed <em>Mixed</em>}</li>
 *   <li>{@link org.eclipse.ohf.ihe.common.config.DocumentRoot#getXMLNSPrefixMap <em>XMLNS Prefix Map</em>}</li>
 *   <li>{@link org.eclipse.ohf.ihe.common.config.DocumentRoot#getXSISchemaLocation <em>XSI Schema Location</em>}</li>
 *   <li>{@link org.eclipse.ohf.ihe.common.config.DocumentRoot#getRhioConfigurations <em>Rhio Configurations</em>}</li>
 * </ul>
 * </p>
 *
 * @see org.eclipse.ohf.ihe.common.config.ConfigPackage#getDocumentRoot()
 */
public interface DocumentRoot extends EObject {
  FeatureMap getMixed();

  EMap getXMLNSPrefixMap();

  EMap getXSISchemaLocation();

  RhioConfigurationsType getRhioConfigurations();

  void setRhioConfigurations(RhioConfigurationsType value);

} // DocumentRoot
