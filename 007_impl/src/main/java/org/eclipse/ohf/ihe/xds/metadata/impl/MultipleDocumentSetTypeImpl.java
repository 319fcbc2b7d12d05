/*
 * Model object for the MultipleDocumentSetType class; it stores no data and reports
 * MULTIPLE_DOCUMENT_SET_TYPE as its EClass.
 */
package org.eclipse.ohf.ihe.xds.metadata.impl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.ohf.ihe.xds.metadata.MultipleDocumentSetType;
import org.eclipse.ohf.ihe.xds.metadata.MetadataPackage;

/**
 * An implementation of the model object '<em><b>Multiple Document Set Type</b></em>'.
 */
public class MultipleDocumentSetTypeImpl extends EObjectImpl implements MultipleDocumentSetType {

    /**
     * Protected, so code outside this package and its subclasses obtains instances through
     * MetadataFactoryImpl.createMultipleDocumentSetType.
     */
    protected MultipleDocumentSetTypeImpl() {
        super();
    }

    protected EClass eStaticClass() {
        return MetadataPackage.Literals.MULTIPLE_DOCUMENT_SET_TYPE;
    }
}
