package org.eclipse.ohf.ihe.common.config;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * A representation of the model object '<em><b>Config Type</b></em>'.
 * <p>
 * The following features are supported:
 * <ul>
 *   <li>{@link org.eclipse.ohf.ihe.common.config.ConfigType#getRegistryId <em>Registry Id</em>}</li>
 *   <li>{@link org.eclipse.ohf.ihe.common.config.ConfigType#getRepositoryId <em>Repository Id</em>}</li>
 *   <li>{@link org.eclipse.ohf.ihe.common.config.ConfigType#getAuditId <em>Audit Id</em>}</li>
 *   <li>{@link org.eclipse.ohf.ihe.common.config.ConfigType#getPixId <em>Pix Id</em>}</li>
 *   <li>{@link org.eclipse.ohf.ihe.common.config.ConfigType#getXcaGatewayId <em>Xca Gateway Id</em>}</li>
 * </ul>
 * </p>
 *
 * @see org.eclipse.ohf.ihe.common.config.ConfigPackage#getConfigType()
 */
public interface ConfigType extends EObject {
  String getRegistryId();

  void setRegistryId(String value);

  void unsetRegistryId();

  boolean isSetRegistryId();

  EList getRepositoryId();

  String getAuditId();

  void setAuditId(String value);

  void unsetAuditId();

  boolean isSetAuditId();

  String getPixId();

  void setPixId(String value);

  void unsetPixId();

  boolean isSetPixId();

  String getXcaGatewayId();

  void setXcaGatewayId(String value);

} // ConfigType
