/*
 * Represents the root of an XML document as an EMF object. Its five top-level elements are not
 * kept in their own fields. Each one lives as an entry in the single mixed feature map, keyed by
 * its structural feature literal. The XML namespace prefixes and the schema locations are held in
 * two separate string-to-string maps. Typed getters and setters read and write the mixed map
 * directly. The reflective eGet, eSet, eUnset, eIsSet and eInverseRemove methods switch on feature
 * IDs 0 to 7 and send each ID to the matching accessor.
 */
package org.eclipse.ohf.ihe.xds.metadata.impl;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EMap;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.EcorePackage.Literals;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.impl.EStringToStringMapEntryImpl;
import org.eclipse.emf.ecore.util.BasicFeatureMap;
import org.eclipse.emf.ecore.util.EcoreEMap;
import org.eclipse.emf.ecore.util.FeatureMap;
import org.eclipse.emf.ecore.util.InternalEList;
import org.eclipse.ohf.ihe.xds.metadata.DocumentEntryType;
import org.eclipse.ohf.ihe.xds.metadata.DocumentRoot;
import org.eclipse.ohf.ihe.xds.metadata.FolderType;
import org.eclipse.ohf.ihe.xds.metadata.MetadataPackage;
import org.eclipse.ohf.ihe.xds.metadata.MultipleDocumentSetType;
import org.eclipse.ohf.ihe.xds.metadata.ProvideAndRegisterDocumentSetType;
import org.eclipse.ohf.ihe.xds.metadata.SubmissionSetType;

public class DocumentRootImpl extends EObjectImpl implements DocumentRoot {

    /**
     * Ordered feature map holding all element and text content of the root; it stays null until
     * getMixed first creates it, which eIsSet relies on to report the empty state without
     * allocating.
     */
    protected FeatureMap mixed = null;

    /**
     * Namespace prefix to URI entries; created on first use by getXMLNSPrefixMap.
     */
    protected EMap xMLNSPrefixMap = null;

    /**
     * Namespace to schema location entries; created on first use by getXSISchemaLocation.
     */
    protected EMap xSISchemaLocation = null;

    /**
     * Protected, so only this package and subclasses can create instances.
     */
    protected DocumentRootImpl() {
        super();
    }

    protected EClass eStaticClass() {
        return MetadataPackage.Literals.DOCUMENT_ROOT;
    }

    public FeatureMap getMixed() {
        if (mixed == null) {
            // The 0 passed here is the feature ID of mixed; notifications from the map carry it,
            // and it must match case 0 in the reflective switches below.
            mixed = new BasicFeatureMap(this, 0);
        }
        return mixed;
    }

    public EMap getXMLNSPrefixMap() {
        if (xMLNSPrefixMap == null) {
            // Entries are EStringToStringMapEntryImpl instances, and the 1 is this map's feature
            // ID, matching case 1 in the reflective methods.
            xMLNSPrefixMap = new EcoreEMap(Literals.ESTRING_TO_STRING_MAP_ENTRY, EStringToStringMapEntryImpl.class, this, 1);
        }
        return xMLNSPrefixMap;
    }

    public EMap getXSISchemaLocation() {
        if (xSISchemaLocation == null) {
            // Same entry type as the prefix map, registered under feature ID 2.
            xSISchemaLocation = new EcoreEMap(Literals.ESTRING_TO_STRING_MAP_ENTRY, EStringToStringMapEntryImpl.class, this, 2);
        }
        return xSISchemaLocation;
    }

    public DocumentEntryType getDocumentEntry() {
        // Looks up the entry for this feature inside mixed, with proxy resolution enabled by the
        // true argument, and returns null when no such element is present.
        return (DocumentEntryType) getMixed().get(MetadataPackage.Literals.DOCUMENT_ROOT__DOCUMENT_ENTRY, true);
    }

    /**
     * Adds to mixed through basicAdd, which queues the notification on msgs and does not send it,
     * so the caller must dispatch the returned chain; eInverseRemove calls this with null to drop
     * the element.
     */
    public NotificationChain basicSetDocumentEntry(DocumentEntryType newDocumentEntry, NotificationChain msgs) {
        return ((FeatureMap.Internal) getMixed()).basicAdd(MetadataPackage.Literals.DOCUMENT_ROOT__DOCUMENT_ENTRY, newDocumentEntry, msgs);
    }

    /**
     * FeatureMap.Internal.set replaces any existing entry for this feature and fires its own
     * notifications, unlike basicSetDocumentEntry.
     */
    public void setDocumentEntry(DocumentEntryType newDocumentEntry) {
        ((FeatureMap.Internal) getMixed()).set(MetadataPackage.Literals.DOCUMENT_ROOT__DOCUMENT_ENTRY, newDocumentEntry);
    }

    /**
     * Same lookup pattern as getDocumentEntry, for the folder feature.
     */
    public FolderType getFolder() {
        return (FolderType) getMixed().get(MetadataPackage.Literals.DOCUMENT_ROOT__FOLDER, true);
    }

    /**
     * Queues the change on msgs for the caller to dispatch, like basicSetDocumentEntry.
     */
    public NotificationChain basicSetFolder(FolderType newFolder, NotificationChain msgs) {
        return ((FeatureMap.Internal) getMixed()).basicAdd(MetadataPackage.Literals.DOCUMENT_ROOT__FOLDER, newFolder, msgs);
    }

    public void setFolder(FolderType newFolder) {
        ((FeatureMap.Internal) getMixed()).set(MetadataPackage.Literals.DOCUMENT_ROOT__FOLDER, newFolder);
    }

    /**
     * Multiple document set element read from mixed, resolving proxies.
     */
    public MultipleDocumentSetType getMultipleDocumentSet() {
        return (MultipleDocumentSetType) getMixed().get(MetadataPackage.Literals.DOCUMENT_ROOT__MULTIPLE_DOCUMENT_SET, true);
    }

    public NotificationChain basicSetMultipleDocumentSet(MultipleDocumentSetType newMultipleDocumentSet, NotificationChain msgs) {
        return ((FeatureMap.Internal) getMixed()).basicAdd(MetadataPackage.Literals.DOCUMENT_ROOT__MULTIPLE_DOCUMENT_SET, newMultipleDocumentSet, msgs);
    }

    public void setMultipleDocumentSet(MultipleDocumentSetType newMultipleDocumentSet) {
        ((FeatureMap.Internal) getMixed()).set(MetadataPackage.Literals.DOCUMENT_ROOT__MULTIPLE_DOCUMENT_SET, newMultipleDocumentSet);
    }

    /**
     * Provide-and-register element read from mixed, resolving proxies.
     */
    public ProvideAndRegisterDocumentSetType getProvideAndRegisterDocumentSet() {
        return (ProvideAndRegisterDocumentSetType) getMixed().get(MetadataPackage.Literals.DOCUMENT_ROOT__PROVIDE_AND_REGISTER_DOCUMENT_SET, true);
    }

    public NotificationChain basicSetProvideAndRegisterDocumentSet(ProvideAndRegisterDocumentSetType newProvideAndRegisterDocumentSet, NotificationChain msgs) {
        return ((FeatureMap.Internal) getMixed()).basicAdd(MetadataPackage.Literals.DOCUMENT_ROOT__PROVIDE_AND_REGISTER_DOCUMENT_SET, newProvideAndRegisterDocumentSet, msgs);
    }

    public void setProvideAndRegisterDocumentSet(ProvideAndRegisterDocumentSetType newProvideAndRegisterDocumentSet) {
        ((FeatureMap.Internal) getMixed()).set(MetadataPackage.Literals.DOCUMENT_ROOT__PROVIDE_AND_REGISTER_DOCUMENT_SET, newProvideAndRegisterDocumentSet);
    }

    /**
     * Submission set element read from mixed, resolving proxies.
     */
    public SubmissionSetType getSubmissionSet() {
        return (SubmissionSetType) getMixed().get(MetadataPackage.Literals.DOCUMENT_ROOT__SUBMISSION_SET, true);
    }

    public NotificationChain basicSetSubmissionSet(SubmissionSetType newSubmissionSet, NotificationChain msgs) {
        return ((FeatureMap.Internal) getMixed()).basicAdd(MetadataPackage.Literals.DOCUMENT_ROOT__SUBMISSION_SET, newSubmissionSet, msgs);
    }

    public void setSubmissionSet(SubmissionSetType newSubmissionSet) {
        ((FeatureMap.Internal) getMixed()).set(MetadataPackage.Literals.DOCUMENT_ROOT__SUBMISSION_SET, newSubmissionSet);
    }

    @Override
    public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
        // IDs 0 to 2 remove otherEnd from the matching list or map without notifying, while IDs 3
        // to 7 clear their element by basic-setting null into mixed; any other ID goes to the
        // superclass.
        switch (featureID) {
            case 0:
                return ((InternalEList) getMixed()).basicRemove(otherEnd, msgs);
            case 1:
                return ((InternalEList) getXMLNSPrefixMap()).basicRemove(otherEnd, msgs);
            case 2:
                return ((InternalEList) getXSISchemaLocation()).basicRemove(otherEnd, msgs);
            case 3:
                return basicSetDocumentEntry(null, msgs);
            case 4:
                return basicSetFolder(null, msgs);
            case 5:
                return basicSetMultipleDocumentSet(null, msgs);
            case 6:
                return basicSetProvideAndRegisterDocumentSet(null, msgs);
            case 7:
                return basicSetSubmissionSet(null, msgs);
        }
        return super.eInverseRemove(otherEnd, featureID, msgs);
    }

    @Override
    public Object eGet(int featureID, boolean resolve, boolean coreType) {
        switch (featureID) {
            case 0:
                // coreType callers get the FeatureMap itself, and everyone else gets the wrapper
                // view of it.
                if (coreType) return getMixed();
                return ((FeatureMap.Internal) getMixed()).getWrapper();
            case 1:
                // For the maps, coreType returns the EMap of entry objects; otherwise map() gives
                // a java.util.Map view over the same data.
                if (coreType) return getXMLNSPrefixMap();
                else return getXMLNSPrefixMap().map();
            case 2:
                if (coreType) return getXSISchemaLocation();
                else return getXSISchemaLocation().map();
            case 3:
                // IDs 3 to 7 ignore resolve and coreType, because their getters always resolve
                // proxies.
                return getDocumentEntry();
            case 4:
                return getFolder();
            case 5:
                return getMultipleDocumentSet();
            case 6:
                return getProvideAndRegisterDocumentSet();
            case 7:
                return getSubmissionSet();
        }
        return super.eGet(featureID, resolve, coreType);
    }

    @Override
    public void eSet(int featureID, Object newValue) {
        switch (featureID) {
            // newValue is expected to be a collection that replaces the whole content of mixed,
            // which also replaces any top-level elements stored there.
            case 0:
                ((FeatureMap.Internal) getMixed()).set(newValue);
                return;
            // The EcoreEMap is cast to a Setting so that newValue, whether a map or a list of
            // entries, replaces all current entries.
            case 1:
                ((EStructuralFeature.Setting) getXMLNSPrefixMap()).set(newValue);
                return;
            case 2:
                ((EStructuralFeature.Setting) getXSISchemaLocation()).set(newValue);
                return;
            case 3:
                // A value of the wrong type makes this cast throw ClassCastException before
                // anything in mixed changes.
                setDocumentEntry((DocumentEntryType) newValue);
                return;
            case 4:
                setFolder((FolderType) newValue);
                return;
            case 5:
                setMultipleDocumentSet((MultipleDocumentSetType) newValue);
                return;
            case 6:
                setProvideAndRegisterDocumentSet((ProvideAndRegisterDocumentSetType) newValue);
                return;
            case 7:
                setSubmissionSet((SubmissionSetType) newValue);
                return;
        }
        super.eSet(featureID, newValue);
    }

    @Override
    public void eUnset(int featureID) {
        // Unsetting the containers empties them but keeps the instances; unsetting an element
        // stores null through the notifying setter.
        switch (featureID) {
            case 0:
                // Clearing mixed also drops every typed element, since all of them are stored in
                // it.
                getMixed().clear();
                return;
            case 1:
                getXMLNSPrefixMap().clear();
                return;
            case 2:
                getXSISchemaLocation().clear();
                return;
            case 3:
                setDocumentEntry(null);
                return;
            case 4:
                setFolder(null);
                return;
            case 5:
                setMultipleDocumentSet(null);
                return;
            case 6:
                setProvideAndRegisterDocumentSet(null);
                return;
            case 7:
                setSubmissionSet(null);
                return;
        }
        super.eUnset(featureID);
    }

    @Override
    public boolean eIsSet(int featureID) {
        switch (featureID) {
            case 0:
                // Reads the fields directly, so an unused container counts as unset and is not
                // created; for example, a prefix map that holds zero entries returns false.
                return mixed != null && !mixed.isEmpty();
            case 1:
                return xMLNSPrefixMap != null && !xMLNSPrefixMap.isEmpty();
            case 2:
                return xSISchemaLocation != null && !xSISchemaLocation.isEmpty();
            case 3:
                // IDs 3 to 7 go through the getters, which create mixed when it is still null.
                return getDocumentEntry() != null;
            case 4:
                return getFolder() != null;
            case 5:
                return getMultipleDocumentSet() != null;
            case 6:
                return getProvideAndRegisterDocumentSet() != null;
            case 7:
                return getSubmissionSet() != null;
        }
        return super.eIsSet(featureID);
    }

    @Override
    public String toString() {
        // A proxy shows only the base description, because its contents have not been loaded.
        if (eIsProxy()) return super.toString();
        StringBuffer result = new StringBuffer(super.toString());
        result.append(" (mixed: ");
        // Only mixed is printed, and that covers the typed elements too, because they are entries
        // of it.
        result.append(mixed);
        result.append(')');
        return result.toString();
    }
}
