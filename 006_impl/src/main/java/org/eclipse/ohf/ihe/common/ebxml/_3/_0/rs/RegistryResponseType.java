package org.eclipse.ohf.ihe.common.ebxml._3._0.rs;

import org.eclipse.emf.ecore.EObject;

/**
 * A representation of the model object '<em><b>Registry Response Type</b></em>'.
 * @see org.eclipse.ohf.ihe.common.ebxml._3._0.rs.RegistryPackage#getRegistryResponseType()
 * @model extendedMetaData="name='RegistryResponseType' kind='elementOnly'"
 */
public interface RegistryResponseType extends EObject {
} // RegistryResponseType
