/*
 * Builds and holds the EMF meta-model for the bridge configuration XML: eleven EClasses (audit,
 * config, document root, IHE URI, message query name, PIX, PIX properties, registry, repository,
 * RHIO and the RHIO configurations container) with their attributes and references. The static
 * init() runs the whole build: it reuses or constructs the package, which the EPackageImpl
 * constructor registers under its namespace URI. It then calls createPackageContents() to make
 * empty classes and features, initializePackageContents() to give them names, types, bounds and
 * flags, and freezes the result. The public getters find features by position, so they work only
 * after createPackageContents() and depend on its creation order. The ExtendedMetaData annotations
 * added last tell EMF's XML loading and saving which element, attribute and type names each class
 * and feature maps to.
 */
package org.eclipse.ohf.bridge.conf.model.impl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;
import org.eclipse.emf.ecore.xml.type.XMLTypePackage;
import org.eclipse.ohf.bridge.conf.model.Audit;
import org.eclipse.ohf.bridge.conf.model.ConfigType;
import org.eclipse.ohf.bridge.conf.model.DocumentRoot;
import org.eclipse.ohf.bridge.conf.model.IheUri;
import org.eclipse.ohf.bridge.conf.model.MessageQueryName;
import org.eclipse.ohf.bridge.conf.model.ModelFactory;
import org.eclipse.ohf.bridge.conf.model.ModelPackage;
import org.eclipse.ohf.bridge.conf.model.Pix;
import org.eclipse.ohf.bridge.conf.model.PixProperties;
import org.eclipse.ohf.bridge.conf.model.Repository;
import org.eclipse.ohf.bridge.conf.model.Rhio;
import org.eclipse.ohf.bridge.conf.model.RhioConfigurationsType;

/**
 * An implementation of the model <b>Package</b>.
 */
public class ModelPackageImpl extends EPackageImpl implements ModelPackage {
	/**
	 * Meta-object for the audit class, created with class id 0; it stays null until
	 * createPackageContents() runs, so getAudit() returns null and getAudit_Id() throws
	 * NullPointerException before then.
	 */
	private EClass auditEClass = null;

	/**
	 * Class id 1; holds four string attributes at feature indexes 0 to 3.
	 */
	private EClass configTypeEClass = null;

	/**
	 * Class id 2; the XML document root, with one feature-map attribute followed by three
	 * references.
	 */
	private EClass documentRootEClass = null;

	/**
	 * Class id 3; the two-URI type that audit, PIX, registry and repository all contain as
	 * children.
	 */
	private EClass iheUriEClass = null;

	/**
	 * Class id 4; four string attributes, of which only the first is required.
	 */
	private EClass messageQueryNameEClass = null;

	/**
	 * Class id 5; the class with the most features, ten in all, mixing attributes and references.
	 */
	private EClass pixEClass = null;

	/**
	 * Class id 6; six string attributes.
	 */
	private EClass pixPropertiesEClass = null;

	/**
	 * Class id 7; backs getRegistry(), which returns a plain EClass, so the field and getter avoid
	 * the model's Registry interface name.
	 */
	private EClass registryEClass = null;

	/**
	 * Class id 8; an id attribute and one required URL reference.
	 */
	private EClass repositoryEClass = null;

	/**
	 * Class id 9; four attributes then the config reference.
	 */
	private EClass rhioEClass = null;

	/**
	 * Class id 10; the container whose seven reference lists hold every other configuration
	 * object.
	 */
	private EClass rhioConfigurationsTypeEClass = null;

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
	private ModelPackageImpl() {
		// Passing the namespace URI and the generated factory to EPackageImpl registers this
		// instance in EPackage.Registry under that URI, as the javadoc above states; that entry is
		// what init() later finds. The constructor is private so outside code goes through init().
		super("http://model.conf.bridge.ohf.eclipse.org", ModelFactory.eINSTANCE);
	}

	/**
	 * Class-wide flag shared by every call to init(); once true, init() skips the build and
	 * returns whatever the global registry holds for the namespace URI.
	 */
	private static boolean isInited = false;

	/**
	 * Creates, registers, and initializes the <b>Package</b> for this model.
	 * The package is initialized in two steps: its meta-model objects are created first
	 * and then initialized.
	 * <p>Invocation of this method will not affect any packages that have already been initialized.
	 * @return the initialized package
	 */
	public static ModelPackage init() {
		// Fast path for every call after the first: nothing is constructed or rebuilt, and the
		// cast expects the registry entry for this URI to be a ModelPackage. Otherwise the next
		// statement reuses a ModelPackageImpl already registered under the URI, or constructs one,
		// which registers itself.
		if (isInited) return (ModelPackage)EPackage.Registry.INSTANCE.getEPackage("http://model.conf.bridge.ohf.eclipse.org");

		// Obtain or create and register package
		ModelPackageImpl theModelPackage = (ModelPackageImpl)(EPackage.Registry.INSTANCE.getEPackage("http://model.conf.bridge.ohf.eclipse.org") instanceof ModelPackageImpl ? EPackage.Registry.INSTANCE.getEPackage("http://model.conf.bridge.ohf.eclipse.org") : new ModelPackageImpl());

		// Set before the contents are built, so a call to init() made while the build below is
		// still running returns the registered, partly built package instead of starting a second
		// build. The steps after this must keep their order: forcing the XML type package to load
		// registers it so initializePackageContents() can fetch it by URI; createPackageContents()
		// must precede initializePackageContents(), which reads the EClass fields and feature
		// lists; freeze() comes last to mark the finished meta-data unchangeable.
		isInited = true;

		// Initialize simple dependencies
		XMLTypePackage.eINSTANCE.eClass();

		// Create package meta-data objects
		theModelPackage.createPackageContents();

		// Initialize created meta-data
		theModelPackage.initializePackageContents();

		// Mark meta-data to indicate it can't be changed
		theModelPackage.freeze();

		// This instance is now in the registry under the namespace URI, so later calls take the
		// fast path at the top and get this same object back.
		return theModelPackage;
	}

	/**
	 * Returns the field filled by createPackageContents(); null if that has not run yet.
	 */
	public EClass getAudit() {
		return auditEClass;
	}

	public EAttribute getAudit_Id() {
		// Index 0 is the first feature created for auditEClass in createPackageContents(). The
		// EAttribute cast holds only because that creation call is createEAttribute, so reordering
		// or changing the kind there gives this getter the wrong feature or a ClassCastException.
		return (EAttribute)auditEClass.getEStructuralFeatures().get(0);
	}

	public EReference getAudit_Url() {
		// Index 1 is the second feature of the audit class, created by createEReference, hence the
		// EReference cast.
		return (EReference)auditEClass.getEStructuralFeatures().get(1);
	}

	public EClass getConfigType() {
		return configTypeEClass;
	}

	public EAttribute getConfigType_RegistryId() {
		// The four ConfigType features are all attributes, created in the same order as these
		// getters: registryId 0, repositoryId 1, auditId 2, pixId 3.
		return (EAttribute)configTypeEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getConfigType_RepositoryId() {
		return (EAttribute)configTypeEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getConfigType_AuditId() {
		return (EAttribute)configTypeEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getConfigType_PixId() {
		return (EAttribute)configTypeEClass.getEStructuralFeatures().get(3);
	}

	public EClass getDocumentRoot() {
		return documentRootEClass;
	}

	public EAttribute getDocumentRoot_Mixed() {
		// Feature 0 of the document root is the mixed feature-map attribute; indexes 1 to 3 are
		// references, as the casts in the next three getters reflect.
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(0);
	}

	public EReference getDocumentRoot_XMLNSPrefixMap() {
		return (EReference)documentRootEClass.getEStructuralFeatures().get(1);
	}

	public EReference getDocumentRoot_XSISchemaLocation() {
		return (EReference)documentRootEClass.getEStructuralFeatures().get(2);
	}

	public EReference getDocumentRoot_RhioConfigurations() {
		// Index 3 is the rhioConfigurations reference, whose type initializePackageContents() sets
		// to the RHIO configurations class.
		return (EReference)documentRootEClass.getEStructuralFeatures().get(3);
	}

	public EClass getIheUri() {
		return iheUriEClass;
	}

	public EAttribute getIheUri_Unsecured() {
		// Both IHE URI features are anyURI attributes: index 0 unsecured, index 1 secured.
		return (EAttribute)iheUriEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getIheUri_Secured() {
		return (EAttribute)iheUriEClass.getEStructuralFeatures().get(1);
	}

	public EClass getMessageQueryName() {
		return messageQueryNameEClass;
	}

	public EAttribute getMessageQueryName_Id() {
		// Message query name features: id at 0, then the three QPD strings at 1, 2 and 3.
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

	public EAttribute getPix_Id() {
		// The PIX class mixes kinds: index 0 is an attribute, indexes 1 and 2 are references to
		// IHE URI objects, and 3 to 9 are attributes again, so each getter's cast must follow that
		// pattern.
		return (EAttribute)pixEClass.getEStructuralFeatures().get(0);
	}

	public EReference getPix_Mllp() {
		// Index 1, the required mllp endpoint reference.
		return (EReference)pixEClass.getEStructuralFeatures().get(1);
	}

	public EReference getPix_MllpQuery() {
		// Index 2, the optional mllpQuery endpoint reference.
		return (EReference)pixEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getPix_PixServerPropertiesId() {
		// Index 3 is the first of seven trailing string attributes; for example
		// getPix_PdqConsumerPropertiesId() uses 7 because it is the eighth feature created for
		// pixEClass.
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
		// Index 9 is the last of the ten PIX features, which run from 0 to 9.
		return (EAttribute)pixEClass.getEStructuralFeatures().get(9);
	}

	public EClass getPixProperties() {
		return pixPropertiesEClass;
	}

	public EAttribute getPixProperties_Id() {
		// PIX properties hold six string attributes, id at 0 through
		// assigningAuthorityUniversalIdType at 5.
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
		// Returns EClass rather than the model's Registry type, so this getter never has to spell
		// that name.
		return registryEClass;
	}

	public EAttribute getRegistry_Id() {
		// Registry: id attribute at 0, then the three IHE URI references at 1 to 3.
		return (EAttribute)registryEClass.getEStructuralFeatures().get(0);
	}

	public EReference getRegistry_NoneStoredQueriesUrl() {
		return (EReference)registryEClass.getEStructuralFeatures().get(1);
	}

	public EReference getRegistry_StoredQueriesUrl() {
		return (EReference)registryEClass.getEStructuralFeatures().get(2);
	}

	public EReference getRegistry_Mllp() {
		return (EReference)registryEClass.getEStructuralFeatures().get(3);
	}

	public EClass getRepository() {
		return repositoryEClass;
	}

	public EAttribute getRepository_Id() {
		// Repository: id attribute at 0, url reference at 1.
		return (EAttribute)repositoryEClass.getEStructuralFeatures().get(0);
	}

	public EReference getRepository_Url() {
		return (EReference)repositoryEClass.getEStructuralFeatures().get(1);
	}

	public EClass getRhio() {
		return rhioEClass;
	}

	public EAttribute getRhio_Name() {
		// RHIO: attributes name, description, hidden and publicHealthcareAffinityDomain at 0 to 3,
		// then the config reference at 4.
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

	public EReference getRhio_Config() {
		// Index 4 is the only reference of the RHIO class, typed to ConfigType.
		return (EReference)rhioEClass.getEStructuralFeatures().get(4);
	}

	public EClass getRhioConfigurationsType() {
		return rhioConfigurationsTypeEClass;
	}

	public EReference getRhioConfigurationsType_Rhio() {
		// The container has only references, seven of them at indexes 0 to 6, each a containment
		// list of one model class.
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

	public EReference getRhioConfigurationsType_MessageQueryName() {
		return (EReference)rhioConfigurationsTypeEClass.getEStructuralFeatures().get(5);
	}

	public EReference getRhioConfigurationsType_Audit() {
		return (EReference)rhioConfigurationsTypeEClass.getEStructuralFeatures().get(6);
	}

	public ModelFactory getModelFactory() {
		// Returns the factory held by EPackageImpl, which for an instance made by the private
		// constructor is ModelFactory.eINSTANCE; the cast fails if the held factory is not a
		// ModelFactory.
		return (ModelFactory)getEFactoryInstance();
	}

	/**
	 * Per-instance guard so the meta-objects are made once; a second run would add a second set of
	 * classes to this package and replace the EClass fields.
	 */
	private boolean isCreated = false;

	/**
	 * Creates the meta-model objects for the package.  This method is
	 * guarded to have no affect on any invocation but its first.
	 */
	public void createPackageContents() {
		// Returns at once on repeat calls, including the one init() makes on a package that other
		// code already created.
		if (isCreated) return;
		// Set before any class is created, so a call after an exception part way through does not
		// retry.
		isCreated = true;

		// Create classes and their features
		auditEClass = createEClass(0);
		// createEClass(0) just above makes the audit class with id 0 and adds it to this package;
		// each createEAttribute or createEReference call then appends one feature to that class's
		// list, and its second argument is the feature id, matching the position the getters read
		// (0 here, 1 for the url reference).
		createEAttribute(auditEClass, 0);
		createEReference(auditEClass, 1);

		configTypeEClass = createEClass(1);
		// ConfigType gets id 1 and four attributes; this order fixes getConfigType_RegistryId() at
		// 0 through getConfigType_PixId() at 3.
		createEAttribute(configTypeEClass, 0);
		createEAttribute(configTypeEClass, 1);
		createEAttribute(configTypeEClass, 2);
		createEAttribute(configTypeEClass, 3);

		documentRootEClass = createEClass(2);
		// Document root, id 2: the mixed attribute first, then three references.
		createEAttribute(documentRootEClass, 0);
		createEReference(documentRootEClass, 1);
		createEReference(documentRootEClass, 2);
		createEReference(documentRootEClass, 3);

		iheUriEClass = createEClass(3);
		// IHE URI, id 3: two attributes.
		createEAttribute(iheUriEClass, 0);
		createEAttribute(iheUriEClass, 1);

		messageQueryNameEClass = createEClass(4);
		// Message query name, id 4: four attributes.
		createEAttribute(messageQueryNameEClass, 0);
		createEAttribute(messageQueryNameEClass, 1);
		createEAttribute(messageQueryNameEClass, 2);
		createEAttribute(messageQueryNameEClass, 3);

		pixEClass = createEClass(5);
		// PIX, id 5: an attribute, two references, then seven attributes. Inserting a feature
		// anywhere here shifts every later index and needs the matching getters and init calls
		// changed with it.
		createEAttribute(pixEClass, 0);
		createEReference(pixEClass, 1);
		createEReference(pixEClass, 2);
		createEAttribute(pixEClass, 3);
		createEAttribute(pixEClass, 4);
		createEAttribute(pixEClass, 5);
		createEAttribute(pixEClass, 6);
		createEAttribute(pixEClass, 7);
		createEAttribute(pixEClass, 8);
		createEAttribute(pixEClass, 9);

		pixPropertiesEClass = createEClass(6);
		// PIX properties, id 6: six attributes.
		createEAttribute(pixPropertiesEClass, 0);
		createEAttribute(pixPropertiesEClass, 1);
		createEAttribute(pixPropertiesEClass, 2);
		createEAttribute(pixPropertiesEClass, 3);
		createEAttribute(pixPropertiesEClass, 4);
		createEAttribute(pixPropertiesEClass, 5);

		registryEClass = createEClass(7);
		// Registry, id 7: one attribute, three references.
		createEAttribute(registryEClass, 0);
		createEReference(registryEClass, 1);
		createEReference(registryEClass, 2);
		createEReference(registryEClass, 3);

		repositoryEClass = createEClass(8);
		// Repository, id 8: one attribute, one reference.
		createEAttribute(repositoryEClass, 0);
		createEReference(repositoryEClass, 1);

		rhioEClass = createEClass(9);
		// RHIO, id 9: four attributes then one reference.
		createEAttribute(rhioEClass, 0);
		createEAttribute(rhioEClass, 1);
		createEAttribute(rhioEClass, 2);
		createEAttribute(rhioEClass, 3);
		createEReference(rhioEClass, 4);

		rhioConfigurationsTypeEClass = createEClass(10);
		// RHIO configurations container, id 10 and the last class; class ids run from 0 to 10 in
		// creation order.
		createEReference(rhioConfigurationsTypeEClass, 0);
		createEReference(rhioConfigurationsTypeEClass, 1);
		createEReference(rhioConfigurationsTypeEClass, 2);
		createEReference(rhioConfigurationsTypeEClass, 3);
		createEReference(rhioConfigurationsTypeEClass, 4);
		createEReference(rhioConfigurationsTypeEClass, 5);
		createEReference(rhioConfigurationsTypeEClass, 6);
	}

	/**
	 * Guard kept apart from isCreated, so creation and initialization can be called separately
	 * while each still runs only once.
	 */
	private boolean isInitialized = false;

	/**
	 * Complete the initialization of the package and its meta-model.  This
	 * method is guarded to have no affect on any invocation but its first.
	 */
	public void initializePackageContents() {
		if (isInitialized) return;
		// Set first; as in createPackageContents(), a failure part way through is not retried.
		isInitialized = true;

		// Initialize package
		setName("model");
		// The namespace URI set next is the same string the constructor and init() use for
		// registry lookups, so changing one without the others would make init() miss the
		// registered package.
		setNsPrefix("model");
		setNsURI("http://model.conf.bridge.ohf.eclipse.org");

		// Obtain other dependent packages
		XMLTypePackage theXMLTypePackage = (XMLTypePackage)EPackage.Registry.INSTANCE.getEPackage(XMLTypePackage.eNS_URI);

		// Initialize classes and features
		initEClass(auditEClass, Audit.class, "Audit", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// The initEClass call just above binds auditEClass to the Audit interface. Each
		// initEAttribute call passes the feature, data type, name, default literal, lower bound,
		// upper bound and containing class, then the transient, volatile, changeable, unsettable,
		// id, unique, derived and ordered flags; bounds 1 and 1 make id a required single string.
		initEAttribute(getAudit_Id(), theXMLTypePackage.getString(), "id", null, 1, 1, Audit.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// initEReference adds an opposite (null here, so one-way) after the type, and its flags
		// after changeable are containment, resolve-proxies, unsettable, unique, derived and
		// ordered. IS_COMPOSITE makes the IHE URI object a child contained by the audit.
		initEReference(getAudit_Url(), this.getIheUri(), null, "url", null, 1, 1, Audit.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(configTypeEClass, ConfigType.class, "ConfigType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// Bounds 0 and 1 make each ConfigType id optional, and IS_UNSETTABLE has objects track
		// whether an id was set, apart from its value.
		initEAttribute(getConfigType_RegistryId(), theXMLTypePackage.getString(), "registryId", null, 0, 1, ConfigType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getConfigType_RepositoryId(), theXMLTypePackage.getString(), "repositoryId", null, 0, 1, ConfigType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getConfigType_AuditId(), theXMLTypePackage.getString(), "auditId", null, 0, 1, ConfigType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getConfigType_PixId(), theXMLTypePackage.getString(), "pixId", null, 0, 1, ConfigType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(documentRootEClass, DocumentRoot.class, "DocumentRoot", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// An upper bound of -1 is EMF's unbounded multiplicity; the feature-map entry type makes
		// this list hold the root's mixed content in order.
		initEAttribute(getDocumentRoot_Mixed(), ecorePackage.getEFeatureMapEntry(), "mixed", null, 0, -1, null, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Transient, so the namespace prefix entries and schema location entries, both
		// string-to-string map entries, are not saved as ordinary features of the root.
		initEReference(getDocumentRoot_XMLNSPrefixMap(), ecorePackage.getEStringToStringMapEntry(), null, "xMLNSPrefixMap", null, 0, -1, null, IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getDocumentRoot_XSISchemaLocation(), ecorePackage.getEStringToStringMapEntry(), null, "xSISchemaLocation", null, 0, -1, null, IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// An upper bound of -2 is EMF's unspecified multiplicity. Being transient, volatile and
		// derived, this root reference keeps no value of its own and is not saved as a separate
		// feature.
		initEReference(getDocumentRoot_RhioConfigurations(), this.getRhioConfigurationsType(), null, "rhioConfigurations", null, 0, -2, null, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);

		initEClass(iheUriEClass, IheUri.class, "IheUri", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// Both URIs use the anyURI type and are 0..1 without the unsettable flag, so an IHE URI
		// may hold either, both or neither.
		initEAttribute(getIheUri_Unsecured(), theXMLTypePackage.getAnyURI(), "unsecured", null, 0, 1, IheUri.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getIheUri_Secured(), theXMLTypePackage.getAnyURI(), "secured", null, 0, 1, IheUri.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(messageQueryNameEClass, MessageQueryName.class, "MessageQueryName", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// Only id is required (1..1); the three QPD strings that follow are optional.
		initEAttribute(getMessageQueryName_Id(), theXMLTypePackage.getString(), "id", null, 1, 1, MessageQueryName.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMessageQueryName_Qpd11Identifier(), theXMLTypePackage.getString(), "qpd11Identifier", null, 0, 1, MessageQueryName.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMessageQueryName_Qpd12Text(), theXMLTypePackage.getString(), "qpd12Text", null, 0, 1, MessageQueryName.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMessageQueryName_Qpd13NameOfCodingSystem(), theXMLTypePackage.getString(), "qpd13NameOfCodingSystem", null, 0, 1, MessageQueryName.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(pixEClass, Pix.class, "Pix", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getPix_Id(), theXMLTypePackage.getString(), "id", null, 1, 1, Pix.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// mllp is a required contained IHE URI (1..1), while mllpQuery on the next line is
		// optional (0..1).
		initEReference(getPix_Mllp(), this.getIheUri(), null, "mllp", null, 1, 1, Pix.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getPix_MllpQuery(), this.getIheUri(), null, "mllpQuery", null, 0, 1, Pix.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// The five server, source and consumer property ids at indexes 3 to 7 are required
		// strings; the two default ids at 8 and 9 are optional.
		initEAttribute(getPix_PixServerPropertiesId(), theXMLTypePackage.getString(), "pixServerPropertiesId", null, 1, 1, Pix.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getPix_PdqServerPropertiesId(), theXMLTypePackage.getString(), "pdqServerPropertiesId", null, 1, 1, Pix.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getPix_PixSourcePropertiesId(), theXMLTypePackage.getString(), "pixSourcePropertiesId", null, 1, 1, Pix.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getPix_PixConsumerPropertiesId(), theXMLTypePackage.getString(), "pixConsumerPropertiesId", null, 1, 1, Pix.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getPix_PdqConsumerPropertiesId(), theXMLTypePackage.getString(), "pdqConsumerPropertiesId", null, 1, 1, Pix.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getPix_DefaultClientPropertiesId(), theXMLTypePackage.getString(), "defaultClientPropertiesId", null, 0, 1, Pix.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getPix_DefaultMessageQueryNameId(), theXMLTypePackage.getString(), "defaultMessageQueryNameId", null, 0, 1, Pix.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(pixPropertiesEClass, PixProperties.class, "PixProperties", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// Only id is required; the other five PIX property strings are 0..1.
		initEAttribute(getPixProperties_Id(), theXMLTypePackage.getString(), "id", null, 1, 1, PixProperties.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getPixProperties_Application(), theXMLTypePackage.getString(), "application", null, 0, 1, PixProperties.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getPixProperties_Facility(), theXMLTypePackage.getString(), "facility", null, 0, 1, PixProperties.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getPixProperties_AssigningAuthorityNamespaceId(), theXMLTypePackage.getString(), "assigningAuthorityNamespaceId", null, 0, 1, PixProperties.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getPixProperties_AssigningAuthorityUniversalId(), theXMLTypePackage.getString(), "assigningAuthorityUniversalId", null, 0, 1, PixProperties.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getPixProperties_AssigningAuthorityUniversalIdType(), theXMLTypePackage.getString(), "assigningAuthorityUniversalIdType", null, 0, 1, PixProperties.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// The model's Registry interface is named in full because inside this class, which
		// implements EPackage through ModelPackage, the simple name Registry resolves to the
		// inherited member type EPackage.Registry.
		initEClass(registryEClass, org.eclipse.ohf.bridge.conf.model.Registry.class, "Registry", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getRegistry_Id(), theXMLTypePackage.getString(), "id", null, 1, 1, org.eclipse.ohf.bridge.conf.model.Registry.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// All three registry endpoints are optional contained IHE URIs, unlike the repository url
		// below, which is required.
		initEReference(getRegistry_NoneStoredQueriesUrl(), this.getIheUri(), null, "noneStoredQueriesUrl", null, 0, 1, org.eclipse.ohf.bridge.conf.model.Registry.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getRegistry_StoredQueriesUrl(), this.getIheUri(), null, "storedQueriesUrl", null, 0, 1, org.eclipse.ohf.bridge.conf.model.Registry.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getRegistry_Mllp(), this.getIheUri(), null, "mllp", null, 0, 1, org.eclipse.ohf.bridge.conf.model.Registry.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(repositoryEClass, Repository.class, "Repository", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getRepository_Id(), theXMLTypePackage.getString(), "id", null, 1, 1, Repository.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getRepository_Url(), this.getIheUri(), null, "url", null, 1, 1, Repository.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(rhioEClass, Rhio.class, "Rhio", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getRhio_Name(), theXMLTypePackage.getString(), "name", null, 1, 1, Rhio.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getRhio_Description(), theXMLTypePackage.getString(), "description", null, 0, 1, Rhio.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// hidden uses the primitive boolean type with default literal "false" and is unsettable,
		// so an unset value reads as false while the object still records that nothing was given.
		initEAttribute(getRhio_Hidden(), theXMLTypePackage.getBoolean(), "hidden", "false", 0, 1, Rhio.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Same default, but the Boolean object type, so this flag can also hold null; the data
		// type is the only difference from hidden.
		initEAttribute(getRhio_PublicHealthcareAffinityDomain(), theXMLTypePackage.getBooleanObject(), "publicHealthcareAffinityDomain", "false", 0, 1, Rhio.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// The config child is required and contained, and it is the only containment reference in
		// this package marked unsettable.
		initEReference(getRhio_Config(), this.getConfigType(), null, "config", null, 1, 1, Rhio.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(rhioConfigurationsTypeEClass, RhioConfigurationsType.class, "RhioConfigurationsType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// Bounds 1 and -1 require at least one RHIO in a configuration, while the six lists after
		// it may be empty.
		initEReference(getRhioConfigurationsType_Rhio(), this.getRhio(), null, "rhio", null, 1, -1, RhioConfigurationsType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getRhioConfigurationsType_Registry(), this.getRegistry(), null, "registry", null, 0, -1, RhioConfigurationsType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getRhioConfigurationsType_Repository(), this.getRepository(), null, "repository", null, 0, -1, RhioConfigurationsType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getRhioConfigurationsType_Pix(), this.getPix(), null, "pix", null, 0, -1, RhioConfigurationsType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getRhioConfigurationsType_PixProperties(), this.getPixProperties(), null, "pixProperties", null, 0, -1, RhioConfigurationsType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getRhioConfigurationsType_MessageQueryName(), this.getMessageQueryName(), null, "messageQueryName", null, 0, -1, RhioConfigurationsType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Last init call; the steps after it place the package in a resource under its namespace
		// URI and then add the XML annotations, which look up the features set up here.
		initEReference(getRhioConfigurationsType_Audit(), this.getAudit(), null, "audit", null, 0, -1, RhioConfigurationsType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// Create resource
		createResource("http://model.conf.bridge.ohf.eclipse.org");

		// Create annotations
		// http:///org/eclipse/emf/ecore/util/ExtendedMetaData
		createExtendedMetaDataAnnotations();
	}

	/**
	 * Initializes the annotations for <b>http:///org/eclipse/emf/ecore/util/ExtendedMetaData</b>.
	 */
	protected void createExtendedMetaDataAnnotations() {
		// Every annotation below uses this source key, the one EMF's ExtendedMetaData reads; each
		// addAnnotation call takes the target and a flat array of key and value pairs.
		String source = "http:///org/eclipse/emf/ecore/util/ExtendedMetaData";
		// "elementOnly" declares that audit content is child elements only, and "name" gives the
		// XML type name for the class.
		addAnnotation
		  (auditEClass, 
		   source, 
		   new String[] {
			 "name", "audit",
			 "kind", "elementOnly"
		   });
		// "kind" "element" maps the feature to a child element whose local name comes from "name";
		// most features below follow this pattern.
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
		// config_._type is the XML type name EMF gives the type of an element declared inline,
		// here config; the Java-side class is still named ConfigType.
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
		  (documentRootEClass, 
		   source, 
		   new String[] {
			 "name", "",
			 "kind", "mixed"
		   });
		// An element wildcard lets this feature map hold elements and text that are not bound to
		// one single feature.
		addAnnotation
		  (getDocumentRoot_Mixed(), 
		   source, 
		   new String[] {
			 "kind", "elementWildcard",
			 "name", ":mixed"
		   });
		// The prefix map and the schema location, below, map to XML attributes of the root element
		// rather than child elements.
		addAnnotation
		  (getDocumentRoot_XMLNSPrefixMap(), 
		   source, 
		   new String[] {
			 "kind", "attribute",
			 "name", "xmlns:prefix"
		   });
		addAnnotation
		  (getDocumentRoot_XSISchemaLocation(), 
		   source, 
		   new String[] {
			 "kind", "attribute",
			 "name", "xsi:schemaLocation"
		   });
		// "##targetNamespace" puts the rhioConfigurations element in this package's own namespace,
		// the URI set in initializePackageContents().
		addAnnotation
		  (getDocumentRoot_RhioConfigurations(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "rhioConfigurations",
			 "namespace", "##targetNamespace"
		   });
		// The IHE URI type holds only its unsecured and secured child elements.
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
		// mllp and mllpQuery are child elements with IHE URI content, loaded into the contained
		// IheUri objects set up as references.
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
		// Registry content is elements only: its id and the three optional endpoint elements.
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
		  (getRegistry_NoneStoredQueriesUrl(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "noneStoredQueriesUrl"
		   });
		addAnnotation
		  (getRegistry_StoredQueriesUrl(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "storedQueriesUrl"
		   });
		addAnnotation
		  (getRegistry_Mllp(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "mllp"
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
		  (getRepository_Url(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "url"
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
		// hidden and publicHealthcareAffinityDomain are child elements, not XML attributes, so
		// their text is read with the boolean types set earlier.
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
		// config is a child element whose content fills the contained ConfigType object.
		addAnnotation
		  (getRhio_Config(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "config"
		   });
		// rhioConfigurations_._type names the inline type of the rhioConfigurations element
		// declared on the document root.
		addAnnotation
		  (rhioConfigurationsTypeEClass, 
		   source, 
		   new String[] {
			 "name", "rhioConfigurations_._type",
			 "kind", "elementOnly"
		   });
		// Each container list maps to repeated child elements of one name; for example three rhio
		// elements fill the rhio list with three contained Rhio objects.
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
		// Last annotation; a feature added to the model needs its own annotation here to get the
		// same element mapping as the others.
		addAnnotation
		  (getRhioConfigurationsType_Audit(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "audit"
		   });
	}

} //ModelPackageImpl
