/*
 * Model object for the ProvideAndRegisterDocumentSetType class; it stores no data of its own.
 */
package org.eclipse.ohf.ihe.xds.metadata.impl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.ohf.ihe.xds.metadata.ProvideAndRegisterDocumentSetType;
import org.eclipse.ohf.ihe.xds.metadata.MetadataPackage;

/**
 * An implementation of the model object '<em><b>Provide And Register Document Set Type</b></em>'.
 */
public class ProvideAndRegisterDocumentSetTypeImpl extends EObjectImpl implements ProvideAndRegisterDocumentSetType {

    protected ProvideAndRegisterDocumentSetTypeImpl() {
        super();
    }

    /**
     * EMF uses this EClass for reflective access and for naming the object's type when it is
     * written to XML.
     */
    protected EClass eStaticClass() {
        return MetadataPackage.Literals.PROVIDE_AND_REGISTER_DOCUMENT_SET_TYPE;
    }
}
