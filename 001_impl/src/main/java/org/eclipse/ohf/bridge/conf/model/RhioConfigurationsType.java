package org.eclipse.ohf.bridge.conf.model;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * A representation of the model object '<em><b>Rhio Configurations Type</b></em>'.
 * <p>
 * The following features are supported:
 * <ul>
 *   <li>{@link org.eclipse.ohf.bridge.conf.model.RhioConfigurationsType#getRhio <em>Rhio</em>}</li>
 *   <li>{@link org.eclipse.ohf.bridge.conf.model.RhioConfigurationsType#getRegistry <em>Registry</em>}</li>
 *   <li>{@link org.eclipse.ohf.bridge.conf.model.RhioConfigurationsType#getRepository <em>Repository</em>}</li>
 *   <li>{@link org.eclipse.ohf.bridge.conf.model.RhioConfigurationsType#getPix <em>Pix</em>}</li>
 *   <li>{@link org.eclipse.ohf.bridge.conf.model.RhioConfigurationsType#getPixProperties <em>Pix Properties</em>}</li>
 *   <li>{@link org.eclipse.ohf.bridge.conf.model.RhioConfigurationsType#getMessageQueryName <em>Message Query Name</em>}</li>
 *   <li>{@link org.eclipse.ohf.bridge.conf.model.RhioConfigurationsType#getAudit <em>Audit</em>}</li>
 * </ul>
 * </p>
 *
 * @see org.eclipse.ohf.bridge.conf.model.ModelPackage#getRhioConfigurationsType()
 */
public interface RhioConfigurationsType extends EObject {
	EList getRhio();

	EList getRegistry();

	EList getRepository();

	EList getPix();

	EList getPixProperties();

	EList getMessageQueryName();

	EList getAudit();

} // RhioConfigurationsType
