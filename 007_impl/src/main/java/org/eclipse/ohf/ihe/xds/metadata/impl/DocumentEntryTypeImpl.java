/*
 * Implements the document entry type, which has no features; its only work is to report the EClass
 * that describes it.
 */
package org.eclipse.ohf.ihe.xds.metadata.impl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.ohf.ihe.xds.metadata.DocumentEntryType;
import org.eclipse.ohf.ihe.xds.metadata.MetadataPackage;

/**
 * An implementation of the model object '<em><b>Document Entry Type</b></em>'.
 */
public class DocumentEntryTypeImpl extends EObjectImpl implements DocumentEntryType {

    /**
     * The constructor is protected, so code outside the package builds instances through the
     * metadata factory.
     */
    protected DocumentEntryTypeImpl() {
        super();
    }

    protected EClass eStaticClass() {
        // This EClass has a feature count of 0, so every reflective call goes to the superclass.
        return MetadataPackage.Literals.DOCUMENT_ENTRY_TYPE;
    }
}
