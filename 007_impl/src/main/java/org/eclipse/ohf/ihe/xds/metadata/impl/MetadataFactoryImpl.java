/*
 * Creates instances of the six metadata model classes, either through one typed create method per
 * class or through create(EClass), which maps an EClass's classifier ID onto those same methods.
 * init() prefers a factory already registered for the namespace URI in the global EPackage
 * registry, and builds a new one only when none is found or the lookup fails. The package is
 * reached either through the EPackage this instance is attached to or through the static
 * MetadataPackage.eINSTANCE.
 */
package org.eclipse.ohf.ihe.xds.metadata.impl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;
import org.eclipse.ohf.ihe.xds.metadata.DocumentEntryType;
import org.eclipse.ohf.ihe.xds.metadata.DocumentRoot;
import org.eclipse.ohf.ihe.xds.metadata.FolderType;
import org.eclipse.ohf.ihe.xds.metadata.MetadataFactory;
import org.eclipse.ohf.ihe.xds.metadata.MetadataPackage;
import org.eclipse.ohf.ihe.xds.metadata.MultipleDocumentSetType;
import org.eclipse.ohf.ihe.xds.metadata.ProvideAndRegisterDocumentSetType;
import org.eclipse.ohf.ihe.xds.metadata.SubmissionSetType;

/**
 * An implementation of the model <b>Factory</b>.
 */
public class MetadataFactoryImpl extends EFactoryImpl implements MetadataFactory {

    /**
     * Creates the default factory implementation, or returns the one registered for the package.
     */
    public static MetadataFactory init() {
        // A failed lookup or cast, for example when something other than a MetadataFactory is
        // registered under the URI, is logged rather than thrown, and control falls through to a
        // fresh factory.
        try {
            MetadataFactory theMetadataFactory = (MetadataFactory) EPackage.Registry.INSTANCE.getEFactory("http://metadata.xds.ihe.ohf.eclipse.org");
            if (theMetadataFactory != null) {
                return theMetadataFactory;
            }
        } catch (Exception exception) {
            EcorePlugin.INSTANCE.log(exception);
        }
        return new MetadataFactoryImpl();
    }

    public MetadataFactoryImpl() {
        super();
    }

    public EObject create(EClass eClass) {
        // Only the classifier ID is checked, not the owning package, so the caller must pass an
        // EClass of this package; any ID without a case raises IllegalArgumentException naming the
        // class.
        switch (eClass.getClassifierID()) {
            case MetadataPackage.DOCUMENT_ENTRY_TYPE: return createDocumentEntryType();
            case MetadataPackage.DOCUMENT_ROOT: return createDocumentRoot();
            case MetadataPackage.FOLDER_TYPE: return createFolderType();
            case MetadataPackage.MULTIPLE_DOCUMENT_SET_TYPE: return createMultipleDocumentSetType();
            case MetadataPackage.PROVIDE_AND_REGISTER_DOCUMENT_SET_TYPE: return createProvideAndRegisterDocumentSetType();
            case MetadataPackage.SUBMISSION_SET_TYPE: return createSubmissionSetType();
            default:
                throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
        }
    }

    /**
     * Each typed create method constructs a new instance on every call; none is cached or shared.
     */
    public DocumentEntryType createDocumentEntryType() {
        DocumentEntryTypeImpl documentEntryType = new DocumentEntryTypeImpl();
        return documentEntryType;
    }

    public DocumentRoot createDocumentRoot() {
        DocumentRootImpl documentRoot = new DocumentRootImpl();
        return documentRoot;
    }

    public FolderType createFolderType() {
        FolderTypeImpl folderType = new FolderTypeImpl();
        return folderType;
    }

    public MultipleDocumentSetType createMultipleDocumentSetType() {
        MultipleDocumentSetTypeImpl multipleDocumentSetType = new MultipleDocumentSetTypeImpl();
        return multipleDocumentSetType;
    }

    public ProvideAndRegisterDocumentSetType createProvideAndRegisterDocumentSetType() {
        ProvideAndRegisterDocumentSetTypeImpl provideAndRegisterDocumentSetType = new ProvideAndRegisterDocumentSetTypeImpl();
        return provideAndRegisterDocumentSetType;
    }

    public SubmissionSetType createSubmissionSetType() {
        SubmissionSetTypeImpl submissionSetType = new SubmissionSetTypeImpl();
        return submissionSetType;
    }

    /**
     * The cast means a factory attached to some other kind of package fails here with
     * ClassCastException.
     */
    public MetadataPackage getMetadataPackage() {
        return (MetadataPackage) getEPackage();
    }

    public static MetadataPackage getPackage() {
        return MetadataPackage.eINSTANCE;
    }
}
