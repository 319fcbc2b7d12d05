/*
 * Declares the Ecore metadata for the configuration model: a number for each of the eleven classes
 * (0 to 10) and for each feature inside a class, getters for the matching EClass, EAttribute and
 * EReference objects, and a shared singleton. Feature numbers restart at 0 in every class, so a
 * feature number only has meaning together with its class; AuditImpl, for example, uses them in
 * its reflective switches and change notifications. The nested Literals interface caches the
 * metadata objects themselves, read from eINSTANCE, for code that needs the object rather than its
 * number.
 */
package org.eclipse.ohf.bridge.conf.model;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

/**
 * The <b>Package</b> for the model. It contains accessors for the meta objects to represent
 * <ul>
 *   <li>each class,</li>
 *   <li>and each feature of each class</li>
 * </ul>
 * The IDs below are the classifier and feature IDs that ModelPackageImpl passes to createEClass and
 * createEAttribute/createEReference; the Impl classes switch on the same numbers.
 * @see org.eclipse.ohf.bridge.conf.model.ModelFactory
 */
public interface ModelPackage extends EPackage {
	String eNAME = "model";

	/**
	 * EMF's package registry looks packages up by this namespace URI, so it has to match the
	 * namespace used by any document loaded against this model.
	 */
	String eNS_URI = "http://model.conf.bridge.ohf.eclipse.org";

	String eNS_PREFIX = "model";

	/**
	 * This is not a compile-time constant, so reading it or any Literals field runs
	 * ModelPackageImpl.init() when the interface first initializes. Reading the int IDs below does
	 * not run it, because the compiler inlines them into the calling class.
	 */
	ModelPackage eINSTANCE = org.eclipse.ohf.bridge.conf.model.impl.ModelPackageImpl.init();

	/**
	 * Audit is classifier 0. Its features are Id at 0 and Url at 1, so AUDIT_FEATURE_COUNT is 2,
	 * one more than the last feature ID.
	 */
	int AUDIT = 0;
	int AUDIT__ID = 0;
	int AUDIT__URL = 1;
	int AUDIT_FEATURE_COUNT = 2;

	/**
	 * Every block follows the same pattern: the classifier ID, then feature IDs from 0 in
	 * declaration order, then the count. Here ConfigType's four attributes are numbered 0 to 3,
	 * which gives a count of 4.
	 */
	int CONFIG_TYPE = 1;
	int CONFIG_TYPE__REGISTRY_ID = 0;
	int CONFIG_TYPE__REPOSITORY_ID = 1;
	int CONFIG_TYPE__AUDIT_ID = 2;
	int CONFIG_TYPE__PIX_ID = 3;
	int CONFIG_TYPE_FEATURE_COUNT = 4;

	/**
	 * The Mixed feature holds a FeatureMap yet is typed as an attribute, while the two maps are
	 * references. Keep these numbers in step with the getter kinds declared further down.
	 */
	int DOCUMENT_ROOT = 2;
	int DOCUMENT_ROOT__MIXED = 0;
	int DOCUMENT_ROOT__XMLNS_PREFIX_MAP = 1;
	int DOCUMENT_ROOT__XSI_SCHEMA_LOCATION = 2;
	int DOCUMENT_ROOT__RHIO_CONFIGURATIONS = 3;
	int DOCUMENT_ROOT_FEATURE_COUNT = 4;

	int IHE_URI = 3;
	int IHE_URI__UNSECURED = 0;
	int IHE_URI__SECURED = 1;
	int IHE_URI_FEATURE_COUNT = 2;

	int MESSAGE_QUERY_NAME = 4;
	int MESSAGE_QUERY_NAME__ID = 0;
	int MESSAGE_QUERY_NAME__QPD11_IDENTIFIER = 1;
	int MESSAGE_QUERY_NAME__QPD12_TEXT = 2;
	int MESSAGE_QUERY_NAME__QPD13_NAME_OF_CODING_SYSTEM = 3;
	int MESSAGE_QUERY_NAME_FEATURE_COUNT = 4;

	/**
	 * Pix has the largest block. Mllp and MllpQuery at 1 and 2 are IheUri references, and the
	 * seven string IDs follow at 3 to 9, which gives a count of 10.
	 */
	int PIX = 5;
	int PIX__ID = 0;
	int PIX__MLLP = 1;
	int PIX__MLLP_QUERY = 2;
	int PIX__PIX_SERVER_PROPERTIES_ID = 3;
	int PIX__PDQ_SERVER_PROPERTIES_ID = 4;
	int PIX__PIX_SOURCE_PROPERTIES_ID = 5;
	int PIX__PIX_CONSUMER_PROPERTIES_ID = 6;
	int PIX__PDQ_CONSUMER_PROPERTIES_ID = 7;
	int PIX__DEFAULT_CLIENT_PROPERTIES_ID = 8;
	int PIX__DEFAULT_MESSAGE_QUERY_NAME_ID = 9;
	int PIX_FEATURE_COUNT = 10;

	int PIX_PROPERTIES = 6;
	int PIX_PROPERTIES__ID = 0;
	int PIX_PROPERTIES__APPLICATION = 1;
	int PIX_PROPERTIES__FACILITY = 2;
	int PIX_PROPERTIES__ASSIGNING_AUTHORITY_NAMESPACE_ID = 3;
	int PIX_PROPERTIES__ASSIGNING_AUTHORITY_UNIVERSAL_ID = 4;
	int PIX_PROPERTIES__ASSIGNING_AUTHORITY_UNIVERSAL_ID_TYPE = 5;
	int PIX_PROPERTIES_FEATURE_COUNT = 6;

	int REGISTRY = 7;
	int REGISTRY__ID = 0;
	int REGISTRY__NONE_STORED_QUERIES_URL = 1;
	int REGISTRY__STORED_QUERIES_URL = 2;
	int REGISTRY__MLLP = 3;
	int REGISTRY_FEATURE_COUNT = 4;

	int REPOSITORY = 8;
	int REPOSITORY__ID = 0;
	int REPOSITORY__URL = 1;
	int REPOSITORY_FEATURE_COUNT = 2;

	/**
	 * Hidden at 2 is a primitive boolean and PublicHealthcareAffinityDomain at 3 is a boxed
	 * Boolean. The Rhio interface gives both of them, and Config at 4, unset and isSet methods.
	 */
	int RHIO = 9;
	int RHIO__NAME = 0;
	int RHIO__DESCRIPTION = 1;
	int RHIO__HIDDEN = 2;
	int RHIO__PUBLIC_HEALTHCARE_AFFINITY_DOMAIN = 3;
	int RHIO__CONFIG = 4;
	int RHIO_FEATURE_COUNT = 5;

	/**
	 * This is the highest classifier ID, and its features 0 to 6 are all EList features of
	 * RhioConfigurationsType. If a feature is inserted in the middle, every later ID and the count
	 * must shift with it.
	 */
	int RHIO_CONFIGURATIONS_TYPE = 10;
	int RHIO_CONFIGURATIONS_TYPE__RHIO = 0;
	int RHIO_CONFIGURATIONS_TYPE__REGISTRY = 1;
	int RHIO_CONFIGURATIONS_TYPE__REPOSITORY = 2;
	int RHIO_CONFIGURATIONS_TYPE__PIX = 3;
	int RHIO_CONFIGURATIONS_TYPE__PIX_PROPERTIES = 4;
	int RHIO_CONFIGURATIONS_TYPE__MESSAGE_QUERY_NAME = 5;
	int RHIO_CONFIGURATIONS_TYPE__AUDIT = 6;
	int RHIO_CONFIGURATIONS_TYPE_FEATURE_COUNT = 7;

	/**
	 * Features whose values are plain data, such as strings, booleans or the mixed FeatureMap,
	 * come back as EAttribute. Features typed by a model class, such as Audit's IheUri Url, come
	 * back as EReference.
	 */
	EClass getAudit();

	EAttribute getAudit_Id();

	EReference getAudit_Url();

	EClass getConfigType();

	EAttribute getConfigType_RegistryId();

	EAttribute getConfigType_RepositoryId();

	EAttribute getConfigType_AuditId();

	EAttribute getConfigType_PixId();

	EClass getDocumentRoot();

	EAttribute getDocumentRoot_Mixed();

	EReference getDocumentRoot_XMLNSPrefixMap();

	EReference getDocumentRoot_XSISchemaLocation();

	EReference getDocumentRoot_RhioConfigurations();

	EClass getIheUri();

	EAttribute getIheUri_Unsecured();

	EAttribute getIheUri_Secured();

	EClass getMessageQueryName();

	EAttribute getMessageQueryName_Id();

	EAttribute getMessageQueryName_Qpd11Identifier();

	EAttribute getMessageQueryName_Qpd12Text();

	EAttribute getMessageQueryName_Qpd13NameOfCodingSystem();

	EClass getPix();

	EAttribute getPix_Id();

	EReference getPix_Mllp();

	EReference getPix_MllpQuery();

	EAttribute getPix_PixServerPropertiesId();

	EAttribute getPix_PdqServerPropertiesId();

	EAttribute getPix_PixSourcePropertiesId();

	EAttribute getPix_PixConsumerPropertiesId();

	EAttribute getPix_PdqConsumerPropertiesId();

	EAttribute getPix_DefaultClientPropertiesId();

	EAttribute getPix_DefaultMessageQueryNameId();

	EClass getPixProperties();

	EAttribute getPixProperties_Id();

	EAttribute getPixProperties_Application();

	EAttribute getPixProperties_Facility();

	EAttribute getPixProperties_AssigningAuthorityNamespaceId();

	EAttribute getPixProperties_AssigningAuthorityUniversalId();

	EAttribute getPixProperties_AssigningAuthorityUniversalIdType();

	EClass getRegistry();

	EAttribute getRegistry_Id();

	EReference getRegistry_NoneStoredQueriesUrl();

	EReference getRegistry_StoredQueriesUrl();

	EReference getRegistry_Mllp();

	EClass getRepository();

	EAttribute getRepository_Id();

	EReference getRepository_Url();

	EClass getRhio();

	EAttribute getRhio_Name();

	EAttribute getRhio_Description();

	EAttribute getRhio_Hidden();

	EAttribute getRhio_PublicHealthcareAffinityDomain();

	EReference getRhio_Config();

	EClass getRhioConfigurationsType();

	EReference getRhioConfigurationsType_Rhio();

	EReference getRhioConfigurationsType_Registry();

	EReference getRhioConfigurationsType_Repository();

	EReference getRhioConfigurationsType_Pix();

	EReference getRhioConfigurationsType_PixProperties();

	EReference getRhioConfigurationsType_MessageQueryName();

	EReference getRhioConfigurationsType_Audit();

	ModelFactory getModelFactory();

	/**
	 * Defines literals for the meta objects that represent each class, each feature of each class and each feature of each class.
	 */
	interface Literals {
		/**
		 * Each literal is fetched once from eINSTANCE when Literals is first used, for example by
		 * AuditImpl.eStaticClass. Touching any one of them therefore forces the whole package to
		 * finish initializing first.
		 */
		EClass AUDIT = eINSTANCE.getAudit();
		EAttribute AUDIT__ID = eINSTANCE.getAudit_Id();
		EReference AUDIT__URL = eINSTANCE.getAudit_Url();

		EClass CONFIG_TYPE = eINSTANCE.getConfigType();
		EAttribute CONFIG_TYPE__REGISTRY_ID = eINSTANCE.getConfigType_RegistryId();
		EAttribute CONFIG_TYPE__REPOSITORY_ID = eINSTANCE.getConfigType_RepositoryId();
		EAttribute CONFIG_TYPE__AUDIT_ID = eINSTANCE.getConfigType_AuditId();
		EAttribute CONFIG_TYPE__PIX_ID = eINSTANCE.getConfigType_PixId();

		EClass DOCUMENT_ROOT = eINSTANCE.getDocumentRoot();
		EAttribute DOCUMENT_ROOT__MIXED = eINSTANCE.getDocumentRoot_Mixed();
		EReference DOCUMENT_ROOT__XMLNS_PREFIX_MAP = eINSTANCE.getDocumentRoot_XMLNSPrefixMap();
		EReference DOCUMENT_ROOT__XSI_SCHEMA_LOCATION = eINSTANCE.getDocumentRoot_XSISchemaLocation();
		EReference DOCUMENT_ROOT__RHIO_CONFIGURATIONS = eINSTANCE.getDocumentRoot_RhioConfigurations();

		EClass IHE_URI = eINSTANCE.getIheUri();
		EAttribute IHE_URI__UNSECURED = eINSTANCE.getIheUri_Unsecured();
		EAttribute IHE_URI__SECURED = eINSTANCE.getIheUri_Secured();

		EClass MESSAGE_QUERY_NAME = eINSTANCE.getMessageQueryName();
		EAttribute MESSAGE_QUERY_NAME__ID = eINSTANCE.getMessageQueryName_Id();
		EAttribute MESSAGE_QUERY_NAME__QPD11_IDENTIFIER = eINSTANCE.getMessageQueryName_Qpd11Identifier();
		EAttribute MESSAGE_QUERY_NAME__QPD12_TEXT = eINSTANCE.getMessageQueryName_Qpd12Text();
		EAttribute MESSAGE_QUERY_NAME__QPD13_NAME_OF_CODING_SYSTEM = eINSTANCE.getMessageQueryName_Qpd13NameOfCodingSystem();

		/**
		 * Literal names mirror the int constants of the outer interface but hold metadata objects.
		 * ModelPackage.PIX is the number 5, while ModelPackage.Literals.PIX is the Pix EClass.
		 */
		EClass PIX = eINSTANCE.getPix();
		EAttribute PIX__ID = eINSTANCE.getPix_Id();
		EReference PIX__MLLP = eINSTANCE.getPix_Mllp();
		EReference PIX__MLLP_QUERY = eINSTANCE.getPix_MllpQuery();
		EAttribute PIX__PIX_SERVER_PROPERTIES_ID = eINSTANCE.getPix_PixServerPropertiesId();
		EAttribute PIX__PDQ_SERVER_PROPERTIES_ID = eINSTANCE.getPix_PdqServerPropertiesId();
		EAttribute PIX__PIX_SOURCE_PROPERTIES_ID = eINSTANCE.getPix_PixSourcePropertiesId();
		EAttribute PIX__PIX_CONSUMER_PROPERTIES_ID = eINSTANCE.getPix_PixConsumerPropertiesId();
		EAttribute PIX__PDQ_CONSUMER_PROPERTIES_ID = eINSTANCE.getPix_PdqConsumerPropertiesId();
		EAttribute PIX__DEFAULT_CLIENT_PROPERTIES_ID = eINSTANCE.getPix_DefaultClientPropertiesId();
		EAttribute PIX__DEFAULT_MESSAGE_QUERY_NAME_ID = eINSTANCE.getPix_DefaultMessageQueryNameId();

		EClass PIX_PROPERTIES = eINSTANCE.getPixProperties();
		EAttribute PIX_PROPERTIES__ID = eINSTANCE.getPixProperties_Id();
		EAttribute PIX_PROPERTIES__APPLICATION = eINSTANCE.getPixProperties_Application();
		EAttribute PIX_PROPERTIES__FACILITY = eINSTANCE.getPixProperties_Facility();
		EAttribute PIX_PROPERTIES__ASSIGNING_AUTHORITY_NAMESPACE_ID = eINSTANCE.getPixProperties_AssigningAuthorityNamespaceId();
		EAttribute PIX_PROPERTIES__ASSIGNING_AUTHORITY_UNIVERSAL_ID = eINSTANCE.getPixProperties_AssigningAuthorityUniversalId();
		EAttribute PIX_PROPERTIES__ASSIGNING_AUTHORITY_UNIVERSAL_ID_TYPE = eINSTANCE.getPixProperties_AssigningAuthorityUniversalIdType();

		EClass REGISTRY = eINSTANCE.getRegistry();
		EAttribute REGISTRY__ID = eINSTANCE.getRegistry_Id();
		EReference REGISTRY__NONE_STORED_QUERIES_URL = eINSTANCE.getRegistry_NoneStoredQueriesUrl();
		EReference REGISTRY__STORED_QUERIES_URL = eINSTANCE.getRegistry_StoredQueriesUrl();
		EReference REGISTRY__MLLP = eINSTANCE.getRegistry_Mllp();

		EClass REPOSITORY = eINSTANCE.getRepository();
		EAttribute REPOSITORY__ID = eINSTANCE.getRepository_Id();
		EReference REPOSITORY__URL = eINSTANCE.getRepository_Url();

		EClass RHIO = eINSTANCE.getRhio();
		EAttribute RHIO__NAME = eINSTANCE.getRhio_Name();
		EAttribute RHIO__DESCRIPTION = eINSTANCE.getRhio_Description();
		EAttribute RHIO__HIDDEN = eINSTANCE.getRhio_Hidden();
		EAttribute RHIO__PUBLIC_HEALTHCARE_AFFINITY_DOMAIN = eINSTANCE.getRhio_PublicHealthcareAffinityDomain();
		EReference RHIO__CONFIG = eINSTANCE.getRhio_Config();

		EClass RHIO_CONFIGURATIONS_TYPE = eINSTANCE.getRhioConfigurationsType();
		EReference RHIO_CONFIGURATIONS_TYPE__RHIO = eINSTANCE.getRhioConfigurationsType_Rhio();
		EReference RHIO_CONFIGURATIONS_TYPE__REGISTRY = eINSTANCE.getRhioConfigurationsType_Registry();
		EReference RHIO_CONFIGURATIONS_TYPE__REPOSITORY = eINSTANCE.getRhioConfigurationsType_Repository();
		EReference RHIO_CONFIGURATIONS_TYPE__PIX = eINSTANCE.getRhioConfigurationsType_Pix();
		EReference RHIO_CONFIGURATIONS_TYPE__PIX_PROPERTIES = eINSTANCE.getRhioConfigurationsType_PixProperties();
		EReference RHIO_CONFIGURATIONS_TYPE__MESSAGE_QUERY_NAME = eINSTANCE.getRhioConfigurationsType_MessageQueryName();
		EReference RHIO_CONFIGURATIONS_TYPE__AUDIT = eINSTANCE.getRhioConfigurationsType_Audit();
	}

} //ModelPackage
