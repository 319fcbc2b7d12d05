package org.eclipse.ohf.ihe.common.config;

import org.eclipse.emf.ecore.EObject;

/**
 * A representation of the model object '<em><b>Rhio</b></em>'.
 * <p>
 * The following features are supported:
 * <ul>
 *   <li>{@link org.eclipse.ohf.ihe.common.config.Rhio#getName <em>Name</em>}</li>
 *   <li>{@link org.eclipse.ohf.ihe.common.config.Rhio#getDescription <em>Description</em>}</li>
 *   <li>{@link org.eclipse.ohf.ihe.common.config.Rhio#isHidden <em>Hidden</em>}</li>
 *   <li>{@link org.eclipse.ohf.ihe.common.config.Rhio#getPublicHealthcareAffinityDomain <em>Public Healthcare Affinity Domain</em>}</li>
 *   <li>{@link org.eclipse.ohf.ihe.common.config.Rhio#getDefaultRepository <em>Default Repository</em>}</li>
 *   <li>{@link org.eclipse.ohf.ihe.common.config.Rhio#getConfig <em>Config</em>}</li>
 * </ul>
 * </p>
 *
 * @see org.eclipse.ohf.ihe.common.config.ConfigPackage#getRhio()
 */
public interface Rhio extends EObject {
  String getName();

  void setName(String value);

  String getDescription();

  void setDescription(String value);

  boolean isHidden();

  void setHidden(boolean value);

  void unsetHidden();

  boolean isSetHidden();

  Boolean getPublicHealthcareAffinityDomain();

  void setPublicHealthcareAffinityDomain(Boolean value);

  void unsetPublicHealthcareAffinityDomain();

  boolean isSetPublicHealthcareAffinityDomain();

  String getDefaultRepository();

  void setDefaultRepository(String value);

  ConfigType getConfig();

  void setConfig(ConfigType value);

  void unsetConfig();

  boolean isSetConfig();

} // Rhio
