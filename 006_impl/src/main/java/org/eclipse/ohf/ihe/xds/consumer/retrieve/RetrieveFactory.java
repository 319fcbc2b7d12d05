package org.eclipse.ohf.ihe.xds.consumer.retrieve;

import org.eclipse.emf.ecore.EFactory;
import org.eclipse.ohf.ihe.xds.consumer.retrieve.impl.RetrieveFactoryImpl;

/**
 * The <b>Factory</b> for the model. It provides a create method for each non-abstract class of
 * the model.
 * @see org.eclipse.ohf.ihe.xds.consumer.retrieve.RetrievePackage
 */
public interface RetrieveFactory extends EFactory {
	RetrieveFactory eINSTANCE = RetrieveFactoryImpl.init();

	DocumentRequestType createDocumentRequestType();

	DocumentResponseType createDocumentResponseType();

	DocumentRoot createDocumentRoot();

	RetrieveDocumentSetRequestType createRetrieveDocumentSetRequestType();

	RetrieveDocumentSetResponseType createRetrieveDocumentSetResponseType();

	RetrievePackage getRetrievePackage();

} //RetrieveFactory
