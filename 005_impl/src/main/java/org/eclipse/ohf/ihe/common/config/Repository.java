package org.eclipse.ohf.ihe.common.config;

import org.eclipse.emf.ecore.EObject;

/**
 * A representation of the model object '<em><b>Repository</b></em>'.
 * <p>
 * The following features are supported:
 * <ul>
 *   <li>{@link org.eclipse.ohf.ihe.common.config.Repository#getId <em>Id</em>}</li>
 *   <li>{@link org.eclipse.ohf.ihe.common.config.Repository#getRepositoryUniqueId <em>Repository Unique Id</em>}</li>
 *   <li>{@link org.eclipse.ohf.ihe.common.config.Repository#getRetrieveDocumentUrl <em>Retrieve Document Url</em>}</li>
 *   <li>{@link org.eclipse.ohf.ihe.common.config.Repository#getProvideRegisterUrl <em>Provide Register Url</em>}</li>
 *   <li>{@link org.eclipse.ohf.ihe.common.config.Repository#getXdsVersion <em>Xds Version</em>}</li>
 * </ul>
 * </p>
 *
 * @see org.eclipse.ohf.ihe.common.config.ConfigPackage#getRepository()
 */
public interface Repository extends EObject {
  String getId();

  void setId(String value);

  String getRepositoryUniqueId();

  void setRepositoryUniqueId(String value);

  IheUri getRetrieveDocumentUrl();

  void setRetrieveDocumentUrl(IheUri value);

  IheUri getProvideRegisterUrl();

  void setProvideRegisterUrl(IheUri value);

  XdsVersion getXdsVersion();

  void setXdsVersion(XdsVersion value);

  void unsetXdsVersion();

  boolean isSetXdsVersion();

} // Repository
