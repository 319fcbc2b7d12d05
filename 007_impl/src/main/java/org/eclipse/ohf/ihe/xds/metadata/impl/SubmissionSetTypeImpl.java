/*
 * Model object for the SubmissionSetType class, which has no features; it stores no data and
 * reports SUBMISSION_SET_TYPE as its EClass.
 */
package org.eclipse.ohf.ihe.xds.metadata.impl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.ohf.ihe.xds.metadata.SubmissionSetType;
import org.eclipse.ohf.ihe.xds.metadata.MetadataPackage;

/**
 * An implementation of the model object '<em><b>Submission Set Type</b></em>'.
 */
public class SubmissionSetTypeImpl extends EObjectImpl implements SubmissionSetType {

    protected SubmissionSetTypeImpl() {
        super();
    }

    protected EClass eStaticClass() {
        return MetadataPackage.Literals.SUBMISSION_SET_TYPE;
    }
}
