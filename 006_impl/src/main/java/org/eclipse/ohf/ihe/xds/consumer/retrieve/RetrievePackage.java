/*
 * Holds the numeric ids and metadata accessors of the XDS retrieve document set model, whose XML
 * namespace is eNS_URI. Classes are numbered 0 to 4, and each class numbers its own features from
 * 0; the object implementation classes use these numbers in their notifications and reflective
 * switches, so both must change together. The Literals interface keeps each accessor's result
 * once, and the object classes return those from eStaticClass.
 */
package org.eclipse.ohf.ihe.xds.consumer.retrieve;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.ohf.ihe.xds.consumer.retrieve.impl.RetrievePackageImpl;

/**
 * The <b>Package</b> for the model. It contains accessors for the meta objects to represent
 * each class and each feature of each class. The ids below follow the create order of
 * {@link RetrievePackageImpl#createPackageContents()}.
 * @see org.eclipse.ohf.ihe.xds.consumer.retrieve.RetrieveFactory
 */
public interface RetrievePackage extends EPackage {
	String eNAME = "retrieve";

	String eNS_URI = "urn:ihe:iti:xds-b:2007";

	String eNS_PREFIX = "retrieve";

	/**
	 * Set by RetrievePackageImpl.init when the interface is first initialized, for instance by
	 * reading a Literals field; the int and String constants are compile-time values, so reading
	 * them does not trigger it.
	 */
	RetrievePackage eINSTANCE = RetrievePackageImpl.init();

	/**
	 * Each class id comes with a FEATURE_COUNT equal to its number of features; for the request
	 * type, feature ids 0, 1 and 2 give a count of 3.
	 */
	int DOCUMENT_REQUEST_TYPE = 0;

	int DOCUMENT_REQUEST_TYPE__HOME_COMMUNITY_ID = 0;

	int DOCUMENT_REQUEST_TYPE__REPOSITORY_UNIQUE_ID = 1;

	int DOCUMENT_REQUEST_TYPE__DOCUMENT_UNIQUE_ID = 2;

	int DOCUMENT_REQUEST_TYPE_FEATURE_COUNT = 3;

	/**
	 * The response type repeats the request type's three ids at positions 0 to 2 and adds the mime
	 * type at 3 and the content at 4, so its count is 5.
	 */
	int DOCUMENT_RESPONSE_TYPE = 1;

	int DOCUMENT_RESPONSE_TYPE__HOME_COMMUNITY_ID = 0;

	int DOCUMENT_RESPONSE_TYPE__REPOSITORY_UNIQUE_ID = 1;

	int DOCUMENT_RESPONSE_TYPE__DOCUMENT_UNIQUE_ID = 2;

	int DOCUMENT_RESPONSE_TYPE__MIME_TYPE = 3;

	int DOCUMENT_RESPONSE_TYPE__DOCUMENT = 4;

	int DOCUMENT_RESPONSE_TYPE_FEATURE_COUNT = 5;

	int DOCUMENT_ROOT = 2;

	/**
	 * Mixed holds the root's content as a feature map, and the two maps hold namespace prefixes
	 * and schema locations, matching DocumentRoot's accessors; the request at 3 and the response
	 * at 4 are the possible top elements.
	 */
	int DOCUMENT_ROOT__MIXED = 0;

	int DOCUMENT_ROOT__XMLNS_PREFIX_MAP = 1;

	int DOCUMENT_ROOT__XSI_SCHEMA_LOCATION = 2;

	int DOCUMENT_ROOT__RETRIEVE_DOCUMENT_SET_REQUEST = 3;

	int DOCUMENT_ROOT__RETRIEVE_DOCUMENT_SET_RESPONSE = 4;

	int DOCUMENT_ROOT_FEATURE_COUNT = 5;

	int RETRIEVE_DOCUMENT_SET_REQUEST_TYPE = 3;

	int RETRIEVE_DOCUMENT_SET_REQUEST_TYPE__DOCUMENT_REQUEST = 0;

	int RETRIEVE_DOCUMENT_SET_REQUEST_TYPE_FEATURE_COUNT = 1;

	int RETRIEVE_DOCUMENT_SET_RESPONSE_TYPE = 4;

	/**
	 * The registry response at 0 refers to the rs package's RegistryResponseType, and the list of
	 * document responses follows at 1.
	 */
	int RETRIEVE_DOCUMENT_SET_RESPONSE_TYPE__REGISTRY_RESPONSE = 0;

	int RETRIEVE_DOCUMENT_SET_RESPONSE_TYPE__DOCUMENT_RESPONSE = 1;

	int RETRIEVE_DOCUMENT_SET_RESPONSE_TYPE_FEATURE_COUNT = 2;

	EClass getDocumentRequestType();

	EAttribute getDocumentRequestType_HomeCommunityId();

	EAttribute getDocumentRequestType_RepositoryUniqueId();

	EAttribute getDocumentRequestType_DocumentUniqueId();

	EClass getDocumentResponseType();

	EAttribute getDocumentResponseType_HomeCommunityId();

	EAttribute getDocumentResponseType_RepositoryUniqueId();

	EAttribute getDocumentResponseType_DocumentUniqueId();

	EAttribute getDocumentResponseType_MimeType();

	EAttribute getDocumentResponseType_Document();

	EClass getDocumentRoot();

	EAttribute getDocumentRoot_Mixed();

	EReference getDocumentRoot_XMLNSPrefixMap();

	EReference getDocumentRoot_XSISchemaLocation();

	EReference getDocumentRoot_RetrieveDocumentSetRequest();

	EReference getDocumentRoot_RetrieveDocumentSetResponse();

	EClass getRetrieveDocumentSetRequestType();

	EReference getRetrieveDocumentSetRequestType_DocumentRequest();

	EClass getRetrieveDocumentSetResponseType();

	EReference getRetrieveDocumentSetResponseType_RegistryResponse();

	EReference getRetrieveDocumentSetResponseType_DocumentResponse();

	RetrieveFactory getRetrieveFactory();

	/**
	 * Defines literals for the meta objects that represent each class and each feature of each
	 * class.
	 */
	interface Literals {
		/**
		 * Each field stores the accessor's result when Literals is first loaded, so it is the same
		 * object the package returns.
		 */
		EClass DOCUMENT_REQUEST_TYPE = eINSTANCE.getDocumentRequestType();

		EAttribute DOCUMENT_REQUEST_TYPE__HOME_COMMUNITY_ID = eINSTANCE.getDocumentRequestType_HomeCommunityId();

		EAttribute DOCUMENT_REQUEST_TYPE__REPOSITORY_UNIQUE_ID = eINSTANCE.getDocumentRequestType_RepositoryUniqueId();

		EAttribute DOCUMENT_REQUEST_TYPE__DOCUMENT_UNIQUE_ID = eINSTANCE.getDocumentRequestType_DocumentUniqueId();

		EClass DOCUMENT_RESPONSE_TYPE = eINSTANCE.getDocumentResponseType();

		EAttribute DOCUMENT_RESPONSE_TYPE__HOME_COMMUNITY_ID = eINSTANCE.getDocumentResponseType_HomeCommunityId();

		EAttribute DOCUMENT_RESPONSE_TYPE__REPOSITORY_UNIQUE_ID = eINSTANCE.getDocumentResponseType_RepositoryUniqueId();

		EAttribute DOCUMENT_RESPONSE_TYPE__DOCUMENT_UNIQUE_ID = eINSTANCE.getDocumentResponseType_DocumentUniqueId();

		EAttribute DOCUMENT_RESPONSE_TYPE__MIME_TYPE = eINSTANCE.getDocumentResponseType_MimeType();

		EAttribute DOCUMENT_RESPONSE_TYPE__DOCUMENT = eINSTANCE.getDocumentResponseType_Document();

		EClass DOCUMENT_ROOT = eINSTANCE.getDocumentRoot();

		EAttribute DOCUMENT_ROOT__MIXED = eINSTANCE.getDocumentRoot_Mixed();

		EReference DOCUMENT_ROOT__XMLNS_PREFIX_MAP = eINSTANCE.getDocumentRoot_XMLNSPrefixMap();

		EReference DOCUMENT_ROOT__XSI_SCHEMA_LOCATION = eINSTANCE.getDocumentRoot_XSISchemaLocation();

		EReference DOCUMENT_ROOT__RETRIEVE_DOCUMENT_SET_REQUEST = eINSTANCE.getDocumentRoot_RetrieveDocumentSetRequest();

		EReference DOCUMENT_ROOT__RETRIEVE_DOCUMENT_SET_RESPONSE = eINSTANCE.getDocumentRoot_RetrieveDocumentSetResponse();

		EClass RETRIEVE_DOCUMENT_SET_REQUEST_TYPE = eINSTANCE.getRetrieveDocumentSetRequestType();

		EReference RETRIEVE_DOCUMENT_SET_REQUEST_TYPE__DOCUMENT_REQUEST = eINSTANCE.getRetrieveDocumentSetRequestType_DocumentRequest();

		EClass RETRIEVE_DOCUMENT_SET_RESPONSE_TYPE = eINSTANCE.getRetrieveDocumentSetResponseType();

		EReference RETRIEVE_DOCUMENT_SET_RESPONSE_TYPE__REGISTRY_RESPONSE = eINSTANCE.getRetrieveDocumentSetResponseType_RegistryResponse();

		EReference RETRIEVE_DOCUMENT_SET_RESPONSE_TYPE__DOCUMENT_RESPONSE = eINSTANCE.getRetrieveDocumentSetResponseType_DocumentResponse();
	}

} //RetrievePackage
