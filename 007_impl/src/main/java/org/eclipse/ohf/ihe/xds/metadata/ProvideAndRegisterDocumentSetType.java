package org.eclipse.ohf.ihe.xds.metadata;

import org.eclipse.emf.ecore.EObject;

/**
 * A representation of the model object '<em><b>Provide And Register Document Set Type</b></em>': the content of a provide and register document set transaction. No code
 * reads its content, so the model gives it no features.
 * @see org.eclipse.ohf.ihe.xds.metadata.MetadataPackage#getProvideAndRegisterDocumentSetType()
 */
public interface ProvideAndRegisterDocumentSetType extends EObject {
} // ProvideAndRegisterDocumentSetType
