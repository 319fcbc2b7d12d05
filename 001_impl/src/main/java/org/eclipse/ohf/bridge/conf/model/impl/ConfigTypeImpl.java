package org.eclipse.ohf.bridge.conf.model.impl;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.ohf.bridge.conf.model.ConfigType;
import org.eclipse.ohf.bridge.conf.model.ModelPackage;

/**
 * An implementation of the model object '<em><b>Config Type</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link org.eclipse.ohf.bridge.conf.model.impl.ConfigTypeImpl#getRegistryId <em>Registry Id</em>}</li>
 *   <li>{@link org.eclipse.ohf.bridge.conf.model.impl.ConfigTypeImpl#getRepositoryId <em>Repository Id</em>}</li>
 *   <li>{@link org.eclipse.ohf.bridge.conf.model.impl.ConfigTypeImpl#getAuditId <em>Audit Id</em>}</li>
 *   <li>{@link org.eclipse.ohf.bridge.conf.model.impl.ConfigTypeImpl#getPixId <em>Pix Id</em>}</li>
 * </ul>
 * </p>
 */
public class ConfigTypeImpl extends EObjectImpl implements ConfigType {
	/**
	 * The default value of the '{@link #getRegistryId() <em>Registry Id</em>}' attribute.
	 */
	protected static final String REGISTRY_ID_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getRegistryId() <em>Registry Id</em>}' attribute.
	 */
	protected String registryId = REGISTRY_ID_EDEFAULT;

	/**
	 * This is true if the Registry Id attribute has been set.
	 */
	protected boolean registryIdESet = false;

	/**
	 * The default value of the '{@link #getRepositoryId() <em>Repository Id</em>}' attribute.
	 */
	protected static final String REPOSITORY_ID_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getRepositoryId() <em>Repository Id</em>}' attribute.
	 */
	protected String repositoryId = REPOSITORY_ID_EDEFAULT;

	/**
	 * This is true if the Repository Id attribute has been set.
	 */
	protected boolean repositoryIdESet = false;

	/**
	 * The default value of the '{@link #getAuditId() <em>Audit Id</em>}' attribute.
	 */
	protected static final String AUDIT_ID_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getAuditId() <em>Audit Id</em>}' attribute.
	 */
	protected String auditId = AUDIT_ID_EDEFAULT;

	/**
	 * This is true if the Audit Id attribute has been set.
	 */
	protected boolean auditIdESet = false;

	/**
	 * The default value of the '{@link #getPixId() <em>Pix Id</em>}' attribute.
	 */
	protected static final String PIX_ID_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getPixId() <em>Pix Id</em>}' attribute.
	 */
	protected String pixId = PIX_ID_EDEFAULT;

	/**
	 * This is true if the Pix Id attribute has been set.
	 */
	protected boolean pixIdESet = false;

	protected ConfigTypeImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return ModelPackage.Literals.CONFIG_TYPE;
	}

	public String getRegistryId() {
		return registryId;
	}

	public void setRegistryId(String newRegistryId) {
		String oldRegistryId = registryId;
		registryId = newRegistryId;
		boolean oldRegistryIdESet = registryIdESet;
		registryIdESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ModelPackage.CONFIG_TYPE__REGISTRY_ID, oldRegistryId, registryId, !oldRegistryIdESet));
	}

	public void unsetRegistryId() {
		String oldRegistryId = registryId;
		boolean oldRegistryIdESet = registryIdESet;
		registryId = REGISTRY_ID_EDEFAULT;
		registryIdESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, ModelPackage.CONFIG_TYPE__REGISTRY_ID, oldRegistryId, REGISTRY_ID_EDEFAULT, oldRegistryIdESet));
	}

	public boolean isSetRegistryId() {
		return registryIdESet;
	}

	public String getRepositoryId() {
		return repositoryId;
	}

	public void setRepositoryId(String newRepositoryId) {
		String oldRepositoryId = repositoryId;
		repositoryId = newRepositoryId;
		boolean oldRepositoryIdESet = repositoryIdESet;
		repositoryIdESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ModelPackage.CONFIG_TYPE__REPOSITORY_ID, oldRepositoryId, repositoryId, !oldRepositoryIdESet));
	}

	public void unsetRepositoryId() {
		String oldRepositoryId = repositoryId;
		boolean oldRepositoryIdESet = repositoryIdESet;
		repositoryId = REPOSITORY_ID_EDEFAULT;
		repositoryIdESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, ModelPackage.CONFIG_TYPE__REPOSITORY_ID, oldRepositoryId, REPOSITORY_ID_EDEFAULT, oldRepositoryIdESet));
	}

	public boolean isSetRepositoryId() {
		return repositoryIdESet;
	}

	public String getAuditId() {
		return auditId;
	}

	public void setAuditId(String newAuditId) {
		String oldAuditId = auditId;
		auditId = newAuditId;
		boolean oldAuditIdESet = auditIdESet;
		auditIdESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ModelPackage.CONFIG_TYPE__AUDIT_ID, oldAuditId, auditId, !oldAuditIdESet));
	}

	public void unsetAuditId() {
		String oldAuditId = auditId;
		boolean oldAuditIdESet = auditIdESet;
		auditId = AUDIT_ID_EDEFAULT;
		auditIdESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, ModelPackage.CONFIG_TYPE__AUDIT_ID, oldAuditId, AUDIT_ID_EDEFAULT, oldAuditIdESet));
	}

	public boolean isSetAuditId() {
		return auditIdESet;
	}

	public String getPixId() {
		return pixId;
	}

	public void setPixId(String newPixId) {
		String oldPixId = pixId;
		pixId = newPixId;
		boolean oldPixIdESet = pixIdESet;
		pixIdESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ModelPackage.CONFIG_TYPE__PIX_ID, oldPixId, pixId, !oldPixIdESet));
	}

	public void unsetPixId() {
		String oldPixId = pixId;
		boolean oldPixIdESet = pixIdESet;
		pixId = PIX_ID_EDEFAULT;
		pixIdESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, ModelPackage.CONFIG_TYPE__PIX_ID, oldPixId, PIX_ID_EDEFAULT, oldPixIdESet));
	}

	public boolean isSetPixId() {
		return pixIdESet;
	}

	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case ModelPackage.CONFIG_TYPE__REGISTRY_ID:
				return getRegistryId();
			case ModelPackage.CONFIG_TYPE__REPOSITORY_ID:
				return getRepositoryId();
			case ModelPackage.CONFIG_TYPE__AUDIT_ID:
				return getAuditId();
			case ModelPackage.CONFIG_TYPE__PIX_ID:
				return getPixId();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case ModelPackage.CONFIG_TYPE__REGISTRY_ID:
				setRegistryId((String)newValue);
				return;
			case ModelPackage.CONFIG_TYPE__REPOSITORY_ID:
				setRepositoryId((String)newValue);
				return;
			case ModelPackage.CONFIG_TYPE__AUDIT_ID:
				setAuditId((String)newValue);
				return;
			case ModelPackage.CONFIG_TYPE__PIX_ID:
				setPixId((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	public void eUnset(int featureID) {
		switch (featureID) {
			case ModelPackage.CONFIG_TYPE__REGISTRY_ID:
				unsetRegistryId();
				return;
			case ModelPackage.CONFIG_TYPE__REPOSITORY_ID:
				unsetRepositoryId();
				return;
			case ModelPackage.CONFIG_TYPE__AUDIT_ID:
				unsetAuditId();
				return;
			case ModelPackage.CONFIG_TYPE__PIX_ID:
				unsetPixId();
				return;
		}
		super.eUnset(featureID);
	}

	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case ModelPackage.CONFIG_TYPE__REGISTRY_ID:
				return isSetRegistryId();
			case ModelPackage.CONFIG_TYPE__REPOSITORY_ID:
				return isSetRepositoryId();
			case ModelPackage.CONFIG_TYPE__AUDIT_ID:
				return isSetAuditId();
			case ModelPackage.CONFIG_TYPE__PIX_ID:
				return isSetPixId();
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (registryId: ");
		if (registryIdESet) result.append(registryId); else result.append("<unset>");
		result.append(", repositoryId: ");
		if (repositoryIdESet) result.append(repositoryId); else result.append("<unset>");
		result.append(", auditId: ");
		if (auditIdESet) result.append(auditId); else result.append("<unset>");
		result.append(", pixId: ");
		if (pixIdESet) result.append(pixId); else result.append("<unset>");
		result.append(')');
		return result.toString();
	}

} //ConfigTypeImpl
