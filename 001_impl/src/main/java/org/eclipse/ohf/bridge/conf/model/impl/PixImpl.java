package org.eclipse.ohf.bridge.conf.model.impl;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.ohf.bridge.conf.model.IheUri;
import org.eclipse.ohf.bridge.conf.model.ModelPackage;
import org.eclipse.ohf.bridge.conf.model.Pix;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Pix</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link org.eclipse.ohf.bridge.conf.model.impl.PixImpl#getId <em>Id</em>}</li>
 *   <li>{@link org.eclipse.ohf.bridge.conf.model.impl.PixImpl#getMllp <em>Mllp</em>}</li>
 *   <li>{@link org.eclipse.ohf.bridge.conf.model.impl.PixImpl#getMllpQuery <em>Mllp Query</em>}</li>
 *   <li>{@link org.eclipse.ohf.bridge.conf.model.impl.PixImpl#getPixServerPropertiesId <em>Pix Server Properties Id</em>}</li>
 *   <li>{@link org.eclipse.ohf.bridge.conf.model.impl.PixImpl#getPdqServerPropertiesId <em>Pdq Server Properties Id</em>}</li>
 *   <li>{@link org.eclipse.ohf.bridge.conf.model.impl.PixImpl#getPixSourcePropertiesId <em>Pix Source Properties Id</em>}</li>
 *   <li>{@link org.eclipse.ohf.bridge.conf.model.impl.PixImpl#getPixConsumerPropertiesId <em>Pix Consumer Properties Id</em>}</li>
 *   <li>{@link org.eclipse.ohf.bridge.conf.model.impl.PixImpl#getPdqConsumerPropertiesId <em>Pdq Consumer Properties Id</em>}</li>
 *   <li>{@link org.eclipse.ohf.bridge.conf.model.impl.PixImpl#getDefaultClientPropertiesId <em>Default Client Properties Id</em>}</li>
 *   <li>{@link org.eclipse.ohf.bridge.conf.model.impl.PixImpl#getDefaultMessageQueryNameId <em>Default Message Query Name Id</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public class PixImpl extends EObjectImpl implements Pix {
	/**
	 * The default value of the '{@link #getId() <em>Id</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getId()
	 * @generated
	 * @ordered
	 */
	protected static final String ID_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getId() <em>Id</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getId()
	 * @generated
	 * @ordered
	 */
	protected String id = ID_EDEFAULT;

	/**
	 * The cached value of the '{@link #getMllp() <em>Mllp</em>}' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getMllp()
	 * @generated
	 * @ordered
	 */
	protected IheUri mllp = null;

	/**
	 * The cached value of the '{@link #getMllpQuery() <em>Mllp Query</em>}' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getMllpQuery()
	 * @generated
	 * @ordered
	 */
	protected IheUri mllpQuery = null;

	/**
	 * The default value of the '{@link #getPixServerPropertiesId() <em>Pix Server Properties Id</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getPixServerPropertiesId()
	 * @generated
	 * @ordered
	 */
	protected static final String PIX_SERVER_PROPERTIES_ID_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getPixServerPropertiesId() <em>Pix Server Properties Id</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getPixServerPropertiesId()
	 * @generated
	 * @ordered
	 */
	protected String pixServerPropertiesId = PIX_SERVER_PROPERTIES_ID_EDEFAULT;

	/**
	 * The default value of the '{@link #getPdqServerPropertiesId() <em>Pdq Server Properties Id</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getPdqServerPropertiesId()
	 * @generated
	 * @ordered
	 */
	protected static final String PDQ_SERVER_PROPERTIES_ID_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getPdqServerPropertiesId() <em>Pdq Server Properties Id</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getPdqServerPropertiesId()
	 * @generated
	 * @ordered
	 */
	protected String pdqServerPropertiesId = PDQ_SERVER_PROPERTIES_ID_EDEFAULT;

	/**
	 * The default value of the '{@link #getPixSourcePropertiesId() <em>Pix Source Properties Id</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getPixSourcePropertiesId()
	 * @generated
	 * @ordered
	 */
	protected static final String PIX_SOURCE_PROPERTIES_ID_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getPixSourcePropertiesId() <em>Pix Source Properties Id</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getPixSourcePropertiesId()
	 * @generated
	 * @ordered
	 */
	protected String pixSourcePropertiesId = PIX_SOURCE_PROPERTIES_ID_EDEFAULT;

	/**
	 * The default value of the '{@link #getPixConsumerPropertiesId() <em>Pix Consumer Properties Id</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getPixConsumerPropertiesId()
	 * @generated
	 * @ordered
	 */
	protected static final String PIX_CONSUMER_PROPERTIES_ID_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getPixConsumerPropertiesId() <em>Pix Consumer Properties Id</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getPixConsumerPropertiesId()
	 * @generated
	 * @ordered
	 */
	protected String pixConsumerPropertiesId = PIX_CONSUMER_PROPERTIES_ID_EDEFAULT;

	/**
	 * The default value of the '{@link #getPdqConsumerPropertiesId() <em>Pdq Consumer Properties Id</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getPdqConsumerPropertiesId()
	 * @generated
	 * @ordered
	 */
	protected static final String PDQ_CONSUMER_PROPERTIES_ID_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getPdqConsumerPropertiesId() <em>Pdq Consumer Properties Id</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getPdqConsumerPropertiesId()
	 * @generated
	 * @ordered
	 */
	protected String pdqConsumerPropertiesId = PDQ_CONSUMER_PROPERTIES_ID_EDEFAULT;

	/**
	 * The default value of the '{@link #getDefaultClientPropertiesId() <em>Default Client Properties Id</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getDefaultClientPropertiesId()
	 * @generated
	 * @ordered
	 */
	protected static final String DEFAULT_CLIENT_PROPERTIES_ID_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getDefaultClientPropertiesId() <em>Default Client Properties Id</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getDefaultClientPropertiesId()
	 * @generated
	 * @ordered
	 */
	protected String defaultClientPropertiesId = DEFAULT_CLIENT_PROPERTIES_ID_EDEFAULT;

	/**
	 * The default value of the '{@link #getDefaultMessageQueryNameId() <em>Default Message Query Name Id</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getDefaultMessageQueryNameId()
	 * @generated
	 * @ordered
	 */
	protected static final String DEFAULT_MESSAGE_QUERY_NAME_ID_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getDefaultMessageQueryNameId() <em>Default Message Query Name Id</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getDefaultMessageQueryNameId()
	 * @generated
	 * @ordered
	 */
	protected String defaultMessageQueryNameId = DEFAULT_MESSAGE_QUERY_NAME_ID_EDEFAULT;

	protected PixImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return ModelPackage.Literals.PIX;
	}

	public String getId() {
		return id;
	}

	public void setId(String newId) {
		String oldId = id;
		id = newId;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ModelPackage.PIX__ID, oldId, id));
	}

	public IheUri getMllp() {
		return mllp;
	}

	public NotificationChain basicSetMllp(IheUri newMllp, NotificationChain msgs) {
		IheUri oldMllp = mllp;
		mllp = newMllp;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, ModelPackage.PIX__MLLP, oldMllp, newMllp);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	public void setMllp(IheUri newMllp) {
		if (newMllp != mllp) {
			NotificationChain msgs = null;
			if (mllp != null)
				msgs = ((InternalEObject)mllp).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - ModelPackage.PIX__MLLP, null, msgs);
			if (newMllp != null)
				msgs = ((InternalEObject)newMllp).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - ModelPackage.PIX__MLLP, null, msgs);
			msgs = basicSetMllp(newMllp, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ModelPackage.PIX__MLLP, newMllp, newMllp));
	}

	public IheUri getMllpQuery() {
		return mllpQuery;
	}

	public NotificationChain basicSetMllpQuery(IheUri newMllpQuery, NotificationChain msgs) {
		IheUri oldMllpQuery = mllpQuery;
		mllpQuery = newMllpQuery;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, ModelPackage.PIX__MLLP_QUERY, oldMllpQuery, newMllpQuery);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	public void setMllpQuery(IheUri newMllpQuery) {
		if (newMllpQuery != mllpQuery) {
			NotificationChain msgs = null;
			if (mllpQuery != null)
				msgs = ((InternalEObject)mllpQuery).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - ModelPackage.PIX__MLLP_QUERY, null, msgs);
			if (newMllpQuery != null)
				msgs = ((InternalEObject)newMllpQuery).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - ModelPackage.PIX__MLLP_QUERY, null, msgs);
			msgs = basicSetMllpQuery(newMllpQuery, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ModelPackage.PIX__MLLP_QUERY, newMllpQuery, newMllpQuery));
	}

	public String getPixServerPropertiesId() {
		return pixServerPropertiesId;
	}

	public void setPixServerPropertiesId(String newPixServerPropertiesId) {
		String oldPixServerPropertiesId = pixServerPropertiesId;
		pixServerPropertiesId = newPixServerPropertiesId;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ModelPackage.PIX__PIX_SERVER_PROPERTIES_ID, oldPixServerPropertiesId, pixServerPropertiesId));
	}

	public String getPdqServerPropertiesId() {
		return pdqServerPropertiesId;
	}

	public void setPdqServerPropertiesId(String newPdqServerPropertiesId) {
		String oldPdqServerPropertiesId = pdqServerPropertiesId;
		pdqServerPropertiesId = newPdqServerPropertiesId;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ModelPackage.PIX__PDQ_SERVER_PROPERTIES_ID, oldPdqServerPropertiesId, pdqServerPropertiesId));
	}

	public String getPixSourcePropertiesId() {
		return pixSourcePropertiesId;
	}

	public void setPixSourcePropertiesId(String newPixSourcePropertiesId) {
		String oldPixSourcePropertiesId = pixSourcePropertiesId;
		pixSourcePropertiesId = newPixSourcePropertiesId;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ModelPackage.PIX__PIX_SOURCE_PROPERTIES_ID, oldPixSourcePropertiesId, pixSourcePropertiesId));
	}

	public String getPixConsumerPropertiesId() {
		return pixConsumerPropertiesId;
	}

	public void setPixConsumerPropertiesId(String newPixConsumerPropertiesId) {
		String oldPixConsumerPropertiesId = pixConsumerPropertiesId;
		pixConsumerPropertiesId = newPixConsumerPropertiesId;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ModelPackage.PIX__PIX_CONSUMER_PROPERTIES_ID, oldPixConsumerPropertiesId, pixConsumerPropertiesId));
	}

	public String getPdqConsumerPropertiesId() {
		return pdqConsumerPropertiesId;
	}

	public void setPdqConsumerPropertiesId(String newPdqConsumerPropertiesId) {
		String oldPdqConsumerPropertiesId = pdqConsumerPropertiesId;
		pdqConsumerPropertiesId = newPdqConsumerPropertiesId;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ModelPackage.PIX__PDQ_CONSUMER_PROPERTIES_ID, oldPdqConsumerPropertiesId, pdqConsumerPropertiesId));
	}

	public String getDefaultClientPropertiesId() {
		return defaultClientPropertiesId;
	}

	public void setDefaultClientPropertiesId(String newDefaultClientPropertiesId) {
		String oldDefaultClientPropertiesId = defaultClientPropertiesId;
		defaultClientPropertiesId = newDefaultClientPropertiesId;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ModelPackage.PIX__DEFAULT_CLIENT_PROPERTIES_ID, oldDefaultClientPropertiesId, defaultClientPropertiesId));
	}

	public String getDefaultMessageQueryNameId() {
		return defaultMessageQueryNameId;
	}

	public void setDefaultMessageQueryNameId(String newDefaultMessageQueryNameId) {
		String oldDefaultMessageQueryNameId = defaultMessageQueryNameId;
		defaultMessageQueryNameId = newDefaultMessageQueryNameId;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ModelPackage.PIX__DEFAULT_MESSAGE_QUERY_NAME_ID, oldDefaultMessageQueryNameId, defaultMessageQueryNameId));
	}

	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case ModelPackage.PIX__MLLP:
				return basicSetMllp(null, msgs);
			case ModelPackage.PIX__MLLP_QUERY:
				return basicSetMllpQuery(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case ModelPackage.PIX__ID:
				return getId();
			case ModelPackage.PIX__MLLP:
				return getMllp();
			case ModelPackage.PIX__MLLP_QUERY:
				return getMllpQuery();
			case ModelPackage.PIX__PIX_SERVER_PROPERTIES_ID:
				return getPixServerPropertiesId();
			case ModelPackage.PIX__PDQ_SERVER_PROPERTIES_ID:
				return getPdqServerPropertiesId();
			case ModelPackage.PIX__PIX_SOURCE_PROPERTIES_ID:
				return getPixSourcePropertiesId();
			case ModelPackage.PIX__PIX_CONSUMER_PROPERTIES_ID:
				return getPixConsumerPropertiesId();
			case ModelPackage.PIX__PDQ_CONSUMER_PROPERTIES_ID:
				return getPdqConsumerPropertiesId();
			case ModelPackage.PIX__DEFAULT_CLIENT_PROPERTIES_ID:
				return getDefaultClientPropertiesId();
			case ModelPackage.PIX__DEFAULT_MESSAGE_QUERY_NAME_ID:
				return getDefaultMessageQueryNameId();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case ModelPackage.PIX__ID:
				setId((String)newValue);
				return;
			case ModelPackage.PIX__MLLP:
				setMllp((IheUri)newValue);
				return;
			case ModelPackage.PIX__MLLP_QUERY:
				setMllpQuery((IheUri)newValue);
				return;
			case ModelPackage.PIX__PIX_SERVER_PROPERTIES_ID:
				setPixServerPropertiesId((String)newValue);
				return;
			case ModelPackage.PIX__PDQ_SERVER_PROPERTIES_ID:
				setPdqServerPropertiesId((String)newValue);
				return;
			case ModelPackage.PIX__PIX_SOURCE_PROPERTIES_ID:
				setPixSourcePropertiesId((String)newValue);
				return;
			case ModelPackage.PIX__PIX_CONSUMER_PROPERTIES_ID:
				setPixConsumerPropertiesId((String)newValue);
				return;
			case ModelPackage.PIX__PDQ_CONSUMER_PROPERTIES_ID:
				setPdqConsumerPropertiesId((String)newValue);
				return;
			case ModelPackage.PIX__DEFAULT_CLIENT_PROPERTIES_ID:
				setDefaultClientPropertiesId((String)newValue);
				return;
			case ModelPackage.PIX__DEFAULT_MESSAGE_QUERY_NAME_ID:
				setDefaultMessageQueryNameId((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	public void eUnset(int featureID) {
		switch (featureID) {
			case ModelPackage.PIX__ID:
				setId(ID_EDEFAULT);
				return;
			case ModelPackage.PIX__MLLP:
				setMllp((IheUri)null);
				return;
			case ModelPackage.PIX__MLLP_QUERY:
				setMllpQuery((IheUri)null);
				return;
			case ModelPackage.PIX__PIX_SERVER_PROPERTIES_ID:
				setPixServerPropertiesId(PIX_SERVER_PROPERTIES_ID_EDEFAULT);
				return;
			case ModelPackage.PIX__PDQ_SERVER_PROPERTIES_ID:
				setPdqServerPropertiesId(PDQ_SERVER_PROPERTIES_ID_EDEFAULT);
				return;
			case ModelPackage.PIX__PIX_SOURCE_PROPERTIES_ID:
				setPixSourcePropertiesId(PIX_SOURCE_PROPERTIES_ID_EDEFAULT);
				return;
			case ModelPackage.PIX__PIX_CONSUMER_PROPERTIES_ID:
				setPixConsumerPropertiesId(PIX_CONSUMER_PROPERTIES_ID_EDEFAULT);
				return;
			case ModelPackage.PIX__PDQ_CONSUMER_PROPERTIES_ID:
				setPdqConsumerPropertiesId(PDQ_CONSUMER_PROPERTIES_ID_EDEFAULT);
				return;
			case ModelPackage.PIX__DEFAULT_CLIENT_PROPERTIES_ID:
				setDefaultClientPropertiesId(DEFAULT_CLIENT_PROPERTIES_ID_EDEFAULT);
				return;
			case ModelPackage.PIX__DEFAULT_MESSAGE_QUERY_NAME_ID:
				setDefaultMessageQueryNameId(DEFAULT_MESSAGE_QUERY_NAME_ID_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case ModelPackage.PIX__ID:
				return ID_EDEFAULT == null ? id != null : !ID_EDEFAULT.equals(id);
			case ModelPackage.PIX__MLLP:
				return mllp != null;
			case ModelPackage.PIX__MLLP_QUERY:
				return mllpQuery != null;
			case ModelPackage.PIX__PIX_SERVER_PROPERTIES_ID:
				return PIX_SERVER_PROPERTIES_ID_EDEFAULT == null ? pixServerPropertiesId != null : !PIX_SERVER_PROPERTIES_ID_EDEFAULT.equals(pixServerPropertiesId);
			case ModelPackage.PIX__PDQ_SERVER_PROPERTIES_ID:
				return PDQ_SERVER_PROPERTIES_ID_EDEFAULT == null ? pdqServerPropertiesId != null : !PDQ_SERVER_PROPERTIES_ID_EDEFAULT.equals(pdqServerPropertiesId);
			case ModelPackage.PIX__PIX_SOURCE_PROPERTIES_ID:
				return PIX_SOURCE_PROPERTIES_ID_EDEFAULT == null ? pixSourcePropertiesId != null : !PIX_SOURCE_PROPERTIES_ID_EDEFAULT.equals(pixSourcePropertiesId);
			case ModelPackage.PIX__PIX_CONSUMER_PROPERTIES_ID:
				return PIX_CONSUMER_PROPERTIES_ID_EDEFAULT == null ? pixConsumerPropertiesId != null : !PIX_CONSUMER_PROPERTIES_ID_EDEFAULT.equals(pixConsumerPropertiesId);
			case ModelPackage.PIX__PDQ_CONSUMER_PROPERTIES_ID:
				return PDQ_CONSUMER_PROPERTIES_ID_EDEFAULT == null ? pdqConsumerPropertiesId != null : !PDQ_CONSUMER_PROPERTIES_ID_EDEFAULT.equals(pdqConsumerPropertiesId);
			case ModelPackage.PIX__DEFAULT_CLIENT_PROPERTIES_ID:
				return DEFAULT_CLIENT_PROPERTIES_ID_EDEFAULT == null ? defaultClientPropertiesId != null : !DEFAULT_CLIENT_PROPERTIES_ID_EDEFAULT.equals(defaultClientPropertiesId);
			case ModelPackage.PIX__DEFAULT_MESSAGE_QUERY_NAME_ID:
				return DEFAULT_MESSAGE_QUERY_NAME_ID_EDEFAULT == null ? defaultMessageQueryNameId != null : !DEFAULT_MESSAGE_QUERY_NAME_ID_EDEFAULT.equals(defaultMessageQueryNameId);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (id: ");
		result.append(id);
		result.append(", pixServerPropertiesId: ");
		result.append(pixServerPropertiesId);
		result.append(", pdqServerPropertiesId: ");
		result.append(pdqServerPropertiesId);
		result.append(", pixSourcePropertiesId: ");
		result.append(pixSourcePropertiesId);
		result.append(", pixConsumerPropertiesId: ");
		result.append(pixConsumerPropertiesId);
		result.append(", pdqConsumerPropertiesId: ");
		result.append(pdqConsumerPropertiesId);
		result.append(", defaultClientPropertiesId: ");
		result.append(defaultClientPropertiesId);
		result.append(", defaultMessageQueryNameId: ");
		result.append(defaultMessageQueryNameId);
		result.append(')');
		return result.toString();
	}

} //PixImpl
