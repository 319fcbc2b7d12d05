package org.eclipse.ohf.ihe.common.ebxml._3._0.lcm;

import org.eclipse.emf.ecore.EPackage;
import org.eclipse.ohf.ihe.common.ebxml._3._0.lcm.impl.LCMPackageImpl;

/**
 * The <b>Package</b> of the ebXML registry 3.0 schema lcm (life cycle management). The retrieve
 * model imports this schema and only needs the package registered under its namespace, so it
 * declares no classifiers.
 */
public interface LCMPackage extends EPackage {
	String eNAME = "lcm";

	String eNS_URI = "urn:oasis:names:tc:ebxml-regrep:xsd:lcm:3.0";

	String eNS_PREFIX = "lcm";

	/**
	 * The singleton instance of the package; loading this interface registers it under eNS_URI.
	 */
	LCMPackage eINSTANCE = LCMPackageImpl.init();

} //LCMPackage
