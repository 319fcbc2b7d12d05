package org.eclipse.ohf.bridge.conf.model;

import org.eclipse.emf.ecore.EObject;

/**
 * A representation of the model object '<em><b>Pix Properties</b></em>'.
 * <p>
 * The following features are supported:
 * <ul>
 *   <li>{@link org.eclipse.ohf.bridge.conf.model.PixProperties#getId <em>Id</em>}</li>
 *   <li>{@link org.eclipse.ohf.bridge.conf.model.PixProperties#getApplication <em>Application</em>}</li>
 *   <li>{@link org.eclipse.ohf.bridge.conf.model.PixProperties#getFacility <em>Facility</em>}</li>
 *   <li>{@link org.eclipse.ohf.bridge.conf.model.PixProperties#getAssigningAuthorityNamespaceId <em>Assigning Authority Namespace Id</em>}</li>
 *   <li>{@link org.eclipse.ohf.bridge.conf.model.PixProperties#getAssigningAuthorityUniversalId <em>Assigning Authority Universal Id</em>}</li>
 *   <li>{@link org.eclipse.ohf.bridge.conf.model.PixProperties#getAssigningAuthorityUniversalIdType <em>Assigning Authority Universal Id Type</em>}</li>
 * </ul>
 * </p>
 *
 * @see org.eclipse.ohf.bridge.conf.model.ModelPackage#getPixProperties()
 */
public interface PixProperties extends EObject {
	String getId();

	void setId(String value);

	String getApplication();

	void setApplication(String value);

	String getFacility();

	void setFacility(String value);

	String getAssigningAuthorityNamespaceId();

	void setAssigningAuthorityNamespaceId(String value);

	String getAssigningAuthorityUniversalId();

	void setAssigningAuthorityUniversalId(String value);

	String getAssigningAuthorityUniversalIdType();

	void setAssigningAuthorityUniversalIdType(String value);

} // PixProperties
