/*
 * Model object for the FolderType class, which has no features in MetadataPackageImpl; it reports
 * MetadataPackage.Literals.FOLDER_TYPE as its class, so EMF reflection and XML handling treat it
 * as that type.
 */
package org.eclipse.ohf.ihe.xds.metadata.impl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.ohf.ihe.xds.metadata.FolderType;
import org.eclipse.ohf.ihe.xds.metadata.MetadataPackage;

/**
 * An implementation of the model object '<em><b>Folder Type</b></em>'.
 */
public class FolderTypeImpl extends EObjectImpl implements FolderType {

    protected FolderTypeImpl() {
        super();
    }

    protected EClass eStaticClass() {
        return MetadataPackage.Literals.FOLDER_TYPE;
    }
}
