package org.eclipse.ohf.ihe.common.ebxml._3._0.rim;

import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.ohf.ihe.common.ebxml._3._0.rim.impl.RimPackageImpl;

/**
 * The <b>Package</b> of the ebXML registry 3.0 information model schema (rim). It holds only the
 * simple type LongName, which the retrieve model uses for its unique ids.
 * @see org.eclipse.ohf.ihe.common.ebxml._3._0.rim.impl.RimPackageImpl
 */
public interface RimPackage extends EPackage {
	String eNAME = "rim";

	String eNS_URI = "urn:oasis:names:tc:ebxml-regrep:xsd:rim:3.0";

	String eNS_PREFIX = "rim";

	RimPackage eINSTANCE = RimPackageImpl.init();

	/**
	 * The meta object id for the '<em>Long Name</em>' data type.
	 */
	int LONG_NAME = 0;

	/**
	 * Returns the meta object for data type '<em>Long Name</em>': a string of the schema's
	 * LongName type, held as java.lang.String.
	 */
	EDataType getLongName();

	interface Literals {
		EDataType LONG_NAME = eINSTANCE.getLongName();
	}

} //RimPackage
