package org.eclipse.ohf.ihe.xds.consumer.retrieve;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * A representation of the model object '<em><b>Retrieve Document Set Request Type</b></em>'.
 * @see org.eclipse.ohf.ihe.xds.consumer.retrieve.RetrievePackage#getRetrieveDocumentSetRequestType()
 */
public interface RetrieveDocumentSetRequestType extends EObject {
	/**
	 * Returns the list of {@link DocumentRequestType}s; the schema asks for at least one.
	 */
	EList getDocumentRequest();

} // RetrieveDocumentSetRequestType
