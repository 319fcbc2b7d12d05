package org.eclipse.ohf.bridge.conf.model;

import org.eclipse.emf.ecore.EObject;

/**
 * A representation of the model object '<em><b>Repository</b></em>'.
 * <p>
 * The following features are supported:
 * <ul>
 *   <li>{@link org.eclipse.ohf.bridge.conf.model.Repository#getId <em>Id</em>}</li>
 *   <li>{@link org.eclipse.ohf.bridge.conf.model.Repository#getUrl <em>Url</em>}</li>
 * </ul>
 * </p>
 *
 * @see org.eclipse.ohf.bridge.conf.model.ModelPackage#getRepository()
 */
public interface Repository extends EObject {
	String getId();

	void setId(String value);

	IheUri getUrl();

	void setUrl(IheUri value);

} // Repository
