/*
 * Serves as the top-level container of the configuration model, holding seven lists of child
 * objects, one per child type. Each list is created lazily on first access as a containment list,
 * so adding an element makes this object its container and removing it detaches it. eInverseRemove
 * keeps the lists in step when a child is moved elsewhere, and the reflective methods map
 * ModelPackage feature IDs to the lists. eIsSet reads the fields directly, so asking whether a
 * feature is set never creates a list.
 */
package org.eclipse.ohf.bridge.conf.model.impl;

import java.util.Collection;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;
import org.eclipse.ohf.bridge.conf.model.Audit;
import org.eclipse.ohf.bridge.conf.model.MessageQueryName;
import org.eclipse.ohf.bridge.conf.model.ModelPackage;
import org.eclipse.ohf.bridge.conf.model.Pix;
import org.eclipse.ohf.bridge.conf.model.PixProperties;
import org.eclipse.ohf.bridge.conf.model.Registry;
import org.eclipse.ohf.bridge.conf.model.Repository;
import org.eclipse.ohf.bridge.conf.model.Rhio;
import org.eclipse.ohf.bridge.conf.model.RhioConfigurationsType;

/**
 * An implementation of the model object '<em><b>Rhio Configurations Type</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link org.eclipse.ohf.bridge.conf.model.impl.RhioConfigurationsTypeImpl#getRhio <em>Rhio</em>}</li>
 *   <li>{@link org.eclipse.ohf.bridge.conf.model.impl.RhioConfigurationsTypeImpl#getRegistry <em>Registry</em>}</li>
 *   <li>{@link org.eclipse.ohf.bridge.conf.model.impl.RhioConfigurationsTypeImpl#getRepository <em>Repository</em>}</li>
 *   <li>{@link org.eclipse.ohf.bridge.conf.model.impl.RhioConfigurationsTypeImpl#getPix <em>Pix</em>}</li>
 *   <li>{@link org.eclipse.ohf.bridge.conf.model.impl.RhioConfigurationsTypeImpl#getPixProperties <em>Pix Properties</em>}</li>
 *   <li>{@link org.eclipse.ohf.bridge.conf.model.impl.RhioConfigurationsTypeImpl#getMessageQueryName <em>Message Query Name</em>}</li>
 *   <li>{@link org.eclipse.ohf.bridge.conf.model.impl.RhioConfigurationsTypeImpl#getAudit <em>Audit</em>}</li>
 * </ul>
 * </p>
 */
public class RhioConfigurationsTypeImpl extends EObjectImpl implements RhioConfigurationsType {
	/**
	 * The cached value of the '{@link #getRhio() <em>Rhio</em>}' containment reference list.
	 */
	protected EList rhio = null;

	/**
	 * The cached value of the '{@link #getRegistry() <em>Registry</em>}' containment reference list.
	 */
	protected EList registry = null;

	/**
	 * The cached value of the '{@link #getRepository() <em>Repository</em>}' containment reference list.
	 */
	protected EList repository = null;

	/**
	 * The cached value of the '{@link #getPix() <em>Pix</em>}' containment reference list.
	 */
	protected EList pix = null;

	/**
	 * The cached value of the '{@link #getPixProperties() <em>Pix Properties</em>}' containment reference list.
	 */
	protected EList pixProperties = null;

	/**
	 * The cached value of the '{@link #getMessageQueryName() <em>Message Query Name</em>}' containment reference list.
	 */
	protected EList messageQueryName = null;

	/**
	 * The cached value of the '{@link #getAudit() <em>Audit</em>}' containment reference list.
	 */
	protected EList audit = null;

	/**
	 * Every list field stays null until its getter is first called.
	 */
	protected RhioConfigurationsTypeImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return ModelPackage.Literals.RHIO_CONFIGURATIONS_TYPE;
	}

	/**
	 * Creates the list on first call and returns that same list afterwards; the element class
	 * restricts what it holds, and the feature ID tags its notifications. Changes made through the
	 * returned list update containment directly, so callers edit it in place rather than replacing
	 * it.
	 */
	public EList getRhio() {
		if (rhio == null) {
			rhio = new EObjectContainmentEList(Rhio.class, this, ModelPackage.RHIO_CONFIGURATIONS_TYPE__RHIO);
		}
		return rhio;
	}

	public EList getRegistry() {
		if (registry == null) {
			registry = new EObjectContainmentEList(Registry.class, this, ModelPackage.RHIO_CONFIGURATIONS_TYPE__REGISTRY);
		}
		return registry;
	}

	public EList getRepository() {
		if (repository == null) {
			repository = new EObjectContainmentEList(Repository.class, this, ModelPackage.RHIO_CONFIGURATIONS_TYPE__REPOSITORY);
		}
		return repository;
	}

	public EList getPix() {
		if (pix == null) {
			pix = new EObjectContainmentEList(Pix.class, this, ModelPackage.RHIO_CONFIGURATIONS_TYPE__PIX);
		}
		return pix;
	}

	/**
	 * Lazily created like the other lists; a later eIsSet on this feature reads the field and does
	 * not trigger creation.
	 */
	public EList getPixProperties() {
		if (pixProperties == null) {
			pixProperties = new EObjectContainmentEList(PixProperties.class, this, ModelPackage.RHIO_CONFIGURATIONS_TYPE__PIX_PROPERTIES);
		}
		return pixProperties;
	}

	public EList getMessageQueryName() {
		if (messageQueryName == null) {
			messageQueryName = new EObjectContainmentEList(MessageQueryName.class, this, ModelPackage.RHIO_CONFIGURATIONS_TYPE__MESSAGE_QUERY_NAME);
		}
		return messageQueryName;
	}

	public EList getAudit() {
		if (audit == null) {
			audit = new EObjectContainmentEList(Audit.class, this, ModelPackage.RHIO_CONFIGURATIONS_TYPE__AUDIT);
		}
		return audit;
	}

	/**
	 * A child is leaving this container, so it is removed from the matching list with basicRemove,
	 * which skips the inverse call back into the child and adds its notification to msgs. Calling
	 * the getter here creates the list if it was still null.
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case ModelPackage.RHIO_CONFIGURATIONS_TYPE__RHIO:
				return ((InternalEList)getRhio()).basicRemove(otherEnd, msgs);
			case ModelPackage.RHIO_CONFIGURATIONS_TYPE__REGISTRY:
				return ((InternalEList)getRegistry()).basicRemove(otherEnd, msgs);
			case ModelPackage.RHIO_CONFIGURATIONS_TYPE__REPOSITORY:
				return ((InternalEList)getRepository()).basicRemove(otherEnd, msgs);
			case ModelPackage.RHIO_CONFIGURATIONS_TYPE__PIX:
				return ((InternalEList)getPix()).basicRemove(otherEnd, msgs);
			case ModelPackage.RHIO_CONFIGURATIONS_TYPE__PIX_PROPERTIES:
				return ((InternalEList)getPixProperties()).basicRemove(otherEnd, msgs);
			case ModelPackage.RHIO_CONFIGURATIONS_TYPE__MESSAGE_QUERY_NAME:
				return ((InternalEList)getMessageQueryName()).basicRemove(otherEnd, msgs);
			case ModelPackage.RHIO_CONFIGURATIONS_TYPE__AUDIT:
				return ((InternalEList)getAudit()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	/**
	 * Returns the live list, creating it if needed, so the caller sees later changes and edits
	 * affect containment.
	 */
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case ModelPackage.RHIO_CONFIGURATIONS_TYPE__RHIO:
				return getRhio();
			case ModelPackage.RHIO_CONFIGURATIONS_TYPE__REGISTRY:
				return getRegistry();
			case ModelPackage.RHIO_CONFIGURATIONS_TYPE__REPOSITORY:
				return getRepository();
			case ModelPackage.RHIO_CONFIGURATIONS_TYPE__PIX:
				return getPix();
			case ModelPackage.RHIO_CONFIGURATIONS_TYPE__PIX_PROPERTIES:
				return getPixProperties();
			case ModelPackage.RHIO_CONFIGURATIONS_TYPE__MESSAGE_QUERY_NAME:
				return getMessageQueryName();
			case ModelPackage.RHIO_CONFIGURATIONS_TYPE__AUDIT:
				return getAudit();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * Replaces a list's contents in two steps: for a list [a, b] and newValue [c], clearing
	 * detaches a and b, then addAll makes c a child of this object. newValue must be a non-null
	 * Collection, since it is cast and passed to addAll.
	 */
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case ModelPackage.RHIO_CONFIGURATIONS_TYPE__RHIO:
				getRhio().clear();
				getRhio().addAll((Collection)newValue);
				return;
			case ModelPackage.RHIO_CONFIGURATIONS_TYPE__REGISTRY:
				getRegistry().clear();
				getRegistry().addAll((Collection)newValue);
				return;
			case ModelPackage.RHIO_CONFIGURATIONS_TYPE__REPOSITORY:
				getRepository().clear();
				getRepository().addAll((Collection)newValue);
				return;
			case ModelPackage.RHIO_CONFIGURATIONS_TYPE__PIX:
				getPix().clear();
				getPix().addAll((Collection)newValue);
				return;
			case ModelPackage.RHIO_CONFIGURATIONS_TYPE__PIX_PROPERTIES:
				getPixProperties().clear();
				getPixProperties().addAll((Collection)newValue);
				return;
			case ModelPackage.RHIO_CONFIGURATIONS_TYPE__MESSAGE_QUERY_NAME:
				getMessageQueryName().clear();
				getMessageQueryName().addAll((Collection)newValue);
				return;
			case ModelPackage.RHIO_CONFIGURATIONS_TYPE__AUDIT:
				getAudit().clear();
				getAudit().addAll((Collection)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	/**
	 * Clearing detaches every child but keeps the list object, so eIsSet then reports false
	 * because the list is empty.
	 */
	public void eUnset(int featureID) {
		switch (featureID) {
			case ModelPackage.RHIO_CONFIGURATIONS_TYPE__RHIO:
				getRhio().clear();
				return;
			case ModelPackage.RHIO_CONFIGURATIONS_TYPE__REGISTRY:
				getRegistry().clear();
				return;
			case ModelPackage.RHIO_CONFIGURATIONS_TYPE__REPOSITORY:
				getRepository().clear();
				return;
			case ModelPackage.RHIO_CONFIGURATIONS_TYPE__PIX:
				getPix().clear();
				return;
			case ModelPackage.RHIO_CONFIGURATIONS_TYPE__PIX_PROPERTIES:
				getPixProperties().clear();
				return;
			case ModelPackage.RHIO_CONFIGURATIONS_TYPE__MESSAGE_QUERY_NAME:
				getMessageQueryName().clear();
				return;
			case ModelPackage.RHIO_CONFIGURATIONS_TYPE__AUDIT:
				getAudit().clear();
				return;
		}
		super.eUnset(featureID);
	}

	/**
	 * A feature counts as set only when its list exists and has at least one element; a
	 * never-created list and an empty list both give false.
	 */
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case ModelPackage.RHIO_CONFIGURATIONS_TYPE__RHIO:
				return rhio != null && !rhio.isEmpty();
			case ModelPackage.RHIO_CONFIGURATIONS_TYPE__REGISTRY:
				return registry != null && !registry.isEmpty();
			case ModelPackage.RHIO_CONFIGURATIONS_TYPE__REPOSITORY:
				return repository != null && !repository.isEmpty();
			case ModelPackage.RHIO_CONFIGURATIONS_TYPE__PIX:
				return pix != null && !pix.isEmpty();
			case ModelPackage.RHIO_CONFIGURATIONS_TYPE__PIX_PROPERTIES:
				return pixProperties != null && !pixProperties.isEmpty();
			case ModelPackage.RHIO_CONFIGURATIONS_TYPE__MESSAGE_QUERY_NAME:
				return messageQueryName != null && !messageQueryName.isEmpty();
			case ModelPackage.RHIO_CONFIGURATIONS_TYPE__AUDIT:
				return audit != null && !audit.isEmpty();
		}
		return super.eIsSet(featureID);
	}

} //RhioConfigurationsTypeImpl
