package org.eclipse.ohf.bridge.conf.model;

import org.eclipse.emf.ecore.EObject;

/**
 * A representation of the model object '<em><b>Config Type</b></em>'.
 * <p>
 * The following features are supported:
 * <ul>
 *   <li>{@link org.eclipse.ohf.bridge.conf.model.ConfigType#getRegistryId <em>Registry Id</em>}</li>
 *   <li>{@link org.eclipse.ohf.bridge.conf.model.ConfigType#getRepositoryId <em>Repository Id</em>}</li>
 *   <li>{@link org.eclipse.ohf.bridge.conf.model.ConfigType#getAuditId <em>Audit Id</em>}</li>
 *   <li>{@link org.eclipse.ohf.bridge.conf.model.ConfigType#getPixId <em>Pix Id</em>}</li>
 * </ul>
 * </p>
 *
 * @see org.eclipse.ohf.bridge.conf.model.ModelPackage#getConfigType()
 */
public interface ConfigType extends EObject {
	String getRegistryId();

	void setRegistryId(String value);

	void unsetRegistryId();

	boolean isSetRegistryId();

	String getRepositoryId();

	void setRepositoryId(String value);

	void unsetRepositoryId();

	boolean isSetRepositoryId();

	String getAuditId();

	void setAuditId(String value);

	void unsetAuditId();

	boolean isSetAuditId();

	String getPixId();

	void setPixId(String value);

	void unsetPixId();

	boolean isSetPixId();

} // ConfigType
