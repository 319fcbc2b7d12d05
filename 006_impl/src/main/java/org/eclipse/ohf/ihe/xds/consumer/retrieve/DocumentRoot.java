package org.eclipse.ohf.ihe.xds.consumer.retrieve;

import org.eclipse.emf.common.util.EMap;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.FeatureMap;

/**
 * A representation of the model object '<em><b>Document Root</b></em>': the root of a document
 * whose top element is a retrieve document set request or response.
 * @see org.eclipse.ohf.ihe.xds.consumer.retrieve.RetrievePackage#getDocumentRoot()
 */
public interface DocumentRoot extends EObject {
	FeatureMap getMixed();

	EMap getXMLNSPrefixMap();

	EMap getXSISchemaLocation();

	RetrieveDocumentSetRequestType getRetrieveDocumentSetRequest();

	void setRetrieveDocumentSetRequest(RetrieveDocumentSetRequestType value);

	RetrieveDocumentSetResponseType getRetrieveDocumentSetResponse();

	void setRetrieveDocumentSetResponse(RetrieveDocumentSetResponseType value);

} // DocumentRoot
