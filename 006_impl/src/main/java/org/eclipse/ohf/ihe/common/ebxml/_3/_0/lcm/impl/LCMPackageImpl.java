package org.eclipse.ohf.ihe.common.ebxml._3._0.lcm.impl;

import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.impl.EPackageImpl;
import org.eclipse.ohf.ihe.common.ebxml._3._0.lcm.LCMPackage;

/**
 * An implementation of the model <b>Package</b> 'lcm (life cycle management)'.
 */
public class LCMPackageImpl extends EPackageImpl implements LCMPackage {
	/**
	 * The constructor registers the package under eNS_URI; the plain factory is enough, as the
	 * package holds no classes to create.
	 */
	private LCMPackageImpl() {
		super(eNS_URI, EcoreFactory.eINSTANCE.createEFactory());
	}

	private static boolean isInited = false;

	/**
	 * Creates, registers and initializes the package, or returns the one already registered.
	 */
	public static LCMPackage init() {
		if (isInited) return (LCMPackage)EPackage.Registry.INSTANCE.getEPackage(eNS_URI);

		LCMPackageImpl theLCMPackage = (LCMPackageImpl)(EPackage.Registry.INSTANCE.getEPackage(eNS_URI) instanceof LCMPackageImpl ? EPackage.Registry.INSTANCE.getEPackage(eNS_URI) : new LCMPackageImpl());

		isInited = true;

		theLCMPackage.initializePackageContents();
		theLCMPackage.freeze();

		return theLCMPackage;
	}

	private boolean isInitialized = false;

	public void initializePackageContents() {
		if (isInitialized) return;
		isInitialized = true;

		setName(eNAME);
		setNsPrefix(eNS_PREFIX);
		setNsURI(eNS_URI);

		createResource(eNS_URI);
	}

} //LCMPackageImpl
