/*
 * Holds a cross-community gateway's endpoint settings as an EMF model object: an id string and two
 * owned IheUri children. setId only stores and notifies. Each IheUri setter detaches the previous
 * child, adopts the new one and then dispatches all events in one batch. Reflective eGet, eSet,
 * eUnset and eIsSet map feature IDs 0 to 2 to the typed methods, and eInverseRemove is how a child
 * leaving the gateway clears its field.
 */
package org.eclipse.ohf.ihe.common.config.impl;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.ohf.ihe.common.config.ConfigPackage;
import org.eclipse.ohf.ihe.common.config.IheUri;
import org.eclipse.ohf.ihe.common.config.XcaGateway;

/**
 * An implementation of the model object '<em><b>Xca Gateway</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link org.eclipse.ohf.ihe.common.config.impl.XcaGatewayImpl#getId <em>Id</em>}</li>
 *   <li>{@link org.eclipse.ohf.ihe.common.config.impl.XcaGatewayImpl#getRetrieveDocumentUrl <em>Retrieve Document Url</em>}</li>
 *   <li>{@link org.eclipse.ohf.ihe.common.config.impl.XcaGatewayImpl#getStoredQueryUrl <em>Stored Query Url</em>}</li>
 * </ul>
 * </p>
 */
public class XcaGatewayImpl extends EObjectImpl implements XcaGateway {
  /**
   * The default value of the '{@link #getId() <em>Id</em>}' attribute.
   */
  protected static final String ID_EDEFAULT = null;

  /**
   * The cached value of the '{@link #getId() <em>Id</em>}' attribute.
   */
  protected String id = ID_EDEFAULT;

  /**
   * The cached value of the '{@link #getRetrieveDocumentUrl() <em>Retrieve Document Url</em>}' containment reference.
   */
  protected IheUri retrieveDocumentUrl = null;

  /**
   * The cached value of the '{@link #getStoredQueryUrl() <em>Stored Query Url</em>}' containment reference.
   */
  protected IheUri storedQueryUrl = null;

  /**
   * Protected, so instances come only from this package or subclasses; all three fields start as
   * null.
   */
  protected XcaGatewayImpl() {
    super();
  }

  protected EClass eStaticClass() {
    // Feature IDs 0 to 2 used below must match the feature order of this metaclass.
    return ConfigPackage.Literals.XCA_GATEWAY;
  }

  // Feature IDs: 0 id, 1 retrieveDocumentUrl, 2 storedQueryUrl.

  public String getId() {
    return id;
  }

  public void setId(String newId) {
    String oldId = id;
    id = newId;
    // Listeners get an event only when notification is required; a null id is allowed.
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 0, oldId, id));
  }

  public IheUri getRetrieveDocumentUrl() {
    return retrieveDocumentUrl;
  }

  /**
   * Changes only this field for feature 1, leaves container links alone and appends its SET event
   * to msgs, creating the chain if it was null; the returned chain must be dispatched by the
   * caller.
   */
  public NotificationChain basicSetRetrieveDocumentUrl(IheUri newRetrieveDocumentUrl, NotificationChain msgs) {
    IheUri oldRetrieveDocumentUrl = retrieveDocumentUrl;
    retrieveDocumentUrl = newRetrieveDocumentUrl;
    if (eNotificationRequired()) {
      ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 1, oldRetrieveDocumentUrl, newRetrieveDocumentUrl);
      if (msgs == null) msgs = notification; else msgs.add(notification);
    }
    return msgs;
  }

  public void setRetrieveDocumentUrl(IheUri newRetrieveDocumentUrl) {
    // By identity: the same child passed again causes no container change and just a touch event
    // with old and new equal.
    if (newRetrieveDocumentUrl != retrieveDocumentUrl) {
      NotificationChain msgs = null;
      // The previous child is detached first, with EOPPOSITE_FEATURE_BASE - 1 naming feature 1 as
      // its slot because there is no explicit opposite reference.
      if (retrieveDocumentUrl != null)
        msgs = ((InternalEObject)retrieveDocumentUrl).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 1, null, msgs);
      // The new child's container becomes this gateway; EMF first removes it from any earlier
      // owner, whose eInverseRemove clears that owner's field.
      if (newRetrieveDocumentUrl != null)
        msgs = ((InternalEObject)newRetrieveDocumentUrl).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 1, null, msgs);
      // The field is updated only after both links change, and one dispatch delivers every queued
      // event together.
      msgs = basicSetRetrieveDocumentUrl(newRetrieveDocumentUrl, msgs);
      if (msgs != null) msgs.dispatch();
    }
    else if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 1, newRetrieveDocumentUrl, newRetrieveDocumentUrl));
  }

  public IheUri getStoredQueryUrl() {
    return storedQueryUrl;
  }

  public NotificationChain basicSetStoredQueryUrl(IheUri newStoredQueryUrl, NotificationChain msgs) {
    IheUri oldStoredQueryUrl = storedQueryUrl;
    storedQueryUrl = newStoredQueryUrl;
    if (eNotificationRequired()) {
      ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 2, oldStoredQueryUrl, newStoredQueryUrl);
      if (msgs == null) msgs = notification; else msgs.add(notification);
    }
    return msgs;
  }

  public void setStoredQueryUrl(IheUri newStoredQueryUrl) {
    // Same ownership exchange for feature 2, using EOPPOSITE_FEATURE_BASE - 2.
    if (newStoredQueryUrl != storedQueryUrl) {
      NotificationChain msgs = null;
      if (storedQueryUrl != null)
        msgs = ((InternalEObject)storedQueryUrl).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 2, null, msgs);
      if (newStoredQueryUrl != null)
        msgs = ((InternalEObject)newStoredQueryUrl).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 2, null, msgs);
      msgs = basicSetStoredQueryUrl(newStoredQueryUrl, msgs);
      if (msgs != null) msgs.dispatch();
    }
    else if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 2, newStoredQueryUrl, newStoredQueryUrl));
  }

  /**
   * Reached when a child is moved away; only the two references 1 and 2 are cleared here, via
   * basicSet, so the child is not asked to move again.
   */
  public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
    switch (featureID) {
      case 1:
        return basicSetRetrieveDocumentUrl(null, msgs);
      case 2:
        return basicSetStoredQueryUrl(null, msgs);
    }
    return super.eInverseRemove(otherEnd, featureID, msgs);
  }

  /**
   * Reflective read; resolve and coreType are forwarded only for IDs this class does not own.
   */
  public Object eGet(int featureID, boolean resolve, boolean coreType) {
    switch (featureID) {
      case 0:
        return getId();
      case 1:
        return getRetrieveDocumentUrl();
      case 2:
        return getStoredQueryUrl();
    }
    return super.eGet(featureID, resolve, coreType);
  }

  /**
   * newValue is cast to the feature's type, so a mismatched value throws ClassCastException.
   */
  public void eSet(int featureID, Object newValue) {
    switch (featureID) {
      case 0:
        setId((String)newValue);
        return;
      case 1:
        setRetrieveDocumentUrl((IheUri)newValue);
        return;
      case 2:
        setStoredQueryUrl((IheUri)newValue);
        return;
    }
    super.eSet(featureID, newValue);
  }

  /**
   * Resets id to null and both children to null, which detaches them through the full setters.
   */
  public void eUnset(int featureID) {
    switch (featureID) {
      case 0:
        setId(ID_EDEFAULT);
        return;
      case 1:
        setRetrieveDocumentUrl((IheUri)null);
        return;
      case 2:
        setStoredQueryUrl((IheUri)null);
        return;
    }
    super.eUnset(featureID);
  }

  public boolean eIsSet(int featureID) {
    switch (featureID) {
      case 0:
        // The default is null, so this is just a non-null test on id.
        return ID_EDEFAULT == null ? id != null : !ID_EDEFAULT.equals(id);
      case 1:
        return retrieveDocumentUrl != null;
      case 2:
        return storedQueryUrl != null;
    }
    return super.eIsSet(featureID);
  }

  public String toString() {
    // For a proxy only the base text is returned.
    if (eIsProxy()) return super.toString();

    StringBuffer result = new StringBuffer(super.toString());
    result.append(" (id: ");
    // Only the id is printed; the two URLs are not part of the text.
    result.append(id);
    result.append(')');
    return result.toString();
  }

} //XcaGatewayImpl
