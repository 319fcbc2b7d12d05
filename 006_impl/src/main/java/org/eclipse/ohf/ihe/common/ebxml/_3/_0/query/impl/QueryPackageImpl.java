package org.eclipse.ohf.ihe.common.ebxml._3._0.query.impl;

import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.impl.EPackageImpl;
import org.eclipse.ohf.ihe.common.ebxml._3._0.query.QueryPackage;

/**
 * An implementation of the model <b>Package</b> 'query'.
 */
public class QueryPackageImpl extends EPackageImpl implements QueryPackage {
	/**
	 * The constructor registers the package under eNS_URI; the plain factory is enough, as the
	 * package holds no classes to create.
	 */
	private QueryPackageImpl() {
		super(eNS_URI, EcoreFactory.eINSTANCE.createEFactory());
	}

	private static boolean isInited = false;

	/**
	 * Creates, registers and initializes the package, or returns the one already registered.
	 */
	public static QueryPackage init() {
		if (isInited) return (QueryPackage)EPackage.Registry.INSTANCE.getEPackage(eNS_URI);

		QueryPackageImpl theQueryPackage = (QueryPackageImpl)(EPackage.Registry.INSTANCE.getEPackage(eNS_URI) instanceof QueryPackageImpl ? EPackage.Registry.INSTANCE.getEPackage(eNS_URI) : new QueryPackageImpl());

		isInited = true;

		theQueryPackage.initializePackageContents();
		theQueryPackage.freeze();

		return theQueryPackage;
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

} //QueryPackageImpl
