/*
 * Stores two optional strings, unsecured and secured, each with a null default, a getter and a
 * setter that sends a SET notification. The reflective eGet, eSet, eUnset and eIsSet methods
 * switch on ModelPackage feature IDs and call those same accessors, so direct and reflective
 * changes notify listeners alike; other IDs go to EObjectImpl.
 */
package org.eclipse.ohf.bridge.conf.model.impl;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.ohf.bridge.conf.model.IheUri;
import org.eclipse.ohf.bridge.conf.model.ModelPackage;

/**
 * An implementation of the model object '<em><b>Ihe Uri</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link org.eclipse.ohf.bridge.conf.model.impl.IheUriImpl#getUnsecured <em>Unsecured</em>}</li>
 *   <li>{@link org.eclipse.ohf.bridge.conf.model.impl.IheUriImpl#getSecured <em>Secured</em>}</li>
 * </ul>
 * </p>
 */
public class IheUriImpl extends EObjectImpl implements IheUri {
	/**
	 * The default value of the '{@link #getUnsecured() <em>Unsecured</em>}' attribute.
	 */
	protected static final String UNSECURED_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getUnsecured() <em>Unsecured</em>}' attribute.
	 */
	protected String unsecured = UNSECURED_EDEFAULT;

	/**
	 * The default value of the '{@link #getSecured() <em>Secured</em>}' attribute.
	 */
	protected static final String SECURED_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getSecured() <em>Secured</em>}' attribute.
	 */
	protected String secured = SECURED_EDEFAULT;

	/**
	 * Protected, so only subclasses and classes in this package can construct it directly.
	 */
	protected IheUriImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return ModelPackage.Literals.IHE_URI;
	}

	public String getUnsecured() {
		return unsecured;
	}

	public void setUnsecured(String newUnsecured) {
		// The old value is taken before the field is overwritten so the notification can carry
		// both; no equality check is made, so setting the same value again still notifies.
		String oldUnsecured = unsecured;
		unsecured = newUnsecured;
		// eNotificationRequired is false when no adapter listens, which skips building the
		// notification object.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ModelPackage.IHE_URI__UNSECURED, oldUnsecured, unsecured));
	}

	public String getSecured() {
		return secured;
	}

	/**
	 * Follows the pattern of setUnsecured, with IHE_URI__SECURED as the feature ID.
	 */
	public void setSecured(String newSecured) {
		String oldSecured = secured;
		secured = newSecured;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ModelPackage.IHE_URI__SECURED, oldSecured, secured));
	}

	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case ModelPackage.IHE_URI__UNSECURED:
				return getUnsecured();
			case ModelPackage.IHE_URI__SECURED:
				return getSecured();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case ModelPackage.IHE_URI__UNSECURED:
				// A value that is not a String makes this cast throw ClassCastException before the
				// field changes.
				setUnsecured((String)newValue);
				return;
			case ModelPackage.IHE_URI__SECURED:
				setSecured((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	public void eUnset(int featureID) {
		switch (featureID) {
			case ModelPackage.IHE_URI__UNSECURED:
				// Unsetting writes the null default through the setter, so listeners see a SET
				// notification, not a distinct unset event.
				setUnsecured(UNSECURED_EDEFAULT);
				return;
			case ModelPackage.IHE_URI__SECURED:
				setSecured(SECURED_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case ModelPackage.IHE_URI__UNSECURED:
				// With a null default this reduces to unsecured != null. Example: after
				// setUnsecured("x") it returns true; after eUnset it returns false.
				return UNSECURED_EDEFAULT == null ? unsecured != null : !UNSECURED_EDEFAULT.equals(unsecured);
			case ModelPackage.IHE_URI__SECURED:
				return SECURED_EDEFAULT == null ? secured != null : !SECURED_EDEFAULT.equals(secured);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		// Null fields print as the word null, e.g. "(unsecured: x, secured: null)" after only
		// setUnsecured("x").
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (unsecured: ");
		result.append(unsecured);
		result.append(", secured: ");
		result.append(secured);
		result.append(')');
		return result.toString();
	}

} //IheUriImpl
