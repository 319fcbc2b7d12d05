/*
 * Holds one repository's endpoint settings as an EMF model object: two plain strings (id and
 * repositoryUniqueId), two owned IheUri children and an XdsVersion with an explicit set flag. The
 * string setters only store and notify. The IheUri setters detach the old child, adopt the new one
 * and then send their events together. Reflective access by feature ID 0 to 4 in eGet, eSet,
 * eUnset and eIsSet calls the same typed methods. eInverseRemove lets a departing child clear its
 * field in this object.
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
import org.eclipse.ohf.ihe.common.config.Repository;
import org.eclipse.ohf.ihe.common.config.XdsVersion;

/**
 * An implementation of the model object '<em><b>Repository</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link org.eclipse.ohf.ihe.common.config.impl.RepositoryImpl#getId <em>Id</em>}</li>
 *   <li>{@link org.eclipse.ohf.ihe.common.config.impl.RepositoryImpl#getRepositoryUniqueId <em>Repository Unique Id</em>}</li>
 *   <li>{@link org.eclipse.ohf.ihe.common.config.impl.RepositoryImpl#getRetrieveDocumentUrl <em>Retrieve Document Url</em>}</li>
 *   <li>{@link org.eclipse.ohf.ihe.common.config.impl.RepositoryImpl#getProvideRegisterUrl <em>Provide Register Url</em>}</li>
 *   <li>{@link org.eclipse.ohf.ihe.common.config.impl.RepositoryImpl#getXdsVersion <em>Xds Version</em>}</li>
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
   * The default value of the '{@link #getRepositoryUniqueId() <em>Repository Unique Id</em>}' attribute.
   */
  protected static final String REPOSITORY_UNIQUE_ID_EDEFAULT = null;

  /**
   * The cached value of the '{@link #getRepositoryUniqueId() <em>Repository Unique Id</em>}' attribute.
   */
  protected String repositoryUniqueId = REPOSITORY_UNIQUE_ID_EDEFAULT;

  /**
   * The cached value of the '{@link #getRetrieveDocumentUrl() <em>Retrieve Document Url</em>}' containment reference.
   */
  protected IheUri retrieveDocumentUrl = null;

  /**
   * The cached value of the '{@link #getProvideRegisterUrl() <em>Provide Register Url</em>}' containment reference.
   */
  protected IheUri provideRegisterUrl = null;

  /**
   * The default value of the '{@link #getXdsVersion() <em>Xds Version</em>}' attribute.
   */
  protected static final XdsVersion XDS_VERSION_EDEFAULT = XdsVersion.A_LITERAL;

  /**
   * The cached value of the '{@link #getXdsVersion() <em>Xds Version</em>}' attribute.
   */
  protected XdsVersion xdsVersion = XDS_VERSION_EDEFAULT;

  /**
   * This is true if the Xds Version attribute has been set.
   */
  protected boolean xdsVersionESet = false;

  /**
   * Protected constructor: only this package or subclasses can create instances, and all fields
   * begin at their defaults with the version flag clear.
   */
  protected RepositoryImpl() {
    super();
  }

  protected EClass eStaticClass() {
    // The metaclass returned here defines the feature order; the IDs 0 to 4 in every switch and
    // event must stay in step with it.
    return ConfigPackage.Literals.REPOSITORY;
  }

  // Feature IDs: 0 id, 1 repositoryUniqueId, 2 retrieveDocumentUrl, 3 provideRegisterUrl, 4 xdsVersion.

  public String getId() {
    return id;
  }

  public void setId(String newId) {
    String oldId = id;
    id = newId;
    // Only builds an event when someone is listening; null ids are stored and reported as they
    // are.
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 0, oldId, id));
  }

  public String getRepositoryUniqueId() {
    return repositoryUniqueId;
  }

  public void setRepositoryUniqueId(String newRepositoryUniqueId) {
    String oldRepositoryUniqueId = repositoryUniqueId;
    // A plain attribute with no ownership involved, so the value is stored and at most one SET
    // event for feature 1 follows.
    repositoryUniqueId = newRepositoryUniqueId;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 1, oldRepositoryUniqueId, repositoryUniqueId));
  }

  public IheUri getRetrieveDocumentUrl() {
    return retrieveDocumentUrl;
  }

  /**
   * Low-level swap for feature 2: changes only this field, leaves container links alone and
   * appends its SET event to msgs, creating the chain when msgs is null; the caller dispatches the
   * result.
   */
  public NotificationChain basicSetRetrieveDocumentUrl(IheUri newRetrieveDocumentUrl, NotificationChain msgs) {
    IheUri oldRetrieveDocumentUrl = retrieveDocumentUrl;
    retrieveDocumentUrl = newRetrieveDocumentUrl;
    if (eNotificationRequired()) {
      ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 2, oldRetrieveDocumentUrl, newRetrieveDocumentUrl);
      if (msgs == null) msgs = notification; else msgs.add(notification);
    }
    return msgs;
  }

  public void setRetrieveDocumentUrl(IheUri newRetrieveDocumentUrl) {
    // Identity check: setting the same child again does no container work and sends only a touch
    // event with equal old and new values.
    if (newRetrieveDocumentUrl != retrieveDocumentUrl) {
      NotificationChain msgs = null;
      // Detaching the old child first; EOPPOSITE_FEATURE_BASE - 2 marks feature 2 as the slot it
      // occupied, since the reference has no explicit opposite.
      if (retrieveDocumentUrl != null)
        msgs = ((InternalEObject)retrieveDocumentUrl).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 2, null, msgs);
      // Adopting the new child makes this object its container; EMF removes it from any former
      // owner first, and that owner's eInverseRemove clears its own field.
      if (newRetrieveDocumentUrl != null)
        msgs = ((InternalEObject)newRetrieveDocumentUrl).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 2, null, msgs);
      // Swapping the field last and dispatching once means listeners see the container changes and
      // the SET event only after every link is in place.
      msgs = basicSetRetrieveDocumentUrl(newRetrieveDocumentUrl, msgs);
      if (msgs != null) msgs.dispatch();
    }
    else if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 2, newRetrieveDocumentUrl, newRetrieveDocumentUrl));
  }

  public IheUri getProvideRegisterUrl() {
    return provideRegisterUrl;
  }

  public NotificationChain basicSetProvideRegisterUrl(IheUri newProvideRegisterUrl, NotificationChain msgs) {
    IheUri oldProvideRegisterUrl = provideRegisterUrl;
    provideRegisterUrl = newProvideRegisterUrl;
    if (eNotificationRequired()) {
      ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 3, oldProvideRegisterUrl, newProvideRegisterUrl);
      if (msgs == null) msgs = notification; else msgs.add(notification);
    }
    return msgs;
  }

  /**
   * Mirrors setRetrieveDocumentUrl for feature 3, with EOPPOSITE_FEATURE_BASE - 3 marking the
   * slot.
   */
  public void setProvideRegisterUrl(IheUri newProvideRegisterUrl) {
    if (newProvideRegisterUrl != provideRegisterUrl) {
      NotificationChain msgs = null;
      if (provideRegisterUrl != null)
        msgs = ((InternalEObject)provideRegisterUrl).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 3, null, msgs);
      if (newProvideRegisterUrl != null)
        msgs = ((InternalEObject)newProvideRegisterUrl).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 3, null, msgs);
      msgs = basicSetProvideRegisterUrl(newProvideRegisterUrl, msgs);
      if (msgs != null) msgs.dispatch();
    }
    else if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 3, newProvideRegisterUrl, newProvideRegisterUrl));
  }

  public XdsVersion getXdsVersion() {
    return xdsVersion;
  }

  public void setXdsVersion(XdsVersion newXdsVersion) {
    XdsVersion oldXdsVersion = xdsVersion;
    // null is turned into the default A_LITERAL while the flag is still set to true, so
    // setXdsVersion(null) leaves eIsSet(4) true and toString showing A_LITERAL.
    xdsVersion = newXdsVersion == null ? XDS_VERSION_EDEFAULT : newXdsVersion;
    boolean oldXdsVersionESet = xdsVersionESet;
    xdsVersionESet = true;
    // The trailing argument is true only when the attribute was unset before this call, so
    // listeners learn whether the is-set state flipped.
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 4, oldXdsVersion, xdsVersion, !oldXdsVersionESet));
  }

  /**
   * Puts back A_LITERAL and clears the flag; the event's trailing argument is the old flag, so
   * repeating the unset reports no is-set change.
   */
  public void unsetXdsVersion() {
    XdsVersion oldXdsVersion = xdsVersion;
    boolean oldXdsVersionESet = xdsVersionESet;
    xdsVersion = XDS_VERSION_EDEFAULT;
    xdsVersionESet = false;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.UNSET, 4, oldXdsVersion, XDS_VERSION_EDEFAULT, oldXdsVersionESet));
  }

  public boolean isSetXdsVersion() {
    return xdsVersionESet;
  }

  /**
   * Called when a child is moved out of this object; only IDs 2 and 3 are owned references, and
   * they are cleared through basicSet so the child is not asked to change its container a second
   * time.
   */
  public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
    switch (featureID) {
      case 2:
        return basicSetRetrieveDocumentUrl(null, msgs);
      case 3:
        return basicSetProvideRegisterUrl(null, msgs);
    }
    // The string attributes 0 and 1, the version 4 and unknown IDs fall through to the base class.
    return super.eInverseRemove(otherEnd, featureID, msgs);
  }

  /**
   * Reflective read; resolve and coreType matter only for IDs passed on to the base class.
   */
  public Object eGet(int featureID, boolean resolve, boolean coreType) {
    switch (featureID) {
      case 0:
        return getId();
      case 1:
        return getRepositoryUniqueId();
      case 2:
        return getRetrieveDocumentUrl();
      case 3:
        return getProvideRegisterUrl();
      case 4:
        return getXdsVersion();
    }
    return super.eGet(featureID, resolve, coreType);
  }

  /**
   * Each case casts newValue to the feature's type, so a wrong type fails with ClassCastException;
   * children go through the setters that move ownership.
   */
  public void eSet(int featureID, Object newValue) {
    switch (featureID) {
      case 0:
        setId((String)newValue);
        return;
      case 1:
        setRepositoryUniqueId((String)newValue);
        return;
      case 2:
        setRetrieveDocumentUrl((IheUri)newValue);
        return;
      case 3:
        setProvideRegisterUrl((IheUri)newValue);
        return;
      case 4:
        setXdsVersion((XdsVersion)newValue);
        return;
    }
    super.eSet(featureID, newValue);
  }

  /**
   * Both strings go back to null, both children to null (detaching them), and the version through
   * unsetXdsVersion so its flag is cleared as well.
   */
  public void eUnset(int featureID) {
    switch (featureID) {
      case 0:
        setId(ID_EDEFAULT);
        return;
      case 1:
        setRepositoryUniqueId(REPOSITORY_UNIQUE_ID_EDEFAULT);
        return;
      case 2:
        setRetrieveDocumentUrl((IheUri)null);
        return;
      case 3:
        setProvideRegisterUrl((IheUri)null);
        return;
      case 4:
        unsetXdsVersion();
        return;
    }
    super.eUnset(featureID);
  }

  public boolean eIsSet(int featureID) {
    switch (featureID) {
      case 0:
        // Both string checks reduce to a non-null test, because their defaults are null.
        return ID_EDEFAULT == null ? id != null : !ID_EDEFAULT.equals(id);
      case 1:
        return REPOSITORY_UNIQUE_ID_EDEFAULT == null ? repositoryUniqueId != null : !REPOSITORY_UNIQUE_ID_EDEFAULT.equals(repositoryUniqueId);
      case 2:
        return retrieveDocumentUrl != null;
      case 3:
        return provideRegisterUrl != null;
      case 4:
        // Depends only on the flag, so an explicitly stored A_LITERAL is reported as set.
        return isSetXdsVersion();
    }
    return super.eIsSet(featureID);
  }

  public String toString() {
    // A proxy is described only by the base text.
    if (eIsProxy()) return super.toString();

    StringBuffer result = new StringBuffer(super.toString());
    result.append(" (id: ");
    result.append(id);
    result.append(", repositoryUniqueId: ");
    result.append(repositoryUniqueId);
    result.append(", xdsVersion: ");
    // The two child URLs are not printed; with the flag clear the version shows <unset> although
    // the field holds A_LITERAL, so a fresh instance ends with "(id: null, repositoryUniqueId:
    // null, xdsVersion: <unset>)".
    if (xdsVersionESet) result.append(xdsVersion); else result.append("<unset>");
    result.append(')');
    return result.toString();
  }

} //RepositoryImpl
