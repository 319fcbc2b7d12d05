/*
 * Implements a retrieve-document-set response as an EMF object that contains a single registry
 * response and a list of document responses. Setting the registry response follows EMF's
 * containment rule: the old value is detached, the new one is attached, a SET notification is
 * added to the chain, and then the whole chain is dispatched at once. The document response list
 * is created on first access, and the reflective methods handle feature IDs 0 and 1.
 */
package org.eclipse.ohf.ihe.xds.consumer.retrieve.impl;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;
import org.eclipse.ohf.ihe.common.ebxml._3._0.rs.RegistryResponseType;
import org.eclipse.ohf.ihe.xds.consumer.retrieve.DocumentResponseType;
import org.eclipse.ohf.ihe.xds.consumer.retrieve.RetrieveDocumentSetResponseType;
import org.eclipse.ohf.ihe.xds.consumer.retrieve.RetrievePackage;

/**
 * An implementation of the model object '<em><b>Retrieve Document Set Response Type</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link org.eclipse.ohf.ihe.xds.consumer.retrieve.impl.RetrieveDocumentSetResponseTypeImpl#getRegistryResponse <em>Registry Response</em>}</li>
 *   <li>{@link org.eclipse.ohf.ihe.xds.consumer.retrieve.impl.RetrieveDocumentSetResponseTypeImpl#getDocumentResponse <em>Document Response</em>}</li>
 * </ul>
 * </p>
 */
public class RetrieveDocumentSetResponseTypeImpl extends EObjectImpl implements RetrieveDocumentSetResponseType {
	/**
	 * The cached value of the '{@link #getRegistryResponse() <em>Registry Response</em>}' containment reference.
	 * @see #getRegistryResponse()
	 */
	protected RegistryResponseType registryResponse = null;

	/**
	 * The cached value of the '{@link #getDocumentResponse() <em>Document Response</em>}' containment reference list.
	 * @see #getDocumentResponse()
	 */
	protected EList documentResponse = null;

	protected RetrieveDocumentSetResponseTypeImpl() {
		super();
	}

	/**
	 * The literal feature IDs below match RetrievePackage: 0 registryResponse, 1 documentResponse.
	 */
	protected EClass eStaticClass() {
		return RetrievePackage.Literals.RETRIEVE_DOCUMENT_SET_RESPONSE_TYPE;
	}

	/**
	 * Returns the field as it stands, null until it is set; no proxy is resolved.
	 */
	public RegistryResponseType getRegistryResponse() {
		return registryResponse;
	}

	/**
	 * Assigns the field and adds a SET notification for feature 0 to msgs, but does not dispatch
	 * it. For example, if msgs is null, the new notification itself becomes the chain that is
	 * returned.
	 */
	public NotificationChain basicSetRegistryResponse(RegistryResponseType newRegistryResponse, NotificationChain msgs) {
		RegistryResponseType oldRegistryResponse = registryResponse;
		registryResponse = newRegistryResponse;
		// Only builds a notification when it would be delivered, that is, when adapters are
		// attached and delivery is turned on.
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 0, oldRegistryResponse, newRegistryResponse);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * If the value is the same object as before, nothing is detached or attached, but a SET
	 * notification whose old and new values are equal is still sent.
	 */
	public void setRegistryResponse(RegistryResponseType newRegistryResponse) {
		if (newRegistryResponse != registryResponse) {
			NotificationChain msgs = null;
			// EOPPOSITE_FEATURE_BASE minus the feature ID marks a containment link with no
			// opposite feature; the old value drops this object as its container.
			if (registryResponse != null)
				msgs = ((InternalEObject)registryResponse).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 0, null, msgs);
			// Attaching the new value makes this object its container, which also takes it out of
			// any container it had before.
			if (newRegistryResponse != null)
				msgs = ((InternalEObject)newRegistryResponse).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 0, null, msgs);
			msgs = basicSetRegistryResponse(newRegistryResponse, msgs);
			// The notifications from detaching, attaching and setting are dispatched together,
			// once every step is done.
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, newRegistryResponse, newRegistryResponse));
	}

	public EList getDocumentResponse() {
		if (documentResponse == null) {
			// A containment list of DocumentResponseType, and 1 is its feature ID.
			documentResponse = new EObjectContainmentEList(DocumentResponseType.class, this, 1);
		}
		return documentResponse;
	}

	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case 0:
				// The registry response is leaving this object, so the field is cleared without a
				// call back to it.
				return basicSetRegistryResponse(null, msgs);
			case 1:
				return ((InternalEList)getDocumentResponse()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 0:
				return getRegistryResponse();
			case 1:
				return getDocumentResponse();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 0:
				// Goes through the public setter, so the containment steps and the notifications
				// all take place.
				setRegistryResponse((RegistryResponseType)newValue);
				return;
			case 1:
				// Replaces the list's contents, so newValue must be a Collection.
				getDocumentResponse().clear();
				getDocumentResponse().addAll((Collection)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	public void eUnset(int featureID) {
		switch (featureID) {
			case 0:
				setRegistryResponse((RegistryResponseType)null);
				return;
			case 1:
				getDocumentResponse().clear();
				return;
		}
		super.eUnset(featureID);
	}

	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 0:
				// A single reference counts as set whenever it is not null.
				return registryResponse != null;
			case 1:
				return documentResponse != null && !documentResponse.isEmpty();
		}
		return super.eIsSet(featureID);
	}

} //RetrieveDocumentSetResponseTypeImpl
