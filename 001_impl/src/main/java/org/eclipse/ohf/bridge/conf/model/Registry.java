package org.eclipse.ohf.bridge.conf.model;

import org.eclipse.emf.ecore.EObject;

/**
 * A representation of the model object '<em><b>Registry</b></em>'.
 * <p>
 * The following features are supported:
 * <ul>
 *   <li>{@link org.eclipse.ohf.bridge.conf.model.Registry#getId <em>Id</em>}</li>
 *   <li>{@link org.eclipse.ohf.bridge.conf.model.Registry#getNoneStoredQueriesUrl <em>None Stored Queries Url</em>}</li>
 *   <li>{@link org.eclipse.ohf.bridge.conf.model.Registry#getStoredQueriesUrl <em>Stored Queries Url</em>}</li>
 *   <li>{@link org.eclipse.ohf.bridge.conf.model.Registry#getMllp <em>Mllp</em>}</li>
 * </ul>
 * </p>
 *
 * @see org.eclipse.ohf.bridge.conf.model.ModelPackage#getRegistry()
 */
public interface Registry extends EObject {
	String getId();

	void setId(String value);

	IheUri getNoneStoredQueriesUrl();

	void setNoneStoredQueriesUrl(IheUri value);

	IheUri getStoredQueriesUrl();

	void setStoredQueriesUrl(IheUri value);

	IheUri getMllp();

	void setMllp(IheUri value);

} // Registry
