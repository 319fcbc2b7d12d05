/*
 * Defines, at run time, the EMF Ecore metamodel for a configuration model: twelve classes, one
 * enum and one enum-backed data type, with their attributes, containment references and the XML
 * mapping used when reading and writing documents. The static init() builds the single package
 * instance in a fixed order: it obtains or creates and registers the instance, touches
 * XMLTypePackage so its types exist, runs createPackageContents to allocate the empty classifiers
 * and features, runs initializePackageContents to name and type them, and then freezes the
 * package. Each getter returns a classifier field, or a feature picked by its position in that
 * classifier's feature list, so positions must stay in step with creation order.
 * createExtendedMetaDataAnnotations runs last and attaches element, attribute and namespace
 * details that drive EMF's XML serialization.
 */
package org.eclipse.ohf.ihe.common.config.impl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;
import org.eclipse.emf.ecore.xml.type.XMLTypePackage;
import org.eclipse.ohf.ihe.common.config.Audit;
import org.eclipse.ohf.ihe.common.config.ConfigFactory;
import org.eclipse.ohf.ihe.common.config.ConfigPackage;
import org.eclipse.ohf.ihe.common.config.ConfigType;
import org.eclipse.ohf.ihe.common.config.DocumentRoot;
import org.eclipse.ohf.ihe.common.config.IheUri;
import org.eclipse.ohf.ihe.common.config.MessageQueryName;
import org.eclipse.ohf.ihe.common.config.Pix;
import org.eclipse.ohf.ihe.common.config.PixProperties;
import org.eclipse.ohf.ihe.common.config.Repository;
import org.eclipse.ohf.ihe.common.config.Rhio;
import org.eclipse.ohf.ihe.common.config.RhioConfigurationsType;
import org.eclipse.ohf.ihe.common.config.XcaGateway;
import org.eclipse.ohf.ihe.common.config.XdsVersion;

/**
 * An implementation of the model <b>Package</b>.
 */
public class ConfigPackageImpl extends EPackageImpl implements ConfigPackage {
	/**
	 * Every classifier field stays null until createPackageContents assigns it, so each getter
	 * below returns null, and each feature getter throws a NullPointerException, if called on an
	 * instance that has not been created; init() performs that step before returning.
	 */
	private EClass auditEClass = null;

	private EClass configTypeEClass = null;

	private EClass documentRootEClass = null;

	private EClass iheUriEClass = null;

	private EClass messageQueryNameEClass = null;

	private EClass pixEClass = null;

	private EClass pixPropertiesEClass = null;

	/**
	 * Holds the classifier for the model's own Registry type, not EPackage.Registry, which is why
	 * initializePackageContents names its instance class by full package path.
	 */
	private EClass registryEClass = null;

	private EClass repositoryEClass = null;

	private EClass rhioEClass = null;

	private EClass rhioConfigurationsTypeEClass = null;

	private EClass xcaGatewayEClass = null;

	/**
	 * Built by createEEnum in createPackageContents and filled with its two literals in
	 * initializePackageContents; the Registry and Repository xdsVersion attributes are typed by
	 * it.
	 */
	private EEnum xdsVersionEEnum = null;

	/**
	 * A separate data type whose instance class is the same XdsVersion enum; its annotation later
	 * marks it as the object form of xdsVersion, so it can be used where a value may be absent.
	 */
	private EDataType xdsVersionObjectEDataType = null;

	/**
	 * Creates an instance of the model <b>Package</b>, registered with
	 * {@link org.eclipse.emf.ecore.EPackage.Registry EPackage.Registry} by the package
	 * package URI value.
	 * <p>Note: the correct way to create the package is via the static
	 * factory method {@link #init init()}, which also performs
	 * initialization of the package, or returns the registered package,
	 * if one already exists.
	 * @see org.eclipse.emf.ecore.EPackage.Registry
	 * @see #init()
	 */
	private ConfigPackageImpl() {
		// Passes the namespace URI and the generated factory to EPackageImpl; the same URI string
		// also appears in init(), initializePackageContents and createResource, and all of them
		// must stay identical or the registry lookup in init() would miss this package.
		super("http://config.common.ihe.ohf.eclipse.org", ConfigFactory.eINSTANCE);
	}

	/**
	 * Static and process-wide, unlike the per-instance isCreated and isInitialized flags; once it
	 * is true, every later init() call goes straight to the registry instead of rebuilding
	 * anything.
	 */
	private static boolean isInited = false;

	/**
	 * Creates, registers, and initializes the <b>Package</b> for this
	 * model, and for any others upon which it depends.  Simple
	 * dependencies are satisfied by calling this method on all
	 * dependent packages before doing anything else.  This method drives
	 * initialization for interdependent packages directly, in parallel
	 * with this package, itself.
	 * <p>Of this package and its interdependencies, all packages which
	 * have not yet been registered by their URI values are first created
	 * and registered.  The packages are then initialized in two steps:
	 * meta-model objects for all of the packages are created before any
	 * are initialized, since one package's meta-model objects may refer to
	 * those of another.
	 * <p>Invocation of this method will not affect any packages that have
	 * already been initialized.
	 * @see #createPackageContents()
	 * @see #initializePackageContents()
	 */
	public static ConfigPackage init() {
		// Fast path for every call after the first: the package was registered under its URI when
		// constructed, so the registry lookup yields the same instance that the first call built
		// and froze.
		if (isInited) return (ConfigPackage)EPackage.Registry.INSTANCE.getEPackage("http://config.common.ihe.ohf.eclipse.org");

		// Obtain or create and register package
		ConfigPackageImpl theConfigPackage = (ConfigPackageImpl)(EPackage.Registry.INSTANCE.getEPackage("http://config.common.ihe.ohf.eclipse.org") instanceof ConfigPackageImpl ? EPackage.Registry.INSTANCE.getEPackage("http://config.common.ihe.ohf.eclipse.org") : new ConfigPackageImpl());

		// Set before dependencies and contents are built, so that any re-entrant init() reached
		// while XMLTypePackage or the contents are being prepared takes the early return above
		// instead of building a second package.
		isInited = true;

		// Initialize simple dependencies
		XMLTypePackage.eINSTANCE.eClass();

		// Create package meta-data objects
		theConfigPackage.createPackageContents();

		// Initialize created meta-data
		theConfigPackage.initializePackageContents();

		// Mark meta-data to indicate it can't be changed
		theConfigPackage.freeze();

		// At this point the classifiers have been created, initialized, annotated and frozen, so
		// callers receive a complete, read-only metamodel.
		return theConfigPackage;
	}


	/**
	 * Plain field read; it returns null until createPackageContents has run on this instance.
	 */
	public EClass getAudit() {
		return auditEClass;
	}


	/**
	 * Index 0 is the attribute created first for auditEClass in createPackageContents; the cast to
	 * EAttribute holds only because createEAttribute, not createEReference, made that slot.
	 */
	public EAttribute getAudit_Id() {
		return (EAttribute)auditEClass.getEStructuralFeatures().get(0);
	}


	/**
	 * Index 1 was created with createEReference, so this getter casts to EReference; swapping the
	 * creation calls or their order would make this cast fail with a ClassCastException.
	 */
	public EReference getAudit_Url() {
		return (EReference)auditEClass.getEStructuralFeatures().get(1);
	}


	public EClass getConfigType() {
		return configTypeEClass;
	}


	/**
	 * The five ConfigType features sit at indices 0 to 4 in the order registryId, repositoryId,
	 * auditId, pixId, xcaGatewayId, matching the five createEAttribute calls for configTypeEClass.
	 */
	public EAttribute getConfigType_RegistryId() {
		return (EAttribute)configTypeEClass.getEStructuralFeatures().get(0);
	}


	/**
	 * This slot is the only ConfigType attribute with an unbounded upper bound, so at run time its
	 * value is a list of repository ids rather than a single string.
	 */
	public EAttribute getConfigType_RepositoryId() {
		return (EAttribute)configTypeEClass.getEStructuralFeatures().get(1);
	}


	public EAttribute getConfigType_AuditId() {
		return (EAttribute)configTypeEClass.getEStructuralFeatures().get(2);
	}


	public EAttribute getConfigType_PixId() {
		return (EAttribute)configTypeEClass.getEStructuralFeatures().get(3);
	}


	public EAttribute getConfigType_XcaGatewayId() {
		return (EAttribute)configTypeEClass.getEStructuralFeatures().get(4);
	}


	public EClass getDocumentRoot() {
		return documentRootEClass;
	}


	/**
	 * Index 0 of the document root is the mixed feature-map attribute that holds the root's
	 * content entries; the other three root features at indices 1 to 3 are references.
	 */
	public EAttribute getDocumentRoot_Mixed() {
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(0);
	}


	/**
	 * Both prefix-map and schema-location references are typed by Ecore's string-to-string map
	 * entry, so each holds key/value pairs for namespace prefixes and schema locations
	 * respectively.
	 */
	public EReference getDocumentRoot_XMLNSPrefixMap() {
		return (EReference)documentRootEClass.getEStructuralFeatures().get(1);
	}


	public EReference getDocumentRoot_XSISchemaLocation() {
		return (EReference)documentRootEClass.getEStructuralFeatures().get(2);
	}


	/**
	 * Index 3 is the derived, volatile, transient reference to the top-level rhioConfigurations
	 * element; it is computed from the mixed feature map rather than stored on its own.
	 */
	public EReference getDocumentRoot_RhioConfigurations() {
		return (EReference)documentRootEClass.getEStructuralFeatures().get(3);
	}


	public EClass getIheUri() {
		return iheUriEClass;
	}


	/**
	 * IheUri has only two attributes, unsecured at 0 and secured at 1, both typed as XML anyURI
	 * and both optional.
	 */
	public EAttribute getIheUri_Unsecured() {
		return (EAttribute)iheUriEClass.getEStructuralFeatures().get(0);
	}


	public EAttribute getIheUri_Secured() {
		return (EAttribute)iheUriEClass.getEStructuralFeatures().get(1);
	}


	public EClass getMessageQueryName() {
		return messageQueryNameEClass;
	}


	/**
	 * MessageQueryName keeps its required id at index 0, followed by three optional string
	 * attributes at indices 1 to 3 in creation order.
	 */
	public EAttribute getMessageQueryName_Id() {
		return (EAttribute)messageQueryNameEClass.getEStructuralFeatures().get(0);
	}


	public EAttribute getMessageQueryName_Qpd11Identifier() {
		return (EAttribute)messageQueryNameEClass.getEStructuralFeatures().get(1);
	}


	public EAttribute getMessageQueryName_Qpd12Text() {
		return (EAttribute)messageQueryNameEClass.getEStructuralFeatures().get(2);
	}


	public EAttribute getMessageQueryName_Qpd13NameOfCodingSystem() {
		return (EAttribute)messageQueryNameEClass.getEStructuralFeatures().get(3);
	}


	public EClass getPix() {
		return pixEClass;
	}


	/**
	 * Pix mixes kinds: index 0 is an attribute, indices 1 and 2 are IheUri references, and indices
	 * 3 to 9 are string attributes, so each getter's cast must follow that layout.
	 */
	public EAttribute getPix_Id() {
		return (EAttribute)pixEClass.getEStructuralFeatures().get(0);
	}


	/**
	 * Index 1 is the required (1..1) mllp reference, whereas mllpQuery at index 2 is optional
	 * (0..1).
	 */
	public EReference getPix_Mllp() {
		return (EReference)pixEClass.getEStructuralFeatures().get(1);
	}


	public EReference getPix_MllpQuery() {
		return (EReference)pixEClass.getEStructuralFeatures().get(2);
	}


	/**
	 * Indices 3 to 7 are required string ids with lower bound 1; only indices 8 and 9 of Pix are
	 * optional.
	 */
	public EAttribute getPix_PixServerPropertiesId() {
		return (EAttribute)pixEClass.getEStructuralFeatures().get(3);
	}


	public EAttribute getPix_PdqServerPropertiesId() {
		return (EAttribute)pixEClass.getEStructuralFeatures().get(4);
	}


	public EAttribute getPix_PixSourcePropertiesId() {
		return (EAttribute)pixEClass.getEStructuralFeatures().get(5);
	}


	public EAttribute getPix_PixConsumerPropertiesId() {
		return (EAttribute)pixEClass.getEStructuralFeatures().get(6);
	}


	public EAttribute getPix_PdqConsumerPropertiesId() {
		return (EAttribute)pixEClass.getEStructuralFeatures().get(7);
	}


	public EAttribute getPix_DefaultClientPropertiesId() {
		return (EAttribute)pixEClass.getEStructuralFeatures().get(8);
	}


	public EAttribute getPix_DefaultMessageQueryNameId() {
		return (EAttribute)pixEClass.getEStructuralFeatures().get(9);
	}


	public EClass getPixProperties() {
		return pixPropertiesEClass;
	}


	/**
	 * PixProperties is all attributes: a required id at 0 and five optional strings at 1 to 5.
	 */
	public EAttribute getPixProperties_Id() {
		return (EAttribute)pixPropertiesEClass.getEStructuralFeatures().get(0);
	}


	public EAttribute getPixProperties_Application() {
		return (EAttribute)pixPropertiesEClass.getEStructuralFeatures().get(1);
	}


	public EAttribute getPixProperties_Facility() {
		return (EAttribute)pixPropertiesEClass.getEStructuralFeatures().get(2);
	}


	public EAttribute getPixProperties_AssigningAuthorityNamespaceId() {
		return (EAttribute)pixPropertiesEClass.getEStructuralFeatures().get(3);
	}


	public EAttribute getPixProperties_AssigningAuthorityUniversalId() {
		return (EAttribute)pixPropertiesEClass.getEStructuralFeatures().get(4);
	}


	public EAttribute getPixProperties_AssigningAuthorityUniversalIdType() {
		return (EAttribute)pixPropertiesEClass.getEStructuralFeatures().get(5);
	}


	public EClass getRegistry() {
		return registryEClass;
	}


	/**
	 * Registry keeps id at 0, three optional IheUri references at 1 to 3, and the enum-typed
	 * xdsVersion attribute last at 4.
	 */
	public EAttribute getRegistry_Id() {
		return (EAttribute)registryEClass.getEStructuralFeatures().get(0);
	}


	public EReference getRegistry_NonStoredQueryUrl() {
		return (EReference)registryEClass.getEStructuralFeatures().get(1);
	}


	public EReference getRegistry_StoredQueryUrl() {
		return (EReference)registryEClass.getEStructuralFeatures().get(2);
	}


	public EReference getRegistry_Mllp() {
		return (EReference)registryEClass.getEStructuralFeatures().get(3);
	}


	/**
	 * Index 4 is the only Registry feature typed by the XdsVersion enum rather than an XML type;
	 * it is required and unsettable with a default literal.
	 */
	public EAttribute getRegistry_XdsVersion() {
		return (EAttribute)registryEClass.getEStructuralFeatures().get(4);
	}


	public EClass getRepository() {
		return repositoryEClass;
	}


	/**
	 * Repository differs from Registry in layout: two attributes come first at 0 and 1, then two
	 * required IheUri references at 2 and 3, then xdsVersion at 4.
	 */
	public EAttribute getRepository_Id() {
		return (EAttribute)repositoryEClass.getEStructuralFeatures().get(0);
	}


	public EAttribute getRepository_RepositoryUniqueId() {
		return (EAttribute)repositoryEClass.getEStructuralFeatures().get(1);
	}


	public EReference getRepository_RetrieveDocumentUrl() {
		return (EReference)repositoryEClass.getEStructuralFeatures().get(2);
	}


	public EReference getRepository_ProvideRegisterUrl() {
		return (EReference)repositoryEClass.getEStructuralFeatures().get(3);
	}


	/**
	 * Same enum type, default literal and bounds as the Registry xdsVersion attribute, declared
	 * separately for the Repository class.
	 */
	public EAttribute getRepository_XdsVersion() {
		return (EAttribute)repositoryEClass.getEStructuralFeatures().get(4);
	}


	public EClass getRhio() {
		return rhioEClass;
	}


	/**
	 * Rhio keeps five attributes at 0 to 4 and a single containment reference to ConfigType at
	 * index 5.
	 */
	public EAttribute getRhio_Name() {
		return (EAttribute)rhioEClass.getEStructuralFeatures().get(0);
	}


	public EAttribute getRhio_Description() {
		return (EAttribute)rhioEClass.getEStructuralFeatures().get(1);
	}


	public EAttribute getRhio_Hidden() {
		return (EAttribute)rhioEClass.getEStructuralFeatures().get(2);
	}


	public EAttribute getRhio_PublicHealthcareAffinityDomain() {
		return (EAttribute)rhioEClass.getEStructuralFeatures().get(3);
	}


	public EAttribute getRhio_DefaultRepository() {
		return (EAttribute)rhioEClass.getEStructuralFeatures().get(4);
	}


	/**
	 * Index 5 is the required, unsettable containment reference to ConfigType, the only Rhio
	 * feature that is a reference.
	 */
	public EReference getRhio_Config() {
		return (EReference)rhioEClass.getEStructuralFeatures().get(5);
	}


	public EClass getRhioConfigurationsType() {
		return rhioConfigurationsTypeEClass;
	}


	/**
	 * All eight RhioConfigurationsType features are containment references, so each getter here
	 * casts to EReference; indices 0 to 7 follow the order rhio, registry, repository, pix,
	 * pixProperties, messageQueryName, audit, xcaGateway.
	 */
	public EReference getRhioConfigurationsType_Rhio() {
		return (EReference)rhioConfigurationsTypeEClass.getEStructuralFeatures().get(0);
	}


	public EReference getRhioConfigurationsType_Registry() {
		return (EReference)rhioConfigurationsTypeEClass.getEStructuralFeatures().get(1);
	}


	public EReference getRhioConfigurationsType_Repository() {
		return (EReference)rhioConfigurationsTypeEClass.getEStructuralFeatures().get(2);
	}


	public EReference getRhioConfigurationsType_Pix() {
		return (EReference)rhioConfigurationsTypeEClass.getEStructuralFeatures().get(3);
	}


	public EReference getRhioConfigurationsType_PixProperties() {
		return (EReference)rhioConfigurationsTypeEClass.getEStructuralFeatures().get(4);
	}


	/**
	 * Index 5 holds the list of contained MessageQueryName objects; like every sibling except
	 * rhio, it may be empty.
	 */
	public EReference getRhioConfigurationsType_MessageQueryName() {
		return (EReference)rhioConfigurationsTypeEClass.getEStructuralFeatures().get(5);
	}


	public EReference getRhioConfigurationsType_Audit() {
		return (EReference)rhioConfigurationsTypeEClass.getEStructuralFeatures().get(6);
	}


	public EReference getRhioConfigurationsType_XcaGateway() {
		return (EReference)rhioConfigurationsTypeEClass.getEStructuralFeatures().get(7);
	}


	public EClass getXcaGateway() {
		return xcaGatewayEClass;
	}


	/**
	 * XcaGateway has a required id at 0 and two optional IheUri references at 1 and 2.
	 */
	public EAttribute getXcaGateway_Id() {
		return (EAttribute)xcaGatewayEClass.getEStructuralFeatures().get(0);
	}


	public EReference getXcaGateway_RetrieveDocumentUrl() {
		return (EReference)xcaGatewayEClass.getEStructuralFeatures().get(1);
	}


	public EReference getXcaGateway_StoredQueryUrl() {
		return (EReference)xcaGatewayEClass.getEStructuralFeatures().get(2);
	}


	/**
	 * Returns the enum built with classifier id 12, after the twelve classes that take ids 0 to
	 * 11.
	 */
	public EEnum getXdsVersion() {
		return xdsVersionEEnum;
	}


	/**
	 * Returns the data type built with classifier id 13, the last classifier created.
	 */
	public EDataType getXdsVersionObject() {
		return xdsVersionObjectEDataType;
	}


	/**
	 * Returns the factory handed to the constructor, cast back to the model's factory interface so
	 * callers can create model objects without a cast of their own.
	 */
	public ConfigFactory getConfigFactory() {
		return (ConfigFactory)getEFactoryInstance();
	}

	/**
	 * Per-instance guard, separate from the static isInited, that lets createPackageContents be
	 * called more than once without duplicating classifiers.
	 */
	private boolean isCreated = false;

	/**
	 * Creates the meta-model objects for the package.  This method is
	 * guarded to have no affect on any invocation but its first.
	 */
	public void createPackageContents() {
		// Repeat calls return here; without this check a second call would append a second set of
		// classifiers and features and shift every index the getters rely on.
		if (isCreated) return;
		// Set before any classifier is built so that a nested call during creation also returns
		// early.
		isCreated = true;

		// Create classes and their features
		auditEClass = createEClass(0);
		// createEAttribute and createEReference append to the owner's feature list and stamp the
		// feature id given, so the second argument must equal the position a getter reads, here 0
		// for the audit id.
		createEAttribute(auditEClass, 0);
		// Position 1 for the audit url; getAudit_Url reads get(1) and casts to EReference, which
		// only works because this call creates a reference.
		createEReference(auditEClass, 1);

		// Classifier ids run 0 to 11 for classes in this block, then 12 for the enum and 13 for
		// the data type, one per createX call and in the order of the calls.
		configTypeEClass = createEClass(1);
		createEAttribute(configTypeEClass, 0);
		createEAttribute(configTypeEClass, 1);
		createEAttribute(configTypeEClass, 2);
		createEAttribute(configTypeEClass, 3);
		createEAttribute(configTypeEClass, 4);

		// The document root gets one attribute and three references; its features are typed and
		// bounded later, with a null container class.
		documentRootEClass = createEClass(2);
		createEAttribute(documentRootEClass, 0);
		createEReference(documentRootEClass, 1);
		createEReference(documentRootEClass, 2);
		// This is the derived top-level element reference; it is created like any other reference
		// and only gets its volatile and derived flags in initializePackageContents.
		createEReference(documentRootEClass, 3);

		// IheUri is built here but referenced as a type by Audit, Pix, Registry, Repository and
		// XcaGateway; those references get their type only in initializePackageContents, after
		// every class exists.
		iheUriEClass = createEClass(3);
		createEAttribute(iheUriEClass, 0);
		createEAttribute(iheUriEClass, 1);

		messageQueryNameEClass = createEClass(4);
		createEAttribute(messageQueryNameEClass, 0);
		createEAttribute(messageQueryNameEClass, 1);
		createEAttribute(messageQueryNameEClass, 2);
		createEAttribute(messageQueryNameEClass, 3);

		// Ten features in a mixed order: one attribute, two references, then seven attributes; the
		// getters at indices 0 to 9 depend on exactly this sequence.
		pixEClass = createEClass(5);
		createEAttribute(pixEClass, 0);
		// Indices 1 and 2 are references to IheUri, matching the EReference casts in getPix_Mllp
		// and getPix_MllpQuery.
		createEReference(pixEClass, 1);
		createEReference(pixEClass, 2);
		createEAttribute(pixEClass, 3);
		createEAttribute(pixEClass, 4);
		createEAttribute(pixEClass, 5);
		createEAttribute(pixEClass, 6);
		createEAttribute(pixEClass, 7);
		createEAttribute(pixEClass, 8);
		createEAttribute(pixEClass, 9);

		// Six attributes only, ids 0 to 5, read back by the PixProperties getters.
		pixPropertiesEClass = createEClass(6);
		createEAttribute(pixPropertiesEClass, 0);
		createEAttribute(pixPropertiesEClass, 1);
		createEAttribute(pixPropertiesEClass, 2);
		createEAttribute(pixPropertiesEClass, 3);
		createEAttribute(pixPropertiesEClass, 4);
		createEAttribute(pixPropertiesEClass, 5);

		// Uses the same mixed pattern as Pix for its first slots: attribute, three references,
		// then the enum attribute at index 4.
		registryEClass = createEClass(7);
		createEAttribute(registryEClass, 0);
		createEReference(registryEClass, 1);
		createEReference(registryEClass, 2);
		createEReference(registryEClass, 3);
		createEAttribute(registryEClass, 4);

		// Two attributes then two references then one attribute; the order differs from Registry
		// even though both end with xdsVersion at index 4.
		repositoryEClass = createEClass(8);
		createEAttribute(repositoryEClass, 0);
		createEAttribute(repositoryEClass, 1);
		createEReference(repositoryEClass, 2);
		createEReference(repositoryEClass, 3);
		createEAttribute(repositoryEClass, 4);

		// Five attributes at 0 to 4, followed by the single reference at 5 that will become the
		// containment of ConfigType.
		rhioEClass = createEClass(9);
		createEAttribute(rhioEClass, 0);
		createEAttribute(rhioEClass, 1);
		createEAttribute(rhioEClass, 2);
		createEAttribute(rhioEClass, 3);
		createEAttribute(rhioEClass, 4);
		// Index 5 is the last Rhio feature; getRhio_Config reads get(5) and casts to EReference.
		createEReference(rhioEClass, 5);

		// Eight references and no attributes; these become the eight containment lists of the
		// configurations element.
		rhioConfigurationsTypeEClass = createEClass(10);
		createEReference(rhioConfigurationsTypeEClass, 0);
		createEReference(rhioConfigurationsTypeEClass, 1);
		createEReference(rhioConfigurationsTypeEClass, 2);
		createEReference(rhioConfigurationsTypeEClass, 3);
		createEReference(rhioConfigurationsTypeEClass, 4);
		createEReference(rhioConfigurationsTypeEClass, 5);
		createEReference(rhioConfigurationsTypeEClass, 6);
		createEReference(rhioConfigurationsTypeEClass, 7);

		// The last class, id 11; after it the enum and data type take ids 12 and 13 in the
		// unnumbered calls below.
		xcaGatewayEClass = createEClass(11);
		createEAttribute(xcaGatewayEClass, 0);
		createEReference(xcaGatewayEClass, 1);
		createEReference(xcaGatewayEClass, 2);

		// Create enums
		xdsVersionEEnum = createEEnum(12);

		// Create data types
		xdsVersionObjectEDataType = createEDataType(13);
	}

	/**
	 * Second per-instance guard; createPackageContents must already have run, because every init
	 * call below reads classifier fields and feature getters filled by it.
	 */
	private boolean isInitialized = false;

	/**
	 * Complete the initialization of the package and its meta-model.  This
	 * method is guarded to have no affect on any invocation but its first.
	 */
	public void initializePackageContents() {
		// A second call returns here; running the init calls twice would re-add the enum literals
		// and annotations to the same objects.
		if (isInitialized) return;
		isInitialized = true;

		// Initialize package
		setName("config");
		// Name, prefix and namespace URI are set here, after construction; the URI must match the
		// one the constructor registered under.
		setNsPrefix("config");
		// The namespace URI set here is also the key that init() looks up in the package registry.
		setNsURI("http://config.common.ihe.ohf.eclipse.org");

		// Obtain other dependent packages
		XMLTypePackage theXMLTypePackage = (XMLTypePackage)EPackage.Registry.INSTANCE.getEPackage(XMLTypePackage.eNS_URI);

		// Initialize classes and features; add operations and parameters
		initEClass(auditEClass, Audit.class, "Audit", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// Arguments after the type and name are default value, lower bound, upper bound, container
		// class and then the boolean flags; here the id is a required string (1..1) with no
		// default.
		initEAttribute(getAudit_Id(), theXMLTypePackage.getString(), "id", null, 1, 1, Audit.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// The url reference is composite and does not resolve proxies, so the IheUri it holds is
		// contained in, and owned by, its Audit.
		initEReference(getAudit_Url(), this.getIheUri(), null, "url", null, 1, 1, Audit.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// Each initEClass binds a created classifier to its Java interface and name; the classes
		// are concrete, not interfaces, with generated instance classes.
		initEClass(configTypeEClass, ConfigType.class, "ConfigType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// Lower bound 0 and upper bound 1 make this optional; the unsettable flag lets an object
		// tell an unset value apart from one set to null.
		initEAttribute(getConfigType_RegistryId(), theXMLTypePackage.getString(), "registryId", null, 0, 1, ConfigType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Upper bound -1 is EMF's unbounded multiplicity, so repositoryId is a list; it is not
		// unsettable, so an empty list is its unset state.
		initEAttribute(getConfigType_RepositoryId(), theXMLTypePackage.getString(), "repositoryId", null, 0, -1, ConfigType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Optional and unsettable, with the same flags as registryId.
		initEAttribute(getConfigType_AuditId(), theXMLTypePackage.getString(), "auditId", null, 0, 1, ConfigType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Optional and unsettable, matching registryId and auditId.
		initEAttribute(getConfigType_PixId(), theXMLTypePackage.getString(), "pixId", null, 0, 1, ConfigType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Unlike the three preceding single-valued ids, xcaGatewayId is declared not unsettable,
		// so it has no separate unset state.
		initEAttribute(getConfigType_XcaGatewayId(), theXMLTypePackage.getString(), "xcaGatewayId", null, 0, 1, ConfigType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// The document root has no container class for its features, as each init call below
		// passes null in that position.
		initEClass(documentRootEClass, DocumentRoot.class, "DocumentRoot", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// Typed by Ecore's feature-map entry with an unbounded upper bound, so this attribute is
		// the ordered list of content entries from which the derived root reference is computed.
		initEAttribute(getDocumentRoot_Mixed(), ecorePackage.getEFeatureMapEntry(), "mixed", null, 0, -1, null, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Transient, so the prefix map is not itself saved as content, yet it is composite and
		// owns its map entries.
		initEReference(getDocumentRoot_XMLNSPrefixMap(), ecorePackage.getEStringToStringMapEntry(), null, "xMLNSPrefixMap", null, 0, -1, null, IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Same flags as the prefix map: transient, composite, unbounded.
		initEReference(getDocumentRoot_XSISchemaLocation(), ecorePackage.getEStringToStringMapEntry(), null, "xSISchemaLocation", null, 0, -1, null, IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Upper bound -2 is EMF's unspecified multiplicity; together with transient, volatile and
		// derived, this reference stores nothing and reads through the mixed feature map.
		initEReference(getDocumentRoot_RhioConfigurations(), this.getRhioConfigurationsType(), null, "rhioConfigurations", null, 0, -2, null, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);

		// IheUri attributes use the XML anyURI type rather than plain string, so values are typed
		// as URIs at the XML level.
		initEClass(iheUriEClass, IheUri.class, "IheUri", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// Both URI attributes are optional, so an IheUri may hold either, both or neither.
		initEAttribute(getIheUri_Unsecured(), theXMLTypePackage.getAnyURI(), "unsecured", null, 0, 1, IheUri.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getIheUri_Secured(), theXMLTypePackage.getAnyURI(), "secured", null, 0, 1, IheUri.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(messageQueryNameEClass, MessageQueryName.class, "MessageQueryName", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// The message query id is required (1..1); the three following attributes are optional
		// strings.
		initEAttribute(getMessageQueryName_Id(), theXMLTypePackage.getString(), "id", null, 1, 1, MessageQueryName.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMessageQueryName_Qpd11Identifier(), theXMLTypePackage.getString(), "qpd11Identifier", null, 0, 1, MessageQueryName.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMessageQueryName_Qpd12Text(), theXMLTypePackage.getString(), "qpd12Text", null, 0, 1, MessageQueryName.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMessageQueryName_Qpd13NameOfCodingSystem(), theXMLTypePackage.getString(), "qpd13NameOfCodingSystem", null, 0, 1, MessageQueryName.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(pixEClass, Pix.class, "Pix", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// Every Pix instance needs this id, since its lower bound is 1.
		initEAttribute(getPix_Id(), theXMLTypePackage.getString(), "id", null, 1, 1, Pix.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Required containment of an IheUri; the reference is composite, so the IheUri belongs to
		// this Pix.
		initEReference(getPix_Mllp(), this.getIheUri(), null, "mllp", null, 1, 1, Pix.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Same type and containment as mllp, but lower bound 0, so it may be absent.
		initEReference(getPix_MllpQuery(), this.getIheUri(), null, "mllpQuery", null, 0, 1, Pix.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// This and the next four id attributes all have lower bound 1, so each is required.
		initEAttribute(getPix_PixServerPropertiesId(), theXMLTypePackage.getString(), "pixServerPropertiesId", null, 1, 1, Pix.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getPix_PdqServerPropertiesId(), theXMLTypePackage.getString(), "pdqServerPropertiesId", null, 1, 1, Pix.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getPix_PixSourcePropertiesId(), theXMLTypePackage.getString(), "pixSourcePropertiesId", null, 1, 1, Pix.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getPix_PixConsumerPropertiesId(), theXMLTypePackage.getString(), "pixConsumerPropertiesId", null, 1, 1, Pix.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getPix_PdqConsumerPropertiesId(), theXMLTypePackage.getString(), "pdqConsumerPropertiesId", null, 1, 1, Pix.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// The two default ids here and on the next line are the only optional Pix attributes.
		initEAttribute(getPix_DefaultClientPropertiesId(), theXMLTypePackage.getString(), "defaultClientPropertiesId", null, 0, 1, Pix.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getPix_DefaultMessageQueryNameId(), theXMLTypePackage.getString(), "defaultMessageQueryNameId", null, 0, 1, Pix.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(pixPropertiesEClass, PixProperties.class, "PixProperties", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// Required id; the five PixProperties attributes after it are all optional strings with no
		// default.
		initEAttribute(getPixProperties_Id(), theXMLTypePackage.getString(), "id", null, 1, 1, PixProperties.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getPixProperties_Application(), theXMLTypePackage.getString(), "application", null, 0, 1, PixProperties.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getPixProperties_Facility(), theXMLTypePackage.getString(), "facility", null, 0, 1, PixProperties.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getPixProperties_AssigningAuthorityNamespaceId(), theXMLTypePackage.getString(), "assigningAuthorityNamespaceId", null, 0, 1, PixProperties.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getPixProperties_AssigningAuthorityUniversalId(), theXMLTypePackage.getString(), "assigningAuthorityUniversalId", null, 0, 1, PixProperties.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getPixProperties_AssigningAuthorityUniversalIdType(), theXMLTypePackage.getString(), "assigningAuthorityUniversalIdType", null, 0, 1, PixProperties.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// The model's Registry class is shadowed here by the inherited EPackage.Registry
		initEClass(registryEClass, org.eclipse.ohf.ihe.common.config.Registry.class, "Registry", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// The container class is named by full path because the bare name Registry inside this
		// class resolves to the inherited EPackage.Registry, as the comment above notes.
		initEAttribute(getRegistry_Id(), theXMLTypePackage.getString(), "id", null, 1, 1, org.eclipse.ohf.ihe.common.config.Registry.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getRegistry_NonStoredQueryUrl(), this.getIheUri(), null, "nonStoredQueryUrl", null, 0, 1, org.eclipse.ohf.ihe.common.config.Registry.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getRegistry_StoredQueryUrl(), this.getIheUri(), null, "storedQueryUrl", null, 0, 1, org.eclipse.ohf.ihe.common.config.Registry.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getRegistry_Mllp(), this.getIheUri(), null, "mllp", null, 0, 1, org.eclipse.ohf.ihe.common.config.Registry.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Typed by the package's own XdsVersion enum with default literal "a"; it is required and
		// unsettable, so the default can apply until a value is set.
		initEAttribute(getRegistry_XdsVersion(), this.getXdsVersion(), "xdsVersion", "a", 1, 1, org.eclipse.ohf.ihe.common.config.Registry.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(repositoryEClass, Repository.class, "Repository", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// Required id; repositoryUniqueId on the next line is optional.
		initEAttribute(getRepository_Id(), theXMLTypePackage.getString(), "id", null, 1, 1, Repository.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getRepository_RepositoryUniqueId(), theXMLTypePackage.getString(), "repositoryUniqueId", null, 0, 1, Repository.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Both Repository URL references are required containments of IheUri, unlike Registry
		// whose URL references are all optional.
		initEReference(getRepository_RetrieveDocumentUrl(), this.getIheUri(), null, "retrieveDocumentUrl", null, 1, 1, Repository.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getRepository_ProvideRegisterUrl(), this.getIheUri(), null, "provideRegisterUrl", null, 1, 1, Repository.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Same enum type, default literal, bounds and flags as the Registry xdsVersion attribute.
		initEAttribute(getRepository_XdsVersion(), this.getXdsVersion(), "xdsVersion", "a", 1, 1, Repository.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(rhioEClass, Rhio.class, "Rhio", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// The Rhio name and defaultRepository attributes have lower bound 1; description is
		// optional.
		initEAttribute(getRhio_Name(), theXMLTypePackage.getString(), "name", null, 1, 1, Rhio.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getRhio_Description(), theXMLTypePackage.getString(), "description", null, 0, 1, Rhio.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Uses the primitive XML boolean with default "false"; being unsettable lets the object
		// record whether the flag was given at all.
		initEAttribute(getRhio_Hidden(), theXMLTypePackage.getBoolean(), "hidden", "false", 0, 1, Rhio.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Uses the object form of boolean, also defaulting to "false" and unsettable, unlike
		// hidden which uses the primitive form.
		initEAttribute(getRhio_PublicHealthcareAffinityDomain(), theXMLTypePackage.getBooleanObject(), "publicHealthcareAffinityDomain", "false", 0, 1, Rhio.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Required string, with lower bound 1, like name.
		initEAttribute(getRhio_DefaultRepository(), theXMLTypePackage.getString(), "defaultRepository", null, 1, 1, Rhio.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Required, unsettable containment of one ConfigType, so each Rhio owns its config object.
		initEReference(getRhio_Config(), this.getConfigType(), null, "config", null, 1, 1, Rhio.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(rhioConfigurationsTypeEClass, RhioConfigurationsType.class, "RhioConfigurationsType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// Lower bound 1 and upper bound -1: the configurations element holds at least one
		// contained rhio.
		initEReference(getRhioConfigurationsType_Rhio(), this.getRhio(), null, "rhio", null, 1, -1, RhioConfigurationsType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Lower bound 0 with unbounded upper bound; this and the remaining six lists may be empty.
		initEReference(getRhioConfigurationsType_Registry(), this.getRegistry(), null, "registry", null, 0, -1, RhioConfigurationsType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getRhioConfigurationsType_Repository(), this.getRepository(), null, "repository", null, 0, -1, RhioConfigurationsType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getRhioConfigurationsType_Pix(), this.getPix(), null, "pix", null, 0, -1, RhioConfigurationsType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getRhioConfigurationsType_PixProperties(), this.getPixProperties(), null, "pixProperties", null, 0, -1, RhioConfigurationsType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getRhioConfigurationsType_MessageQueryName(), this.getMessageQueryName(), null, "messageQueryName", null, 0, -1, RhioConfigurationsType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getRhioConfigurationsType_Audit(), this.getAudit(), null, "audit", null, 0, -1, RhioConfigurationsType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Last of the eight containment lists; all of them are composite and do not resolve
		// proxies.
		initEReference(getRhioConfigurationsType_XcaGateway(), this.getXcaGateway(), null, "xcaGateway", null, 0, -1, RhioConfigurationsType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(xcaGatewayEClass, XcaGateway.class, "XcaGateway", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// Required XcaGateway id; both of its URL references are optional containments.
		initEAttribute(getXcaGateway_Id(), theXMLTypePackage.getString(), "id", null, 1, 1, XcaGateway.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Optional containment of an IheUri, mirroring storedQueryUrl on the next line.
		initEReference(getXcaGateway_RetrieveDocumentUrl(), this.getIheUri(), null, "retrieveDocumentUrl", null, 0, 1, XcaGateway.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getXcaGateway_StoredQueryUrl(), this.getIheUri(), null, "storedQueryUrl", null, 0, 1, XcaGateway.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// Initialize enums and add enum literals
		initEEnum(xdsVersionEEnum, XdsVersion.class, "XdsVersion");
		// Literals are added in order, A then B, and that order gives their position in the enum's
		// literal list.
		addEEnumLiteral(xdsVersionEEnum, XdsVersion.A_LITERAL);
		// B is the second and last literal of the enum.
		addEEnumLiteral(xdsVersionEEnum, XdsVersion.B_LITERAL);

		// Initialize data types
		initEDataType(xdsVersionObjectEDataType, XdsVersion.class, "XdsVersionObject", IS_SERIALIZABLE, IS_GENERATED_INSTANCE_CLASS);

		// Create resource
		createResource("http://config.common.ihe.ohf.eclipse.org");

		// Create annotations
		// http:///org/eclipse/emf/ecore/util/ExtendedMetaData
		createExtendedMetaDataAnnotations();
	}

	/**
	 * Initializes the annotations for <b>http:///org/eclipse/emf/ecore/util/ExtendedMetaData</b>.
	 */
	protected void createExtendedMetaDataAnnotations() {
		// Key under which every annotation below is stored; EMF's ExtendedMetaData reads details
		// from this source to map classes and features to XML names and kinds.
		String source = "http:///org/eclipse/emf/ecore/util/ExtendedMetaData";		
		// Details are given as alternating key/value strings; kind elementOnly marks a type whose
		// content is child elements only.
		addAnnotation
		  (auditEClass, 
		   source, 
		   new String[] {
			 "name", "audit",
			 "kind", "elementOnly"
		   });	
		addAnnotation
		  (getAudit_Id(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "id"
		   });	
		addAnnotation
		  (getAudit_Url(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "url"
		   });	
		// The XML type name here is the one given for ConfigType, distinct from the element name
		// config used for the Rhio feature that contains it.
		addAnnotation
		  (configTypeEClass, 
		   source, 
		   new String[] {
			 "name", "config_._type",
			 "kind", "elementOnly"
		   });	
		addAnnotation
		  (getConfigType_RegistryId(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "registryId"
		   });	
		addAnnotation
		  (getConfigType_RepositoryId(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "repositoryId"
		   });	
		addAnnotation
		  (getConfigType_AuditId(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "auditId"
		   });	
		addAnnotation
		  (getConfigType_PixId(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "pixId"
		   });	
		addAnnotation
		  (getConfigType_XcaGatewayId(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "xcaGatewayId"
		   });	
		// An empty name with kind mixed marks this class as the document root, whose content is
		// held in the mixed feature map.
		addAnnotation
		  (documentRootEClass, 
		   source, 
		   new String[] {
			 "name", "",
			 "kind", "mixed"
		   });	
		// The elementWildcard kind with name :mixed ties this attribute to the root's mixed
		// content.
		addAnnotation
		  (getDocumentRoot_Mixed(), 
		   source, 
		   new String[] {
			 "kind", "elementWildcard",
			 "name", ":mixed"
		   });	
		// Maps the prefix map to the xmlns:prefix attribute form, so namespace declarations are
		// read into and written from this map.
		addAnnotation
		  (getDocumentRoot_XMLNSPrefixMap(), 
		   source, 
		   new String[] {
			 "kind", "attribute",
			 "name", "xmlns:prefix"
		   });	
		// Maps this reference to the xsi:schemaLocation attribute.
		addAnnotation
		  (getDocumentRoot_XSISchemaLocation(), 
		   source, 
		   new String[] {
			 "kind", "attribute",
			 "name", "xsi:schemaLocation"
		   });	
		// The namespace value ##targetNamespace qualifies the rhioConfigurations element with this
		// package's own namespace URI.
		addAnnotation
		  (getDocumentRoot_RhioConfigurations(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "rhioConfigurations",
			 "namespace", "##targetNamespace"
		   });	
		// Every class annotation below pairs an XML name with kind elementOnly; the per-feature
		// annotations that follow map each feature to a child element of the same name.
		addAnnotation
		  (iheUriEClass, 
		   source, 
		   new String[] {
			 "name", "iheUri",
			 "kind", "elementOnly"
		   });	
		addAnnotation
		  (getIheUri_Unsecured(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "unsecured"
		   });	
		addAnnotation
		  (getIheUri_Secured(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "secured"
		   });	
		addAnnotation
		  (messageQueryNameEClass, 
		   source, 
		   new String[] {
			 "name", "messageQueryName",
			 "kind", "elementOnly"
		   });	
		addAnnotation
		  (getMessageQueryName_Id(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "id"
		   });	
		addAnnotation
		  (getMessageQueryName_Qpd11Identifier(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "qpd11Identifier"
		   });	
		addAnnotation
		  (getMessageQueryName_Qpd12Text(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "qpd12Text"
		   });	
		addAnnotation
		  (getMessageQueryName_Qpd13NameOfCodingSystem(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "qpd13NameOfCodingSystem"
		   });	
		addAnnotation
		  (pixEClass, 
		   source, 
		   new String[] {
			 "name", "pix",
			 "kind", "elementOnly"
		   });	
		addAnnotation
		  (getPix_Id(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "id"
		   });	
		addAnnotation
		  (getPix_Mllp(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "mllp"
		   });	
		addAnnotation
		  (getPix_MllpQuery(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "mllpQuery"
		   });	
		addAnnotation
		  (getPix_PixServerPropertiesId(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "pixServerPropertiesId"
		   });	
		addAnnotation
		  (getPix_PdqServerPropertiesId(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "pdqServerPropertiesId"
		   });	
		addAnnotation
		  (getPix_PixSourcePropertiesId(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "pixSourcePropertiesId"
		   });	
		addAnnotation
		  (getPix_PixConsumerPropertiesId(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "pixConsumerPropertiesId"
		   });	
		addAnnotation
		  (getPix_PdqConsumerPropertiesId(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "pdqConsumerPropertiesId"
		   });	
		addAnnotation
		  (getPix_DefaultClientPropertiesId(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "defaultClientPropertiesId"
		   });	
		addAnnotation
		  (getPix_DefaultMessageQueryNameId(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "defaultMessageQueryNameId"
		   });	
		addAnnotation
		  (pixPropertiesEClass, 
		   source, 
		   new String[] {
			 "name", "pixProperties",
			 "kind", "elementOnly"
		   });	
		addAnnotation
		  (getPixProperties_Id(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "id"
		   });	
		addAnnotation
		  (getPixProperties_Application(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "application"
		   });	
		addAnnotation
		  (getPixProperties_Facility(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "facility"
		   });	
		addAnnotation
		  (getPixProperties_AssigningAuthorityNamespaceId(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "assigningAuthorityNamespaceId"
		   });	
		addAnnotation
		  (getPixProperties_AssigningAuthorityUniversalId(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "assigningAuthorityUniversalId"
		   });	
		addAnnotation
		  (getPixProperties_AssigningAuthorityUniversalIdType(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "assigningAuthorityUniversalIdType"
		   });	
		addAnnotation
		  (registryEClass, 
		   source, 
		   new String[] {
			 "name", "registry",
			 "kind", "elementOnly"
		   });	
		addAnnotation
		  (getRegistry_Id(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "id"
		   });	
		addAnnotation
		  (getRegistry_NonStoredQueryUrl(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "nonStoredQueryUrl"
		   });	
		addAnnotation
		  (getRegistry_StoredQueryUrl(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "storedQueryUrl"
		   });	
		addAnnotation
		  (getRegistry_Mllp(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "mllp"
		   });	
		// Unlike the other Registry features, xdsVersion is mapped with kind attribute, so it is
		// read and written as an XML attribute rather than a child element.
		addAnnotation
		  (getRegistry_XdsVersion(), 
		   source, 
		   new String[] {
			 "kind", "attribute",
			 "name", "xdsVersion"
		   });	
		addAnnotation
		  (repositoryEClass, 
		   source, 
		   new String[] {
			 "name", "repository",
			 "kind", "elementOnly"
		   });	
		addAnnotation
		  (getRepository_Id(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "id"
		   });	
		addAnnotation
		  (getRepository_RepositoryUniqueId(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "repositoryUniqueId"
		   });	
		addAnnotation
		  (getRepository_RetrieveDocumentUrl(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "retrieveDocumentUrl"
		   });	
		addAnnotation
		  (getRepository_ProvideRegisterUrl(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "provideRegisterUrl"
		   });	
		// Repository's xdsVersion is also an XML attribute, matching the Registry mapping.
		addAnnotation
		  (getRepository_XdsVersion(), 
		   source, 
		   new String[] {
			 "kind", "attribute",
			 "name", "xdsVersion"
		   });	
		addAnnotation
		  (rhioEClass, 
		   source, 
		   new String[] {
			 "name", "rhio",
			 "kind", "elementOnly"
		   });	
		addAnnotation
		  (getRhio_Name(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "name"
		   });	
		addAnnotation
		  (getRhio_Description(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "description"
		   });	
		addAnnotation
		  (getRhio_Hidden(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "hidden"
		   });	
		addAnnotation
		  (getRhio_PublicHealthcareAffinityDomain(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "publicHealthcareAffinityDomain"
		   });	
		addAnnotation
		  (getRhio_DefaultRepository(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "defaultRepository"
		   });	
		addAnnotation
		  (getRhio_Config(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "config"
		   });	
		// The XML type name for the configurations class is given here, separate from the
		// rhioConfigurations element name on the document root.
		addAnnotation
		  (rhioConfigurationsTypeEClass, 
		   source, 
		   new String[] {
			 "name", "rhioConfigurations_._type",
			 "kind", "elementOnly"
		   });	
		addAnnotation
		  (getRhioConfigurationsType_Rhio(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "rhio"
		   });	
		addAnnotation
		  (getRhioConfigurationsType_Registry(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "registry"
		   });	
		addAnnotation
		  (getRhioConfigurationsType_Repository(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "repository"
		   });	
		addAnnotation
		  (getRhioConfigurationsType_Pix(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "pix"
		   });	
		addAnnotation
		  (getRhioConfigurationsType_PixProperties(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "pixProperties"
		   });	
		addAnnotation
		  (getRhioConfigurationsType_MessageQueryName(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "messageQueryName"
		   });	
		addAnnotation
		  (getRhioConfigurationsType_Audit(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "audit"
		   });	
		addAnnotation
		  (getRhioConfigurationsType_XcaGateway(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "xcaGateway"
		   });	
		addAnnotation
		  (xcaGatewayEClass, 
		   source, 
		   new String[] {
			 "name", "xcaGateway",
			 "kind", "elementOnly"
		   });	
		addAnnotation
		  (getXcaGateway_Id(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "id"
		   });	
		addAnnotation
		  (getXcaGateway_RetrieveDocumentUrl(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "retrieveDocumentUrl"
		   });	
		addAnnotation
		  (getXcaGateway_StoredQueryUrl(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "storedQueryUrl"
		   });	
		// The enum carries only an XML name, with no kind entry.
		addAnnotation
		  (xdsVersionEEnum, 
		   source, 
		   new String[] {
			 "name", "xdsVersion"
		   });	
		// The baseType entry links this data type to the xdsVersion enum, and its name marks it as
		// the object form of that type.
		addAnnotation
		  (xdsVersionObjectEDataType, 
		   source, 
		   new String[] {
			 "name", "xdsVersion:Object",
			 "baseType", "xdsVersion"
		   });
	}

} //ConfigPackageImpl
