package org.eclipse.ohf.ihe.common.ebxml._3._0.rs;

import org.eclipse.emf.ecore.EFactory;
import org.eclipse.ohf.ihe.common.ebxml._3._0.rs.impl.RegistryFactoryImpl;

/**
 * The <b>Factory</b> for the model of {@link RegistryPackage}.
 */
public interface RegistryFactory extends EFactory {
	RegistryFactory eINSTANCE = RegistryFactoryImpl.init();

	RegistryResponseType createRegistryResponseType();

	RegistryPackage getRegistryPackage();

} //RegistryFactory
