package org.eclipse.ohf.ihe.xds.consumer.retrieve;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.ohf.ihe.common.ebxml._3._0.rs.RegistryResponseType;

/**
 * A representation of the model object '<em><b>Retrieve Document Set Response Type</b></em>'.
 * @see org.eclipse.ohf.ihe.xds.consumer.retrieve.RetrievePackage#getRetrieveDocumentSetResponseType()
 */
public interface RetrieveDocumentSetResponseType extends EObject {
	RegistryResponseType getRegistryResponse();

	void setRegistryResponse(RegistryResponseType value);

	/**
	 * Returns the list of {@link DocumentResponseType}s, which may be empty.
	 */
	EList getDocumentResponse();

} // RetrieveDocumentSetResponseType
