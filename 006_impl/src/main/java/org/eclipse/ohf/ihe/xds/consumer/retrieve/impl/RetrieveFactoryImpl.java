/*
 * Creates the objects of the retrieve model from their EClass. init looks in the global package
 * registry for a factory registered under the model's namespace URI and returns that factory; if
 * there is none, or the lookup fails, it makes a new one. create maps a classifier ID to the
 * matching typed create method, and each of those calls the protected constructor of its
 * implementation class.
 */
package org.eclipse.ohf.ihe.xds.consumer.retrieve.impl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;
import org.eclipse.ohf.ihe.xds.consumer.retrieve.DocumentRequestType;
import org.eclipse.ohf.ihe.xds.consumer.retrieve.DocumentResponseType;
import org.eclipse.ohf.ihe.xds.consumer.retrieve.DocumentRoot;
import org.eclipse.ohf.ihe.xds.consumer.retrieve.RetrieveDocumentSetRequestType;
import org.eclipse.ohf.ihe.xds.consumer.retrieve.RetrieveDocumentSetResponseType;
import org.eclipse.ohf.ihe.xds.consumer.retrieve.RetrieveFactory;
import org.eclipse.ohf.ihe.xds.consumer.retrieve.RetrievePackage;

/**
 * An implementation of the model <b>Factory</b>.
 */
public class RetrieveFactoryImpl extends EFactoryImpl implements RetrieveFactory {
	/**
	 * Creates the default factory implementation, or returns the one registered for the package.
	 */
	public static RetrieveFactory init() {
		try {
			// The cast throws if the registry holds a factory of some other type; the catch below
			// handles that and any other failure.
			RetrieveFactory theRetrieveFactory = (RetrieveFactory)EPackage.Registry.INSTANCE.getEFactory("urn:ihe:iti:xds-b:2007");
			if (theRetrieveFactory != null) {
				return theRetrieveFactory;
			}
		}
		catch (Exception exception) {
			// A failure is logged and not rethrown, and control then falls through to building a
			// new factory.
			EcorePlugin.INSTANCE.log(exception);
		}
		return new RetrieveFactoryImpl();
	}

	public RetrieveFactoryImpl() {
		super();
	}

	public EObject create(EClass eClass) {
		// Classifier IDs come from RetrievePackage; any EClass that is not one of the five listed
		// throws IllegalArgumentException.
		switch (eClass.getClassifierID()) {
			case RetrievePackage.DOCUMENT_REQUEST_TYPE: return createDocumentRequestType();
			case RetrievePackage.DOCUMENT_RESPONSE_TYPE: return createDocumentResponseType();
			case RetrievePackage.DOCUMENT_ROOT: return createDocumentRoot();
			case RetrievePackage.RETRIEVE_DOCUMENT_SET_REQUEST_TYPE: return createRetrieveDocumentSetRequestType();
			case RetrievePackage.RETRIEVE_DOCUMENT_SET_RESPONSE_TYPE: return createRetrieveDocumentSetResponseType();
			default:
				throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	public DocumentRequestType createDocumentRequestType() {
		DocumentRequestTypeImpl documentRequestType = new DocumentRequestTypeImpl();
		return documentRequestType;
	}

	public DocumentResponseType createDocumentResponseType() {
		DocumentResponseTypeImpl documentResponseType = new DocumentResponseTypeImpl();
		return documentResponseType;
	}

	public DocumentRoot createDocumentRoot() {
		DocumentRootImpl documentRoot = new DocumentRootImpl();
		return documentRoot;
	}

	public RetrieveDocumentSetRequestType createRetrieveDocumentSetRequestType() {
		RetrieveDocumentSetRequestTypeImpl retrieveDocumentSetRequestType = new RetrieveDocumentSetRequestTypeImpl();
		return retrieveDocumentSetRequestType;
	}

	public RetrieveDocumentSetResponseType createRetrieveDocumentSetResponseType() {
		RetrieveDocumentSetResponseTypeImpl retrieveDocumentSetResponseType = new RetrieveDocumentSetResponseTypeImpl();
		return retrieveDocumentSetResponseType;
	}

	public RetrievePackage getRetrievePackage() {
		// The cast relies on this factory's package being the retrieve package.
		return (RetrievePackage)getEPackage();
	}

	public static RetrievePackage getPackage() {
		// Static access to the package singleton, which needs no factory instance.
		return RetrievePackage.eINSTANCE;
	}

} //RetrieveFactoryImpl
