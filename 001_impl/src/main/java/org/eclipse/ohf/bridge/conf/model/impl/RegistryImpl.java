/*
 * Holds one registry entry of the configuration model as an EMF object: a string id plus three
 * IheUri children that this object contains. The typed setters keep each child's container link in
 * step with the field and collect change notifications into a chain that is sent only at the end.
 * The reflective eGet, eSet, eUnset and eIsSet route ModelPackage feature IDs to those setters,
 * and eInverseRemove lets a leaving child clear its field without a call back into it.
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
import org.eclipse.ohf.bridge.conf.model.Registry;

/**
 * An implementation of the model object '<em><b>Registry</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link org.eclipse.ohf.bridge.conf.model.impl.RegistryImpl#getId <em>Id</em>}</li>
 *   <li>{@link org.eclipse.ohf.bridge.conf.model.impl.RegistryImpl#getNoneStoredQueriesUrl <em>None Stored Queries Url</em>}</li>
 *   <li>{@link org.eclipse.ohf.bridge.conf.model.impl.RegistryImpl#getStoredQueriesUrl <em>Stored Queries Url</em>}</li>
 *   <li>{@link org.eclipse.ohf.bridge.conf.model.impl.RegistryImpl#getMllp <em>Mllp</em>}</li>
 * </ul>
 * </p>
 */
public class RegistryImpl extends EObjectImpl implements Registry {
	/**
	 * The default value of the '{@link #getId() <em>Id</em>}' attribute.
	 */
	protected static final String ID_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getId() <em>Id</em>}' attribute.
	 */
	protected String id = ID_EDEFAULT;

	/**
	 * The cached value of the '{@link #getNoneStoredQueriesUrl() <em>None Stored Queries Url</em>}' containment reference.
	 */
	protected IheUri noneStoredQueriesUrl = null;

	/**
	 * The cached value of the '{@link #getStoredQueriesUrl() <em>Stored Queries Url</em>}' containment reference.
	 */
	protected IheUri storedQueriesUrl = null;

	/**
	 * The cached value of the '{@link #getMllp() <em>Mllp</em>}' containment reference.
	 */
	protected IheUri mllp = null;

	/**
	 * Protected, so instances come only from subclasses or code in this package; the id and every
	 * child start as null.
	 */
	protected RegistryImpl() {
		super();
	}

	/**
	 * Supplies the metaclass that EMF reflection uses to look up this object's features by ID.
	 */
	@Override
	protected EClass eStaticClass() {
		return ModelPackage.Literals.REGISTRY;
	}

	public String getId() {
		return id;
	}

	/**
	 * Stores the id with no equality check, so setting the same value still notifies listeners; as
	 * a plain attribute it needs no containment bookkeeping.
	 */
	public void setId(String newId) {
		String oldId = id;
		id = newId;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ModelPackage.REGISTRY__ID, oldId, id));
	}

	public IheUri getNoneStoredQueriesUrl() {
		return noneStoredQueriesUrl;
	}

	/**
	 * Assigns the field directly and, when listeners exist, records a SET notification rather than
	 * sending it: with a null chain the notification itself becomes the chain, otherwise it is
	 * appended. It never touches the child's container link, so its callers must have handled that
	 * already (setNoneStoredQueriesUrl) or be answering the child's own removal (eInverseRemove).
	 */
	public NotificationChain basicSetNoneStoredQueriesUrl(IheUri newNoneStoredQueriesUrl, NotificationChain msgs) {
		IheUri oldNoneStoredQueriesUrl = noneStoredQueriesUrl;
		noneStoredQueriesUrl = newNoneStoredQueriesUrl;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, ModelPackage.REGISTRY__NONE_STORED_QUERIES_URL, oldNoneStoredQueriesUrl, newNoneStoredQueriesUrl);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Replacing child A with child B runs in a fixed order: A drops this object as its container,
	 * B takes this object as its container (in EMF that also pulls B out of any earlier
	 * container), the field is assigned, and only then are the gathered notifications dispatched,
	 * so listeners never see a half-updated tree. EOPPOSITE_FEATURE_BASE minus the feature ID
	 * marks a containment with no opposite reference. Passing the child already held skips all of
	 * this and only sends a notification whose old and new values are equal.
	 */
	public void setNoneStoredQueriesUrl(IheUri newNoneStoredQueriesUrl) {
		if (newNoneStoredQueriesUrl != noneStoredQueriesUrl) {
			NotificationChain msgs = null;
			if (noneStoredQueriesUrl != null)
				msgs = ((InternalEObject)noneStoredQueriesUrl).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - ModelPackage.REGISTRY__NONE_STORED_QUERIES_URL, null, msgs);
			if (newNoneStoredQueriesUrl != null)
				msgs = ((InternalEObject)newNoneStoredQueriesUrl).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - ModelPackage.REGISTRY__NONE_STORED_QUERIES_URL, null, msgs);
			msgs = basicSetNoneStoredQueriesUrl(newNoneStoredQueriesUrl, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ModelPackage.REGISTRY__NONE_STORED_QUERIES_URL, newNoneStoredQueriesUrl, newNoneStoredQueriesUrl));
	}

	public IheUri getStoredQueriesUrl() {
		return storedQueriesUrl;
	}

	public NotificationChain basicSetStoredQueriesUrl(IheUri newStoredQueriesUrl, NotificationChain msgs) {
		IheUri oldStoredQueriesUrl = storedQueriesUrl;
		storedQueriesUrl = newStoredQueriesUrl;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, ModelPackage.REGISTRY__STORED_QUERIES_URL, oldStoredQueriesUrl, newStoredQueriesUrl);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Same remove, add, assign, dispatch order as setNoneStoredQueriesUrl; null detaches the
	 * current child and leaves the field empty.
	 */
	public void setStoredQueriesUrl(IheUri newStoredQueriesUrl) {
		if (newStoredQueriesUrl != storedQueriesUrl) {
			NotificationChain msgs = null;
			if (storedQueriesUrl != null)
				msgs = ((InternalEObject)storedQueriesUrl).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - ModelPackage.REGISTRY__STORED_QUERIES_URL, null, msgs);
			if (newStoredQueriesUrl != null)
				msgs = ((InternalEObject)newStoredQueriesUrl).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - ModelPackage.REGISTRY__STORED_QUERIES_URL, null, msgs);
			msgs = basicSetStoredQueriesUrl(newStoredQueriesUrl, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ModelPackage.REGISTRY__STORED_QUERIES_URL, newStoredQueriesUrl, newStoredQueriesUrl));
	}

	public IheUri getMllp() {
		return mllp;
	}

	public NotificationChain basicSetMllp(IheUri newMllp, NotificationChain msgs) {
		IheUri oldMllp = mllp;
		mllp = newMllp;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, ModelPackage.REGISTRY__MLLP, oldMllp, newMllp);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Same containment order for the Mllp child; the value already held only triggers a touch
	 * notification.
	 */
	public void setMllp(IheUri newMllp) {
		if (newMllp != mllp) {
			NotificationChain msgs = null;
			if (mllp != null)
				msgs = ((InternalEObject)mllp).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - ModelPackage.REGISTRY__MLLP, null, msgs);
			if (newMllp != null)
				msgs = ((InternalEObject)newMllp).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - ModelPackage.REGISTRY__MLLP, null, msgs);
			msgs = basicSetMllp(newMllp, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ModelPackage.REGISTRY__MLLP, newMllp, newMllp));
	}

	/**
	 * Runs when a contained child leaves this object, for example when it is added to another
	 * container. The matching field is emptied through basicSet, which does not call back into the
	 * child and so avoids an endless inverse loop; the caller dispatches the returned chain.
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case ModelPackage.REGISTRY__NONE_STORED_QUERIES_URL:
				return basicSetNoneStoredQueriesUrl(null, msgs);
			case ModelPackage.REGISTRY__STORED_QUERIES_URL:
				return basicSetStoredQueriesUrl(null, msgs);
			case ModelPackage.REGISTRY__MLLP:
				return basicSetMllp(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	/**
	 * Reflective read by feature ID; resolve and coreType are only passed on for IDs this class
	 * does not own.
	 */
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case ModelPackage.REGISTRY__ID:
				return getId();
			case ModelPackage.REGISTRY__NONE_STORED_QUERIES_URL:
				return getNoneStoredQueriesUrl();
			case ModelPackage.REGISTRY__STORED_QUERIES_URL:
				return getStoredQueriesUrl();
			case ModelPackage.REGISTRY__MLLP:
				return getMllp();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * Reflective write; newValue is cast to String or IheUri, so a value of another type fails
	 * with ClassCastException, and child features go through the full containment order of the
	 * typed setters.
	 */
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case ModelPackage.REGISTRY__ID:
				setId((String)newValue);
				return;
			case ModelPackage.REGISTRY__NONE_STORED_QUERIES_URL:
				setNoneStoredQueriesUrl((IheUri)newValue);
				return;
			case ModelPackage.REGISTRY__STORED_QUERIES_URL:
				setStoredQueriesUrl((IheUri)newValue);
				return;
			case ModelPackage.REGISTRY__MLLP:
				setMllp((IheUri)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	/**
	 * Resets each feature to its default: null for the id, and null for each child, which also
	 * detaches the current child.
	 */
	public void eUnset(int featureID) {
		switch (featureID) {
			case ModelPackage.REGISTRY__ID:
				setId(ID_EDEFAULT);
				return;
			case ModelPackage.REGISTRY__NONE_STORED_QUERIES_URL:
				setNoneStoredQueriesUrl((IheUri)null);
				return;
			case ModelPackage.REGISTRY__STORED_QUERIES_URL:
				setStoredQueriesUrl((IheUri)null);
				return;
			case ModelPackage.REGISTRY__MLLP:
				setMllp((IheUri)null);
				return;
		}
		super.eUnset(featureID);
	}

	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case ModelPackage.REGISTRY__ID:
				// With a null default this reduces to id != null: an id of "r1" gives true, a null
				// id gives false.
				return ID_EDEFAULT == null ? id != null : !ID_EDEFAULT.equals(id);
			case ModelPackage.REGISTRY__NONE_STORED_QUERIES_URL:
				return noneStoredQueriesUrl != null;
			case ModelPackage.REGISTRY__STORED_QUERIES_URL:
				return storedQueriesUrl != null;
			case ModelPackage.REGISTRY__MLLP:
				return mllp != null;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// A proxy shows only the inherited text; otherwise the id is appended, e.g. " (id: r1)",
		// or " (id: null)" when none is set.
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (id: ");
		result.append(id);
		result.append(')');
		return result.toString();
	}

} //RegistryImpl
