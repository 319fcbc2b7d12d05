/*
 * Holds the root of a document read into the configuration model: a mixed feature map, two
 * string-to-string maps and a rhioConfigurations value that is stored as an entry inside mixed
 * rather than in a field of its own. The three collections are created lazily on first get, so the
 * typed accessors and the reflective eGet, eSet and eUnset paths all go through the getters.
 * eIsSet reads the collection fields directly so that a query does not create empty collections.
 * Reflective calls are dispatched on ModelPackage feature IDs, and any ID not handled here is
 * passed to EObjectImpl.
 */
package org.eclipse.ohf.bridge.conf.model.impl;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EMap;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.impl.EStringToStringMapEntryImpl;
import org.eclipse.emf.ecore.util.BasicFeatureMap;
import org.eclipse.emf.ecore.util.EcoreEMap;
import org.eclipse.emf.ecore.util.FeatureMap;
import org.eclipse.emf.ecore.util.InternalEList;
import org.eclipse.ohf.bridge.conf.model.ModelPackage;
import org.eclipse.ohf.bridge.conf.model.DocumentRoot;
import org.eclipse.ohf.bridge.conf.model.RhioConfigurationsType;

/**
 * An implementation of the model object '<em><b>Document Root</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link org.eclipse.ohf.bridge.conf.model.impl.DocumentRootImpl#getMixed <em>Mixed</em>}</li>
 *   <li>{@link org.eclipse.ohf.bridge.conf.model.impl.DocumentRootImpl#getXMLNSPrefixMap <em>XMLNS Prefix Map</em>}</li>
 *   <li>{@link org.eclipse.ohf.bridge.conf.model.impl.DocumentRootImpl#getXSISchemaLocation <em>XSI Schema Location</em>}</li>
 *   <li>{@link org.eclipse.ohf.bridge.conf.model.impl.DocumentRootImpl#getRhioConfigurations <em>Rhio Configurations</em>}</li>
 * </ul>
 * </p>
 */
public class DocumentRootImpl extends EObjectImpl implements DocumentRoot {
	/**
	 * The cached value of the '{@link #getMixed() <em>Mixed</em>}' attribute list.
	 */
	protected FeatureMap mixed = null;

	/**
	 * The cached value of the '{@link #getXMLNSPrefixMap() <em>XMLNS Prefix Map</em>}' map.
	 */
	protected EMap xMLNSPrefixMap = null;

	/**
	 * The cached value of the '{@link #getXSISchemaLocation() <em>XSI Schema Location</em>}' map.
	 */
	protected EMap xSISchemaLocation = null;

	/**
	 * Protected, so only subclasses and classes in this package can construct a document root
	 * directly.
	 */
	protected DocumentRootImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		// This EClass is the metaclass EMF reports for every instance of this class, and its
		// features are the ones whose IDs the switches below handle.
		return ModelPackage.Literals.DOCUMENT_ROOT;
	}

	public FeatureMap getMixed() {
		// Creation is deferred until first use, so a root that never touches mixed keeps the field
		// null, which eIsSet relies on.
		if (mixed == null) {
			// The map is owned by this object under DOCUMENT_ROOT__MIXED, so changes to it are
			// reported as changes to that feature of this root.
			mixed = new BasicFeatureMap(this, ModelPackage.DOCUMENT_ROOT__MIXED);
		}
		return mixed;
	}

	public EMap getXMLNSPrefixMap() {
		if (xMLNSPrefixMap == null) {
			// Entries are EStringToStringMapEntryImpl instances, so keys and values are both
			// strings, and the map reports changes under DOCUMENT_ROOT__XMLNS_PREFIX_MAP.
			xMLNSPrefixMap = new EcoreEMap(EcorePackage.Literals.ESTRING_TO_STRING_MAP_ENTRY, EStringToStringMapEntryImpl.class, this, ModelPackage.DOCUMENT_ROOT__XMLNS_PREFIX_MAP);
		}
		return xMLNSPrefixMap;
	}

	public EMap getXSISchemaLocation() {
		if (xSISchemaLocation == null) {
			// Built like the prefix map but registered under DOCUMENT_ROOT__XSI_SCHEMA_LOCATION,
			// so the two maps report their changes separately.
			xSISchemaLocation = new EcoreEMap(EcorePackage.Literals.ESTRING_TO_STRING_MAP_ENTRY, EStringToStringMapEntryImpl.class, this, ModelPackage.DOCUMENT_ROOT__XSI_SCHEMA_LOCATION);
		}
		return xSISchemaLocation;
	}

	/**
	 * No field backs rhioConfigurations: it is the entry of mixed under its own feature.
	 */
	public RhioConfigurationsType getRhioConfigurations() {
		// The lookup passes true for resolve, and calling it creates mixed if it was still null;
		// eIsSet treats a null result as unset.
		return (RhioConfigurationsType)getMixed().get(ModelPackage.Literals.DOCUMENT_ROOT__RHIO_CONFIGURATIONS, true);
	}

	public NotificationChain basicSetRhioConfigurations(RhioConfigurationsType newRhioConfigurations, NotificationChain msgs) {
		// Adds the value to mixed through the internal interface and appends any notifications to
		// msgs instead of sending them, so the caller decides when the chain is dispatched.
		return ((FeatureMap.Internal)getMixed()).basicAdd(ModelPackage.Literals.DOCUMENT_ROOT__RHIO_CONFIGURATIONS, newRhioConfigurations, msgs);
	}

	/**
	 * Unlike basicSetRhioConfigurations, this goes through FeatureMap.Internal.set, which replaces
	 * the entry in mixed and sends its own notifications.
	 */
	public void setRhioConfigurations(RhioConfigurationsType newRhioConfigurations) {
		((FeatureMap.Internal)getMixed()).set(ModelPackage.Literals.DOCUMENT_ROOT__RHIO_CONFIGURATIONS, newRhioConfigurations);
	}

	/**
	 * EMF calls this when another object drops its link to this root; each collection removes
	 * otherEnd with basicRemove, and rhioConfigurations is cleared by passing null with the
	 * caller's chain rather than through the public setter.
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case ModelPackage.DOCUMENT_ROOT__MIXED:
				return ((InternalEList)getMixed()).basicRemove(otherEnd, msgs);
			case ModelPackage.DOCUMENT_ROOT__XMLNS_PREFIX_MAP:
				return ((InternalEList)getXMLNSPrefixMap()).basicRemove(otherEnd, msgs);
			case ModelPackage.DOCUMENT_ROOT__XSI_SCHEMA_LOCATION:
				return ((InternalEList)getXSISchemaLocation()).basicRemove(otherEnd, msgs);
			case ModelPackage.DOCUMENT_ROOT__RHIO_CONFIGURATIONS:
				return basicSetRhioConfigurations(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	/**
	 * With coreType true the EMF structures themselves are returned; with false, mixed comes back
	 * as its wrapper and each map as its java.util.Map view from map().
	 */
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case ModelPackage.DOCUMENT_ROOT__MIXED:
				if (coreType) return getMixed();
				return ((FeatureMap.Internal)getMixed()).getWrapper();
			case ModelPackage.DOCUMENT_ROOT__XMLNS_PREFIX_MAP:
				if (coreType) return getXMLNSPrefixMap();
				else return getXMLNSPrefixMap().map();
			case ModelPackage.DOCUMENT_ROOT__XSI_SCHEMA_LOCATION:
				if (coreType) return getXSISchemaLocation();
				else return getXSISchemaLocation().map();
			case ModelPackage.DOCUMENT_ROOT__RHIO_CONFIGURATIONS:
				// The resolve flag is not consulted here because getRhioConfigurations always asks
				// mixed to resolve.
				return getRhioConfigurations();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * Each collection case replaces the collection's whole content with newValue; for
	 * rhioConfigurations a value of another type makes the cast throw ClassCastException.
	 */
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case ModelPackage.DOCUMENT_ROOT__MIXED:
				((FeatureMap.Internal)getMixed()).set(newValue);
				return;
			case ModelPackage.DOCUMENT_ROOT__XMLNS_PREFIX_MAP:
				((EStructuralFeature.Setting)getXMLNSPrefixMap()).set(newValue);
				return;
			case ModelPackage.DOCUMENT_ROOT__XSI_SCHEMA_LOCATION:
				((EStructuralFeature.Setting)getXSISchemaLocation()).set(newValue);
				return;
			case ModelPackage.DOCUMENT_ROOT__RHIO_CONFIGURATIONS:
				setRhioConfigurations((RhioConfigurationsType)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	/**
	 * Unsetting a collection clears it, creating it first if it was still null; rhioConfigurations
	 * is set to null through the public setter so notifications are sent.
	 */
	public void eUnset(int featureID) {
		switch (featureID) {
			case ModelPackage.DOCUMENT_ROOT__MIXED:
				getMixed().clear();
				return;
			case ModelPackage.DOCUMENT_ROOT__XMLNS_PREFIX_MAP:
				getXMLNSPrefixMap().clear();
				return;
			case ModelPackage.DOCUMENT_ROOT__XSI_SCHEMA_LOCATION:
				getXSISchemaLocation().clear();
				return;
			case ModelPackage.DOCUMENT_ROOT__RHIO_CONFIGURATIONS:
				setRhioConfigurations((RhioConfigurationsType)null);
				return;
		}
		super.eUnset(featureID);
	}

	/**
	 * A collection that was never created, or was created but is empty, counts as unset.
	 */
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case ModelPackage.DOCUMENT_ROOT__MIXED:
				return mixed != null && !mixed.isEmpty();
			case ModelPackage.DOCUMENT_ROOT__XMLNS_PREFIX_MAP:
				return xMLNSPrefixMap != null && !xMLNSPrefixMap.isEmpty();
			case ModelPackage.DOCUMENT_ROOT__XSI_SCHEMA_LOCATION:
				return xSISchemaLocation != null && !xSISchemaLocation.isEmpty();
			case ModelPackage.DOCUMENT_ROOT__RHIO_CONFIGURATIONS:
				// This case goes through getMixed, so unlike the cases above it can allocate
				// mixed.
				return getRhioConfigurations() != null;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// A proxy has no loaded content, so only the superclass text is shown.
		if (eIsProxy()) return super.toString();

		// Only mixed is printed; the two maps are left out, and rhioConfigurations shows only as
		// an entry of mixed. A mixed that was never created prints as null.
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (mixed: ");
		result.append(mixed);
		result.append(')');
		return result.toString();
	}

} //DocumentRootImpl
