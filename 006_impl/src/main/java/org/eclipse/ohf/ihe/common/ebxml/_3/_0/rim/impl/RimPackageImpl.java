package org.eclipse.ohf.ihe.common.ebxml._3._0.rim.impl;

import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.impl.EPackageImpl;
import org.eclipse.emf.ecore.xml.type.XMLTypePackage;
import org.eclipse.ohf.ihe.common.ebxml._3._0.rim.RimPackage;

/**
 * An implementation of the model <b>Package</b> 'rim'.
 */
public class RimPackageImpl extends EPackageImpl implements RimPackage {
	private EDataType longNameEDataType = null;

	/**
	 * The plain factory converts LongName values through the XML string type named as its base
	 * type in the extended metadata below.
	 */
	private RimPackageImpl() {
		super(eNS_URI, EcoreFactory.eINSTANCE.createEFactory());
	}

	private static boolean isInited = false;

	/**
	 * Creates, registers and initializes the package, or returns the one already registered.
	 */
	public static RimPackage init() {
		if (isInited) return (RimPackage)EPackage.Registry.INSTANCE.getEPackage(eNS_URI);

		RimPackageImpl theRimPackage = (RimPackageImpl)(EPackage.Registry.INSTANCE.getEPackage(eNS_URI) instanceof RimPackageImpl ? EPackage.Registry.INSTANCE.getEPackage(eNS_URI) : new RimPackageImpl());

		isInited = true;

		// The base type of LongName lives in the XML type package.
		XMLTypePackage.eINSTANCE.eClass();

		theRimPackage.createPackageContents();
		theRimPackage.initializePackageContents();
		theRimPackage.freeze();

		return theRimPackage;
	}

	public EDataType getLongName() {
		return longNameEDataType;
	}

	private boolean isCreated = false;

	public void createPackageContents() {
		if (isCreated) return;
		isCreated = true;

		longNameEDataType = createEDataType(0);
	}

	private boolean isInitialized = false;

	public void initializePackageContents() {
		if (isInitialized) return;
		isInitialized = true;

		setName(eNAME);
		setNsPrefix(eNS_PREFIX);
		setNsURI(eNS_URI);

		initEDataType(longNameEDataType, String.class, "LongName", IS_SERIALIZABLE, !IS_GENERATED_INSTANCE_CLASS);

		createResource(eNS_URI);

		createExtendedMetaDataAnnotations();
	}

	protected void createExtendedMetaDataAnnotations() {
		String source = "http:///org/eclipse/emf/ecore/util/ExtendedMetaData";
		addAnnotation
		  (longNameEDataType,
		   source,
		   new String[] {
			 "name", "LongName",
			 "baseType", "http://www.eclipse.org/emf/2003/XMLType#string"
		   });
	}

} //RimPackageImpl
