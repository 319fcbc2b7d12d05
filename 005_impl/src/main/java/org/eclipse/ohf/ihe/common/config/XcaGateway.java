package org.eclipse.ohf.ihe.common.config;

import org.eclipse.emf.ecore.EObject;

/**
 * A representation of the model object '<em><b>Xca Gateway</b></em>'.
 * <p>
 * The following features are supported:
 * <ul>
 *   <li>{@link org.eclipse.ohf.ihe.common.config.XcaGateway#getId <em>Id</em>}</li>
 *   <li>{@link org.eclipse.ohf.ihe.common.config.XcaGateway#getRetrieveDocumentUrl <em>Retrieve Document Url</em>}</li>
 *   <li>{@link org.eclipse.ohf.ihe.common.config.XcaGateway#getStoredQueryUrl <em>Stored Query Url</em>}</li>
 * </ul>
 * </p>
 *
 * @see org.eclipse.ohf.ihe.common.config.ConfigPackage#getXcaGateway()
 */
public interface XcaGateway extends EObject {
  String getId();

  void setId(String value);

  IheUri getRetrieveDocumentUrl();

  void setRetrieveDocumentUrl(IheUri value);

  IheUri getStoredQueryUrl();

  void setStoredQueryUrl(IheUri value);

} // XcaGateway
