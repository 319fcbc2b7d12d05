package org.eclipse.ohf.ihe.xds.metadata;

import org.eclipse.emf.ecore.EObject;

/**
 * A representation of the model object '<em><b>Document Entry Type</b></em>': the content of a document entry: the metadata of one document. No code
 * reads its content, so the model gives it no features.
 * @see org.eclipse.ohf.ihe.xds.metadata.MetadataPackage#getDocumentEntryType()
 */
public interface DocumentEntryType extends EObject {
} // DocumentEntryType
