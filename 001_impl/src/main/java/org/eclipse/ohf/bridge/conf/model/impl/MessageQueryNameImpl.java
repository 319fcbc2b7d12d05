/*
 * Holds four optional string attributes, id, qpd11Identifier, qpd12Text and
 * qpd13NameOfCodingSystem, each with a null default, a getter and a setter that sends a SET
 * notification. The reflective eGet, eSet, eUnset and eIsSet methods switch on ModelPackage
 * feature IDs and call those same accessors, so direct and reflective updates behave alike. No
 * attribute depends on another, so they can be set in any order; feature IDs not listed are passed
 * to EObjectImpl.
 */
package org.eclipse.ohf.bridge.conf.model.impl;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.ohf.bridge.conf.model.MessageQueryName;
import org.eclipse.ohf.bridge.conf.model.ModelPackage;

/**
 * An implementation of the model object '<em><b>Message Query Name</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link org.eclipse.ohf.bridge.conf.model.impl.MessageQueryNameImpl#getId <em>Id</em>}</li>
 *   <li>{@link org.eclipse.ohf.bridge.conf.model.impl.MessageQueryNameImpl#getQpd11Identifier <em>Qpd11 Identifier</em>}</li>
 *   <li>{@link org.eclipse.ohf.bridge.conf.model.impl.MessageQueryNameImpl#getQpd12Text <em>Qpd12 Text</em>}</li>
 *   <li>{@link org.eclipse.ohf.bridge.conf.model.impl.MessageQueryNameImpl#getQpd13NameOfCodingSystem <em>Qpd13 Name Of Coding System</em>}</li>
 * </ul>
 * </p>
 */
public class MessageQueryNameImpl extends EObjectImpl implements MessageQueryName {
	/**
	 * The default value of the '{@link #getId() <em>Id</em>}' attribute.
	 */
	protected static final String ID_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getId() <em>Id</em>}' attribute.
	 */
	protected String id = ID_EDEFAULT;

	/**
	 * The default value of the '{@link #getQpd11Identifier() <em>Qpd11 Identifier</em>}' attribute.
	 */
	protected static final String QPD11_IDENTIFIER_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getQpd11Identifier() <em>Qpd11 Identifier</em>}' attribute.
	 */
	protected String qpd11Identifier = QPD11_IDENTIFIER_EDEFAULT;

	/**
	 * The default value of the '{@link #getQpd12Text() <em>Qpd12 Text</em>}' attribute.
	 */
	protected static final String QPD12_TEXT_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getQpd12Text() <em>Qpd12 Text</em>}' attribute.
	 */
	protected String qpd12Text = QPD12_TEXT_EDEFAULT;

	/**
	 * The default value of the '{@link #getQpd13NameOfCodingSystem() <em>Qpd13 Name Of Coding System</em>}' attribute.
	 */
	protected static final String QPD13_NAME_OF_CODING_SYSTEM_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getQpd13NameOfCodingSystem() <em>Qpd13 Name Of Coding System</em>}' attribute.
	 */
	protected String qpd13NameOfCodingSystem = QPD13_NAME_OF_CODING_SYSTEM_EDEFAULT;

	/**
	 * Protected, so only subclasses and classes in this package can construct it; all four
	 * attributes start as null.
	 */
	protected MessageQueryNameImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		// The MESSAGE_QUERY_NAME EClass supplies the features whose IDs the reflective switches
		// below handle.
		return ModelPackage.Literals.MESSAGE_QUERY_NAME;
	}

	public String getId() {
		return id;
	}

	public void setId(String newId) {
		// The previous value is captured first so the notification reports both old and new;
		// setting an unchanged value still notifies.
		String oldId = id;
		id = newId;
		// No notification is built when no adapter is listening.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ModelPackage.MESSAGE_QUERY_NAME__ID, oldId, id));
	}

	public String getQpd11Identifier() {
		return qpd11Identifier;
	}

	/**
	 * Same pattern as setId, reported under MESSAGE_QUERY_NAME__QPD11_IDENTIFIER.
	 */
	public void setQpd11Identifier(String newQpd11Identifier) {
		String oldQpd11Identifier = qpd11Identifier;
		qpd11Identifier = newQpd11Identifier;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ModelPackage.MESSAGE_QUERY_NAME__QPD11_IDENTIFIER, oldQpd11Identifier, qpd11Identifier));
	}

	public String getQpd12Text() {
		return qpd12Text;
	}

	/**
	 * Same pattern as setId, reported under MESSAGE_QUERY_NAME__QPD12_TEXT.
	 */
	public void setQpd12Text(String newQpd12Text) {
		String oldQpd12Text = qpd12Text;
		qpd12Text = newQpd12Text;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ModelPackage.MESSAGE_QUERY_NAME__QPD12_TEXT, oldQpd12Text, qpd12Text));
	}

	public String getQpd13NameOfCodingSystem() {
		return qpd13NameOfCodingSystem;
	}

	/**
	 * Same pattern as setId, reported under MESSAGE_QUERY_NAME__QPD13_NAME_OF_CODING_SYSTEM.
	 */
	public void setQpd13NameOfCodingSystem(String newQpd13NameOfCodingSystem) {
		String oldQpd13NameOfCodingSystem = qpd13NameOfCodingSystem;
		qpd13NameOfCodingSystem = newQpd13NameOfCodingSystem;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ModelPackage.MESSAGE_QUERY_NAME__QPD13_NAME_OF_CODING_SYSTEM, oldQpd13NameOfCodingSystem, qpd13NameOfCodingSystem));
	}

	/**
	 * Returns the plain field value for each attribute; resolve and coreType make no difference
	 * for these strings.
	 */
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case ModelPackage.MESSAGE_QUERY_NAME__ID:
				return getId();
			case ModelPackage.MESSAGE_QUERY_NAME__QPD11_IDENTIFIER:
				return getQpd11Identifier();
			case ModelPackage.MESSAGE_QUERY_NAME__QPD12_TEXT:
				return getQpd12Text();
			case ModelPackage.MESSAGE_QUERY_NAME__QPD13_NAME_OF_CODING_SYSTEM:
				return getQpd13NameOfCodingSystem();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * Each case casts newValue to String, so any other type throws ClassCastException and leaves
	 * the field unchanged; null is accepted and behaves like an unset.
	 */
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case ModelPackage.MESSAGE_QUERY_NAME__ID:
				setId((String)newValue);
				return;
			case ModelPackage.MESSAGE_QUERY_NAME__QPD11_IDENTIFIER:
				setQpd11Identifier((String)newValue);
				return;
			case ModelPackage.MESSAGE_QUERY_NAME__QPD12_TEXT:
				setQpd12Text((String)newValue);
				return;
			case ModelPackage.MESSAGE_QUERY_NAME__QPD13_NAME_OF_CODING_SYSTEM:
				setQpd13NameOfCodingSystem((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	/**
	 * Each attribute is reset to its null default through its setter, so an unset fires the same
	 * SET notification as any other change.
	 */
	public void eUnset(int featureID) {
		switch (featureID) {
			case ModelPackage.MESSAGE_QUERY_NAME__ID:
				setId(ID_EDEFAULT);
				return;
			case ModelPackage.MESSAGE_QUERY_NAME__QPD11_IDENTIFIER:
				setQpd11Identifier(QPD11_IDENTIFIER_EDEFAULT);
				return;
			case ModelPackage.MESSAGE_QUERY_NAME__QPD12_TEXT:
				setQpd12Text(QPD12_TEXT_EDEFAULT);
				return;
			case ModelPackage.MESSAGE_QUERY_NAME__QPD13_NAME_OF_CODING_SYSTEM:
				setQpd13NameOfCodingSystem(QPD13_NAME_OF_CODING_SYSTEM_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	/**
	 * Every default is null, so each case reduces to a non-null test on its field.
	 */
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case ModelPackage.MESSAGE_QUERY_NAME__ID:
				// Example: setId("q") makes this true; eUnset or setId(null) makes it false again.
				return ID_EDEFAULT == null ? id != null : !ID_EDEFAULT.equals(id);
			case ModelPackage.MESSAGE_QUERY_NAME__QPD11_IDENTIFIER:
				return QPD11_IDENTIFIER_EDEFAULT == null ? qpd11Identifier != null : !QPD11_IDENTIFIER_EDEFAULT.equals(qpd11Identifier);
			case ModelPackage.MESSAGE_QUERY_NAME__QPD12_TEXT:
				return QPD12_TEXT_EDEFAULT == null ? qpd12Text != null : !QPD12_TEXT_EDEFAULT.equals(qpd12Text);
			case ModelPackage.MESSAGE_QUERY_NAME__QPD13_NAME_OF_CODING_SYSTEM:
				return QPD13_NAME_OF_CODING_SYSTEM_EDEFAULT == null ? qpd13NameOfCodingSystem != null : !QPD13_NAME_OF_CODING_SYSTEM_EDEFAULT.equals(qpd13NameOfCodingSystem);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// A proxy shows only the superclass text, since its attributes are not loaded.
		if (eIsProxy()) return super.toString();

		// All four attributes are listed in declaration order, with unset ones printed as null.
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (id: ");
		result.append(id);
		result.append(", qpd11Identifier: ");
		result.append(qpd11Identifier);
		result.append(", qpd12Text: ");
		result.append(qpd12Text);
		result.append(", qpd13NameOfCodingSystem: ");
		result.append(qpd13NameOfCodingSystem);
		result.append(')');
		return result.toString();
	}

} //MessageQueryNameImpl
