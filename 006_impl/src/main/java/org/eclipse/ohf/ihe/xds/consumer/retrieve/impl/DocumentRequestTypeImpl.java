/*
 * Stores one document request as three string ids: the home community, the repository and the
 * document. Each setter writes its field and, when adapters listen, sends a SET notification
 * carrying the feature ID and the old and new values. The reflective methods eGet, eSet, eUnset
 * and eIsSet switch on the same IDs 0 to 2 and pass any other ID to the superclass.
 */
package org.eclipse.ohf.ihe.xds.consumer.retrieve.impl;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.ohf.ihe.xds.consumer.retrieve.DocumentRequestType;
import org.eclipse.ohf.ihe.xds.consumer.retrieve.RetrievePackage;

/**
 * An implementation of the model object '<em><b>Document Request Type</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link org.eclipse.ohf.ihe.xds.consumer.retrieve.impl.DocumentRequestTypeImpl#getHomeCommunityId <em>Home Community Id</em>}</li>
 *   <li>{@link org.eclipse.ohf.ihe.xds.consumer.retrieve.impl.DocumentRequestTypeImpl#getRepositoryUniqueId <em>Repository Unique Id</em>}</li>
 *   <li>{@link org.eclipse.ohf.ihe.xds.consumer.retrieve.impl.DocumentRequestTypeImpl#getDocumentUniqueId <em>Document Unique Id</em>}</li>
 * </ul>
 * </p>
 */
public class DocumentRequestTypeImpl extends EObjectImpl implements DocumentRequestType {
	/**
	 * All defaults are null, so a new request starts with every id unset.
	 */
	protected static final String HOME_COMMUNITY_ID_EDEFAULT = null;

	protected String homeCommunityId = HOME_COMMUNITY_ID_EDEFAULT;

	protected static final String REPOSITORY_UNIQUE_ID_EDEFAULT = null;

	protected String repositoryUniqueId = REPOSITORY_UNIQUE_ID_EDEFAULT;

	protected static final String DOCUMENT_UNIQUE_ID_EDEFAULT = null;

	protected String documentUniqueId = DOCUMENT_UNIQUE_ID_EDEFAULT;

	protected DocumentRequestTypeImpl() {
		super();
	}

	/**
	 * The literal feature IDs used below are this class's feature positions in RetrievePackage:
	 * 0 homeCommunityId, 1 repositoryUniqueId, 2 documentUniqueId.
	 */
	protected EClass eStaticClass() {
		return RetrievePackage.Literals.DOCUMENT_REQUEST_TYPE;
	}

	public String getHomeCommunityId() {
		return homeCommunityId;
	}

	public void setHomeCommunityId(String newHomeCommunityId) {
		// The old value is kept before the write so the notification can report both values; with
		// no listeners no notification is built.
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

	/**
	 * Strings are returned as stored, so resolve and coreType make no difference for IDs 0 to 2.
	 */
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 0:
				return getHomeCommunityId();
			case 1:
				return getRepositoryUniqueId();
			case 2:
				return getDocumentUniqueId();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 0:
				// The value is cast to String, so passing any other non-null type throws
				// ClassCastException.
				setHomeCommunityId((String)newValue);
				return;
			case 1:
				setRepositoryUniqueId((String)newValue);
				return;
			case 2:
				setDocumentUniqueId((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	public void eUnset(int featureID) {
		switch (featureID) {
			case 0:
				// Unsetting goes through the setter, so listeners get a SET notification back to
				// null.
				setHomeCommunityId(HOME_COMMUNITY_ID_EDEFAULT);
				return;
			case 1:
				setRepositoryUniqueId(REPOSITORY_UNIQUE_ID_EDEFAULT);
				return;
			case 2:
				setDocumentUniqueId(DOCUMENT_UNIQUE_ID_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 0:
				// With a null default a feature counts as set once it is not null, so even an
				// empty string counts as set.
				return HOME_COMMUNITY_ID_EDEFAULT == null ? homeCommunityId != null : !HOME_COMMUNITY_ID_EDEFAULT.equals(homeCommunityId);
			case 1:
				return REPOSITORY_UNIQUE_ID_EDEFAULT == null ? repositoryUniqueId != null : !REPOSITORY_UNIQUE_ID_EDEFAULT.equals(repositoryUniqueId);
			case 2:
				return DOCUMENT_UNIQUE_ID_EDEFAULT == null ? documentUniqueId != null : !DOCUMENT_UNIQUE_ID_EDEFAULT.equals(documentUniqueId);
		}
		return super.eIsSet(featureID);
	}

	public String toString() {
		// A proxy prints only the superclass form; otherwise the three ids follow in parentheses,
		// a missing id printed as null.
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (homeCommunityId: ");
		result.append(homeCommunityId);
		result.append(", repositoryUniqueId: ");
		result.append(repositoryUniqueId);
		result.append(", documentUniqueId: ");
		result.append(documentUniqueId);
		result.append(')');
		return result.toString();
	}

} //DocumentRequestTypeImpl
