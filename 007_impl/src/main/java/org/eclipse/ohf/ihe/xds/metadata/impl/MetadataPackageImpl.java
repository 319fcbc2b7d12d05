/*
 * Builds the Ecore meta-model for the metadata classes at run time: six EClasses, of which only
 * the document root carries features, plus extended-metadata annotations that map them to XML
 * names. init() runs the build once, in a fixed order: obtain or construct the package, create the
 * bare classes and features, fill in their names, types and bounds, then freeze. The getters hand
 * out the EClass fields and look up document-root features by list position, so they return null
 * or fail until createPackageContents has run. Boolean flags make each build step run at most
 * once.
 */
package org.eclipse.ohf.ihe.xds.metadata.impl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;
import org.eclipse.emf.ecore.xml.type.XMLTypePackage;
import org.eclipse.ohf.ihe.xds.metadata.DocumentEntryType;
import org.eclipse.ohf.ihe.xds.metadata.DocumentRoot;
import org.eclipse.ohf.ihe.xds.metadata.FolderType;
import org.eclipse.ohf.ihe.xds.metadata.MetadataFactory;
import org.eclipse.ohf.ihe.xds.metadata.MetadataPackage;
import org.eclipse.ohf.ihe.xds.metadata.MultipleDocumentSetType;
import org.eclipse.ohf.ihe.xds.metadata.ProvideAndRegisterDocumentSetType;
import org.eclipse.ohf.ihe.xds.metadata.SubmissionSetType;

/**
 * An implementation of the model <b>Package</b>.
 */
public class MetadataPackageImpl extends EPackageImpl implements MetadataPackage {

    /**
     * Null until createPackageContents fills it; initializePackageContents and the getters below
     * read these fields.
     */
    private EClass documentEntryTypeEClass = null;

    private EClass documentRootEClass = null;

    private EClass folderTypeEClass = null;

    private EClass multipleDocumentSetTypeEClass = null;

    private EClass provideAndRegisterDocumentSetTypeEClass = null;

    private EClass submissionSetTypeEClass = null;

    /**
     * Registers the package under eNS_URI; use {@link #init()} to create it.
     */
    private MetadataPackageImpl() {
        super(eNS_URI, MetadataFactory.eINSTANCE);
    }

    /**
     * Static, so it is shared by every caller of init(); once true, init() only looks the package
     * up in the registry.
     */
    private static boolean isInited = false;

    /**
     * Creates, registers and initializes the package, or returns the one already registered.
     */
    public static MetadataPackage init() {
        if (isInited) return (MetadataPackage) EPackage.Registry.INSTANCE.getEPackage(eNS_URI);

        // Reuses a MetadataPackageImpl already in the registry, which keeps one package object per
        // namespace; otherwise a new package is constructed.
        MetadataPackageImpl theMetadataPackage = (MetadataPackageImpl) (EPackage.Registry.INSTANCE.getEPackage(eNS_URI) instanceof MetadataPackageImpl ? EPackage.Registry.INSTANCE.getEPackage(eNS_URI) : new MetadataPackageImpl());

        // Set before the build steps, so a call to init() made while the contents are still being
        // built returns early instead of building a second time.
        isInited = true;

        // Touching XMLTypePackage.eINSTANCE makes that package load before this one's contents are
        // built.
        XMLTypePackage.eINSTANCE.eClass();

        // Order matters: initializePackageContents reads the EClass fields and feature lists that
        // createPackageContents makes, and freeze comes last because the model must be complete
        // first.
        theMetadataPackage.createPackageContents();
        theMetadataPackage.initializePackageContents();
        theMetadataPackage.freeze();

        return theMetadataPackage;
    }

    public EClass getDocumentEntryType() {
        return documentEntryTypeEClass;
    }

    public EClass getDocumentRoot() {
        return documentRootEClass;
    }

    public EAttribute getDocumentRoot_Mixed() {
        // The index is the feature's position in documentRootEClass, fixed by the order of the
        // create calls in createPackageContents; the attribute made first is position 0, so
        // reordering those calls changes what each getter returns and breaks these casts.
        return (EAttribute) documentRootEClass.getEStructuralFeatures().get(0);
    }

    public EReference getDocumentRoot_XMLNSPrefixMap() {
        return (EReference) documentRootEClass.getEStructuralFeatures().get(1);
    }

    public EReference getDocumentRoot_XSISchemaLocation() {
        return (EReference) documentRootEClass.getEStructuralFeatures().get(2);
    }

    public EReference getDocumentRoot_DocumentEntry() {
        return (EReference) documentRootEClass.getEStructuralFeatures().get(3);
    }

    public EReference getDocumentRoot_Folder() {
        return (EReference) documentRootEClass.getEStructuralFeatures().get(4);
    }

    public EReference getDocumentRoot_MultipleDocumentSet() {
        return (EReference) documentRootEClass.getEStructuralFeatures().get(5);
    }

    public EReference getDocumentRoot_ProvideAndRegisterDocumentSet() {
        return (EReference) documentRootEClass.getEStructuralFeatures().get(6);
    }

    public EReference getDocumentRoot_SubmissionSet() {
        return (EReference) documentRootEClass.getEStructuralFeatures().get(7);
    }

    public EClass getFolderType() {
        return folderTypeEClass;
    }

    public EClass getMultipleDocumentSetType() {
        return multipleDocumentSetTypeEClass;
    }

    public EClass getProvideAndRegisterDocumentSetType() {
        return provideAndRegisterDocumentSetTypeEClass;
    }

    public EClass getSubmissionSetType() {
        return submissionSetTypeEClass;
    }

    public MetadataFactory getMetadataFactory() {
        return (MetadataFactory) getEFactoryInstance();
    }

    private boolean isCreated = false;

    /**
     * Creates the meta-model objects; the ids given here are those of MetadataPackage.
     */
    public void createPackageContents() {
        // Guarded so that repeated calls add no duplicate classes or features; this flag is per
        // instance, unlike isInited.
        if (isCreated) return;
        isCreated = true;

        documentEntryTypeEClass = createEClass(0);

        // One attribute first, then seven references, so positions 0 to 7 match the indices read
        // by the getDocumentRoot_ getters.
        documentRootEClass = createEClass(1);
        createEAttribute(documentRootEClass, 0);
        createEReference(documentRootEClass, 1);
        createEReference(documentRootEClass, 2);
        createEReference(documentRootEClass, 3);
        createEReference(documentRootEClass, 4);
        createEReference(documentRootEClass, 5);
        createEReference(documentRootEClass, 6);
        createEReference(documentRootEClass, 7);

        folderTypeEClass = createEClass(2);

        multipleDocumentSetTypeEClass = createEClass(3);

        provideAndRegisterDocumentSetTypeEClass = createEClass(4);

        submissionSetTypeEClass = createEClass(5);
    }

    private boolean isInitialized = false;

    public void initializePackageContents() {
        // Must run after createPackageContents: before it the EClass fields are null and the
        // feature getters fail.
        if (isInitialized) return;
        isInitialized = true;

        setName(eNAME);
        setNsPrefix(eNS_PREFIX);
        setNsURI(eNS_URI);

        // Binds each EClass to its Java interface and name; the classes are concrete and not
        // interfaces, so create(EClass) in the factory can instantiate them.
        initEClass(documentEntryTypeEClass, DocumentEntryType.class, "DocumentEntryType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

        initEClass(documentRootEClass, DocumentRoot.class, "DocumentRoot", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
        // mixed is the non-transient feature-map list, so it is the root feature that gets saved;
        // its entries keep their order and may repeat.
        initEAttribute(getDocumentRoot_Mixed(), ecorePackage.getEFeatureMapEntry(), "mixed", null, 0, -1, null, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        // The prefix map and schema location are transient and composite, so they live in memory
        // only and their entries belong to the root.
        initEReference(getDocumentRoot_XMLNSPrefixMap(), ecorePackage.getEStringToStringMapEntry(), null, "xMLNSPrefixMap", null, 0, -1, null, IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEReference(getDocumentRoot_XSISchemaLocation(), ecorePackage.getEStringToStringMapEntry(), null, "xSISchemaLocation", null, 0, -1, null, IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        // The element features keep no value of their own: each is an entry of mixed.
        initEReference(getDocumentRoot_DocumentEntry(), this.getDocumentEntryType(), null, "documentEntry", null, 0, -2, null, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
        initEReference(getDocumentRoot_Folder(), this.getFolderType(), null, "folder", null, 0, -2, null, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
        initEReference(getDocumentRoot_MultipleDocumentSet(), this.getMultipleDocumentSetType(), null, "multipleDocumentSet", null, 0, -2, null, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
        initEReference(getDocumentRoot_ProvideAndRegisterDocumentSet(), this.getProvideAndRegisterDocumentSetType(), null, "provideAndRegisterDocumentSet", null, 0, -2, null, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
        initEReference(getDocumentRoot_SubmissionSet(), this.getSubmissionSetType(), null, "submissionSet", null, 0, -2, null, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);

        // The remaining four classes, like DocumentEntryType, get no features, so their instances
        // carry no data in this model.
        initEClass(folderTypeEClass, FolderType.class, "FolderType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

        initEClass(multipleDocumentSetTypeEClass, MultipleDocumentSetType.class, "MultipleDocumentSetType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

        initEClass(provideAndRegisterDocumentSetTypeEClass, ProvideAndRegisterDocumentSetType.class, "ProvideAndRegisterDocumentSetType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

        initEClass(submissionSetTypeEClass, SubmissionSetType.class, "SubmissionSetType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

        // Places the package in a resource under eNS_URI, giving its classes and features URIs by
        // which serialized models can refer to them.
        createResource(eNS_URI);

        createExtendedMetaDataAnnotations();
    }

    /**
     * Initializes the annotations for <b>http:///org/eclipse/emf/ecore/util/ExtendedMetaData</b>,
     * which give the XML names of the types and of the top-level elements.
     */
    protected void createExtendedMetaDataAnnotations() {
        String source = "http:///org/eclipse/emf/ecore/util/ExtendedMetaData";
        addType(documentEntryTypeEClass, source, "DocumentEntryType");
        // The two map references become the xmlns prefix and xsi:schemaLocation attributes, while
        // the wildcard feature mixed carries the root's element content.
        addAnnotation(documentRootEClass, source, new String[] { "name", "", "kind", "mixed" });
        addAnnotation(getDocumentRoot_Mixed(), source, new String[] { "kind", "elementWildcard", "name", ":mixed" });
        addAnnotation(getDocumentRoot_XMLNSPrefixMap(), source, new String[] { "kind", "attribute", "name", "xmlns:prefix" });
        addAnnotation(getDocumentRoot_XSISchemaLocation(), source, new String[] { "kind", "attribute", "name", "xsi:schemaLocation" });
        addElement(getDocumentRoot_DocumentEntry(), source, "DocumentEntry");
        addElement(getDocumentRoot_Folder(), source, "Folder");
        addElement(getDocumentRoot_MultipleDocumentSet(), source, "MultipleDocumentSet");
        addElement(getDocumentRoot_ProvideAndRegisterDocumentSet(), source, "ProvideAndRegisterDocumentSet");
        addElement(getDocumentRoot_SubmissionSet(), source, "SubmissionSet");
        addType(folderTypeEClass, source, "FolderType");
        addType(multipleDocumentSetTypeEClass, source, "MultipleDocumentSetType");
        addType(provideAndRegisterDocumentSetTypeEClass, source, "ProvideAndRegisterDocumentSetType");
        addType(submissionSetTypeEClass, source, "SubmissionSetType");
    }

    /**
     * Gives a class its XML type name and content kind empty, matching classes that have no
     * features.
     */
    private void addType(EClass eClass, String source, String name) {
        addAnnotation(eClass, source, new String[] { "name", name, "kind", "empty" });
    }

    /**
     * Maps a reference to a top-level element of the given name in the package's own target
     * namespace.
     */
    private void addElement(EReference eReference, String source, String name) {
        addAnnotation(eReference, source, new String[] { "kind", "element", "name", name, "namespace", "##targetNamespace" });
    }
}
