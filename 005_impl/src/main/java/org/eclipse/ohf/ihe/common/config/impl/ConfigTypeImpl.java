package org.eclipse.ohf.ihe.common.config.impl;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EDataTypeEList;
import org.eclipse.ohf.ihe.common.config.ConfigPackage;
import org.eclipse.ohf.ihe.common.config.ConfigType;

/**
 * An implementation of the model object '<em><b>Config Type</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link org.eclipse.ohf.ihe.common.config.impl.ConfigTypeImpl#getRegistryId <em>Registry Id</em>}</li>
 *   <li>{@link org.eclipse.ohf.ihe.common.config.impl.ConfigTypeImpl#getRepositoryId <em>Repository Id</em>}</li>
 *   <li>{@link org.eclipse.ohf.ihe.common.config.impl.ConfigTypeImpl#getAuditId <em>Audit Id</em>}</li>
 *   <li>{@link org.eclipse.ohf.ihe.common.config.impl.ConfigTypeImpl#getPixId <em>Pix Id</em>}</li>
 *   <li>{@link org.eclipse.ohf.ihe.common.config.impl.ConfigTypeImpl#getXcaGatewayId <em>Xca Gateway Id</em>}</li>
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
   * The cached value of the '{@link #getRepositoryId() <em>Repository Id</em>}' attribute list.
   */
  protected EList repositoryId = null;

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

  /**
   * The default value of the '{@link #getXcaGatewayId() <em>Xca Gateway Id</em>}' attribute.
   */
  protected static final String XCA_GATEWAY_ID_EDEFAULT = null;

  /**
   * The cached value of the '{@link #getXcaGatewayId() <em>Xca Gateway Id</em>}' attribute.
   */
  protected String xcaGatewayId = XCA_GATEWAY_ID_EDEFAULT;

  protected ConfigTypeImpl() {
    super();
  }

  protected EClass eStaticClass() {
    return ConfigPackage.Literals.CONFIG_TYPE;
  }

  // Feature IDs: 0 registryId, 1 repositoryId, 2 auditId, 3 pixId, 4 xcaGatewayId.

  public String getRegistryId() {
    return registryId;
  }

  public void setRegistryId(String newRegistryId) {
    String oldRegistryId = registryId;
    registryId = newRegistryId;
    boolean oldRegistryIdESet = registryIdESet;
    registryIdESet = true;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 0, oldRegistryId, registryId, !oldRegistryIdESet));
  }

  public void unsetRegistryId() {
    String oldRegistryId = registryId;
    boolean oldRegistryIdESet = registryIdESet;
    registryId = REGISTRY_ID_EDEFAULT;
    registryIdESet = false;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.UNSET, 0, oldRegistryId, REGISTRY_ID_EDEFAULT, oldRegistryIdESet));
  }

  public boolean isSetRegistryId() {
    return registryIdESet;
  }

  public EList getRepositoryId() {
    if (repositoryId == null) {
      repositoryId = new EDataTypeEList(String.class, this, 1);
    }
    return repositoryId;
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
      eNotify(new ENotificationImpl(this, Notification.SET, 2, oldAuditId, auditId, !oldAuditIdESet));
  }

  public void unsetAuditId() {
    String oldAuditId = auditId;
    boolean oldAuditIdESet = auditIdESet;
    auditId = AUDIT_ID_EDEFAULT;
    auditIdESet = false;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.UNSET, 2, oldAuditId, AUDIT_ID_EDEFAULT, oldAuditIdESet));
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
      eNotify(new ENotificationImpl(this, Notification.SET, 3, oldPixId, pixId, !oldPixIdESet));
  }

  public void unsetPixId() {
    String oldPixId = pixId;
    boolean oldPixIdESet = pixIdESet;
    pixId = PIX_ID_EDEFAULT;
    pixIdESet = false;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.UNSET, 3, oldPixId, PIX_ID_EDEFAULT, oldPixIdESet));
  }

  public boolean isSetPixId() {
    return pixIdESet;
  }

  public String getXcaGatewayId() {
    return xcaGatewayId;
  }

  public void setXcaGatewayId(String newXcaGatewayId) {
    String oldXcaGatewayId = xcaGatewayId;
    xcaGatewayId = newXcaGatewayId;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 4, oldXcaGatewayId, xcaGatewayId));
  }

  public Object eGet(int featureID, boolean resolve, boolean coreType) {
    switch (featureID) {
      case 0:
        return getRegistryId();
      case 1:
        return getRepositoryId();
      case 2:
        return getAuditId();
      case 3:
        return getPixId();
      case 4:
        return getXcaGatewayId();
    }
    return super.eGet(featureID, resolve, coreType);
  }

  public void eSet(int featureID, Object newValue) {
    switch (featureID) {
      case 0:
        setRegistryId((String)newValue);
        return;
      case 1:
        getRepositoryId().clear();
        getRepositoryId().addAll((Collection)newValue);
        return;
      case 2:
        setAuditId((String)newValue);
        return;
      case 3:
        setPixId((String)newValue);
        return;
      case 4:
        setXcaGatewayId((String)newValue);
        return;
    }
    super.eSet(featureID, newValue);
  }

  public void eUnset(int featureID) {
    switch (featureID) {
      case 0:
        unsetRegistryId();
        return;
      case 1:
        getRepositoryId().clear();
        return;
      case 2:
        unsetAuditId();
        return;
      case 3:
        unsetPixId();
        return;
      case 4:
        setXcaGatewayId(XCA_GATEWAY_ID_EDEFAULT);
        return;
    }
    super.eUnset(featureID);
  }

  public boolean eIsSet(int featureID) {
    switch (featureID) {
      case 0:
        return isSetRegistryId();
      case 1:
        return repositoryId != null && !repositoryId.isEmpty();
      case 2:
        return isSetAuditId();
      case 3:
        return isSetPixId();
      case 4:
        return XCA_GATEWAY_ID_EDEFAULT == null ? xcaGatewayId != null : !XCA_GATEWAY_ID_EDEFAULT.equals(xcaGatewayId);
    }
    return super.eIsSet(featureID);
  }

  public String toString() {
    if (eIsProxy()) return super.toString();

    StringBuffer result = new StringBuffer(super.toString());
    result.append(" (registryId: ");
    if (registryIdESet) result.append(registryId); else result.append("<unset>");
    result.append(", repositoryId: ");
    result.append(repositoryId);
    result.append(", auditId: ");
    if (auditIdESet) result.append(auditId); else result.append("<unset>");
    result.append(", pixId: ");
    if (pixIdESet) result.append(pixId); else result.append("<unset>");
    result.append(", xcaGatewayId: ");
    result.append(xcaGatewayId);
    result.append(')');
    return result.toString();
  }

} //ConfigTypeImpl
