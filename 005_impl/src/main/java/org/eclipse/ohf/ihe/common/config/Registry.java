package org.eclipse.ohf.ihe.common.config;

import org.eclipse.emf.ecore.EObject;

/**
 * A representation of the model object '<em><b>Registry</b></em>'.
 * <p>
 * The following features are supported:
 * <ul>
 *   <li>{@link org.eclipse.ohf.ihe.common.config.Registry#getId <em>Id</em>}</li>
 *   <li>{@link org.eclipse.ohf.ihe.common.config.Registry#getNonStoredQueryUrl <em>Non Stored Query Url</em>}</li>
 *   <li>{@link org.eclipse.ohf.ihe.common.config.Registry#getStoredQueryUrl <em>Stored Query Url</em>}</li>
 *   <li>{@link org.eclipse.ohf.ihe.common.config.Registry#getMllp <em>Mllp</em>}</li>
 *   <li>{@link org.eclipse.ohf.ihe.common.config.Registry#getXdsVersion <em>Xds Version</em>}</li>
 * </ul>
 * </p>
 *
 * @see org.eclipse.ohf.ihe.common.config.ConfigPackage#getRegistry()
 */
public interface Registry extends EObject {
  String getId();

  void setId(String value);

  IheUri getNonStoredQueryUrl();

  void setNonStoredQueryUrl(IheUri value);

  IheUri getStoredQueryUrl();

  void setStoredQueryUrl(IheUri value);

  IheUri getMllp();

  void setMllp(IheUri value);

  XdsVersion getXdsVersion();

  void setXdsVersion(XdsVersion value);

  void unsetXdsVersion();

  boolean isSetXdsVersion();

} // Registry
