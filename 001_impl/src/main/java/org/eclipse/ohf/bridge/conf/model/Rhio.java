package org.eclipse.ohf.bridge.conf.model;

import org.eclipse.emf.ecore.EObject;

/**
 * A representation of the model object '<em><b>Rhio</b></em>'.
 * <p>
 * The following features are supported:
 * <ul>
 *   <li>{@link org.eclipse.ohf.bridge.conf.model.Rhio#getName <em>Name</em>}</li>
 *   <li>{@link org.eclipse.ohf.bridge.conf.model.Rhio#getDescription <em>Description</em>}</li>
 *   <li>{@link org.eclipse.ohf.bridge.conf.model.Rhio#isHidden <em>Hidden</em>}</li>
 *   <li>{@link org.eclipse.ohf.bridge.conf.model.Rhio#getPublicHealthcareAffinityDomain <em>Public Healthcare Affinity Domain</em>}</li>
 *   <li>{@link org.eclipse.ohf.bridge.conf.model.Rhio#getConfig <em>Config</em>}</li>
 * </ul>
 * </p>
 *
 * @see org.eclipse.ohf.bridge.conf.model.ModelPackage#getRhio()
 */
public interface Rhio extends EObject {
	String getName();

	void setName(String value);

	String getDescription();

	void setDescription(String value);

	boolean isHidden();

	void setHidden(boolean value);

	void unsetHidden();

	boolean isSetHidden();

	Boolean getPublicHealthcareAffinityDomain();

	void setPublicHealthcareAffinityDomain(Boolean value);

	void unsetPublicHealthcareAffinityDomain();

	boolean isSetPublicHealthcareAffinityDomain();

	ConfigType getConfig();

	void setConfig(ConfigType value);

	void unsetConfig();

	boolean isSetConfig();

} // Rhio
