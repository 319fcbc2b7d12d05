/*
 * Describes the metadata model: its name, namespace URI and prefix, the classifier IDs 0 to 5, the
 * feature IDs of the document root, and the feature count of each class. The get methods return
 * the model's EClass and feature objects, and the nested Literals interface caches them from
 * eINSTANCE. Reading eINSTANCE runs MetadataPackageImpl.init(), so any use of Literals first
 * initializes the package.
 */
package org.eclipse.ohf.ihe.xds.metadata;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.ohf.ihe.xds.metadata.impl.MetadataPackageImpl;

/**
 * The <b>Package</b> for the model. It contains accessors for the meta objects to represent
 * each class and each feature of each class. The ids below follow the create order of
 * {@link MetadataPackageImpl#createPackageContents()}.
 * @see org.eclipse.ohf.ihe.xds.metadata.MetadataFactory
 */
public interface MetadataPackage extends EPackage {
    String eNAME = "metadata";

    /**
     * The namespace URI under which this package is identified.
     */
    String eNS_URI = "http://metadata.xds.ihe.ohf.eclipse.org";

    String eNS_PREFIX = "metadata";

    MetadataPackage eINSTANCE = MetadataPackageImpl.init();

    int DOCUMENT_ENTRY_TYPE = 0;

    /**
     * Five classes have a feature count of 0: document entry, folder, multiple document set,
     * provide and register document set, and submission set. Only the document root has features.
     */
    int DOCUMENT_ENTRY_TYPE_FEATURE_COUNT = 0;

    int DOCUMENT_ROOT = 1;

    /**
     * IDs 0 to 2 are the mixed content and the two namespace maps; IDs 3 to 7 are the five top
     * elements.
     */
    int DOCUMENT_ROOT__MIXED = 0;

    int DOCUMENT_ROOT__XMLNS_PREFIX_MAP = 1;

    int DOCUMENT_ROOT__XSI_SCHEMA_LOCATION = 2;

    int DOCUMENT_ROOT__DOCUMENT_ENTRY = 3;

    int DOCUMENT_ROOT__FOLDER = 4;

    int DOCUMENT_ROOT__MULTIPLE_DOCUMENT_SET = 5;

    int DOCUMENT_ROOT__PROVIDE_AND_REGISTER_DOCUMENT_SET = 6;

    int DOCUMENT_ROOT__SUBMISSION_SET = 7;

    /**
     * 8 is the 3 structural features plus the 5 element references.
     */
    int DOCUMENT_ROOT_FEATURE_COUNT = 8;

    int FOLDER_TYPE = 2;

    int FOLDER_TYPE_FEATURE_COUNT = 0;

    int MULTIPLE_DOCUMENT_SET_TYPE = 3;

    int MULTIPLE_DOCUMENT_SET_TYPE_FEATURE_COUNT = 0;

    int PROVIDE_AND_REGISTER_DOCUMENT_SET_TYPE = 4;

    int PROVIDE_AND_REGISTER_DOCUMENT_SET_TYPE_FEATURE_COUNT = 0;

    int SUBMISSION_SET_TYPE = 5;

    int SUBMISSION_SET_TYPE_FEATURE_COUNT = 0;

    EClass getDocumentEntryType();

    EClass getDocumentRoot();

    /**
     * Mixed is typed as an EAttribute, while every other feature of the root is an EReference.
     */
    EAttribute getDocumentRoot_Mixed();

    EReference getDocumentRoot_XMLNSPrefixMap();

    EReference getDocumentRoot_XSISchemaLocation();

    EReference getDocumentRoot_DocumentEntry();

    EReference getDocumentRoot_Folder();

    EReference getDocumentRoot_MultipleDocumentSet();

    EReference getDocumentRoot_ProvideAndRegisterDocumentSet();

    EReference getDocumentRoot_SubmissionSet();

    EClass getFolderType();

    EClass getMultipleDocumentSetType();

    EClass getProvideAndRegisterDocumentSetType();

    EClass getSubmissionSetType();

    MetadataFactory getMetadataFactory();

    /**
     * Defines literals for the meta objects that represent each class and each feature of each
     * class.
     */
    interface Literals {
        /**
         * Each constant is read from eINSTANCE the first time Literals is loaded, so the package
         * must initialize without a prior use of Literals.
         */
        EClass DOCUMENT_ENTRY_TYPE = eINSTANCE.getDocumentEntryType();

        EClass DOCUMENT_ROOT = eINSTANCE.getDocumentRoot();

        EAttribute DOCUMENT_ROOT__MIXED = eINSTANCE.getDocumentRoot_Mixed();

        EReference DOCUMENT_ROOT__XMLNS_PREFIX_MAP = eINSTANCE.getDocumentRoot_XMLNSPrefixMap();

        EReference DOCUMENT_ROOT__XSI_SCHEMA_LOCATION = eINSTANCE.getDocumentRoot_XSISchemaLocation();

        EReference DOCUMENT_ROOT__DOCUMENT_ENTRY = eINSTANCE.getDocumentRoot_DocumentEntry();

        EReference DOCUMENT_ROOT__FOLDER = eINSTANCE.getDocumentRoot_Folder();

        EReference DOCUMENT_ROOT__MULTIPLE_DOCUMENT_SET = eINSTANCE.getDocumentRoot_MultipleDocumentSet();

        EReference DOCUMENT_ROOT__PROVIDE_AND_REGISTER_DOCUMENT_SET = eINSTANCE.getDocumentRoot_ProvideAndRegisterDocumentSet();

        EReference DOCUMENT_ROOT__SUBMISSION_SET = eINSTANCE.getDocumentRoot_SubmissionSet();

        EClass FOLDER_TYPE = eINSTANCE.getFolderType();

        EClass MULTIPLE_DOCUMENT_SET_TYPE = eINSTANCE.getMultipleDocumentSetType();

        EClass PROVIDE_AND_REGISTER_DOCUMENT_SET_TYPE = eINSTANCE.getProvideAndRegisterDocumentSetType();

        EClass SUBMISSION_SET_TYPE = eINSTANCE.getSubmissionSetType();
    }
} // MetadataPackage
