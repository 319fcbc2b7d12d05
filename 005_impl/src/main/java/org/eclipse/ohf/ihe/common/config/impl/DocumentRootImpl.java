/*
 * Serves as the root of a config XML document. Mixed is a feature map of the document's content,
 * the two string-to-string maps hold xmlns prefixes and xsi schema locations, and
 * rhioConfigurations, the top element, is kept as an entry inside mixed rather than in a field of
 * its own. Each collection is created on first access and owned by this object under feature IDs 0
 * to 2. The reflective methods use ID 3 for rhioConfigurations and route it through the
 * feature-map accessors, so typed and reflective access see the same entry.
 */
package org.eclipse.ohf.ihe.common.config.impl;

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
import org.eclipse.ohf.ihe.common.config.ConfigPackage;
import org.eclipse.ohf.ihe.common.config.DocumentRoot;
import org.eclipse.ohf.ihe.common.config.RhioConfigurationsType;

/**
 * An implementation of the model object '<em><b>Document Root</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link org.eclipse.ohf.ihe.common.config.impl.DocumentRootImpl#getMixed <em>Mixed</em>}</li>
 *   <li>{@link org.eclipse.ohf.ihe.common.config.impl.DocumentRootImpl#getXMLNSPrefixMap <em>XMLNS Prefix Map</em>}</li>
 *   <li>{@link org.eclipse.ohf.ihe.common.config.impl.DocumentRootImpl#getXSISchemaLocation <em>XSI Schema Location</em>}</li>
 *   <li>{@link org.eclipse.ohf.ihe.common.config.impl.DocumentRootImpl#getRhioConfigurations <em>Rhio Configurations</em>}</li>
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
   * Protected; instances are created through ConfigFactoryImpl.createDocumentRoot.
   */
  protected DocumentRootImpl() {
    super();
  }

  protected EClass eStaticClass() {
    return ConfigPackage.Literals.DOCUMENT_ROOT;
  }

  public FeatureMap getMixed() {
    if (mixed == null) {
      // Created lazily with feature ID 0, so that changes to its entries are reported as changes
      // to this object's mixed feature.
      mixed = new BasicFeatureMap(this, 0);
    }
    return mixed;
  }

  public EMap getXMLNSPrefixMap() {
    if (xMLNSPrefixMap == null) {
      // The entries are string-to-string map entries, and feature ID 1 ties the map to this owner
      // for notifications and inverse removal; the schema location map below does the same with ID
      // 2.
      xMLNSPrefixMap = new EcoreEMap(EcorePackage.Literals.ESTRING_TO_STRING_MAP_ENTRY, EStringToStringMapEntryImpl.class, this, 1);
    }
    return xMLNSPrefixMap;
  }

  public EMap getXSISchemaLocation() {
    if (xSISchemaLocation == null) {
      xSISchemaLocation = new EcoreEMap(EcorePackage.Literals.ESTRING_TO_STRING_MAP_ENTRY, EStringToStringMapEntryImpl.class, this, 2);
    }
    return xSISchemaLocation;
  }

  /**
   * No field backs rhioConfigurations: it is the entry of mixed under its own feature.
   */
  public RhioConfigurationsType getRhioConfigurations() {
    // The true argument asks the feature map to resolve a proxy before the entry is returned.
    return (RhioConfigurationsType)getMixed().get(ConfigPackage.Literals.DOCUMENT_ROOT__RHIO_CONFIGURATIONS, true);
  }

  public NotificationChain basicSetRhioConfigurations(RhioConfigurationsType newRhioConfigurations, NotificationChain msgs) {
    // basicAdd puts the value into mixed without the inverse handshake and returns the
    // notification chain; eInverseRemove calls this with null to clear the entry.
    return ((FeatureMap.Internal)getMixed()).basicAdd(ConfigPackage.Literals.DOCUMENT_ROOT__RHIO_CONFIGURATIONS, newRhioConfigurations, msgs);
  }

  /**
   * set replaces any existing rhioConfigurations entry in mixed and sends its notifications
   * itself, unlike basicSetRhioConfigurations.
   */
  public void setRhioConfigurations(RhioConfigurationsType newRhioConfigurations) {
    ((FeatureMap.Internal)getMixed()).set(ConfigPackage.Literals.DOCUMENT_ROOT__RHIO_CONFIGURATIONS, newRhioConfigurations);
  }

  public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
    switch (featureID) {
      case 0:
        // Cases 0 to 2 take the departing child out of the owning collection without calling back
        // into the child.
        return ((InternalEList)getMixed()).basicRemove(otherEnd, msgs);
      case 1:
        return ((InternalEList)getXMLNSPrefixMap()).basicRemove(otherEnd, msgs);
      case 2:
        return ((InternalEList)getXSISchemaLocation()).basicRemove(otherEnd, msgs);
      case 3:
        return basicSetRhioConfigurations(null, msgs);
    }
    return super.eInverseRemove(otherEnd, featureID, msgs);
  }

  public Object eGet(int featureID, boolean resolve, boolean coreType) {
    switch (featureID) {
      case 0:
        // When coreType is true the raw FeatureMap or EMap is returned; otherwise callers get the
        // feature map's wrapper or, for the two maps, a java.util.Map view.
        if (coreType) return getMixed();
        return ((FeatureMap.Internal)getMixed()).getWrapper();
      case 1:
        if (coreType) return getXMLNSPrefixMap();
        else return getXMLNSPrefixMap().map();
      case 2:
        if (coreType) return getXSISchemaLocation();
        else return getXSISchemaLocation().map();
      case 3:
        return getRhioConfigurations();
    }
    return super.eGet(featureID, resolve, coreType);
  }

  public void eSet(int featureID, Object newValue) {
    switch (featureID) {
      case 0:
        ((FeatureMap.Internal)getMixed()).set(newValue);
        return;
      // Casting the EMap to a Setting lets set replace all of its entries with those from
      // newValue.
      case 1:
        ((EStructuralFeature.Setting)getXMLNSPrefixMap()).set(newValue);
        return;
      case 2:
        ((EStructuralFeature.Setting)getXSISchemaLocation()).set(newValue);
        return;
      case 3:
        setRhioConfigurations((RhioConfigurationsType)newValue);
        return;
    }
    super.eSet(featureID, newValue);
  }

  public void eUnset(int featureID) {
    switch (featureID) {
      case 0:
        // Unsetting empties the collection rather than dropping it, so the field stays non-null
        // afterwards.
        getMixed().clear();
        return;
      case 1:
        getXMLNSPrefixMap().clear();
        return;
      case 2:
        getXSISchemaLocation().clear();
        return;
      case 3:
        setRhioConfigurations((RhioConfigurationsType)null);
        return;
    }
    super.eUnset(featureID);
  }

  public boolean eIsSet(int featureID) {
    switch (featureID) {
      case 0:
        // The null check comes first so that a query never creates the collection; a collection
        // that exists but is empty also counts as unset.
        return mixed != null && !mixed.isEmpty();
      case 1:
        return xMLNSPrefixMap != null && !xMLNSPrefixMap.isEmpty();
      case 2:
        return xSISchemaLocation != null && !xSISchemaLocation.isEmpty();
      case 3:
        // Unlike cases 0 to 2, this goes through getMixed, which creates mixed if it is still
        // null.
        return getRhioConfigurations() != null;
    }
    return super.eIsSet(featureID);
  }

  public String toString() {
    if (eIsProxy()) return super.toString();

    StringBuffer result = new StringBuffer(super.toString());
    // Only mixed is printed and the two maps are left out; a mixed that has never been accessed
    // prints as null.
    result.append(" (mixed: ");
    result.append(mixed);
    result.append(')');
    return result.toString();
  }

} //DocumentRootImpl
