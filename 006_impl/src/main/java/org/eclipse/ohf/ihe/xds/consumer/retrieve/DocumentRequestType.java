package org.eclipse.ohf.ihe.xds.consumer.retrieve;

import org.eclipse.emf.ecore.EObject;

/**
 * A representation of the model object '<em><b>Document Request Type</b></em>': one document
 * asked for in a retrieve document set request.
 * @see org.eclipse.ohf.ihe.xds.consumer.retrieve.RetrievePackage#getDocumentRequestType()
 */
public interface DocumentRequestType extends EObject {
	String getHomeCommunityId();

	void setHomeCommunityId(String value);

	String getRepositoryUniqueId();

	void setRepositoryUniqueId(String value);

	String getDocumentUniqueId();

	void setDocumentUniqueId(String value);

} // DocumentRequestType
