/*
 * Implements the root of a retrieve XML document in the Eclipse Modeling Framework (EMF). It keeps
 * the root's mixed content in a feature map and keeps the namespace prefix and schema location
 * maps, and it creates each of these only when it is first asked for. The request and response top
 * elements have no fields of their own; their getters and setters read and write entries of the
 * mixed map, keyed by each element's structural feature. The reflective methods (eGet, eSet,
 * eUnset, eIsSet and eInverseRemove) handle feature IDs 0 to 4 and pass any other ID to the
 * superclass.
 */
package org.eclipse.ohf.ihe.xds.consumer.retrieve.impl;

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
import org.eclipse.ohf.ihe.xds.consumer.retrieve.DocumentRoot;
import org.eclipse.ohf.ihe.xds.consumer.retrieve.RetrieveDocumentSetRequestType;
import org.eclipse.ohf.ihe.xds.consumer.retrieve.RetrieveDocumentSetResponseType;
import org.eclipse.ohf.ihe.xds.consumer.retrieve.RetrievePackage;

/**
 * An implementation of the model object '<em><b>Document Root</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link org.eclipse.ohf.ihe.xds.consumer.retrieve.impl.DocumentRootImpl#getMixed <em>Mixed</em>}</li>
 *   <li>{@link org.eclipse.ohf.ihe.xds.consumer.retrieve.impl.DocumentRootImpl#getXMLNSPrefixMap <em>XMLNS Prefix Map</em>}</li>
 *   <li>{@link org.eclipse.ohf.ihe.xds.consumer.retrieve.impl.DocumentRootImpl#getXSISchemaLocation <em>XSI Schema Location</em>}</li>
 *   <li>{@link org.eclipse.ohf.ihe.xds.consumer.retrieve.impl.DocumentRootImpl#getRetrieveDocumentSetRequest <em>Retrieve Document Set Request</em>}</li>
 *   <li>{@link org.eclipse.ohf.ihe.xds.consumer.retrieve.impl.DocumentRootImpl#getRetrieveDocumentSetResponse <em>Retrieve Document Set Response</em>}</li>
 * </ul>
 * </p>
 */
public class DocumentRootImpl extends EObjectImpl implements DocumentRoot {
	/**
	 * Stays null until the first call to getMixed, so a root that was never touched holds no map
	 * at all.
	 */
	protected FeatureMap mixed = null;

	protected EMap xMLNSPrefixMap = null;

	protected EMap xSISchemaLocation = null;

	protected DocumentRootImpl() {
		super();
	}

	/**
	 * The literal feature IDs below match RetrievePackage: 0 mixed, 1 xMLNSPrefixMap,
	 * 2 xSISchemaLocation, 3 retrieveDocumentSetRequest, 4 retrieveDocumentSetResponse.
	 */
	protected EClass eStaticClass() {
		return RetrievePackage.Literals.DOCUMENT_ROOT;
	}

	public FeatureMap getMixed() {
		if (mixed == null) {
			// The 0 passed here is the mixed feature's ID, which the map reports in the
			// notifications it sends.
			mixed = new BasicFeatureMap(this, 0);
		}
		return mixed;
	}

	public EMap getXMLNSPrefixMap() {
		if (xMLNSPrefixMap == null) {
			// Each entry is a string-to-string map entry, and 1 is this feature's ID. The schema
			// location map below follows the same pattern with ID 2.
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
	 * The top element has no field of its own: it is held as an entry of mixed under its feature.
	 */
	public RetrieveDocumentSetRequestType getRetrieveDocumentSetRequest() {
		// Passing true asks the feature map to resolve a proxy before it returns the value.
		return (RetrieveDocumentSetRequestType)getMixed().get(RetrievePackage.Literals.DOCUMENT_ROOT__RETRIEVE_DOCUMENT_SET_REQUEST, true);
	}

	public NotificationChain basicSetRetrieveDocumentSetRequest(RetrieveDocumentSetRequestType newRetrieveDocumentSetRequest, NotificationChain msgs) {
		// Adds the value to mixed without sending anything yet: the notification joins msgs, and
		// the caller must dispatch the chain. eInverseRemove calls this with null to detach the
		// element.
		return ((FeatureMap.Internal)getMixed()).basicAdd(RetrievePackage.Literals.DOCUMENT_ROOT__RETRIEVE_DOCUMENT_SET_REQUEST, newRetrieveDocumentSetRequest, msgs);
	}

	/**
	 * Unlike the basic variant, this goes through the feature map's own set, which sends its own
	 * notifications.
	 */
	public void setRetrieveDocumentSetRequest(RetrieveDocumentSetRequestType newRetrieveDocumentSetRequest) {
		((FeatureMap.Internal)getMixed()).set(RetrievePackage.Literals.DOCUMENT_ROOT__RETRIEVE_DOCUMENT_SET_REQUEST, newRetrieveDocumentSetRequest);
	}

	public RetrieveDocumentSetResponseType getRetrieveDocumentSetResponse() {
		return (RetrieveDocumentSetResponseType)getMixed().get(RetrievePackage.Literals.DOCUMENT_ROOT__RETRIEVE_DOCUMENT_SET_RESPONSE, true);
	}

	public NotificationChain basicSetRetrieveDocumentSetResponse(RetrieveDocumentSetResponseType newRetrieveDocumentSetResponse, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(RetrievePackage.Literals.DOCUMENT_ROOT__RETRIEVE_DOCUMENT_SET_RESPONSE, newRetrieveDocumentSetResponse, msgs);
	}

	public void setRetrieveDocumentSetResponse(RetrieveDocumentSetResponseType newRetrieveDocumentSetResponse) {
		((FeatureMap.Internal)getMixed()).set(RetrievePackage.Literals.DOCUMENT_ROOT__RETRIEVE_DOCUMENT_SET_RESPONSE, newRetrieveDocumentSetResponse);
	}

	/**
	 * Runs when a contained object leaves this root. Cases 0 to 2 take the object out of the
	 * matching collection without a call back to it, and cases 3 and 4 clear the top element.
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case 0:
				return ((InternalEList)getMixed()).basicRemove(otherEnd, msgs);
			case 1:
				return ((InternalEList)getXMLNSPrefixMap()).basicRemove(otherEnd, msgs);
			case 2:
				return ((InternalEList)getXSISchemaLocation()).basicRemove(otherEnd, msgs);
			case 3:
				return basicSetRetrieveDocumentSetRequest(null, msgs);
			case 4:
				return basicSetRetrieveDocumentSetResponse(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 0:
				if (coreType) return getMixed();
				// When coreType is false, the feature map is returned through its wrapper, the
				// view that reflective callers expect.
				return ((FeatureMap.Internal)getMixed()).getWrapper();
			case 1:
				// A core-type caller gets the EMap itself; any other caller gets the java.util.Map
				// view from map(). Case 2 does the same.
				if (coreType) return getXMLNSPrefixMap();
				else return getXMLNSPrefixMap().map();
			case 2:
				if (coreType) return getXSISchemaLocation();
				else return getXSISchemaLocation().map();
			case 3:
				return getRetrieveDocumentSetRequest();
			case 4:
				return getRetrieveDocumentSetResponse();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			// Replaces the whole mixed content with newValue, which must be a value that the
			// feature map can take as its full content.
			case 0:
				((FeatureMap.Internal)getMixed()).set(newValue);
				return;
			// Setting.set replaces every entry of the prefix map with the contents of newValue.
			case 1:
				((EStructuralFeature.Setting)getXMLNSPrefixMap()).set(newValue);
				return;
			case 2:
				((EStructuralFeature.Setting)getXSISchemaLocation()).set(newValue);
				return;
			case 3:
				setRetrieveDocumentSetRequest((RetrieveDocumentSetRequestType)newValue);
				return;
			case 4:
				setRetrieveDocumentSetResponse((RetrieveDocumentSetResponseType)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	public void eUnset(int featureID) {
		switch (featureID) {
			case 0:
				getMixed().clear();
				return;
			case 1:
				getXMLNSPrefixMap().clear();
				return;
			case 2:
				getXSISchemaLocation().clear();
				return;
			case 3:
				setRetrieveDocumentSetRequest((RetrieveDocumentSetRequestType)null);
				return;
			case 4:
				setRetrieveDocumentSetResponse((RetrieveDocumentSetResponseType)null);
				return;
		}
		super.eUnset(featureID);
	}

	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 0:
				// Reads the field directly, so that asking whether the feature is set never
				// creates the map: a null or empty map both count as unset.
				return mixed != null && !mixed.isEmpty();
			case 1:
				return xMLNSPrefixMap != null && !xMLNSPrefixMap.isEmpty();
			case 2:
				return xSISchemaLocation != null && !xSISchemaLocation.isEmpty();
			case 3:
				// The top elements have no field, so the check goes through the getter, which
				// looks the element up in mixed.
				return getRetrieveDocumentSetRequest() != null;
			case 4:
				return getRetrieveDocumentSetResponse() != null;
		}
		return super.eIsSet(featureID);
	}

	public String toString() {
		// A proxy prints only the superclass text, because its features were never loaded.
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (mixed: ");
		// Only mixed is printed. The top elements appear inside it because they are stored there;
		// the two maps are not printed.
		result.append(mixed);
		result.append(')');
		return result.toString();
	}

} //DocumentRootImpl
