package org.eclipse.ohf.ihe.common.ebxml._3._0.rs;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.ohf.ihe.common.ebxml._3._0.rs.impl.RegistryPackageImpl;

/**
 * The <b>Package</b> of the ebXML registry 3.0 services schema (rs). It holds only the registry
 * response type, which a retrieve document set response contains.
 * @see org.eclipse.ohf.ihe.common.ebxml._3._0.rs.RegistryFactory
 */
public interface RegistryPackage extends EPackage {
	String eNAME = "rs";

	String eNS_URI = "urn:oasis:names:tc:ebxml-regrep:xsd:rs:3.0";

	String eNS_PREFIX = "rs";

	RegistryPackage eINSTANCE = RegistryPackageImpl.init();

	/**
	 * The meta object id for the '{@link org.eclipse.ohf.ihe.common.ebxml._3._0.rs.RegistryResponseType <em>Registry Response Type</em>}' class.
	 */
	int REGISTRY_RESPONSE_TYPE = 0;

	int REGISTRY_RESPONSE_TYPE_FEATURE_COUNT = 0;

	EClass getRegistryResponseType();

	RegistryFactory getRegistryFactory();

	interface Literals {
		EClass REGISTRY_RESPONSE_TYPE = eINSTANCE.getRegistryResponseType();
	}

} //RegistryPackage
