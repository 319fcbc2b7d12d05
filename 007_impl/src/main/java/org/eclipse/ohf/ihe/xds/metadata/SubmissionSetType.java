package org.eclipse.ohf.ihe.xds.metadata;

import org.eclipse.emf.ecore.EObject;

/**
 * A representation of the model object '<em><b>Submission Set Type</b></em>': the content of a submission set. No code
 * reads its content, so the model gives it no features.
 * @see org.eclipse.ohf.ihe.xds.metadata.MetadataPackage#getSubmissionSetType()
 */
public interface SubmissionSetType extends EObject {
} // SubmissionSetType
