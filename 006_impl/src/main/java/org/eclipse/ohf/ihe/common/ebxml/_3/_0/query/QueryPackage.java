package org.eclipse.ohf.ihe.common.ebxml._3._0.query;

import org.eclipse.emf.ecore.EPackage;
import org.eclipse.ohf.ihe.common.ebxml._3._0.query.impl.QueryPackageImpl;

/**
 * The <b>Package</b> of the ebXML registry 3.0 schema query. The retrieve model imports this schema
 * and only needs the package registered under its namespace, so it declares no classifiers.
 */
public interface QueryPackage extends EPackage {
	String eNAME = "query";

	String eNS_URI = "urn:oasis:names:tc:ebxml-regrep:xsd:query:3.0";

	String eNS_PREFIX = "query";

	/**
	 * The singleton instance of the package; loading this interface registers it under eNS_URI.
	 */
	QueryPackage eINSTANCE = QueryPackageImpl.init();

} //QueryPackage
