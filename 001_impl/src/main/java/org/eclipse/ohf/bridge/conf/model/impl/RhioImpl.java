/*
 * Describes one Rhio entry as an EMF object: a name, a description, a hidden flag, a nullable
 * public healthcare affinity domain flag and one contained ConfigType. hidden,
 * publicHealthcareAffinityDomain and config are unsettable: each has an ESet flag that setters
 * raise and unset methods clear, so "set to the default" and "never set" are kept apart.
 * Notifications carry whether that flag changed. setConfig and unsetConfig also keep the child's
 * container link in step, and eInverseRemove unsets config when the child leaves.
 */
package org.eclipse.ohf.bridge.conf.model.impl;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.ohf.bridge.conf.model.ConfigType;
import org.eclipse.ohf.bridge.conf.model.ModelPackage;
import org.eclipse.ohf.bridge.conf.model.Rhio;

/**
 * An implementation of the model object '<em><b>Rhio</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link org.eclipse.ohf.bridge.conf.model.impl.RhioImpl#getName <em>Name</em>}</li>
 *   <li>{@link org.eclipse.ohf.bridge.conf.model.impl.RhioImpl#getDescription <em>Description</em>}</li>
 *   <li>{@link org.eclipse.ohf.bridge.conf.model.impl.RhioImpl#isHidden <em>Hidden</em>}</li>
 *   <li>{@link org.eclipse.ohf.bridge.conf.model.impl.RhioImpl#getPublicHealthcareAffinityDomain <em>Public Healthcare Affinity Domain</em>}</li>
 *   <li>{@link org.eclipse.ohf.bridge.conf.model.impl.RhioImpl#getConfig <em>Config</em>}</li>
 * </ul>
 * </p>
 */
public class RhioImpl extends EObjectImpl implements Rhio {
	/**
	 * The default value of the '{@link #getName() <em>Name</em>}' attribute.
	 */
	protected static final String NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getName() <em>Name</em>}' attribute.
	 */
	protected String name = NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getDescription() <em>Description</em>}' attribute.
	 */
	protected static final String DESCRIPTION_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getDescription() <em>Description</em>}' attribute.
	 */
	protected String description = DESCRIPTION_EDEFAULT;

	/**
	 * The default value of the '{@link #isHidden() <em>Hidden</em>}' attribute.
	 */
	protected static final boolean HIDDEN_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isHidden() <em>Hidden</em>}' attribute.
	 */
	protected boolean hidden = HIDDEN_EDEFAULT;

	/**
	 * This is true if the Hidden attribute has been set.
	 */
	protected boolean hiddenESet = false;

	/**
	 * The default value of the '{@link #getPublicHealthcareAffinityDomain() <em>Public Healthcare Affinity Domain</em>}' attribute.
	 */
	protected static final Boolean PUBLIC_HEALTHCARE_AFFINITY_DOMAIN_EDEFAULT = Boolean.FALSE;

	/**
	 * The cached value of the '{@link #getPublicHealthcareAffinityDomain() <em>Public Healthcare Affinity Domain</em>}' attribute.
	 */
	protected Boolean publicHealthcareAffinityDomain = PUBLIC_HEALTHCARE_AFFINITY_DOMAIN_EDEFAULT;

	/**
	 * This is true if the Public Healthcare Affinity Domain attribute has been set.
	 */
	protected boolean publicHealthcareAffinityDomainESet = false;

	/**
	 * The cached value of the '{@link #getConfig() <em>Config</em>}' containment reference.
	 */
	protected ConfigType config = null;

	/**
	 * This is true if the Config containment reference has been set.
	 */
	protected boolean configESet = false;

	/**
	 * All attributes begin at their defaults and every ESet flag begins false.
	 */
	protected RhioImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return ModelPackage.Literals.RHIO;
	}

	public String getName() {
		return name;
	}

	/**
	 * name has no ESet flag; it counts as set whenever it is non-null.
	 */
	public void setName(String newName) {
		String oldName = name;
		name = newName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ModelPackage.RHIO__NAME, oldName, name));
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String newDescription) {
		String oldDescription = description;
		description = newDescription;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ModelPackage.RHIO__DESCRIPTION, oldDescription, description));
	}

	public boolean isHidden() {
		return hidden;
	}

	/**
	 * Raises the ESet flag even when the value does not change. On a new object setHidden(false)
	 * leaves hidden false but turns hiddenESet from false to true, so the notification reports a
	 * set-state change and isSetHidden becomes true.
	 */
	public void setHidden(boolean newHidden) {
		boolean oldHidden = hidden;
		hidden = newHidden;
		boolean oldHiddenESet = hiddenESet;
		hiddenESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ModelPackage.RHIO__HIDDEN, oldHidden, hidden, !oldHiddenESet));
	}

	/**
	 * Restores false and clears the flag; the UNSET notification reports a set-state change only
	 * if the flag was true before.
	 */
	public void unsetHidden() {
		boolean oldHidden = hidden;
		boolean oldHiddenESet = hiddenESet;
		hidden = HIDDEN_EDEFAULT;
		hiddenESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, ModelPackage.RHIO__HIDDEN, oldHidden, HIDDEN_EDEFAULT, oldHiddenESet));
	}

	/**
	 * Reports the flag, not the value: after setHidden(false) this is true, and after unsetHidden
	 * it is false even though hidden is false both times.
	 */
	public boolean isSetHidden() {
		return hiddenESet;
	}

	public Boolean getPublicHealthcareAffinityDomain() {
		return publicHealthcareAffinityDomain;
	}

	/**
	 * Accepts null and still marks the feature set, so a null value after this call is distinct
	 * from the unset state, which holds Boolean.FALSE.
	 */
	public void setPublicHealthcareAffinityDomain(Boolean newPublicHealthcareAffinityDomain) {
		Boolean oldPublicHealthcareAffinityDomain = publicHealthcareAffinityDomain;
		publicHealthcareAffinityDomain = newPublicHealthcareAffinityDomain;
		boolean oldPublicHealthcareAffinityDomainESet = publicHealthcareAffinityDomainESet;
		publicHealthcareAffinityDomainESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ModelPackage.RHIO__PUBLIC_HEALTHCARE_AFFINITY_DOMAIN, oldPublicHealthcareAffinityDomain, publicHealthcareAffinityDomain, !oldPublicHealthcareAffinityDomainESet));
	}

	/**
	 * Puts back Boolean.FALSE and clears the flag, whatever value was held.
	 */
	public void unsetPublicHealthcareAffinityDomain() {
		Boolean oldPublicHealthcareAffinityDomain = publicHealthcareAffinityDomain;
		boolean oldPublicHealthcareAffinityDomainESet = publicHealthcareAffinityDomainESet;
		publicHealthcareAffinityDomain = PUBLIC_HEALTHCARE_AFFINITY_DOMAIN_EDEFAULT;
		publicHealthcareAffinityDomainESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, ModelPackage.RHIO__PUBLIC_HEALTHCARE_AFFINITY_DOMAIN, oldPublicHealthcareAffinityDomain, PUBLIC_HEALTHCARE_AFFINITY_DOMAIN_EDEFAULT, oldPublicHealthcareAffinityDomainESet));
	}

	public boolean isSetPublicHealthcareAffinityDomain() {
		return publicHealthcareAffinityDomainESet;
	}

	public ConfigType getConfig() {
		return config;
	}

	/**
	 * Assigns config and raises configESet without calling back into the child; the notification
	 * is queued on msgs and marked as a set-state change when the flag was false before.
	 */
	public NotificationChain basicSetConfig(ConfigType newConfig, NotificationChain msgs) {
		ConfigType oldConfig = config;
		config = newConfig;
		boolean oldConfigESet = configESet;
		configESet = true;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, ModelPackage.RHIO__CONFIG, oldConfig, newConfig, !oldConfigESet);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * For a different ConfigType the old child drops this container, the new one takes it, the
	 * field and flag are updated, then the chain is dispatched. Passing null through this path
	 * leaves config null but still marks it set.
	 */
	public void setConfig(ConfigType newConfig) {
		if (newConfig != config) {
			NotificationChain msgs = null;
			if (config != null)
				msgs = ((InternalEObject)config).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - ModelPackage.RHIO__CONFIG, null, msgs);
			if (newConfig != null)
				msgs = ((InternalEObject)newConfig).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - ModelPackage.RHIO__CONFIG, null, msgs);
			msgs = basicSetConfig(newConfig, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else {
			// The same config again only raises the flag, so a first setConfig(null) on a new
			// object still turns isSetConfig true.
			boolean oldConfigESet = configESet;
			configESet = true;
			if (eNotificationRequired())
				eNotify(new ENotificationImpl(this, Notification.SET, ModelPackage.RHIO__CONFIG, newConfig, newConfig, !oldConfigESet));
		}
	}

	/**
	 * Clears both field and flag without calling back into the child; used by unsetConfig after
	 * the inverse removal and by eInverseRemove.
	 */
	public NotificationChain basicUnsetConfig(NotificationChain msgs) {
		ConfigType oldConfig = config;
		config = null;
		boolean oldConfigESet = configESet;
		configESet = false;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.UNSET, ModelPackage.RHIO__CONFIG, oldConfig, null, oldConfigESet);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * With a child present it is detached first, then the feature is unset; with none only the
	 * flag is cleared and a notification with null values reports whether it had been set.
	 */
	public void unsetConfig() {
		if (config != null) {
			NotificationChain msgs = null;
			msgs = ((InternalEObject)config).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - ModelPackage.RHIO__CONFIG, null, msgs);
			msgs = basicUnsetConfig(msgs);
			if (msgs != null) msgs.dispatch();
		}
		else {
			boolean oldConfigESet = configESet;
			configESet = false;
			if (eNotificationRequired())
				eNotify(new ENotificationImpl(this, Notification.UNSET, ModelPackage.RHIO__CONFIG, null, null, oldConfigESet));
		}
	}

	public boolean isSetConfig() {
		return configESet;
	}

	/**
	 * A contained config that leaves this object makes the feature unset, not merely null, so
	 * isSetConfig then returns false.
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case ModelPackage.RHIO__CONFIG:
				return basicUnsetConfig(msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case ModelPackage.RHIO__NAME:
				return getName();
			case ModelPackage.RHIO__DESCRIPTION:
				return getDescription();
			case ModelPackage.RHIO__HIDDEN:
				// Boxes the primitive so the reflective API can return it as an Object.
				return isHidden() ? Boolean.TRUE : Boolean.FALSE;
			case ModelPackage.RHIO__PUBLIC_HEALTHCARE_AFFINITY_DOMAIN:
				return getPublicHealthcareAffinityDomain();
			case ModelPackage.RHIO__CONFIG:
				return getConfig();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case ModelPackage.RHIO__NAME:
				setName((String)newValue);
				return;
			case ModelPackage.RHIO__DESCRIPTION:
				setDescription((String)newValue);
				return;
			case ModelPackage.RHIO__HIDDEN:
				// Unboxes newValue, so a null value for this feature throws NullPointerException.
				setHidden(((Boolean)newValue).booleanValue());
				return;
			case ModelPackage.RHIO__PUBLIC_HEALTHCARE_AFFINITY_DOMAIN:
				setPublicHealthcareAffinityDomain((Boolean)newValue);
				return;
			case ModelPackage.RHIO__CONFIG:
				setConfig((ConfigType)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	/**
	 * name and description go back to null through their setters; the unsettable features use
	 * their unset methods, which also clear their ESet flags.
	 */
	public void eUnset(int featureID) {
		switch (featureID) {
			case ModelPackage.RHIO__NAME:
				setName(NAME_EDEFAULT);
				return;
			case ModelPackage.RHIO__DESCRIPTION:
				setDescription(DESCRIPTION_EDEFAULT);
				return;
			case ModelPackage.RHIO__HIDDEN:
				unsetHidden();
				return;
			case ModelPackage.RHIO__PUBLIC_HEALTHCARE_AFFINITY_DOMAIN:
				unsetPublicHealthcareAffinityDomain();
				return;
			case ModelPackage.RHIO__CONFIG:
				unsetConfig();
				return;
		}
		super.eUnset(featureID);
	}

	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case ModelPackage.RHIO__NAME:
				// With a null default this is name != null: "north" gives true, null gives false.
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case ModelPackage.RHIO__DESCRIPTION:
				return DESCRIPTION_EDEFAULT == null ? description != null : !DESCRIPTION_EDEFAULT.equals(description);
			// Unsettable features report their ESet flag rather than comparing against the
			// default.
			case ModelPackage.RHIO__HIDDEN:
				return isSetHidden();
			case ModelPackage.RHIO__PUBLIC_HEALTHCARE_AFFINITY_DOMAIN:
				return isSetPublicHealthcareAffinityDomain();
			case ModelPackage.RHIO__CONFIG:
				return isSetConfig();
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (name: ");
		result.append(name);
		result.append(", description: ");
		result.append(description);
		result.append(", hidden: ");
		// A flag whose ESet is false prints "<unset>" in place of its value; e.g. a new object
		// shows "(name: null, description: null, hidden: <unset>, publicHealthcareAffinityDomain:
		// <unset>)".
		if (hiddenESet) result.append(hidden); else result.append("<unset>");
		result.append(", publicHealthcareAffinityDomain: ");
		if (publicHealthcareAffinityDomainESet) result.append(publicHealthcareAffinityDomain); else result.append("<unset>");
		result.append(')');
		return result.toString();
	}

} //RhioImpl
