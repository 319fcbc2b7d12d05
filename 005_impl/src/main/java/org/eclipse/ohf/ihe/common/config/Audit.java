package org.eclipse.ohf.ihe.common.config;

import org.eclipse.emf.ecore.EObject;

/**
 * A representation of the model object '<em><b>Audit</b></em>'.
 * <p>
 * The following features are supported:
 * <ul>
 *   <li>{@link org.eclipse.ohf.ihe.common.config.Audit#getId <em>Id</em>}</li>
 *   <li>{@link org.eclipse.ohf.ihe.common.config.Audit#getUrl <em>Url</em>}</li>
 * </ul>
 * </p>
 *
 * @see org.eclipse.ohf.ihe.common.config.ConfigPackage#getAudit()
 */
public interface Audit extends EObject {
  String getId();

  void setId(String value);

  IheUri getUrl();

  void setUrl(IheUri value);

} // Audit
