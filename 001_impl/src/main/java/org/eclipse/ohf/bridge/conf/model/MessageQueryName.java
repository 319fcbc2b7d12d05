package org.eclipse.ohf.bridge.conf.model;

import org.eclipse.emf.ecore.EObject;

/**
 * A representation of the model object '<em><b>Message Query Name</b></em>'.
 * <p>
 * The following features are supported:
 * <ul>
 *   <li>{@link org.eclipse.ohf.bridge.conf.model.MessageQueryName#getId <em>Id</em>}</li>
 *   <li>{@link org.eclipse.ohf.bridge.conf.model.MessageQueryName#getQpd11Identifier <em>Qpd11 Identifier</em>}</li>
 *   <li>{@link org.eclipse.ohf.bridge.conf.model.MessageQueryName#getQpd12Text <em>Qpd12 Text</em>}</li>
 *   <li>{@link org.eclipse.ohf.bridge.conf.model.MessageQueryName#getQpd13NameOfCodingSystem <em>Qpd13 Name Of Coding System</em>}</li>
 * </ul>
 * </p>
 *
 * @see org.eclipse.ohf.bridge.conf.model.ModelPackage#getMessageQueryName()
 */
public interface MessageQueryName extends EObject {
	String getId();

	void setId(String value);

	String getQpd11Identifier();

	void setQpd11Identifier(String value);

	String getQpd12Text();

	void setQpd12Text(String value);

	String getQpd13NameOfCodingSystem();

	void setQpd13NameOfCodingSystem(String value);

} // MessageQueryName
