package org.eclipse.ohf.ihe.xds.consumer.retrieve;

import org.eclipse.emf.ecore.EObject;

/**
 * A representation of the model object '<em><b>Document Response Type</b></em>': one returned
 * document with its ids, mime type and content.
 * @see org.eclipse.ohf.ihe.xds.consumer.retrieve.RetrievePackage#getDocumentResponseType()
 */
public interface DocumentResponseType extends EObject {
	String getHomeCommunityId();

	void setHomeCommunityId(String value);

	String getRepositoryUniqueId();

	void setRepositoryUniqueId(String value);

	String getDocumentUniqueId();

	void setDocumentUniqueId(String value);

	String getMimeType();

	void setMimeType(String value);

	/**
	 * The document content, written to XML as base64.
	 */
	byte[] getDocument();

	void setDocument(byte[] value);

} // DocumentResponseType
