package org.eclipse.ohf.bridge.conf.model;

import org.eclipse.emf.ecore.EObject;

/**
 * A representation of the model object '<em><b>Pix</b></em>'.
 * <p>
 * The following features are supported:
 * <ul>
 *   <li>{@link org.eclipse.ohf.bridge.conf.model.Pix#getId <em>Id</em>}</li>
 *   <li>{@link org.eclipse.ohf.bridge.conf.model.Pix#getMllp <em>Mllp</em>}</li>
 *   <li>{@link org.eclipse.ohf.bridge.conf.model.Pix#getMllpQuery <em>Mllp Query</em>}</li>
 *   <li>{@link org.eclipse.ohf.bridge.conf.model.Pix#getPixServerPropertiesId <em>Pix Server Properties Id</em>}</li>
 *   <li>{@link org.eclipse.ohf.bridge.conf.model.Pix#getPdqServerPropertiesId <em>Pdq Server Properties Id</em>}</li>
 *   <li>{@link org.eclipse.ohf.bridge.conf.model.Pix#getPixSourcePropertiesId <em>Pix Source Properties Id</em>}</li>
 *   <li>{@link org.eclipse.ohf.bridge.conf.model.Pix#getPixConsumerPropertiesId <em>Pix Consumer Properties Id</em>}</li>
 *   <li>{@link org.eclipse.ohf.bridge.conf.model.Pix#getPdqConsumerPropertiesId <em>Pdq Consumer Properties Id</em>}</li>
 *   <li>{@link org.eclipse.ohf.bridge.conf.model.Pix#getDefaultClientPropertiesId <em>Default Client Properties Id</em>}</li>
 *   <li>{@link org.eclipse.ohf.bridge.conf.model.Pix#getDefaultMessageQueryNameId <em>Default Message Query Name Id</em>}</li>
 * </ul>
 * </p>
 *
 * @see org.eclipse.ohf.bridge.conf.model.ModelPackage#getPix()
 */
public interface Pix extends EObject {
	String getId();

	void setId(String value);

	IheUri getMllp();

	void setMllp(IheUri value);

	IheUri getMllpQuery();

	void setMllpQuery(IheUri value);

	String getPixServerPropertiesId();

	void setPixServerPropertiesId(String value);

	String getPdqServerPropertiesId();

	void setPdqServerPropertiesId(String value);

	String getPixSourcePropertiesId();

	void setPixSourcePropertiesId(String value);

	String getPixConsumerPropertiesId();

	void setPixConsumerPropertiesId(String value);

	String getPdqConsumerPropertiesId();

	void setPdqConsumerPropertiesId(String value);

	String getDefaultClientPropertiesId();

	void setDefaultClientPropertiesId(String value);

	String getDefaultMessageQueryNameId();

	void setDefaultMessageQueryNameId(String value);

} // Pix
