/*
 * Builds and registers the EMF metamodel for the retrieve document set messages under the
 * namespace urn:ihe:iti:xds-b:2007. It defines five classes: a single document request, a single
 * document response, a document root, a request set and a response set. The static init creates
 * the singleton and touches the ebXML and XML packages it depends on. It then runs
 * createPackageContents and initializePackageContents in that order and freezes the result. The
 * first step builds empty classes and numbered features. The second gives them names, types and
 * multiplicities, then adds ExtendedMetaData annotations that bind each class and feature to its
 * XML name.
 */
package org.eclipse.ohf.ihe.xds.consumer.retrieve.impl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;
import org.eclipse.emf.ecore.xml.namespace.XMLNamespacePackage;
import org.eclipse.emf.ecore.xml.type.XMLTypePackage;
import org.eclipse.ohf.ihe.common.ebxml._3._0.lcm.LCMPackage;
import org.eclipse.ohf.ihe.common.ebxml._3._0.query.QueryPackage;
import org.eclipse.ohf.ihe.common.ebxml._3._0.rim.RimPackage;
import org.eclipse.ohf.ihe.common.ebxml._3._0.rs.RegistryPackage;
import org.eclipse.ohf.ihe.xds.consumer.retrieve.RetrieveFactory;
import org.eclipse.ohf.ihe.xds.consumer.retrieve.RetrievePackage;

/**
 * An implementation of the model <b>Package</b>.
 */
public class RetrievePackageImpl extends EPackageImpl implements RetrievePackage {
	/**
	 * Class ID 0, assigned by createPackageContents. Until that call this field is null, so the
	 * class getter returns null and the feature getters below throw NullPointerException.
	 */
	private EClass documentRequestTypeEClass = null;

	/**
	 * Class ID 1, holding five attributes at feature positions 0 to 4.
	 */
	private EClass documentResponseTypeEClass = null;

	/**
	 * Class ID 2, the XML document root. Feature 0 is the mixed feature map, 1 and 2 are the
	 * prefix and schema location maps, and 3 and 4 are the two top-level element references.
	 */
	private EClass documentRootEClass = null;

	/**
	 * Class ID 3, with a single containment reference at position 0.
	 */
	private EClass retrieveDocumentSetRequestTypeEClass = null;

	/**
	 * Class ID 4, with two containment references at positions 0 and 1.
	 */
	private EClass retrieveDocumentSetResponseTypeEClass = null;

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
	private RetrievePackageImpl() {
		// The factory passed here is the one getRetrieveFactory later casts back to
		// RetrieveFactory.
		super("urn:ihe:iti:xds-b:2007", RetrieveFactory.eINSTANCE);
	}

	/**
	 * Static, so it is shared by every instance in the JVM. Once true, init skips every building
	 * step and only looks up the registry.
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
	 * @return the registered protocol Package.
	 * @see #createPackageContents()
	 * @see #initializePackageContents()
	 */
	public static RetrievePackage init() {
		// Later calls return whatever is registered under the URI, cast to RetrievePackage,
		// without creating or initializing anything.
		if (isInited) return (RetrievePackage)EPackage.Registry.INSTANCE.getEPackage("urn:ihe:iti:xds-b:2007");

		// Obtain or create and register package
		RetrievePackageImpl theRetrievePackage = (RetrievePackageImpl)(EPackage.Registry.INSTANCE.getEPackage("urn:ihe:iti:xds-b:2007") instanceof RetrievePackageImpl ? EPackage.Registry.INSTANCE.getEPackage("urn:ihe:iti:xds-b:2007") : new RetrievePackageImpl());

		// Set before the dependent packages are touched. Any call back into init during the steps
		// below then returns the registry entry instead of building a second instance.
		isInited = true;

		// Initialize simple dependencies
		LCMPackage.eINSTANCE.eClass();
		// Each eClass() call forces that package's eINSTANCE into existence.
		// initializePackageContents later finds the rim, rs and XML type packages in the global
		// registry by URI, so they must be in place first.
		QueryPackage.eINSTANCE.eClass();
		RimPackage.eINSTANCE.eClass();
		RegistryPackage.eINSTANCE.eClass();
		XMLNamespacePackage.eINSTANCE.eClass();
		XMLTypePackage.eINSTANCE.eClass();

		// Create package meta-data objects
		theRetrievePackage.createPackageContents();

		// Initialize created meta-data
		theRetrievePackage.initializePackageContents();

		// Mark meta-data to indicate it can't be changed
		theRetrievePackage.freeze();

		// Returned only after freeze, so a caller never sees the metamodel half built through this
		// path.
		return theRetrievePackage;
	}


	public EClass getDocumentRequestType() {
		return documentRequestTypeEClass;
	}


	/**
	 * Position 0 in the request class's feature list, matching the first createEAttribute call for
	 * it. Reordering those calls would make these getters return the wrong feature.
	 */
	public EAttribute getDocumentRequestType_HomeCommunityId() {
		return (EAttribute)documentRequestTypeEClass.getEStructuralFeatures().get(0);
	}


	public EAttribute getDocumentRequestType_RepositoryUniqueId() {
		return (EAttribute)documentRequestTypeEClass.getEStructuralFeatures().get(1);
	}


	public EAttribute getDocumentRequestType_DocumentUniqueId() {
		return (EAttribute)documentRequestTypeEClass.getEStructuralFeatures().get(2);
	}


	public EClass getDocumentResponseType() {
		return documentResponseTypeEClass;
	}


	public EAttribute getDocumentResponseType_HomeCommunityId() {
		// The three identifier features share positions 0 to 2 with the request class, and the
		// response class adds mime type at 3 and document at 4.
		return (EAttribute)documentResponseTypeEClass.getEStructuralFeatures().get(0);
	}


	public EAttribute getDocumentResponseType_RepositoryUniqueId() {
		return (EAttribute)documentResponseTypeEClass.getEStructuralFeatures().get(1);
	}


	public EAttribute getDocumentResponseType_DocumentUniqueId() {
		return (EAttribute)documentResponseTypeEClass.getEStructuralFeatures().get(2);
	}


	public EAttribute getDocumentResponseType_MimeType() {
		return (EAttribute)documentResponseTypeEClass.getEStructuralFeatures().get(3);
	}


	public EAttribute getDocumentResponseType_Document() {
		return (EAttribute)documentResponseTypeEClass.getEStructuralFeatures().get(4);
	}


	public EClass getDocumentRoot() {
		return documentRootEClass;
	}


	public EAttribute getDocumentRoot_Mixed() {
		// Position 0 is an attribute while positions 1 to 4 are references, so each getter's cast
		// must match what createPackageContents built at that index.
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(0);
	}


	public EReference getDocumentRoot_XMLNSPrefixMap() {
		return (EReference)documentRootEClass.getEStructuralFeatures().get(1);
	}


	public EReference getDocumentRoot_XSISchemaLocation() {
		return (EReference)documentRootEClass.getEStructuralFeatures().get(2);
	}


	public EReference getDocumentRoot_RetrieveDocumentSetRequest() {
		return (EReference)documentRootEClass.getEStructuralFeatures().get(3);
	}


	public EReference getDocumentRoot_RetrieveDocumentSetResponse() {
		return (EReference)documentRootEClass.getEStructuralFeatures().get(4);
	}


	public EClass getRetrieveDocumentSetRequestType() {
		return retrieveDocumentSetRequestTypeEClass;
	}


	public EReference getRetrieveDocumentSetRequestType_DocumentRequest() {
		// The request set's only feature, the list of document requests.
		return (EReference)retrieveDocumentSetRequestTypeEClass.getEStructuralFeatures().get(0);
	}


	public EClass getRetrieveDocumentSetResponseType() {
		return retrieveDocumentSetResponseTypeEClass;
	}


	public EReference getRetrieveDocumentSetResponseType_RegistryResponse() {
		// Position 0 is the registry response and position 1 the document responses, in the order
		// createPackageContents adds them.
		return (EReference)retrieveDocumentSetResponseTypeEClass.getEStructuralFeatures().get(0);
	}


	public EReference getRetrieveDocumentSetResponseType_DocumentResponse() {
		return (EReference)retrieveDocumentSetResponseTypeEClass.getEStructuralFeatures().get(1);
	}


	public RetrieveFactory getRetrieveFactory() {
		// Returns the factory given to the constructor, cast back to its specific type.
		return (RetrieveFactory)getEFactoryInstance();
	}

	/**
	 * Per-instance guard. Together with isInitialized, it makes both building steps no-ops after
	 * their first run.
	 */
	private boolean isCreated = false;

	/**
	 * Creates the meta-model objects for the package.  This method is
	 * guarded to have no affect on any invocation but its first.
	 */
	public void createPackageContents() {
		// Repeat calls return early, so the class and feature objects are created once and the
		// cached fields are not replaced afterwards.
		if (isCreated) return;
		isCreated = true;

		// Create classes and their features
		documentRequestTypeEClass = createEClass(0);
		// The second argument is the feature ID. IDs count from 0 within each class and fix the
		// list positions the getters read.
		createEAttribute(documentRequestTypeEClass, 0);
		createEAttribute(documentRequestTypeEClass, 1);
		createEAttribute(documentRequestTypeEClass, 2);

		documentResponseTypeEClass = createEClass(1);
		createEAttribute(documentResponseTypeEClass, 0);
		createEAttribute(documentResponseTypeEClass, 1);
		createEAttribute(documentResponseTypeEClass, 2);
		createEAttribute(documentResponseTypeEClass, 3);
		createEAttribute(documentResponseTypeEClass, 4);

		// The root mixes one attribute, the feature map at ID 0, with four references, so the
		// create call switches at ID 1.
		documentRootEClass = createEClass(2);
		createEAttribute(documentRootEClass, 0);
		createEReference(documentRootEClass, 1);
		createEReference(documentRootEClass, 2);
		createEReference(documentRootEClass, 3);
		createEReference(documentRootEClass, 4);

		retrieveDocumentSetRequestTypeEClass = createEClass(3);
		createEReference(retrieveDocumentSetRequestTypeEClass, 0);

		// The order here sets registry response at 0 and document responses at 1, which both the
		// getters and the annotations rely on.
		retrieveDocumentSetResponseTypeEClass = createEClass(4);
		createEReference(retrieveDocumentSetResponseTypeEClass, 0);
		createEReference(retrieveDocumentSetResponseTypeEClass, 1);
	}

	private boolean isInitialized = false;

	/**
	 * Complete the initialization of the package and its meta-model.  This
	 * method is guarded to have no affect on any invocation but its first.
	 */
	public void initializePackageContents() {
		// Repeat calls return early, so the names, types, resource and annotations below are
		// applied only once.
		if (isInitialized) return;
		isInitialized = true;

		// Initialize package
		setName("retrieve");
		setNsPrefix("retrieve");
		// The same URI the constructor and init use for the registry lookup.
		setNsURI("urn:ihe:iti:xds-b:2007");

		// Obtain other dependent packages
		RimPackage theRimPackage = (RimPackage)EPackage.Registry.INSTANCE.getEPackage("urn:oasis:names:tc:ebxml-regrep:xsd:rim:3.0");
		// These packages are looked up from the global registry rather than through eINSTANCE.
		// That relies on init having touched them first.
		XMLTypePackage theXMLTypePackage = (XMLTypePackage)EPackage.Registry.INSTANCE.getEPackage(XMLTypePackage.eNS_URI);
		RegistryPackage theRegistryPackage = (RegistryPackage)EPackage.Registry.INSTANCE.getEPackage("urn:oasis:names:tc:ebxml-regrep:xsd:rs:3.0");

		// Initialize classes and features; add operations and parameters
		initEClass(documentRequestTypeEClass, org.eclipse.ohf.ihe.xds.consumer.retrieve.DocumentRequestType.class, "DocumentRequestType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// Bounds 0 and 1 make homeCommunityId optional, while the two identifiers below use 1 and
		// 1 and are required. All three are typed by the rim LongName data type.
		initEAttribute(getDocumentRequestType_HomeCommunityId(), theRimPackage.getLongName(), "homeCommunityId", null, 0, 1, org.eclipse.ohf.ihe.xds.consumer.retrieve.DocumentRequestType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getDocumentRequestType_RepositoryUniqueId(), theRimPackage.getLongName(), "repositoryUniqueId", null, 1, 1, org.eclipse.ohf.ihe.xds.consumer.retrieve.DocumentRequestType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getDocumentRequestType_DocumentUniqueId(), theRimPackage.getLongName(), "documentUniqueId", null, 1, 1, org.eclipse.ohf.ihe.xds.consumer.retrieve.DocumentRequestType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(documentResponseTypeEClass, org.eclipse.ohf.ihe.xds.consumer.retrieve.DocumentResponseType.class, "DocumentResponseType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getDocumentResponseType_HomeCommunityId(), theRimPackage.getLongName(), "homeCommunityId", null, 0, 1, org.eclipse.ohf.ihe.xds.consumer.retrieve.DocumentResponseType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getDocumentResponseType_RepositoryUniqueId(), theRimPackage.getLongName(), "repositoryUniqueId", null, 1, 1, org.eclipse.ohf.ihe.xds.consumer.retrieve.DocumentResponseType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getDocumentResponseType_DocumentUniqueId(), theRimPackage.getLongName(), "documentUniqueId", null, 1, 1, org.eclipse.ohf.ihe.xds.consumer.retrieve.DocumentResponseType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// The mime type is required and shares the LongName type with the identifiers.
		initEAttribute(getDocumentResponseType_MimeType(), theRimPackage.getLongName(), "mimeType", null, 1, 1, org.eclipse.ohf.ihe.xds.consumer.retrieve.DocumentResponseType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// The document content is typed as XML Schema base64Binary from the XMLType package,
		// unlike the other four features, which use LongName.
		initEAttribute(getDocumentResponseType_Document(), theXMLTypePackage.getBase64Binary(), "document", null, 1, 1, org.eclipse.ohf.ihe.xds.consumer.retrieve.DocumentResponseType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(documentRootEClass, org.eclipse.ohf.ihe.xds.consumer.retrieve.DocumentRoot.class, "DocumentRoot", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// An upper bound of -1 means unbounded. The feature map keeps the root's mixed content as
		// an ordered list of entries.
		initEAttribute(getDocumentRoot_Mixed(), ecorePackage.getEFeatureMapEntry(), "mixed", null, 0, -1, null, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// These two maps are transient, so they are not saved as ordinary features. Each is a
		// containment list of string-to-string map entries.
		initEReference(getDocumentRoot_XMLNSPrefixMap(), ecorePackage.getEStringToStringMapEntry(), null, "xMLNSPrefixMap", null, 0, -1, null, IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getDocumentRoot_XSISchemaLocation(), ecorePackage.getEStringToStringMapEntry(), null, "xSISchemaLocation", null, 0, -1, null, IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// -2 marks an unspecified upper bound. Transient, volatile and derived mean this reference
		// keeps no stored value of its own.
		initEReference(getDocumentRoot_RetrieveDocumentSetRequest(), this.getRetrieveDocumentSetRequestType(), null, "retrieveDocumentSetRequest", null, 0, -2, null, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		initEReference(getDocumentRoot_RetrieveDocumentSetResponse(), this.getRetrieveDocumentSetResponseType(), null, "retrieveDocumentSetResponse", null, 0, -2, null, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);

		initEClass(retrieveDocumentSetRequestTypeEClass, org.eclipse.ohf.ihe.xds.consumer.retrieve.RetrieveDocumentSetRequestType.class, "RetrieveDocumentSetRequestType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// Lower bound 1 and upper -1 mean a request set needs at least one document request and
		// may hold any number, each contained by the set.
		initEReference(getRetrieveDocumentSetRequestType_DocumentRequest(), this.getDocumentRequestType(), null, "documentRequest", null, 1, -1, org.eclipse.ohf.ihe.xds.consumer.retrieve.RetrieveDocumentSetRequestType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(retrieveDocumentSetResponseTypeEClass, org.eclipse.ohf.ihe.xds.consumer.retrieve.RetrieveDocumentSetResponseType.class, "RetrieveDocumentSetResponseType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// A response set has exactly one registry response, typed by the rs package's
		// RegistryResponseType. Document responses run from 0 to unbounded, so a response set may
		// carry none.
		initEReference(getRetrieveDocumentSetResponseType_RegistryResponse(), theRegistryPackage.getRegistryResponseType(), null, "registryResponse", null, 1, 1, org.eclipse.ohf.ihe.xds.consumer.retrieve.RetrieveDocumentSetResponseType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getRetrieveDocumentSetResponseType_DocumentResponse(), this.getDocumentResponseType(), null, "documentResponse", null, 0, -1, org.eclipse.ohf.ihe.xds.consumer.retrieve.RetrieveDocumentSetResponseType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// Create resource
		createResource("urn:ihe:iti:xds-b:2007");

		// Create annotations
		// http:///org/eclipse/emf/ecore/util/ExtendedMetaData
		createExtendedMetaDataAnnotations();
	}

	/**
	 * Initializes the annotations for <b>http:///org/eclipse/emf/ecore/util/ExtendedMetaData</b>.
	 */
	protected void createExtendedMetaDataAnnotations() {
		// Every annotation below uses this source key, under which EMF's ExtendedMetaData reads
		// XML mapping details. Each string array is read as alternating key and value pairs.
		String source = "http:///org/eclipse/emf/ecore/util/ExtendedMetaData";			
		// On classes, name gives the XML complex type name and kind elementOnly says the content
		// is child elements only.
		addAnnotation
		  (documentRequestTypeEClass, 
		   source, 
		   new String[] {
			 "name", "DocumentRequest_._type",
			 "kind", "elementOnly"
		   });	
		// On features, kind element maps the feature to a child element with the given name.
		// ##targetNamespace refers to this package's own namespace URI.
		addAnnotation
		  (getDocumentRequestType_HomeCommunityId(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "HomeCommunityId",
			 "namespace", "##targetNamespace"
		   });	
		addAnnotation
		  (getDocumentRequestType_RepositoryUniqueId(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "RepositoryUniqueId",
			 "namespace", "##targetNamespace"
		   });	
		addAnnotation
		  (getDocumentRequestType_DocumentUniqueId(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "DocumentUniqueId",
			 "namespace", "##targetNamespace"
		   });	
		addAnnotation
		  (documentResponseTypeEClass, 
		   source, 
		   new String[] {
			 "name", "DocumentResponse_._type",
			 "kind", "elementOnly"
		   });	
		// The response repeats the request's three identifier element mappings, so both types use
		// the same element names for them.
		addAnnotation
		  (getDocumentResponseType_HomeCommunityId(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "HomeCommunityId",
			 "namespace", "##targetNamespace"
		   });	
		addAnnotation
		  (getDocumentResponseType_RepositoryUniqueId(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "RepositoryUniqueId",
			 "namespace", "##targetNamespace"
		   });	
		addAnnotation
		  (getDocumentResponseType_DocumentUniqueId(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "DocumentUniqueId",
			 "namespace", "##targetNamespace"
		   });	
		addAnnotation
		  (getDocumentResponseType_MimeType(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "mimeType",
			 "namespace", "##targetNamespace"
		   });	
		addAnnotation
		  (getDocumentResponseType_Document(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "Document",
			 "namespace", "##targetNamespace"
		   });	
		// Kind mixed marks the root as holding mixed content, which lives in the feature map
		// annotated next.
		addAnnotation
		  (documentRootEClass, 
		   source, 
		   new String[] {
			 "name", "",
			 "kind", "mixed"
		   });	
		// elementWildcard with the name :mixed marks this feature map as the holder of the root's
		// mixed content.
		addAnnotation
		  (getDocumentRoot_Mixed(), 
		   source, 
		   new String[] {
			 "kind", "elementWildcard",
			 "name", ":mixed"
		   });	
		// Kind attribute maps these two maps to the namespace prefix declarations and the
		// xsi:schemaLocation attribute, rather than to elements.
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
		// These two element annotations name the top-level elements that a document built on this
		// root can hold.
		addAnnotation
		  (getDocumentRoot_RetrieveDocumentSetRequest(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "RetrieveDocumentSetRequest",
			 "namespace", "##targetNamespace"
		   });	
		addAnnotation
		  (getDocumentRoot_RetrieveDocumentSetResponse(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "RetrieveDocumentSetResponse",
			 "namespace", "##targetNamespace"
		   });	
		// The request set's XML type name is given directly, unlike the two single-document types,
		// whose names carry a _._type suffix.
		addAnnotation
		  (retrieveDocumentSetRequestTypeEClass, 
		   source, 
		   new String[] {
			 "name", "RetrieveDocumentSetRequestType",
			 "kind", "elementOnly"
		   });	
		addAnnotation
		  (getRetrieveDocumentSetRequestType_DocumentRequest(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "DocumentRequest",
			 "namespace", "##targetNamespace"
		   });	
		addAnnotation
		  (retrieveDocumentSetResponseTypeEClass, 
		   source, 
		   new String[] {
			 "name", "RetrieveDocumentSetResponseType",
			 "kind", "elementOnly"
		   });	
		// Unlike every other feature here, this element sits in the ebXML rs namespace. It is
		// given by full URI rather than ##targetNamespace, matching the RegistryResponseType it
		// refers to.
		addAnnotation
		  (getRetrieveDocumentSetResponseType_RegistryResponse(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "RegistryResponse",
			 "namespace", "urn:oasis:names:tc:ebxml-regrep:xsd:rs:3.0"
		   });	
		// The last mapping completes the response set, whose two child elements keep the order of
		// their feature positions.
		addAnnotation
		  (getRetrieveDocumentSetResponseType_DocumentResponse(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "DocumentResponse",
			 "namespace", "##targetNamespace"
		   });
	}

} //RetrievePackageImpl
