package org.eclipse.ohf.ihe.xds.metadata;

import org.eclipse.emf.ecore.EFactory;
import org.eclipse.ohf.ihe.xds.metadata.impl.MetadataFactoryImpl;

/**
 * The <b>Factory</b> for the model. It provides a create method for each non-abstract class of
 * the model.
 * @see org.eclipse.ohf.ihe.xds.metadata.MetadataPackage
 */
public interface MetadataFactory extends EFactory {
    MetadataFactory eINSTANCE = MetadataFactoryImpl.init();

    DocumentEntryType createDocumentEntryType();

    DocumentRoot createDocumentRoot();

    FolderType createFolderType();

    MultipleDocumentSetType createMultipleDocumentSetType();

    ProvideAndRegisterDocumentSetType createProvideAndRegisterDocumentSetType();

    SubmissionSetType createSubmissionSetType();

    MetadataPackage getMetadataPackage();
} // MetadataFactory
