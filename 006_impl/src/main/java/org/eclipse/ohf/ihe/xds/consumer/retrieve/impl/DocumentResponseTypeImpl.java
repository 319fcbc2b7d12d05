/*
 * Stores one returned document: three string ids, a mime type and the content bytes. Setters
 * update a field and notify listeners with feature IDs 0 to 4, the same IDs the reflective eGet,
 * eSet, eUnset and eIsSet switch on; other IDs go to the superclass. The content is held as the
 * array handed in, not a copy, so the object and its caller share it.
 */
package org.eclipse.ohf.ihe.xds.consumer.retrieve.impl;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.ohf.ihe.xds.consumer.retrieve.DocumentResponseType;
import org.eclipse.ohf.ihe.xds.consumer.retrieve.RetrievePackage;

/**
 * An implementation of the model object '<em><b>Document Response Type</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link org.eclipse.ohf.ihe.xds.consumer.retrieve.impl.DocumentResponseTypeImpl#getHomeCommunityId <em>Home Community Id</em>}</li>
 *   <li>{@link org.eclipse.ohf.ihe.xds.consumer.retrieve.impl.DocumentResponseTypeImpl#getRepositoryUniqueId <em>Repository Unique Id</em>}</li>
 *   <li>{@link org.eclipse.ohf.ihe.xds.consumer.retrieve.impl.DocumentResponseTypeImpl#getDocumentUniqueId <em>Document Unique Id</em>}</li>
 *   <li>{@link org.eclipse.ohf.ihe.xds.consumer.retrieve.impl.DocumentResponseTypeImpl#getMimeType <em>Mime Type</em>}</li>
 *   <li>{@link org.eclipse.ohf.ihe.xds.consumer.retrieve.impl.DocumentResponseTypeImpl#getDocument <em>Document</em>}</li>
 * </ul>
 * </p>
 */
public class DocumentResponseTypeImpl extends EObjectImpl implements DocumentResponseType {
	protected static final String HOME_COMMUNITY_ID_EDEFAULT = null;

	protected String homeCommunityId = HOME_COMMUNITY_ID_EDEFAULT;

	protected static final String REPOSITORY_UNIQUE_ID_EDEFAULT = null;

	protected String repositoryUniqueId = REPOSITORY_UNIQUE_ID_EDEFAULT;

	protected static final String DOCUMENT_UNIQUE_ID_EDEFAULT = null;

	protected String documentUniqueId = DOCUMENT_UNIQUE_ID_EDEFAULT;

	protected static final String MIME_TYPE_EDEFAULT = null;

	protected String mimeType = MIME_TYPE_EDEFAULT;

	/**
	 * All five defaults are null, so every feature of a new response starts unset.
	 */
	protected static final byte[] DOCUMENT_EDEFAULT = null;

	protected byte[] document = DOCUMENT_EDEFAULT;

	protected DocumentResponseTypeImpl() {
		super();
	}

	/**
	 * The literal feature IDs used below are this class's feature positions in RetrievePackage:
	 * 0 homeCommunityId, 1 repositoryUniqueId, 2 documentUniqueId, 3 mimeType, 4 document.
	 */
	protected EClass eStaticClass() {
		return RetrievePackage.Literals.DOCUMENT_RESPONSE_TYPE;
	}

	public String getHomeCommunityId() {
		return homeCommunityId;
	}

	public void setHomeCommunityId(String newHomeCommunityId) {
		String oldHomeCommunityId = homeCommunityId;
		homeCommunityId = newHomeCommunityId;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldHomeCommunityId, homeCommunityId));
	}

	public String getRepositoryUniqueId() {
		return repositoryUniqueId;
	}

	public void setRepositoryUniqueId(String newRepositoryUniqueId) {
		String oldRepositoryUniqueId = repositoryUniqueId;
		repositoryUniqueId = newRepositoryUniqueId;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldRepositoryUniqueId, repositoryUniqueId));
	}

	public String getDocumentUniqueId() {
		return documentUniqueId;
	}

	public void setDocumentUniqueId(String newDocumentUniqueId) {
		String oldDocumentUniqueId = documentUniqueId;
		documentUniqueId = newDocumentUniqueId;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldDocumentUniqueId, documentUniqueId));
	}

	public String getMimeType() {
		return mimeType;
	}

	public void setMimeType(String newMimeType) {
		// The mime type is stored as given; no check of its form is made.
		String oldMimeType = mimeType;
		mimeType = newMimeType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldMimeType, mimeType));
	}

	public byte[] getDocument() {
		// The stored array itself is returned, so writing into it changes this object's content
		// without any notification.
		return document;
	}

	public void setDocument(byte[] newDocument) {
		byte[] oldDocument = document;
		// Only the reference is replaced; the notification carries the old and new arrays, not
		// copies of their bytes.
		document = newDocument;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldDocument, document));
	}

	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 0:
				return getHomeCommunityId();
			case 1:
				return getRepositoryUniqueId();
			case 2:
				return getDocumentUniqueId();
			case 3:
				return getMimeType();
			case 4:
				// For ID 4 the result is the byte array itself, so reflective callers must cast to
				// byte[].
				return getDocument();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 0:
				setHomeCommunityId((String)newValue);
				return;
			case 1:
				setRepositoryUniqueId((String)newValue);
				return;
			case 2:
				setDocumentUniqueId((String)newValue);
				return;
			case 3:
				setMimeType((String)newValue);
				return;
			case 4:
				// ID 4 needs a byte[]; any other non-null value throws ClassCastException, and
				// null clears the content.
				setDocument((byte[])newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	public void eUnset(int featureID) {
		switch (featureID) {
			case 0:
				setHomeCommunityId(HOME_COMMUNITY_ID_EDEFAULT);
				return;
			case 1:
				setRepositoryUniqueId(REPOSITORY_UNIQUE_ID_EDEFAULT);
				return;
			case 2:
				setDocumentUniqueId(DOCUMENT_UNIQUE_ID_EDEFAULT);
				return;
			case 3:
				setMimeType(MIME_TYPE_EDEFAULT);
				return;
			case 4:
				// Unsetting the content stores null through the setter, so listeners still get a
				// SET notification.
				setDocument(DOCUMENT_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 0:
				return HOME_COMMUNITY_ID_EDEFAULT == null ? homeCommunityId != null : !HOME_COMMUNITY_ID_EDEFAULT.equals(homeCommunityId);
			case 1:
				return REPOSITORY_UNIQUE_ID_EDEFAULT == null ? repositoryUniqueId != null : !REPOSITORY_UNIQUE_ID_EDEFAULT.equals(repositoryUniqueId);
			case 2:
				return DOCUMENT_UNIQUE_ID_EDEFAULT == null ? documentUniqueId != null : !DOCUMENT_UNIQUE_ID_EDEFAULT.equals(documentUniqueId);
			case 3:
				return MIME_TYPE_EDEFAULT == null ? mimeType != null : !MIME_TYPE_EDEFAULT.equals(mimeType);
			case 4:
				// With a null default this reduces to document != null, a reference test, so an
				// array of length 0 counts as set.
				return DOCUMENT_EDEFAULT == null ? document != null : DOCUMENT_EDEFAULT != document;
		}
		return super.eIsSet(featureID);
	}

	public String toString() {
		// A proxy prints only the superclass form, without the five fields.
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (homeCommunityId: ");
		result.append(homeCommunityId);
		result.append(", repositoryUniqueId: ");
		result.append(repositoryUniqueId);
		result.append(", documentUniqueId: ");
		result.append(documentUniqueId);
		result.append(", mimeType: ");
		result.append(mimeType);
		result.append(", document: ");
		// Appending the array gives Java's default array text rather than its bytes, so the
		// content itself never enters the string.
		result.append(document);
		result.append(')');
		return result.toString();
	}

} //DocumentResponseTypeImpl
