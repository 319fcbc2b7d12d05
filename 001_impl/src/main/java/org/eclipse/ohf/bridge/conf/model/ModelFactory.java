package org.eclipse.ohf.bridge.conf.model;

import org.eclipse.emf.ecore.EFactory;

/**
 * The <b>Factory</b> for the model. It provides a create method for each non-abstract class of the model.
 * @see org.eclipse.ohf.bridge.conf.model.ModelPackage
 */
public interface ModelFactory extends EFactory {
	ModelFactory eINSTANCE = org.eclipse.ohf.bridge.conf.model.impl.ModelFactoryImpl.init();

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

	ModelPackage getModelPackage();

} //ModelFactory
