/*
 * Stores six optional string attributes, id, application, facility and three assigningAuthority
 * values, each with a null default, a getter and a setter that sends a SET notification. The
 * reflective eGet, eSet, eUnset and eIsSet methods switch on ModelPackage feature IDs and call the
 * same accessors, so a change made either way reaches listeners the same way. The attributes are
 * independent: no setter reads or changes another field, and there is no required order of calls.
 * Feature IDs not handled here are passed to EObjectImpl.
 */
package org.eclipse.ohf.bridge.conf.model.impl;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.ohf.bridge.conf.model.ModelPackage;
import org.eclipse.ohf.bridge.conf.model.PixProperties;

/**
 * An implementation of the model object '<em><b>Pix Properties</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link org.eclipse.ohf.bridge.conf.model.impl.PixPropertiesImpl#getId <em>Id</em>}</li>
 *   <li>{@link org.eclipse.ohf.bridge.conf.model.impl.PixPropertiesImpl#getApplication <em>Application</em>}</li>
 *   <li>{@link org.eclipse.ohf.bridge.conf.model.impl.PixPropertiesImpl#getFacility <em>Facility</em>}</li>
 *   <li>{@link org.eclipse.ohf.bridge.conf.model.impl.PixPropertiesImpl#getAssigningAuthorityNamespaceId <em>Assigning Authority Namespace Id</em>}</li>
 *   <li>{@link org.eclipse.ohf.bridge.conf.model.impl.PixPropertiesImpl#getAssigningAuthorityUniversalId <em>Assigning Authority Universal Id</em>}</li>
 *   <li>{@link org.eclipse.ohf.bridge.conf.model.impl.PixPropertiesImpl#getAssigningAuthorityUniversalIdType <em>Assigning Authority Universal Id Type</em>}</li>
 * </ul>
 * </p>
 */
public class PixPropertiesImpl extends EObjectImpl implements PixProperties {
	/**
	 * The default value of the '{@link #getId() <em>Id</em>}' attribute.
	 */
	protected static final String ID_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getId() <em>Id</em>}' attribute.
	 */
	protected String id = ID_EDEFAULT;

	/**
	 * The default value of the '{@link #getApplication() <em>Application</em>}' attribute.
	 */
	protected static final String APPLICATION_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getApplication() <em>Application</em>}' attribute.
	 */
	protected String application = APPLICATION_EDEFAULT;

	/**
	 * The default value of the '{@link #getFacility() <em>Facility</em>}' attribute.
	 */
	protected static final String FACILITY_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getFacility() <em>Facility</em>}' attribute.
	 */
	protected String facility = FACILITY_EDEFAULT;

	/**
	 * The default value of the '{@link #getAssigningAuthorityNamespaceId() <em>Assigning Authority Namespace Id</em>}' attribute.
	 */
	protected static final String ASSIGNING_AUTHORITY_NAMESPACE_ID_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getAssigningAuthorityNamespaceId() <em>Assigning Authority Namespace Id</em>}' attribute.
	 */
	protected String assigningAuthorityNamespaceId = ASSIGNING_AUTHORITY_NAMESPACE_ID_EDEFAULT;

	/**
	 * The default value of the '{@link #getAssigningAuthorityUniversalId() <em>Assigning Authority Universal Id</em>}' attribute.
	 */
	protected static final String ASSIGNING_AUTHORITY_UNIVERSAL_ID_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getAssigningAuthorityUniversalId() <em>Assigning Authority Universal Id</em>}' attribute.
	 */
	protected String assigningAuthorityUniversalId = ASSIGNING_AUTHORITY_UNIVERSAL_ID_EDEFAULT;

	/**
	 * The default value of the '{@link #getAssigningAuthorityUniversalIdType() <em>Assigning Authority Universal Id Type</em>}' attribute.
	 */
	protected static final String ASSIGNING_AUTHORITY_UNIVERSAL_ID_TYPE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getAssigningAuthorityUniversalIdType() <em>Assigning Authority Universal Id Type</em>}' attribute.
	 */
	protected String assigningAuthorityUniversalIdType = ASSIGNING_AUTHORITY_UNIVERSAL_ID_TYPE_EDEFAULT;

	/**
	 * Protected, so only subclasses and classes in this package can construct it; every attribute
	 * starts as null.
	 */
	protected PixPropertiesImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		// The PIX_PROPERTIES EClass defines the features whose IDs the reflective switches below
		// handle.
		return ModelPackage.Literals.PIX_PROPERTIES;
	}

	public String getId() {
		return id;
	}

	public void setId(String newId) {
		// The old value is saved before the assignment so the notification can report both; there
		// is no equality check, so assigning the current value again still notifies.
		String oldId = id;
		id = newId;
		// When no adapter is attached, eNotificationRequired is false and no notification object
		// is built.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ModelPackage.PIX_PROPERTIES__ID, oldId, id));
	}

	public String getApplication() {
		return application;
	}

	/**
	 * Same notify-after-assign pattern as setId, under PIX_PROPERTIES__APPLICATION.
	 */
	public void setApplication(String newApplication) {
		String oldApplication = application;
		application = newApplication;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ModelPackage.PIX_PROPERTIES__APPLICATION, oldApplication, application));
	}

	public String getFacility() {
		return facility;
	}

	/**
	 * Same pattern, under PIX_PROPERTIES__FACILITY.
	 */
	public void setFacility(String newFacility) {
		String oldFacility = facility;
		facility = newFacility;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ModelPackage.PIX_PROPERTIES__FACILITY, oldFacility, facility));
	}

	public String getAssigningAuthorityNamespaceId() {
		return assigningAuthorityNamespaceId;
	}

	/**
	 * Same pattern, under PIX_PROPERTIES__ASSIGNING_AUTHORITY_NAMESPACE_ID.
	 */
	public void setAssigningAuthorityNamespaceId(String newAssigningAuthorityNamespaceId) {
		String oldAssigningAuthorityNamespaceId = assigningAuthorityNamespaceId;
		assigningAuthorityNamespaceId = newAssigningAuthorityNamespaceId;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ModelPackage.PIX_PROPERTIES__ASSIGNING_AUTHORITY_NAMESPACE_ID, oldAssigningAuthorityNamespaceId, assigningAuthorityNamespaceId));
	}

	public String getAssigningAuthorityUniversalId() {
		return assigningAuthorityUniversalId;
	}

	/**
	 * Same pattern, under PIX_PROPERTIES__ASSIGNING_AUTHORITY_UNIVERSAL_ID.
	 */
	public void setAssigningAuthorityUniversalId(String newAssigningAuthorityUniversalId) {
		String oldAssigningAuthorityUniversalId = assigningAuthorityUniversalId;
		assigningAuthorityUniversalId = newAssigningAuthorityUniversalId;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ModelPackage.PIX_PROPERTIES__ASSIGNING_AUTHORITY_UNIVERSAL_ID, oldAssigningAuthorityUniversalId, assigningAuthorityUniversalId));
	}

	public String getAssigningAuthorityUniversalIdType() {
		return assigningAuthorityUniversalIdType;
	}

	/**
	 * Same pattern, under PIX_PROPERTIES__ASSIGNING_AUTHORITY_UNIVERSAL_ID_TYPE.
	 */
	public void setAssigningAuthorityUniversalIdType(String newAssigningAuthorityUniversalIdType) {
		String oldAssigningAuthorityUniversalIdType = assigningAuthorityUniversalIdType;
		assigningAuthorityUniversalIdType = newAssigningAuthorityUniversalIdType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ModelPackage.PIX_PROPERTIES__ASSIGNING_AUTHORITY_UNIVERSAL_ID_TYPE, oldAssigningAuthorityUniversalIdType, assigningAuthorityUniversalIdType));
	}

	/**
	 * Each case returns its field through the getter; resolve and coreType are ignored because
	 * these features are plain strings.
	 */
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case ModelPackage.PIX_PROPERTIES__ID:
				return getId();
			case ModelPackage.PIX_PROPERTIES__APPLICATION:
				return getApplication();
			case ModelPackage.PIX_PROPERTIES__FACILITY:
				return getFacility();
			case ModelPackage.PIX_PROPERTIES__ASSIGNING_AUTHORITY_NAMESPACE_ID:
				return getAssigningAuthorityNamespaceId();
			case ModelPackage.PIX_PROPERTIES__ASSIGNING_AUTHORITY_UNIVERSAL_ID:
				return getAssigningAuthorityUniversalId();
			case ModelPackage.PIX_PROPERTIES__ASSIGNING_AUTHORITY_UNIVERSAL_ID_TYPE:
				return getAssigningAuthorityUniversalIdType();
		}
		// Feature IDs that are not among the six attributes reach the superclass here.
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * Each case casts to String before calling the setter, so a non-String value throws
	 * ClassCastException and the field keeps its old value; null is accepted and equals an unset.
	 */
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case ModelPackage.PIX_PROPERTIES__ID:
				// Going through setId rather than writing the field keeps the reflective path
				// notifying listeners too.
				setId((String)newValue);
				return;
			case ModelPackage.PIX_PROPERTIES__APPLICATION:
				setApplication((String)newValue);
				return;
			case ModelPackage.PIX_PROPERTIES__FACILITY:
				setFacility((String)newValue);
				return;
			case ModelPackage.PIX_PROPERTIES__ASSIGNING_AUTHORITY_NAMESPACE_ID:
				setAssigningAuthorityNamespaceId((String)newValue);
				return;
			case ModelPackage.PIX_PROPERTIES__ASSIGNING_AUTHORITY_UNIVERSAL_ID:
				setAssigningAuthorityUniversalId((String)newValue);
				return;
			case ModelPackage.PIX_PROPERTIES__ASSIGNING_AUTHORITY_UNIVERSAL_ID_TYPE:
				setAssigningAuthorityUniversalIdType((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	/**
	 * Every attribute is reset to its null default through its setter, so listeners receive an
	 * ordinary SET notification whose new value is null.
	 */
	public void eUnset(int featureID) {
		switch (featureID) {
			case ModelPackage.PIX_PROPERTIES__ID:
				setId(ID_EDEFAULT);
				return;
			case ModelPackage.PIX_PROPERTIES__APPLICATION:
				setApplication(APPLICATION_EDEFAULT);
				return;
			case ModelPackage.PIX_PROPERTIES__FACILITY:
				setFacility(FACILITY_EDEFAULT);
				return;
			case ModelPackage.PIX_PROPERTIES__ASSIGNING_AUTHORITY_NAMESPACE_ID:
				setAssigningAuthorityNamespaceId(ASSIGNING_AUTHORITY_NAMESPACE_ID_EDEFAULT);
				return;
			case ModelPackage.PIX_PROPERTIES__ASSIGNING_AUTHORITY_UNIVERSAL_ID:
				setAssigningAuthorityUniversalId(ASSIGNING_AUTHORITY_UNIVERSAL_ID_EDEFAULT);
				return;
			case ModelPackage.PIX_PROPERTIES__ASSIGNING_AUTHORITY_UNIVERSAL_ID_TYPE:
				setAssigningAuthorityUniversalIdType(ASSIGNING_AUTHORITY_UNIVERSAL_ID_TYPE_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	/**
	 * Each default is null, so each case is in effect a non-null test on its field and the equals
	 * branch is never taken.
	 */
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case ModelPackage.PIX_PROPERTIES__ID:
				// Example: after setId("p") this returns true; after eUnset(PIX_PROPERTIES__ID)
				// the field is null again and it returns false.
				return ID_EDEFAULT == null ? id != null : !ID_EDEFAULT.equals(id);
			case ModelPackage.PIX_PROPERTIES__APPLICATION:
				return APPLICATION_EDEFAULT == null ? application != null : !APPLICATION_EDEFAULT.equals(application);
			case ModelPackage.PIX_PROPERTIES__FACILITY:
				return FACILITY_EDEFAULT == null ? facility != null : !FACILITY_EDEFAULT.equals(facility);
			case ModelPackage.PIX_PROPERTIES__ASSIGNING_AUTHORITY_NAMESPACE_ID:
				// Holds for this attribute independently: setting the namespace id leaves the two
				// universal id cases false until they are set themselves.
				return ASSIGNING_AUTHORITY_NAMESPACE_ID_EDEFAULT == null ? assigningAuthorityNamespaceId != null : !ASSIGNING_AUTHORITY_NAMESPACE_ID_EDEFAULT.equals(assigningAuthorityNamespaceId);
			case ModelPackage.PIX_PROPERTIES__ASSIGNING_AUTHORITY_UNIVERSAL_ID:
				return ASSIGNING_AUTHORITY_UNIVERSAL_ID_EDEFAULT == null ? assigningAuthorityUniversalId != null : !ASSIGNING_AUTHORITY_UNIVERSAL_ID_EDEFAULT.equals(assigningAuthorityUniversalId);
			case ModelPackage.PIX_PROPERTIES__ASSIGNING_AUTHORITY_UNIVERSAL_ID_TYPE:
				return ASSIGNING_AUTHORITY_UNIVERSAL_ID_TYPE_EDEFAULT == null ? assigningAuthorityUniversalIdType != null : !ASSIGNING_AUTHORITY_UNIVERSAL_ID_TYPE_EDEFAULT.equals(assigningAuthorityUniversalIdType);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// For a proxy only the superclass text is returned, since the attributes are not loaded.
		if (eIsProxy()) return super.toString();

		// All six attributes follow the superclass text in declaration order; unset ones print as
		// null, e.g. "(id: p, application: null, ...)" after only setId("p").
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (id: ");
		result.append(id);
		result.append(", application: ");
		result.append(application);
		result.append(", facility: ");
		result.append(facility);
		result.append(", assigningAuthorityNamespaceId: ");
		result.append(assigningAuthorityNamespaceId);
		result.append(", assigningAuthorityUniversalId: ");
		result.append(assigningAuthorityUniversalId);
		result.append(", assigningAuthorityUniversalIdType: ");
		result.append(assigningAuthorityUniversalIdType);
		result.append(')');
		return result.toString();
	}

} //PixPropertiesImpl
