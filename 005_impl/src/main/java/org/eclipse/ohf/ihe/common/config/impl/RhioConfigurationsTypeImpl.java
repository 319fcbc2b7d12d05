package org.eclipse.ohf.ihe.common.config.impl;

import java.util.Collection;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;
import org.eclipse.ohf.ihe.common.config.Audit;
import org.eclipse.ohf.ihe.common.config.ConfigPackage;
import org.eclipse.ohf.ihe.common.config.MessageQueryName;
import org.eclipse.ohf.ihe.common.config.Pix;
import org.eclipse.ohf.ihe.common.config.PixProperties;
import org.eclipse.ohf.ihe.common.config.Registry;
import org.eclipse.ohf.ihe.common.config.Repository;
import org.eclipse.ohf.ihe.common.config.Rhio;
import org.eclipse.ohf.ihe.common.config.RhioConfigurationsType;
import org.eclipse.ohf.ihe.common.config.XcaGateway;

/**
 * An implementation of the model object '<em><b>Rhio Configurations Type</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link org.eclipse.ohf.ihe.common.config.impl.RhioConfigurationsTypeImpl#getRhio <em>Rhio</em>}</li>
 *   <li>{@link org.eclipse.ohf.ihe.common.config.impl.RhioConfigurationsTypeImpl#getRegistry <em>Registry</em>}</li>
 *   <li>{@link org.eclipse.ohf.ihe.common.config.impl.RhioConfigurationsTypeImpl#getRepository <em>Repository</em>}</li>
 *   <li>{@link org.eclipse.ohf.ihe.common.config.impl.RhioConfigurationsTypeImpl#getPix <em>Pix</em>}</li>
 *   <li>{@link org.eclipse.ohf.ihe.common.config.impl.RhioConfigurationsTypeImpl#getPixProperties <em>Pix Properties</em>}</li>
 *   <li>{@link org.eclipse.ohf.ihe.common.config.impl.RhioConfigurationsTypeImpl#getMessageQueryName <em>Message Query Name</em>}</li>
 *   <li>{@link org.eclipse.ohf.ihe.common.config.impl.RhioConfigurationsTypeImpl#getAudit <em>Audit</em>}</li>
 *   <li>{@link org.eclipse.ohf.ihe.common.config.impl.RhioConfigurationsTypeImpl#getXcaGateway <em>Xca Gateway</em>}</li>
 * </ul>
 * </p>
 *
 */
public class RhioConfigurationsTypeImpl extends EObjectImpl implements RhioConfigurationsType {
  /**
   * The cached value of the '{@link #getRhio() <em>Rhio</em>}' containment reference list.
   * @see #getRhio()
   */
  protected EList rhio = null;

  /**
   * The cached value of the '{@link #getRegistry() <em>Registry</em>}' containment reference list.
   * @see #getRegistry()
   */
  protected EList registry = null;

  /**
   * The cached value of the '{@link #getRepository() <em>Repository</em>}' containment reference list.
   * @see #getRepository()
   */
  protected EList repository = null;

  /**
   * The cached value of the '{@link #getPix() <em>Pix</em>}' containment reference list.
   * @see #getPix()
   */
  protected EList pix = null;

  /**
   * The cached value of the '{@link #getPixProperties() <em>Pix Properties</em>}' containment reference list.
   * @see #getPixProperties()
   */
  protected EList pixProperties = null;

  /**
   * The cached value of the '{@link #getMessageQueryName() <em>Message Query Name</em>}' containment reference list.
   * @see #getMessageQueryName()
   */
  protected EList messageQueryName = null;

  /**
   * The cached value of the '{@link #getAudit() <em>Audit</em>}' containment reference list.
   * @see #getAudit()
   */
  protected EList audit = null;

  /**
   * The cached value of the '{@link #getXcaGateway() <em>Xca Gateway</em>}' containment reference list.
   * @see #getXcaGateway()
   */
  protected EList xcaGateway = null;

  protected RhioConfigurationsTypeImpl() {
    super();
  }

  /**
   * The literal numbers used as feature IDs in this class must match the feature order of this
   * class in ConfigPackage. Reordering either side makes eGet, eSet and the list notifications
   * refer to the wrong feature.
   */
  protected EClass eStaticClass() {
    return ConfigPackage.Literals.RHIO_CONFIGURATIONS_TYPE;
  }

  // Feature IDs: 0 rhio, 1 registry, 2 repository, 3 pix, 4 pixProperties,
  // 5 messageQueryName, 6 audit, 7 xcaGateway.

  public EList getRhio() {
    // Lists are created on first access only, so an object that is never read keeps every list
    // field null. eIsSet relies on this to answer without allocating.
    if (rhio == null) {
      // The third argument is the feature ID the list reports in its notifications and must equal
      // this feature's case in the switches below. Because this is a containment list, adding an
      // element makes this object its container and takes it out of any former container.
      rhio = new EObjectContainmentEList(Rhio.class, this, 0);
    }
    return rhio;
  }

  public EList getRegistry() {
    if (registry == null) {
      registry = new EObjectContainmentEList(Registry.class, this, 1);
    }
    return registry;
  }

  public EList getRepository() {
    if (repository == null) {
      repository = new EObjectContainmentEList(Repository.class, this, 2);
    }
    return repository;
  }

  public EList getPix() {
    if (pix == null) {
      pix = new EObjectContainmentEList(Pix.class, this, 3);
    }
    return pix;
  }

  public EList getPixProperties() {
    if (pixProperties == null) {
      pixProperties = new EObjectContainmentEList(PixProperties.class, this, 4);
    }
    return pixProperties;
  }

  public EList getMessageQueryName() {
    if (messageQueryName == null) {
      messageQueryName = new EObjectContainmentEList(MessageQueryName.class, this, 5);
    }
    return messageQueryName;
  }

  public EList getAudit() {
    if (audit == null) {
      audit = new EObjectContainmentEList(Audit.class, this, 6);
    }
    return audit;
  }

  public EList getXcaGateway() {
    if (xcaGateway == null) {
      xcaGateway = new EObjectContainmentEList(XcaGateway.class, this, 7);
    }
    return xcaGateway;
  }

  /**
   * Called from the child's side when a contained element is moved to another container or
   * detached. basicRemove only drops it from the list and does not call back into the child, which
   * would otherwise loop. The getter is used, so the list is created if it is still null. Unknown
   * IDs go to the superclass.
   */
  public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
    switch (featureID) {
      case 0:
        return ((InternalEList)getRhio()).basicRemove(otherEnd, msgs);
      case 1:
        return ((InternalEList)getRegistry()).basicRemove(otherEnd, msgs);
      case 2:
        return ((InternalEList)getRepository()).basicRemove(otherEnd, msgs);
      case 3:
        return ((InternalEList)getPix()).basicRemove(otherEnd, msgs);
      case 4:
        return ((InternalEList)getPixProperties()).basicRemove(otherEnd, msgs);
      case 5:
        return ((InternalEList)getMessageQueryName()).basicRemove(otherEnd, msgs);
      case 6:
        return ((InternalEList)getAudit()).basicRemove(otherEnd, msgs);
      case 7:
        return ((InternalEList)getXcaGateway()).basicRemove(otherEnd, msgs);
    }
    return super.eInverseRemove(otherEnd, featureID, msgs);
  }

  /**
   * Reflective read. It returns the live list, so changes to the result change this object.
   * Reading creates the empty list as a side effect. resolve and coreType make no difference for
   * these features.
   */
  public Object eGet(int featureID, boolean resolve, boolean coreType) {
    switch (featureID) {
      case 0:
        return getRhio();
      case 1:
        return getRegistry();
      case 2:
        return getRepository();
      case 3:
        return getPix();
      case 4:
        return getPixProperties();
      case 5:
        return getMessageQueryName();
      case 6:
        return getAudit();
      case 7:
        return getXcaGateway();
    }
    return super.eGet(featureID, resolve, coreType);
  }

  /**
   * Reflective write that replaces the whole content. newValue must be a Collection of the
   * feature's element type, or the cast or the list's type check fails. The clear runs before
   * addAll, so every removed element loses this object as container. Elements present in both the
   * old and new content are detached and then contained again.
   */
  public void eSet(int featureID, Object newValue) {
    switch (featureID) {
      case 0:
        getRhio().clear();
        getRhio().addAll((Collection)newValue);
        return;
      case 1:
        getRegistry().clear();
        getRegistry().addAll((Collection)newValue);
        return;
      case 2:
        getRepository().clear();
        getRepository().addAll((Collection)newValue);
        return;
      case 3:
        getPix().clear();
        getPix().addAll((Collection)newValue);
        return;
      case 4:
        getPixProperties().clear();
        getPixProperties().addAll((Collection)newValue);
        return;
      case 5:
        getMessageQueryName().clear();
        getMessageQueryName().addAll((Collection)newValue);
        return;
      case 6:
        getAudit().clear();
        getAudit().addAll((Collection)newValue);
        return;
      case 7:
        getXcaGateway().clear();
        getXcaGateway().addAll((Collection)newValue);
        return;
    }
    super.eSet(featureID, newValue);
  }

  /**
   * Unset empties the list but keeps the list object. eIsSet then reports false because it treats
   * an empty list as unset.
   */
  public void eUnset(int featureID) {
    switch (featureID) {
      case 0:
        getRhio().clear();
        return;
      case 1:
        getRegistry().clear();
        return;
      case 2:
        getRepository().clear();
        return;
      case 3:
        getPix().clear();
        return;
      case 4:
        getPixProperties().clear();
        return;
      case 5:
        getMessageQueryName().clear();
        return;
      case 6:
        getAudit().clear();
        return;
      case 7:
        getXcaGateway().clear();
        return;
    }
    super.eUnset(featureID);
  }

  /**
   * A feature counts as set only when its list exists and holds at least one element, so null and
   * empty mean the same here. Fields are read directly so this check never creates a list.
   */
  public boolean eIsSet(int featureID) {
    switch (featureID) {
      case 0:
        return rhio != null && !rhio.isEmpty();
      case 1:
        return registry != null && !registry.isEmpty();
      case 2:
        return repository != null && !repository.isEmpty();
      case 3:
        return pix != null && !pix.isEmpty();
      case 4:
        return pixProperties != null && !pixProperties.isEmpty();
      case 5:
        return messageQueryName != null && !messageQueryName.isEmpty();
      case 6:
        return audit != null && !audit.isEmpty();
      case 7:
        return xcaGateway != null && !xcaGateway.isEmpty();
    }
    return super.eIsSet(featureID);
  }

} //RhioConfigurationsTypeImpl
