/*
 * Holds one registry's endpoint settings as an EMF model object: an id string, three owned IheUri
 * children and an XdsVersion that records whether it was set explicitly. The typed setters change
 * fields and notify listeners. The three IheUri setters also move ownership: they detach the old
 * child, adopt the new one, and then send all resulting events in one batch. The reflective eGet,
 * eSet, eUnset and eIsSet route feature IDs 0 to 4 to those same accessors, so generic EMF code
 * and typed callers follow one path. eInverseRemove is the hook through which a child leaving this
 * object clears the matching field.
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
import org.eclipse.ohf.ihe.common.config.Registry;
import org.eclipse.ohf.ihe.common.config.XdsVersion;

/**
 * An implementation of the model object '<em><b>Registry</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link org.eclipse.ohf.ihe.common.config.impl.RegistryImpl#getId <em>Id</em>}</li>
 *   <li>{@link org.eclipse.ohf.ihe.common.config.impl.RegistryImpl#getNonStoredQueryUrl <em>Non Stored Query Url</em>}</li>
 *   <li>{@link org.eclipse.ohf.ihe.common.config.impl.RegistryImpl#getStoredQueryUrl <em>Stored Query Url</em>}</li>
 *   <li>{@link org.eclipse.ohf.ihe.common.config.impl.RegistryImpl#getMllp <em>Mllp</em>}</li>
 *   <li>{@link org.eclipse.ohf.ihe.common.config.impl.RegistryImpl#getXdsVersion <em>Xds Version</em>}</li>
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
   * The cached value of the '{@link #getNonStoredQueryUrl() <em>Non Stored Query Url</em>}' containment reference.
   */
  protected IheUri nonStoredQueryUrl = null;

  /**
   * The cached value of the '{@link #getStoredQueryUrl() <em>Stored Query Url</em>}' containment reference.
   */
  protected IheUri storedQueryUrl = null;

  /**
   * The cached value of the '{@link #getMllp() <em>Mllp</em>}' containment reference.
   */
  protected IheUri mllp = null;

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
   * Protected, so only code in this package or a subclass can create instances; every field starts
   * at its default and the xdsVersion flag starts clear.
   */
  protected RegistryImpl() {
    super();
  }

  protected EClass eStaticClass() {
    // The feature IDs 0 to 4 used by every switch and notification in this class must match the
    // feature order of the metaclass returned here.
    return ConfigPackage.Literals.REGISTRY;
  }

  // Feature IDs: 0 id, 1 nonStoredQueryUrl, 2 storedQueryUrl, 3 mllp, 4 xdsVersion.

  public String getId() {
    return id;
  }

  public void setId(String newId) {
    String oldId = id;
    id = newId;
    // Events are built only when listeners are attached and delivery is enabled; a null id is
    // accepted and carried in the event like any other value.
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 0, oldId, id));
  }

  public IheUri getNonStoredQueryUrl() {
    return nonStoredQueryUrl;
  }

  /**
   * Swaps the field without touching either child's container and appends a SET event for feature
   * 1 to msgs, starting a new chain if msgs was null; the caller must dispatch what is returned.
   */
  public NotificationChain basicSetNonStoredQueryUrl(IheUri newNonStoredQueryUrl, NotificationChain msgs) {
    IheUri oldNonStoredQueryUrl = nonStoredQueryUrl;
    nonStoredQueryUrl = newNonStoredQueryUrl;
    if (eNotificationRequired()) {
      ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 1, oldNonStoredQueryUrl, newNonStoredQueryUrl);
      if (msgs == null) msgs = notification; else msgs.add(notification);
    }
    return msgs;
  }

  public void setNonStoredQueryUrl(IheUri newNonStoredQueryUrl) {
    // Compared by identity: passing the current child again skips all container work and only
    // sends a touch event whose old and new values are the same object.
    if (newNonStoredQueryUrl != nonStoredQueryUrl) {
      NotificationChain msgs = null;
      // The old child is detached first; EOPPOSITE_FEATURE_BASE - 1 records that it sat in feature
      // 1 of this object, which has no explicit opposite reference.
      if (nonStoredQueryUrl != null)
        msgs = ((InternalEObject)nonStoredQueryUrl).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 1, null, msgs);
      // eInverseAdd makes this object the new child's container; EMF first takes the child out of
      // any earlier container, which calls eInverseRemove on that previous owner.
      if (newNonStoredQueryUrl != null)
        msgs = ((InternalEObject)newNonStoredQueryUrl).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 1, null, msgs);
      // The field is swapped only after both container changes, so every collected event reaches
      // listeners in a single dispatch once the object is consistent.
      msgs = basicSetNonStoredQueryUrl(newNonStoredQueryUrl, msgs);
      if (msgs != null) msgs.dispatch();
    }
    else if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 1, newNonStoredQueryUrl, newNonStoredQueryUrl));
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
    // Same steps as setNonStoredQueryUrl, using feature 2 and EOPPOSITE_FEATURE_BASE - 2.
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

  public IheUri getMllp() {
    return mllp;
  }

  public NotificationChain basicSetMllp(IheUri newMllp, NotificationChain msgs) {
    IheUri oldMllp = mllp;
    mllp = newMllp;
    if (eNotificationRequired()) {
      ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 3, oldMllp, newMllp);
      if (msgs == null) msgs = notification; else msgs.add(notification);
    }
    return msgs;
  }

  public void setMllp(IheUri newMllp) {
    // Same steps again for feature 3, so the mllp child is owned by this object exclusively.
    if (newMllp != mllp) {
      NotificationChain msgs = null;
      if (mllp != null)
        msgs = ((InternalEObject)mllp).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 3, null, msgs);
      if (newMllp != null)
        msgs = ((InternalEObject)newMllp).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 3, null, msgs);
      msgs = basicSetMllp(newMllp, msgs);
      if (msgs != null) msgs.dispatch();
    }
    else if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 3, newMllp, newMllp));
  }

  public XdsVersion getXdsVersion() {
    return xdsVersion;
  }

  public void setXdsVersion(XdsVersion newXdsVersion) {
    XdsVersion oldXdsVersion = xdsVersion;
    // A null argument stores the default A_LITERAL but still marks the attribute as set, so after
    // setXdsVersion(null) eIsSet(4) returns true and toString prints A_LITERAL rather than
    // <unset>.
    xdsVersion = newXdsVersion == null ? XDS_VERSION_EDEFAULT : newXdsVersion;
    boolean oldXdsVersionESet = xdsVersionESet;
    xdsVersionESet = true;
    // The last argument is true only on the first set after an unset state, telling listeners that
    // the is-set state changed along with the value.
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 4, oldXdsVersion, xdsVersion, !oldXdsVersionESet));
  }

  /**
   * Restores A_LITERAL and clears the flag; the UNSET event reports whether the attribute had been
   * set, so a second unset in a row reports no is-set change.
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
   * Runs when a child is taken out of this object, for example when it is adopted by another
   * container; it clears the field through basicSet only, because the child's side is already
   * being handled and the full setter would start the container exchange again.
   */
  public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
    switch (featureID) {
      case 1:
        return basicSetNonStoredQueryUrl(null, msgs);
      case 2:
        return basicSetStoredQueryUrl(null, msgs);
      case 3:
        return basicSetMllp(null, msgs);
    }
    // Attribute IDs 0 and 4, and any unknown ID, go to the base class.
    return super.eInverseRemove(otherEnd, featureID, msgs);
  }

  /**
   * Reflective read by feature ID; no case here uses resolve or coreType, which are passed on only
   * for IDs this class does not handle.
   */
  public Object eGet(int featureID, boolean resolve, boolean coreType) {
    switch (featureID) {
      case 0:
        return getId();
      case 1:
        return getNonStoredQueryUrl();
      case 2:
        return getStoredQueryUrl();
      case 3:
        return getMllp();
      case 4:
        return getXdsVersion();
    }
    return super.eGet(featureID, resolve, coreType);
  }

  /**
   * newValue is cast to the feature's type, so a value of the wrong type throws
   * ClassCastException; IheUri values go through the full ownership-moving setters.
   */
  public void eSet(int featureID, Object newValue) {
    switch (featureID) {
      case 0:
        setId((String)newValue);
        return;
      case 1:
        setNonStoredQueryUrl((IheUri)newValue);
        return;
      case 2:
        setStoredQueryUrl((IheUri)newValue);
        return;
      case 3:
        setMllp((IheUri)newValue);
        return;
      case 4:
        setXdsVersion((XdsVersion)newValue);
        return;
    }
    super.eSet(featureID, newValue);
  }

  /**
   * Returns each feature to its default: id to null, each child to null (which detaches it), and
   * xdsVersion through unsetXdsVersion so that its flag is cleared too.
   */
  public void eUnset(int featureID) {
    switch (featureID) {
      case 0:
        setId(ID_EDEFAULT);
        return;
      case 1:
        setNonStoredQueryUrl((IheUri)null);
        return;
      case 2:
        setStoredQueryUrl((IheUri)null);
        return;
      case 3:
        setMllp((IheUri)null);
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
        // With the default null this reduces to id != null.
        return ID_EDEFAULT == null ? id != null : !ID_EDEFAULT.equals(id);
      case 1:
        return nonStoredQueryUrl != null;
      case 2:
        return storedQueryUrl != null;
      case 3:
        return mllp != null;
      case 4:
        // Reads the explicit flag rather than comparing values, so a version set to A_LITERAL
        // still counts as set.
        return isSetXdsVersion();
    }
    return super.eIsSet(featureID);
  }

  public String toString() {
    // For a proxy only the base description is returned.
    if (eIsProxy()) return super.toString();

    StringBuffer result = new StringBuffer(super.toString());
    result.append(" (id: ");
    result.append(id);
    result.append(", xdsVersion: ");
    // Child IheUri values are left out, and a clear flag prints <unset> even though the field
    // holds A_LITERAL; a new instance therefore ends with "(id: null, xdsVersion: <unset>)".
    if (xdsVersionESet) result.append(xdsVersion); else result.append("<unset>");
    result.append(')');
    return result.toString();
  }

} //RegistryImpl
