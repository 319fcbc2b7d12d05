/*
 * Holds an Audit configuration entry made of a plain string id and a contained IheUri url, and
 * sends change notifications to registered adapters. The typed setters and the reflective eGet,
 * eSet, eUnset and eIsSet switch on feature IDs 0 (id) and 1 (url), so both paths share the same
 * fields and notifications. Url is a containment: setUrl detaches the old child, attaches the new
 * one, then records the change through basicSetUrl, while eInverseRemove clears the field when the
 * child is detached from the other side.
 */
package org.eclipse.ohf.ihe.common.config.impl;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.ohf.ihe.common.config.Audit;
import org.eclipse.ohf.ihe.common.config.ConfigPackage;
import org.eclipse.ohf.ihe.common.config.IheUri;

/**
 * An implementation of the model object '<em><b>Audit</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link org.eclipse.ohf.ihe.common.config.impl.AuditImpl#getId <em>Id</em>}</li>
 *   <li>{@link org.eclipse.ohf.ihe.common.config.impl.AuditImpl#getUrl <em>Url</em>}</li>
 * </ul>
 * </p>
 */
public class AuditImpl extends EObjectImpl implements Audit {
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

  protected AuditImpl() {
    super();
  }

  protected EClass eStaticClass() {
    return ConfigPackage.Literals.AUDIT;
  }

  // Feature IDs: 0 id, 1 url.

  public String getId() {
    return id;
  }

  /**
   * The old value is captured before assignment so that the SET notification can carry both the
   * old and the new id.
   */
  public void setId(String newId) {
    String oldId = id;
    id = newId;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 0, oldId, id));
  }

  public IheUri getUrl() {
    return url;
  }

  /**
   * Swaps the field and queues a notification onto msgs, starting a new chain when msgs is null;
   * it makes no inverse calls, so callers must handle the containment link themselves.
   */
  public NotificationChain basicSetUrl(IheUri newUrl, NotificationChain msgs) {
    IheUri oldUrl = url;
    url = newUrl;
    if (eNotificationRequired()) {
      ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 1, oldUrl, newUrl);
      if (msgs == null) msgs = notification; else msgs.add(notification);
    }
    return msgs;
  }

  public void setUrl(IheUri newUrl) {
    // The check compares references, so passing the instance already held skips the containment
    // handshake and only sends a SET whose old and new values are equal.
    if (newUrl != url) {
      NotificationChain msgs = null;
      if (url != null)
        msgs = ((InternalEObject)url).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 1, null, msgs);
      if (newUrl != null)
        msgs = ((InternalEObject)newUrl).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 1, null, msgs);
      msgs = basicSetUrl(newUrl, msgs);
      // Notifications from the removal, the addition and the field change go out together only
      // here, once all of the state is consistent.
      if (msgs != null) msgs.dispatch();
    }
    else if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 1, newUrl, newUrl));
  }

  public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
    switch (featureID) {
      case 1:
        // Reached when url is being detached from this object from the child's side; only the
        // field is cleared, so no second inverse call goes back to the child.
        return basicSetUrl(null, msgs);
    }
    return super.eInverseRemove(otherEnd, featureID, msgs);
  }

  public Object eGet(int featureID, boolean resolve, boolean coreType) {
    switch (featureID) {
      case 0:
        return getId();
      case 1:
        return getUrl();
    }
    return super.eGet(featureID, resolve, coreType);
  }

  public void eSet(int featureID, Object newValue) {
    switch (featureID) {
      case 0:
        setId((String)newValue);
        return;
      case 1:
        setUrl((IheUri)newValue);
        return;
    }
    super.eSet(featureID, newValue);
  }

  public void eUnset(int featureID) {
    switch (featureID) {
      case 0:
        setId(ID_EDEFAULT);
        return;
      case 1:
        setUrl((IheUri)null);
        return;
    }
    super.eUnset(featureID);
  }

  public boolean eIsSet(int featureID) {
    switch (featureID) {
      case 0:
        // ID_EDEFAULT is null, so this reduces to id != null; an empty string therefore counts as
        // set.
        return ID_EDEFAULT == null ? id != null : !ID_EDEFAULT.equals(id);
      case 1:
        return url != null;
    }
    return super.eIsSet(featureID);
  }

  public String toString() {
    // A proxy prints through the superclass alone; otherwise only id is appended and url is left
    // out.
    if (eIsProxy()) return super.toString();

    StringBuffer result = new StringBuffer(super.toString());
    result.append(" (id: ");
    result.append(id);
    result.append(')');
    return result.toString();
  }

} //AuditImpl
