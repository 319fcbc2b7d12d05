/*
 * Builds the metadata of the rs package: init registers one instance, createPackageContents makes
 * the lone EClass, initializePackageContents names the package, binds the class to
 * RegistryResponseType and adds XML mapping annotations, and freeze then locks the model.
 */
package org.eclipse.ohf.ihe.common.ebxml._3._0.rs.impl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EPackageImpl;
import org.eclipse.ohf.ihe.common.ebxml._3._0.rs.RegistryFactory;
import org.eclipse.ohf.ihe.common.ebxml._3._0.rs.RegistryPackage;
import org.eclipse.ohf.ihe.common.ebxml._3._0.rs.RegistryResponseType;

/**
 * An implementation of the model <b>Package</b> 'rs'.
 */
public class RegistryPackageImpl extends EPackageImpl implements RegistryPackage {
	private EClass registryResponseTypeEClass = null;

	private RegistryPackageImpl() {
		// The package is bound to the factory from RegistryFactory.eINSTANCE, so constructing it
		// first loads that factory.
		super(eNS_URI, RegistryFactory.eINSTANCE);
	}

	private static boolean isInited = false;

	/**
	 * Creates, registers and initializes the package, or returns the one already registered.
	 */
	public static RegistryPackage init() {
		if (isInited) return (RegistryPackage)EPackage.Registry.INSTANCE.getEPackage(eNS_URI);

		RegistryPackageImpl theRegistryPackage = (RegistryPackageImpl)(EPackage.Registry.INSTANCE.getEPackage(eNS_URI) instanceof RegistryPackageImpl ? EPackage.Registry.INSTANCE.getEPackage(eNS_URI) : new RegistryPackageImpl());

		// The flag is raised before the contents are built, so a call to init that arrives while
		// building returns the registry entry instead of building a second package.
		isInited = true;

		theRegistryPackage.createPackageContents();
		theRegistryPackage.initializePackageContents();
		theRegistryPackage.freeze();

		return theRegistryPackage;
	}

	public EClass getRegistryResponseType() {
		return registryResponseTypeEClass;
	}

	public RegistryFactory getRegistryFactory() {
		return (RegistryFactory)getEFactoryInstance();
	}

	private boolean isCreated = false;

	public void createPackageContents() {
		if (isCreated) return;
		isCreated = true;

		// The number passed is classifier ID 0, which REGISTRY_RESPONSE_TYPE and the factory's
		// create switch both expect.
		registryResponseTypeEClass = createEClass(0);
	}

	private boolean isInitialized = false;

	public void initializePackageContents() {
		if (isInitialized) return;
		isInitialized = true;

		setName(eNAME);
		setNsPrefix(eNS_PREFIX);
		setNsURI(eNS_URI);

		// This needs the EClass made in createPackageContents, which init runs first.
		initEClass(registryResponseTypeEClass, RegistryResponseType.class, "RegistryResponseType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		createResource(eNS_URI);

		createExtendedMetaDataAnnotations();
	}

	protected void createExtendedMetaDataAnnotations() {
		String source = "http:///org/eclipse/emf/ecore/util/ExtendedMetaData";
		// The kind elementOnly maps the type to XML content made only of child elements, with no
		// mixed text.
		addAnnotation
		  (registryResponseTypeEClass,
		   source,
		   new String[] {
			 "name", "RegistryResponseType",
			 "kind", "elementOnly"
		   });
	}

} //RegistryPackageImpl
