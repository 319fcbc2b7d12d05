/*
 * Holds one repository entry as an EMF object: a string id and a single contained IheUri url.
 * setUrl updates the child's container link before the field and dispatches notifications once
 * both are in place, while eInverseRemove clears the field when the child leaves. The reflective
 * methods map ModelPackage feature IDs onto these accessors.
 */
package org.eclipse.ohf.bridge.conf.model.impl;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.ohf.bridge.conf.model.IheUri;
import org.eclipse.ohf.bridge.conf.model.ModelPackage;
import org.eclipse.ohf.bridge.conf.model.Repository;

/**
 * An implementation of the model object '<em><b>Repository</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link org.eclipse.ohf.bridge.conf.model.impl.RepositoryImpl#getId <em>Id</em>}</li>
 *   <li>{@link org.eclipse.ohf.bridge.conf.model.impl.RepositoryImpl#getUrl <em>Url</em>}</li>
 * </ul>
 * </p>
 */
public class RepositoryImpl extends EObjectImpl implements Repository {
	/**
	 * The default value of the '{@link #getId() <em>Id</em>}' attribute.
	 */
	protected static final String ID_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getId() <em>Id</em>}' attribute.
	 */
	protected String id = ID_EDEFAULT;

	/**
	 * The cached value of the '{@link #getUrl() <em>Url</em>}' containment reference.
	 */
	protected IheUri url = null;

	protected RepositoryImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return ModelPackage.Literals.REPOSITORY;
	}

	public String getId() {
		return id;
	}

	/**
	 * Always notifies when listeners exist, even if the new id equals the old one.
	 */
	public void setId(String newId) {
		String oldId = id;
		id = newId;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ModelPackage.REPOSITORY__ID, oldId, id));
	}

	public IheUri getUrl() {
		return url;
	}

	/**
	 * Assigns the url and queues its SET notification on the chain without calling back into the
	 * child; used by setUrl after the inverse calls and by eInverseRemove.
	 */
	public NotificationChain basicSetUrl(IheUri newUrl, NotificationChain msgs) {
		IheUri oldUrl = url;
		url = newUrl;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, ModelPackage.REPOSITORY__URL, oldUrl, newUrl);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * For a new url U replacing V: V drops this container, U takes it, the field becomes U, then
	 * the chain is dispatched. Setting the url already held sends only a touch notification; null
	 * detaches the current url.
	 */
	public void setUrl(IheUri newUrl) {
		if (newUrl != url) {
			NotificationChain msgs = null;
			if (url != null)
				msgs = ((InternalEObject)url).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - ModelPackage.REPOSITORY__URL, null, msgs);
			if (newUrl != null)
				msgs = ((InternalEObject)newUrl).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - ModelPackage.REPOSITORY__URL, null, msgs);
			msgs = basicSetUrl(newUrl, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ModelPackage.REPOSITORY__URL, newUrl, newUrl));
	}

	/**
	 * The url child is leaving this object, so the field is cleared directly; any other ID goes to
	 * the inherited handling.
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case ModelPackage.REPOSITORY__URL:
				return basicSetUrl(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case ModelPackage.REPOSITORY__ID:
				return getId();
			case ModelPackage.REPOSITORY__URL:
				return getUrl();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * Reflective write; the casts mean a wrong value type fails with ClassCastException.
	 */
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case ModelPackage.REPOSITORY__ID:
				setId((String)newValue);
				return;
			case ModelPackage.REPOSITORY__URL:
				setUrl((IheUri)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	public void eUnset(int featureID) {
		switch (featureID) {
			case ModelPackage.REPOSITORY__ID:
				setId(ID_EDEFAULT);
				return;
			case ModelPackage.REPOSITORY__URL:
				setUrl((IheUri)null);
				return;
		}
		super.eUnset(featureID);
	}

	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case ModelPackage.REPOSITORY__ID:
				// True only for a non-null id, since the default is null.
				return ID_EDEFAULT == null ? id != null : !ID_EDEFAULT.equals(id);
			case ModelPackage.REPOSITORY__URL:
				return url != null;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// Shown as " (id: ...)" after the inherited text unless this is a proxy.
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (id: ");
		result.append(id);
		result.append(')');
		return result.toString();
	}

} //RepositoryImpl
