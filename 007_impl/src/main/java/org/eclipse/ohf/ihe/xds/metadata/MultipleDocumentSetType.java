package org.eclipse.ohf.ihe.xds.metadata;

import org.eclipse.emf.ecore.EObject;

/**
 * A representation of the model object '<em><b>Multiple Document Set Type</b></em>': the content of a set of several documents submitted together. No code
 * reads its content, so the model gives it no features.
 * @see org.eclipse.ohf.ihe.xds.metadata.MetadataPackage#getMultipleDocumentSetType()
 */
public interface MultipleDocumentSetType extends EObject {
} // MultipleDocumentSetType
