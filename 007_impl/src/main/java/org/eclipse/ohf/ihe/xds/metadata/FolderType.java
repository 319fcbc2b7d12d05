package org.eclipse.ohf.ihe.xds.metadata;

import org.eclipse.emf.ecore.EObject;

/**
 * A representation of the model object '<em><b>Folder Type</b></em>': the content of a folder grouping documents. No code
 * reads its content, so the model gives it no features.
 * @see org.eclipse.ohf.ihe.xds.metadata.MetadataPackage#getFolderType()
 */
public interface FolderType extends EObject {
} // FolderType
