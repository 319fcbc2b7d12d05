package org.eclipse.ohf.ihe.xds.metadata;

import org.eclipse.emf.common.util.EMap;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.FeatureMap;

/**
 * A representation of the model object '<em><b>Document Root</b></em>': the root of a metadata
 * document, whose top element is one of the five element features.
 * @see org.eclipse.ohf.ihe.xds.metadata.MetadataPackage#getDocumentRoot()
 */
public interface DocumentRoot extends EObject {
    FeatureMap getMixed();

    EMap getXMLNSPrefixMap();

    EMap getXSISchemaLocation();

    DocumentEntryType getDocumentEntry();

    void setDocumentEntry(DocumentEntryType value);

    FolderType getFolder();

    void setFolder(FolderType value);

    MultipleDocumentSetType getMultipleDocumentSet();

    void setMultipleDocumentSet(MultipleDocumentSetType value);

    ProvideAndRegisterDocumentSetType getProvideAndRegisterDocumentSet();

    void setProvideAndRegisterDocumentSet(ProvideAndRegisterDocumentSetType value);

    SubmissionSetType getSubmissionSet();

    void setSubmissionSet(SubmissionSetType value);
} // DocumentRoot
