package org.eclipse.ohf.ihe.common.config;

import org.eclipse.emf.ecore.EObject;

/**
 * A representation of the model object '<em><b>Ihe Uri</b></em>'.
 * <p>
 * The following features are supported:
 * <ul>
 *   <li>{@link org.eclipse.ohf.ihe.common.config.IheUri#getUnsecured <em>Unsecured</em>}</li>
 *   <li>{@link org.eclipse.ohf.ihe.common.config.IheUri#getSecured <em>Secured</em>}</li>
 * </ul>
 * </p>
 *
 * @see org.eclipse.ohf.ihe.common.config.ConfigPackage#getIheUri()
 */
public interface IheUri extends EObject {
  String getUnsecured();

  void setUnsecured(String value);

  String getSecured();

  void setSecured(String value);

} // IheUri
