package org.eclipse.ohf.ihe.common.config;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * A representation of the model object '<em><b>Rhio Configurations Type</b></em>'.
 * <p>
 * The following features are supported:
 * <ul>
 *   <li>{@link org.eclipse.ohf.ihe.common.config.RhioConfigurationsType#getRhio <em>Rhio</em>}</li>
 *   <li>{@link org.eclipse.ohf.ihe.common.config.RhioConfigurationsType#getRegistry <em>Registry</em>}</li>
 *   <li>{@link org.eclipse.ohf.ihe.common.config.RhioConfigurationsType#getRepository <em>Repository</em>}</li>
 *   <li>{@link org.eclipse.ohf.ihe.common.config.RhioConfigurationsType#getPix <em>Pix</em>}</li>
 *   <li>{@link org.eclipse.ohf.ihe.common.config.RhioConfigurationsType#getPixProperties <em>Pix Properties</em>}</li>
 *   <li>{@link org.eclipse.ohf.ihe.common.config.RhioConfigurationsType#getMessageQueryName <em>Message Query Name</em>}</li>
 *   <li>{@link org.eclipse.ohf.ihe.common.config.RhioConfigurationsType#getAudit <em>Audit</em>}</li>
 *   <li>{@link org.eclipse.ohf.ihe.common.config.RhioConfigurationsType#getXcaGateway <em>Xca Gateway</em>}</li>
 * </ul>
 * </p>
 *
 * @see org.eclipse.ohf.ihe.common.config.ConfigPackage#getRhioConfigurationsType()
 */
public interface RhioConfigurationsType extends EObject {
  EList getRhio();

  EList getRegistry();

  EList getRepository();

  EList getPix();

  EList getPixProperties();

  EList getMessageQueryName();

  EList getAudit();

  EList getXcaGateway();

} // RhioConfigurationsType
