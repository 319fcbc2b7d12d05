package org.eclipse.ohf.ihe.common.config;

import org.eclipse.emf.ecore.EObject;

/**
 * A representation of the model object '<em><b>Pix Properties</b></em>'.
 * <p>
 * The following features are supported:
 * <ul>
 *   <li>{@link org.eclipse.ohf.ihe.common.config.PixProperties#getId <em>Id</em>}</li>
 *   <li>{@link org.eclipse.ohf.ihe.common.config.PixProperties#getApplication <em>Application</em>}</li>
 *   <li>{@link org.eclipse.ohf.ihe.common.config.PixProperties#getFacility <em>Facility</em>}</li>
 *   <li>{@link org.eclipse.ohf.ihe.common.config.PixProperties#getAssigningAuthorityNamespaceId <em>Assigning Authority Namespace Id</em>}</li>
 *   <li>{@link org.eclipse.ohf.ihe.common.config.PixProperties#getAssigningAuthorityUniversalId <em>Assigning Authority Universal Id</em>}</li>
 *   <li>{@link org.eclipse.ohf.ihe.common.config.PixProperties#getAssigningAuthorityUniversalIdType <em>Assigning Authority Universal Id Type</em>}</li>
 * </ul>
 * </p>
 *
 * @see org.eclipse.ohf.ihe.common.config.ConfigPackage#getPixProperties()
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
