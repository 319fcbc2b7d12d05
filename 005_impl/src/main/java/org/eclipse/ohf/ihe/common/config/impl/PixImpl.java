/*
 * Represents one configuration entry as an EMF object: an id, two contained IheUri children in the
 * mllp and mllpQuery slots, and seven string ids. The string setters assign a value and notify
 * listeners. The two child setters also keep the child's container link in step, and they collect
 * their notifications in a chain that is dispatched once. eInverseRemove lets EMF clear a slot
 * from the child's side when that child moves elsewhere. The reflective methods map feature
 * numbers 0 to 9 onto these accessors, so those numbers must agree with the class that
 * eStaticClass returns.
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
import org.eclipse.ohf.ihe.common.config.Pix;

/**
 * An implementation of the model object '<em><b>Pix</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link org.eclipse.ohf.ihe.common.config.impl.PixImpl#getId <em>Id</em>}</li>
 *   <li>{@link org.eclipse.ohf.ihe.common.config.impl.PixImpl#getMllp <em>Mllp</em>}</li>
 *   <li>{@link org.eclipse.ohf.ihe.common.config.impl.PixImpl#getMllpQuery <em>Mllp Query</em>}</li>
 *   <li>{@link org.eclipse.ohf.ihe.common.config.impl.PixImpl#getPixServerPropertiesId <em>Pix Server Properties Id</em>}</li>
 *   <li>{@link org.eclipse.ohf.ihe.common.config.impl.PixImpl#getPdqServerPropertiesId <em>Pdq Server Properties Id</em>}</li>
 *   <li>{@link org.eclipse.ohf.ihe.common.config.impl.PixImpl#getPixSourcePropertiesId <em>Pix Source Properties Id</em>}</li>
 *   <li>{@link org.eclipse.ohf.ihe.common.config.impl.PixImpl#getPixConsumerPropertiesId <em>Pix Consumer Properties Id</em>}</li>
 *   <li>{@link org.eclipse.ohf.ihe.common.config.impl.PixImpl#getPdqConsumerPropertiesId <em>Pdq Consumer Properties Id</em>}</li>
 *   <li>{@link org.eclipse.ohf.ihe.common.config.impl.PixImpl#getDefaultClientPropertiesId <em>Default Client Properties Id</em>}</li>
 *   <li>{@link org.eclipse.ohf.ihe.common.config.impl.PixImpl#getDefaultMessageQueryNameId <em>Default Message Query Name Id</em>}</li>
 * </ul>
 * </p>
 */
public class PixImpl extends EObjectImpl implements Pix {
  /**
   * The default value of the '{@link #getId() <em>Id</em>}' attribute.
   */
  protected static final String ID_EDEFAULT = null;

  /**
   * The cached value of the '{@link #getId() <em>Id</em>}' attribute.
   */
  protected String id = ID_EDEFAULT;

  /**
   * The cached value of the '{@link #getMllp() <em>Mllp</em>}' containment reference.
   */
  protected IheUri mllp = null;

  /**
   * The cached value of the '{@link #getMllpQuery() <em>Mllp Query</em>}' containment reference.
   */
  protected IheUri mllpQuery = null;

  /**
   * The default value of the '{@link #getPixServerPropertiesId() <em>Pix Server Properties Id</em>}' attribute.
   */
  protected static final String PIX_SERVER_PROPERTIES_ID_EDEFAULT = null;

  /**
   * The cached value of the '{@link #getPixServerPropertiesId() <em>Pix Server Properties Id</em>}' attribute.
   */
  protected String pixServerPropertiesId = PIX_SERVER_PROPERTIES_ID_EDEFAULT;

  /**
   * The default value of the '{@link #getPdqServerPropertiesId() <em>Pdq Server Properties Id</em>}' attribute.
   */
  protected static final String PDQ_SERVER_PROPERTIES_ID_EDEFAULT = null;

  /**
   * The cached value of the '{@link #getPdqServerPropertiesId() <em>Pdq Server Properties Id</em>}' attribute.
   */
  protected String pdqServerPropertiesId = PDQ_SERVER_PROPERTIES_ID_EDEFAULT;

  /**
   * The default value of the '{@link #getPixSourcePropertiesId() <em>Pix Source Properties Id</em>}' attribute.
   */
  protected static final String PIX_SOURCE_PROPERTIES_ID_EDEFAULT = null;

  /**
   * The cached value of the '{@link #getPixSourcePropertiesId() <em>Pix Source Properties Id</em>}' attribute.
   */
  protected String pixSourcePropertiesId = PIX_SOURCE_PROPERTIES_ID_EDEFAULT;

  /**
   * The default value of the '{@link #getPixConsumerPropertiesId() <em>Pix Consumer Properties Id</em>}' attribute.
   */
  protected static final String PIX_CONSUMER_PROPERTIES_ID_EDEFAULT = null;

  /**
   * The cached value of the '{@link #getPixConsumerPropertiesId() <em>Pix Consumer Properties Id</em>}' attribute.
   */
  protected String pixConsumerPropertiesId = PIX_CONSUMER_PROPERTIES_ID_EDEFAULT;

  /**
   * The default value of the '{@link #getPdqConsumerPropertiesId() <em>Pdq Consumer Properties Id</em>}' attribute.
   */
  protected static final String PDQ_CONSUMER_PROPERTIES_ID_EDEFAULT = null;

  /**
   * The cached value of the '{@link #getPdqConsumerPropertiesId() <em>Pdq Consumer Properties Id</em>}' attribute.
   */
  protected String pdqConsumerPropertiesId = PDQ_CONSUMER_PROPERTIES_ID_EDEFAULT;

  /**
   * The default value of the '{@link #getDefaultClientPropertiesId() <em>Default Client Properties Id</em>}' attribute.
   */
  protected static final String DEFAULT_CLIENT_PROPERTIES_ID_EDEFAULT = null;

  /**
   * The cached value of the '{@link #getDefaultClientPropertiesId() <em>Default Client Properties Id</em>}' attribute.
   */
  protected String defaultClientPropertiesId = DEFAULT_CLIENT_PROPERTIES_ID_EDEFAULT;

  /**
   * The default value of the '{@link #getDefaultMessageQueryNameId() <em>Default Message Query Name Id</em>}' attribute.
   */
  protected static final String DEFAULT_MESSAGE_QUERY_NAME_ID_EDEFAULT = null;

  /**
   * The cached value of the '{@link #getDefaultMessageQueryNameId() <em>Default Message Query Name Id</em>}' attribute.
   */
  protected String defaultMessageQueryNameId = DEFAULT_MESSAGE_QUERY_NAME_ID_EDEFAULT;

  /**
   * All fields begin null, and no IheUri children are created here, so every feature reads as
   * unset until a setter stores something.
   */
  protected PixImpl() {
    super();
  }

  /**
   * Every feature number in this class must match the attribute and reference order of the class
   * returned here; renumbering only one side would make reflective access read or write the wrong
   * field.
   */
  protected EClass eStaticClass() {
    return ConfigPackage.Literals.PIX;
  }

  // Feature IDs: 0 id, 1 mllp, 2 mllpQuery, 3 pixServerPropertiesId, 4 pdqServerPropertiesId, 5 pixSourcePropertiesId, 6 pixConsumerPropertiesId, 7 pdqConsumerPropertiesId, 8 defaultClientPropertiesId, 9 defaultMessageQueryNameId.

  public String getId() {
    return id;
  }

  /**
   * There is no equality check: storing the same string again still sends a SET notification when
   * listeners are attached.
   */
  public void setId(String newId) {
    String oldId = id;
    id = newId;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 0, oldId, id));
  }

  /**
   * Returns the contained child as stored, or null; the getter never creates a default IheUri.
   */
  public IheUri getMllp() {
    return mllp;
  }

  /**
   * Changes only this side of the containment, meaning the field plus a SET notification for
   * feature 1. It never touches the child's container link, so use it only alongside the matching
   * eInverseAdd or eInverseRemove, as setMllp and eInverseRemove do.
   */
  public NotificationChain basicSetMllp(IheUri newMllp, NotificationChain msgs) {
    IheUri oldMllp = mllp;
    mllp = newMllp;
    if (eNotificationRequired()) {
      ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 1, oldMllp, newMllp);
      // Either starts a chain with this notification or appends it to the caller's chain, so all
      // notifications from one change are sent together.
      if (msgs == null) msgs = notification; else msgs.add(notification);
    }
    return msgs;
  }

  /**
   * Keeps both ends of the containment consistent. For example, if uriA is held and setMllp(uriB)
   * is called, uriA is detached, this object becomes uriB's container, uriB is stored, and the
   * collected notifications are dispatched once. setMllp(null) only detaches. Passing the child
   * already held skips all of this and sends a SET notification whose old and new values are the
   * same object.
   */
  public void setMllp(IheUri newMllp) {
    if (newMllp != mllp) {
      NotificationChain msgs = null;
      // Only an existing child needs detaching; when mllp is null the chain starts at the add step
      // or at basicSetMllp.
      if (mllp != null)
        msgs = ((InternalEObject)mllp).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 1, null, msgs);
      // The inverse number EOPPOSITE_FEATURE_BASE - 1 tells the child which slot of this container
      // holds it, so it must stay paired with feature 1. If newMllp already sits in another
      // container, EMF's eInverseAdd removes it from there first.
      if (newMllp != null)
        msgs = ((InternalEObject)newMllp).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 1, null, msgs);
      msgs = basicSetMllp(newMllp, msgs);
      // Dispatch runs after the field is updated, so listeners see the finished state; msgs stays
      // null when nobody listens and nothing was chained.
      if (msgs != null) msgs.dispatch();
    }
    else if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 1, newMllp, newMllp));
  }

  public IheUri getMllpQuery() {
    return mllpQuery;
  }

  /**
   * Mirrors basicSetMllp for feature 2, under the same rule that the caller handles the child's
   * container link.
   */
  public NotificationChain basicSetMllpQuery(IheUri newMllpQuery, NotificationChain msgs) {
    IheUri oldMllpQuery = mllpQuery;
    mllpQuery = newMllpQuery;
    if (eNotificationRequired()) {
      ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 2, oldMllpQuery, newMllpQuery);
      if (msgs == null) msgs = notification; else msgs.add(notification);
    }
    return msgs;
  }

  /**
   * Follows the same flow as setMllp with slot 2 and inverse number EOPPOSITE_FEATURE_BASE - 2. If
   * the object passed is currently this entry's mllp, the eInverseAdd step first removes it from
   * its old slot through eInverseRemove(1). Afterwards mllp is null and mllpQuery holds the
   * object, so one IheUri never fills both slots.
   */
  public void setMllpQuery(IheUri newMllpQuery) {
    if (newMllpQuery != mllpQuery) {
      NotificationChain msgs = null;
      if (mllpQuery != null)
        msgs = ((InternalEObject)mllpQuery).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 2, null, msgs);
      if (newMllpQuery != null)
        msgs = ((InternalEObject)newMllpQuery).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 2, null, msgs);
      msgs = basicSetMllpQuery(newMllpQuery, msgs);
      // Listeners receive the detach, attach and SET notifications together, after both ends are
      // updated.
      if (msgs != null) msgs.dispatch();
    }
    else if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 2, newMllpQuery, newMllpQuery));
  }

  /**
   * The getters and setters from here through feature 9 handle plain strings with no containment.
   * Each setter follows the pattern of setId and reports its own feature number, from 3 to 9.
   */
  public String getPixServerPropertiesId() {
    return pixServerPropertiesId;
  }

  public void setPixServerPropertiesId(String newPixServerPropertiesId) {
    String oldPixServerPropertiesId = pixServerPropertiesId;
    pixServerPropertiesId = newPixServerPropertiesId;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 3, oldPixServerPropertiesId, pixServerPropertiesId));
  }

  public String getPdqServerPropertiesId() {
    return pdqServerPropertiesId;
  }

  public void setPdqServerPropertiesId(String newPdqServerPropertiesId) {
    String oldPdqServerPropertiesId = pdqServerPropertiesId;
    pdqServerPropertiesId = newPdqServerPropertiesId;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 4, oldPdqServerPropertiesId, pdqServerPropertiesId));
  }

  public String getPixSourcePropertiesId() {
    return pixSourcePropertiesId;
  }

  public void setPixSourcePropertiesId(String newPixSourcePropertiesId) {
    String oldPixSourcePropertiesId = pixSourcePropertiesId;
    pixSourcePropertiesId = newPixSourcePropertiesId;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 5, oldPixSourcePropertiesId, pixSourcePropertiesId));
  }

  public String getPixConsumerPropertiesId() {
    return pixConsumerPropertiesId;
  }

  public void setPixConsumerPropertiesId(String newPixConsumerPropertiesId) {
    String oldPixConsumerPropertiesId = pixConsumerPropertiesId;
    pixConsumerPropertiesId = newPixConsumerPropertiesId;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 6, oldPixConsumerPropertiesId, pixConsumerPropertiesId));
  }

  public String getPdqConsumerPropertiesId() {
    return pdqConsumerPropertiesId;
  }

  public void setPdqConsumerPropertiesId(String newPdqConsumerPropertiesId) {
    String oldPdqConsumerPropertiesId = pdqConsumerPropertiesId;
    pdqConsumerPropertiesId = newPdqConsumerPropertiesId;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 7, oldPdqConsumerPropertiesId, pdqConsumerPropertiesId));
  }

  public String getDefaultClientPropertiesId() {
    return defaultClientPropertiesId;
  }

  public void setDefaultClientPropertiesId(String newDefaultClientPropertiesId) {
    String oldDefaultClientPropertiesId = defaultClientPropertiesId;
    defaultClientPropertiesId = newDefaultClientPropertiesId;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 8, oldDefaultClientPropertiesId, defaultClientPropertiesId));
  }

  public String getDefaultMessageQueryNameId() {
    return defaultMessageQueryNameId;
  }

  public void setDefaultMessageQueryNameId(String newDefaultMessageQueryNameId) {
    String oldDefaultMessageQueryNameId = defaultMessageQueryNameId;
    defaultMessageQueryNameId = newDefaultMessageQueryNameId;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 9, oldDefaultMessageQueryNameId, defaultMessageQueryNameId));
  }

  /**
   * EMF calls this on the container when a contained IheUri is moved or removed from its own side,
   * with featureID already the local number 1 or 2. Only the field is cleared, through basicSet,
   * because the child is already handling its end; going through setMllp here would try to detach
   * the child a second time. Other numbers go to the superclass.
   */
  public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
    switch (featureID) {
      case 1:
        return basicSetMllp(null, msgs);
      case 2:
        return basicSetMllpQuery(null, msgs);
    }
    return super.eInverseRemove(otherEnd, featureID, msgs);
  }

  /**
   * Reflective read by feature number. resolve and coreType are not consulted, because the
   * children are held directly. For example, eGet(2, true, false) returns the same object as
   * getMllpQuery(). Unknown numbers fall through to the superclass.
   */
  public Object eGet(int featureID, boolean resolve, boolean coreType) {
    switch (featureID) {
      case 0:
        return getId();
      case 1:
        return getMllp();
      case 2:
        return getMllpQuery();
      case 3:
        return getPixServerPropertiesId();
      case 4:
        return getPdqServerPropertiesId();
      case 5:
        return getPixSourcePropertiesId();
      case 6:
        return getPixConsumerPropertiesId();
      case 7:
        return getPdqConsumerPropertiesId();
      case 8:
        return getDefaultClientPropertiesId();
      case 9:
        return getDefaultMessageQueryNameId();
    }
    return super.eGet(featureID, resolve, coreType);
  }

  /**
   * Numbers 1 and 2 go through setMllp and setMllpQuery, so container links stay correct even for
   * reflective writes. A value of the wrong type fails at its cast with ClassCastException.
   */
  public void eSet(int featureID, Object newValue) {
    switch (featureID) {
      case 0:
        setId((String)newValue);
        return;
      case 1:
        setMllp((IheUri)newValue);
        return;
      case 2:
        setMllpQuery((IheUri)newValue);
        return;
      case 3:
        setPixServerPropertiesId((String)newValue);
        return;
      case 4:
        setPdqServerPropertiesId((String)newValue);
        return;
      case 5:
        setPixSourcePropertiesId((String)newValue);
        return;
      case 6:
        setPixConsumerPropertiesId((String)newValue);
        return;
      case 7:
        setPdqConsumerPropertiesId((String)newValue);
        return;
      case 8:
        setDefaultClientPropertiesId((String)newValue);
        return;
      case 9:
        setDefaultMessageQueryNameId((String)newValue);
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
        // Unsetting a child goes through setMllp(null), so the old IheUri is detached as well as
        // the field cleared, and listeners receive SET rather than UNSET.
        setMllp((IheUri)null);
        return;
      case 2:
        setMllpQuery((IheUri)null);
        return;
      case 3:
        setPixServerPropertiesId(PIX_SERVER_PROPERTIES_ID_EDEFAULT);
        return;
      case 4:
        setPdqServerPropertiesId(PDQ_SERVER_PROPERTIES_ID_EDEFAULT);
        return;
      case 5:
        setPixSourcePropertiesId(PIX_SOURCE_PROPERTIES_ID_EDEFAULT);
        return;
      case 6:
        setPixConsumerPropertiesId(PIX_CONSUMER_PROPERTIES_ID_EDEFAULT);
        return;
      case 7:
        setPdqConsumerPropertiesId(PDQ_CONSUMER_PROPERTIES_ID_EDEFAULT);
        return;
      case 8:
        setDefaultClientPropertiesId(DEFAULT_CLIENT_PROPERTIES_ID_EDEFAULT);
        return;
      case 9:
        setDefaultMessageQueryNameId(DEFAULT_MESSAGE_QUERY_NAME_ID_EDEFAULT);
        return;
    }
    super.eUnset(featureID);
  }

  public boolean eIsSet(int featureID) {
    switch (featureID) {
      case 0:
        // A string feature counts as set when it differs from its null default, so an empty string
        // is set and null is not.
        return ID_EDEFAULT == null ? id != null : !ID_EDEFAULT.equals(id);
      case 1:
        // References have no default constant; set means a child is present, and eUnset(1) makes
        // this false again.
        return mllp != null;
      case 2:
        return mllpQuery != null;
      case 3:
        return PIX_SERVER_PROPERTIES_ID_EDEFAULT == null ? pixServerPropertiesId != null : !PIX_SERVER_PROPERTIES_ID_EDEFAULT.equals(pixServerPropertiesId);
      case 4:
        return PDQ_SERVER_PROPERTIES_ID_EDEFAULT == null ? pdqServerPropertiesId != null : !PDQ_SERVER_PROPERTIES_ID_EDEFAULT.equals(pdqServerPropertiesId);
      case 5:
        return PIX_SOURCE_PROPERTIES_ID_EDEFAULT == null ? pixSourcePropertiesId != null : !PIX_SOURCE_PROPERTIES_ID_EDEFAULT.equals(pixSourcePropertiesId);
      case 6:
        return PIX_CONSUMER_PROPERTIES_ID_EDEFAULT == null ? pixConsumerPropertiesId != null : !PIX_CONSUMER_PROPERTIES_ID_EDEFAULT.equals(pixConsumerPropertiesId);
      case 7:
        return PDQ_CONSUMER_PROPERTIES_ID_EDEFAULT == null ? pdqConsumerPropertiesId != null : !PDQ_CONSUMER_PROPERTIES_ID_EDEFAULT.equals(pdqConsumerPropertiesId);
      case 8:
        return DEFAULT_CLIENT_PROPERTIES_ID_EDEFAULT == null ? defaultClientPropertiesId != null : !DEFAULT_CLIENT_PROPERTIES_ID_EDEFAULT.equals(defaultClientPropertiesId);
      case 9:
        return DEFAULT_MESSAGE_QUERY_NAME_ID_EDEFAULT == null ? defaultMessageQueryNameId != null : !DEFAULT_MESSAGE_QUERY_NAME_ID_EDEFAULT.equals(defaultMessageQueryNameId);
    }
    return super.eIsSet(featureID);
  }

  public String toString() {
    // A proxy prints only the superclass text. Otherwise the eight strings are appended and the
    // two IheUri children are left out; after setId("p1") alone, the text begins " (id: p1,
    // pixServerPropertiesId: null".
    if (eIsProxy()) return super.toString();

    StringBuffer result = new StringBuffer(super.toString());
    result.append(" (id: ");
    result.append(id);
    result.append(", pixServerPropertiesId: ");
    result.append(pixServerPropertiesId);
    result.append(", pdqServerPropertiesId: ");
    result.append(pdqServerPropertiesId);
    result.append(", pixSourcePropertiesId: ");
    result.append(pixSourcePropertiesId);
    result.append(", pixConsumerPropertiesId: ");
    result.append(pixConsumerPropertiesId);
    result.append(", pdqConsumerPropertiesId: ");
    result.append(pdqConsumerPropertiesId);
    result.append(", defaultClientPropertiesId: ");
    result.append(defaultClientPropertiesId);
    result.append(", defaultMessageQueryNameId: ");
    result.append(defaultMessageQueryNameId);
    result.append(')');
    return result.toString();
  }

} //PixImpl
