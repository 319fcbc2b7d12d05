package org.eclipse.ohf.bridge.conf.model;

import org.eclipse.emf.common.util.EMap;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.FeatureMap;

/**
 * A representation of the model object '<em><b>Document Root</b></em>'.
 * <p>
 * The following features are supported:
 * <ul>
 *   <li>{@link org.eclipse.ohf.bridge.conf.model.DocumentRoot#getMixed <em>Mixed</em>}</li>
 *   <li>{@link org.eclipse.ohf.bridge.conf.model.DocumentRoot#getXMLNSPrefixMap <em>XMLNS Prefix Map</em>}</li>
 *   <li>{@link org.eclipse.ohf.bridge.conf.model.DocumentRoot#getXSISchemaLocation <em>XSI Schema Location</em>}</li>
 *   <li>{@link org.eclipse.ohf.bridge.conf.model.DocumentRoot#getRhioConfigurations <em>Rhio Configurations</em>}</li>
 * </ul>
 * </p>
 *
 * @see org.eclipse.ohf.bridge.conf.model.ModelPackage#getDocumentRoot()
 */
public interface DocumentRoot extends EObject {
	FeatureMap getMixed();

	EMap getXMLNSPrefixMap();

	EMap getXSISchemaLocation();

	RhioConfigurationsType getRhioConfigurations();

	void setRhioConfigurations(RhioConfigurationsType value);

} // DocumentRoot
