/*
 * Implements a retrieve-document-set request as an EMF object whose only content is a list of
 * document requests that it contains. The list is created on first access, and the reflective
 * methods handle feature 0 and pass any other ID to the superclass.
 */
package org.eclipse.ohf.ihe.xds.consumer.retrieve.impl;

import java.util.Collection;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;
import org.eclipse.ohf.ihe.xds.consumer.retrieve.DocumentRequestType;
import org.eclipse.ohf.ihe.xds.consumer.retrieve.RetrieveDocumentSetRequestType;
import org.eclipse.ohf.ihe.xds.consumer.retrieve.RetrievePackage;

/**
 * An implementation of the model object '<em><b>Retrieve Document Set Request Type</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link org.eclipse.ohf.ihe.xds.consumer.retrieve.impl.RetrieveDocumentSetRequestTypeImpl#getDocumentRequest <em>Document Request</em>}</li>
 * </ul>
 * </p>
 */
public class RetrieveDocumentSetRequestTypeImpl extends EObjectImpl implements RetrieveDocumentSetRequestType {
	/**
	 * The cached value of the '{@link #getDocumentRequest() <em>Document Request</em>}' containment reference list.
	 * @see #getDocumentRequest()
	 */
	protected EList documentRequest = null;

	/**
	 * The constructor is protected; RetrieveFactoryImpl.createRetrieveDocumentSetRequestType is
	 * what creates instances.
	 */
	protected RetrieveDocumentSetRequestTypeImpl() {
		super();
	}

	/**
	 * Feature ID 0 (documentRequest) below is this class's only feature in RetrievePackage.
	 */
	protected EClass eStaticClass() {
		return RetrievePackage.Literals.RETRIEVE_DOCUMENT_SET_REQUEST_TYPE;
	}

	public EList getDocumentRequest() {
		if (documentRequest == null) {
			// A containment list accepts only DocumentRequestType elements. Adding an element
			// makes this object its container, and 0 is the list's feature ID.
			documentRequest = new EObjectContainmentEList(DocumentRequestType.class, this, 0);
		}
		return documentRequest;
	}

	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case 0:
				// Runs when a document request is moved elsewhere; basicRemove takes it out of the
				// list without a call back to it.
				return ((InternalEList)getDocumentRequest()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 0:
				return getDocumentRequest();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 0:
				// Clears the list, then adds the new elements, so newValue must be a Collection or
				// the cast fails. For example, setting [a, b] over [c] leaves [a, b].
				getDocumentRequest().clear();
				getDocumentRequest().addAll((Collection)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	public void eUnset(int featureID) {
		switch (featureID) {
			case 0:
				getDocumentRequest().clear();
				return;
		}
		super.eUnset(featureID);
	}

	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 0:
				// Reads the field directly, so that the check does not create the list; a null or
				// empty list both count as unset.
				return documentRequest != null && !documentRequest.isEmpty();
		}
		return super.eIsSet(featureID);
	}

} //RetrieveDocumentSetRequestTypeImpl
