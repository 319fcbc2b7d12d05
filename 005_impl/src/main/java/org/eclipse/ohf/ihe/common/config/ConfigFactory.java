package org.eclipse.ohf.ihe.common.config;

import org.eclipse.emf.ecore.EFactory;

/**
 * The <b>Factory</b> for the model. It provides a create method for each non-abstract class of the model.
 * @see org.eclipse.ohf.ihe.common.config.ConfigPackage
 */
public interface ConfigFactory extends EFactory {
  ConfigFactory eINSTANCE = org.eclipse.ohf.ihe.common.config.impl.ConfigFactoryImpl.init();

  Audit createAudit();

  ConfigType createConfigType();

  DocumentRoot createDocumentRoot();

  IheUri createIheUri();

  MessageQueryName createMessageQueryName();

  Pix createPix();

  PixProperties createPixProperties();

  Registry createRegistry();

  Repository createRepository();

  Rhio createRhio();

  RhioConfigurationsType createRhioConfigurationsType();

  XcaGateway createXcaGateway();

  ConfigPackage getConfigPackage();

} //ConfigFactory
