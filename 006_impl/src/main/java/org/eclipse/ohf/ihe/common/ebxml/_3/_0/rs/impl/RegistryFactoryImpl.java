/*
 * Creates objects of the ebXML registry services model: init finds the factory registered for the
 * rs namespace or builds a new one, and create maps a class's classifier ID to the matching
 * constructor.
 */
package org.eclipse.ohf.ihe.common.ebxml._3._0.rs.impl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;
import org.eclipse.ohf.ihe.common.ebxml._3._0.rs.RegistryFactory;
import org.eclipse.ohf.ihe.common.ebxml._3._0.rs.RegistryPackage;
import org.eclipse.ohf.ihe.common.ebxml._3._0.rs.RegistryResponseType;

/**
 * An implementation of the model <b>Factory</b>.
 */
public class RegistryFactoryImpl extends EFactoryImpl implements RegistryFactory {
	public static RegistryFactory init() {
		try {
			// The lookup uses the rs namespace written out as a string, equal to
			// RegistryPackage.eNS_URI; a null result and an exception both end in a new factory,
			// and the exception is only logged, not rethrown.
			RegistryFactory theRegistryFactory = (RegistryFactory)EPackage.Registry.INSTANCE.getEFactory("urn:oasis:names:tc:ebxml-regrep:xsd:rs:3.0");
			if (theRegistryFactory != null) {
				return theRegistryFactory;
			}
		}
		catch (Exception exception) {
			EcorePlugin.INSTANCE.log(exception);
		}
		return new RegistryFactoryImpl();
	}

	public RegistryFactoryImpl() {
		super();
	}

	public EObject create(EClass eClass) {
		// Only classifier ID 0, the registry response type, is known; an EClass with any other ID,
		// say 3, throws IllegalArgumentException naming that class.
		switch (eClass.getClassifierID()) {
			case RegistryPackage.REGISTRY_RESPONSE_TYPE: return createRegistryResponseType();
			default:
				throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	public RegistryResponseType createRegistryResponseType() {
		RegistryResponseTypeImpl registryResponseType = new RegistryResponseTypeImpl();
		return registryResponseType;
	}

	public RegistryPackage getRegistryPackage() {
		return (RegistryPackage)getEPackage();
	}

	public static RegistryPackage getPackage() {
		return RegistryPackage.eINSTANCE;
	}

} //RegistryFactoryImpl
