/*
 * An empty registry response object whose metadata comes from the rs package; the protected
 * constructor leaves creation to RegistryFactoryImpl.
 */
package org.eclipse.ohf.ihe.common.ebxml._3._0.rs.impl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.ohf.ihe.common.ebxml._3._0.rs.RegistryPackage;
import org.eclipse.ohf.ihe.common.ebxml._3._0.rs.RegistryResponseType;

/**
 * An implementation of the model object '<em><b>Registry Response Type</b></em>'.
 */
public class RegistryResponseTypeImpl extends EObjectImpl implements RegistryResponseType {
	protected RegistryResponseTypeImpl() {
		super();
	}

	protected EClass eStaticClass() {
		// Reading this literal loads and initializes RegistryPackage if that has not yet happened.
		return RegistryPackage.Literals.REGISTRY_RESPONSE_TYPE;
	}

} //RegistryResponseTypeImpl
