/*
 * Holds one configuration entry as an EMF object: three strings (name, description, default
 * repository), a primitive hidden flag, a nullable Boolean domain flag, and one contained
 * ConfigType. Each typed setter stores the value and, only when listeners need it, fires a SET
 * notification carrying old and new values. Hidden, the domain flag and config also keep a
 * separate "set" flag, so unsetting restores the default and clears the flag, while setting even
 * the default value counts as set. The reflective eGet, eSet, eUnset and eIsSet map feature IDs 0
 * to 5 onto these accessors. Config changes also update the contained object's container link, and
 * each change gathers its notifications into one chain dispatched once.
 */
package org.eclipse.ohf.ihe.common.config.impl;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.ohf.ihe.common.config.ConfigPackage;
import org.eclipse.ohf.ihe.common.config.ConfigType;
import org.eclipse.ohf.ihe.common.config.Rhio;

/**
 * An implementation of the model object '<em><b>Rhio</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link org.eclipse.ohf.ihe.common.config.impl.RhioImpl#getName <em>Name</em>}</li>
 *   <li>{@link org.eclipse.ohf.ihe.common.config.impl.RhioImpl#getDescription <em>Description</em>}</li>
 *   <li>{@link org.eclipse.ohf.ihe.common.config.impl.RhioImpl#isHidden <em>Hidden</em>}</li>
 *   <li>{@link org.eclipse.ohf.ihe.common.config.impl.RhioImpl#getPublicHealthcareAffinityDomain <em>Public Healthcare Affinity Domain</em>}</li>
 *   <li>{@link org.eclipse.ohf.ihe.common.config.impl.RhioImpl#getDefaultRepository <em>Default Repository</em>}</li>
 *   <li>{@link org.eclipse.ohf.ihe.common.config.impl.RhioImpl#getConfig <em>Config</em>}</li>
 * </ul>
 * </p>
 *
 */
public class RhioImpl extends EObjectImpl implements Rhio {
  /**
   * The default value of the '{@link #getName() <em>Name</em>}' attribute.
   * @see #getName()
   */
  protected static final String NAME_EDEFAULT = null;

  /**
   * The cached value of the '{@link #getName() <em>Name</em>}' attribute.
   * @see #getName()
   */
  protected String name = NAME_EDEFAULT;

  /**
   * The default value of the '{@link #getDescription() <em>Description</em>}' attribute.
   * @see #getDescription()
   */
  protected static final String DESCRIPTION_EDEFAULT = null;

  /**
   * The cached value of the '{@link #getDescription() <em>Description</em>}' attribute.
   * @see #getDescription()
   */
  protected String description = DESCRIPTION_EDEFAULT;

  /**
   * The default value of the '{@link #isHidden() <em>Hidden</em>}' attribute.
   * @see #isHidden()
   */
  protected static final boolean HIDDEN_EDEFAULT = false;

  /**
   * The cached value of the '{@link #isHidden() <em>Hidden</em>}' attribute.
   * @see #isHidden()
   */
  protected boolean hidden = HIDDEN_EDEFAULT;

  /**
   * This is true if the Hidden attribute has been set.
   */
  protected boolean hiddenESet = false;

  /**
   * The default value of the '{@link #getPublicHealthcareAffinityDomain() <em>Public Healthcare Affinity Domain</em>}' attribute.
   * @see #getPublicHealthcareAffinityDomain()
   */
  protected static final Boolean PUBLIC_HEALTHCARE_AFFINITY_DOMAIN_EDEFAULT = Boolean.FALSE;

  /**
   * The cached value of the '{@link #getPublicHealthcareAffinityDomain() <em>Public Healthcare Affinity Domain</em>}' attribute.
   * @see #getPublicHealthcareAffinityDomain()
   */
  protected Boolean publicHealthcareAffinityDomain = PUBLIC_HEALTHCARE_AFFINITY_DOMAIN_EDEFAULT;

  /**
   * This is true if the Public Healthcare Affinity Domain attribute has been set.
   */
  protected boolean publicHealthcareAffinityDomainESet = false;

  /**
   * The default value of the '{@link #getDefaultRepository() <em>Default Repository</em>}' attribute.
   * @see #getDefaultRepository()
   */
  protected static final String DEFAULT_REPOSITORY_EDEFAULT = null;

  /**
   * The cached value of the '{@link #getDefaultRepository() <em>Default Repository</em>}' attribute.
   * @see #getDefaultRepository()
   */
  protected String defaultRepository = DEFAULT_REPOSITORY_EDEFAULT;

  /**
   * The cached value of the '{@link #getConfig() <em>Config</em>}' containment reference.
   * @see #getConfig()
   */
  protected ConfigType config = null;

  /**
   * This is true if the Config containment reference has been set.
   */
  protected boolean configESet = false;

  /**
   * Protected, so only subclasses and classes in this package can create instances.
   */
  protected RhioImpl() {
    super();
  }

  protected EClass eStaticClass() {
    // EObjectImpl uses this EClass to resolve feature IDs for the reflective methods below.
    return ConfigPackage.Literals.RHIO;
  }

  // Feature IDs: 0 name, 1 description, 2 hidden, 3 publicHealthcareAffinityDomain,
  // 4 defaultRepository, 5 config.

  public String getName() {
    return name;
  }

  /**
   * Name has no set flag: eIsSet counts it as set only while non-null, so setName(null) makes it
   * unset again.
   */
  public void setName(String newName) {
    String oldName = name;
    name = newName;
    // Skips building the notification when no adapter is listening or delivery is turned off.
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 0, oldName, name));
  }

  public String getDescription() {
    return description;
  }

  public void setDescription(String newDescription) {
    String oldDescription = description;
    description = newDescription;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 1, oldDescription, description));
  }

  public boolean isHidden() {
    return hidden;
  }

  /**
   * Always marks hidden as set, even for the default. On a fresh object, setHidden(false) leaves
   * the value false but makes isSetHidden() and eIsSet(2) true, and toString prints false instead
   * of <unset>.
   */
  public void setHidden(boolean newHidden) {
    boolean oldHidden = hidden;
    hidden = newHidden;
    boolean oldHiddenESet = hiddenESet;
    hiddenESet = true;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 2, oldHidden, hidden, !oldHiddenESet));
  }

  /**
   * Restores false and clears the set flag. The notification's last argument reports whether the
   * feature was set before, so listeners can tell a real unset from a repeated one.
   */
  public void unsetHidden() {
    boolean oldHidden = hidden;
    boolean oldHiddenESet = hiddenESet;
    hidden = HIDDEN_EDEFAULT;
    hiddenESet = false;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.UNSET, 2, oldHidden, HIDDEN_EDEFAULT, oldHiddenESet));
  }

  public boolean isSetHidden() {
    return hiddenESet;
  }

  public Boolean getPublicHealthcareAffinityDomain() {
    return publicHealthcareAffinityDomain;
  }

  /**
   * Accepts null: a null value is stored and still marks the feature set, so eIsSet(3) is true
   * while the getter returns null.
   */
  public void setPublicHealthcareAffinityDomain(Boolean newPublicHealthcareAffinityDomain) {
    Boolean oldPublicHealthcareAffinityDomain = publicHealthcareAffinityDomain;
    publicHealthcareAffinityDomain = newPublicHealthcareAffinityDomain;
    boolean oldPublicHealthcareAffinityDomainESet = publicHealthcareAffinityDomainESet;
    publicHealthcareAffinityDomainESet = true;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 3, oldPublicHealthcareAffinityDomain, publicHealthcareAffinityDomain, !oldPublicHealthcareAffinityDomainESet));
  }

  /**
   * Resets to Boolean.FALSE rather than null, so after unsetting, the getter returns FALSE and
   * isSet returns false.
   */
  public void unsetPublicHealthcareAffinityDomain() {
    Boolean oldPublicHealthcareAffinityDomain = publicHealthcareAffinityDomain;
    boolean oldPublicHealthcareAffinityDomainESet = publicHealthcareAffinityDomainESet;
    publicHealthcareAffinityDomain = PUBLIC_HEALTHCARE_AFFINITY_DOMAIN_EDEFAULT;
    publicHealthcareAffinityDomainESet = false;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.UNSET, 3, oldPublicHealthcareAffinityDomain, PUBLIC_HEALTHCARE_AFFINITY_DOMAIN_EDEFAULT, oldPublicHealthcareAffinityDomainESet));
  }

  public boolean isSetPublicHealthcareAffinityDomain() {
    return publicHealthcareAffinityDomainESet;
  }

  public String getDefaultRepository() {
    return defaultRepository;
  }

  /**
   * Like name, it has no set flag; eIsSet treats only a non-null value as set.
   */
  public void setDefaultRepository(String newDefaultRepository) {
    String oldDefaultRepository = defaultRepository;
    defaultRepository = newDefaultRepository;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 4, oldDefaultRepository, defaultRepository));
  }

  public ConfigType getConfig() {
    return config;
  }

  /**
   * Updates only this side of the containment and queues the notification; the caller adjusts the
   * contained object's container link and dispatches the returned chain.
   */
  public NotificationChain basicSetConfig(ConfigType newConfig, NotificationChain msgs) {
    ConfigType oldConfig = config;
    config = newConfig;
    boolean oldConfigESet = configESet;
    configESet = true;
    if (eNotificationRequired()) {
      ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 5, oldConfig, newConfig, !oldConfigESet);
      // With no chain yet, the notification itself becomes the chain head, so the caller can
      // dispatch one or many notifications the same way.
      if (msgs == null) msgs = notification; else msgs.add(notification);
    }
    return msgs;
  }

  public void setConfig(ConfigType newConfig) {
    // Identity comparison: assigning the same object takes the else branch and does not touch
    // containment.
    if (newConfig != config) {
      NotificationChain msgs = null;
      // containment without an opposite: the container side is addressed through the config feature (5)
      if (config != null)
        msgs = ((InternalEObject)config).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 5, null, msgs);
      // The contained object is told that this object, through feature 5, is now its container.
      // The old object is detached first, then the new one attached, then the field is set, and
      // all notifications go out in a single dispatch.
      if (newConfig != null)
        msgs = ((InternalEObject)newConfig).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 5, null, msgs);
      msgs = basicSetConfig(newConfig, msgs);
      if (msgs != null) msgs.dispatch();
    }
    else {
      // Reassigning the current object, null included, still marks config as set. The notification
      // has equal old and new values and signals only the change of the set flag.
      boolean oldConfigESet = configESet;
      configESet = true;
      if (eNotificationRequired())
        eNotify(new ENotificationImpl(this, Notification.SET, 5, newConfig, newConfig, !oldConfigESet));
    }
  }

  /**
   * Clears the field and the set flag without touching the contained object. eInverseRemove calls
   * it when the config object is detached from its own side, so afterwards isSetConfig() is false.
   */
  public NotificationChain basicUnsetConfig(NotificationChain msgs) {
    ConfigType oldConfig = config;
    config = null;
    boolean oldConfigESet = configESet;
    configESet = false;
    if (eNotificationRequired()) {
      ENotificationImpl notification = new ENotificationImpl(this, Notification.UNSET, 5, oldConfig, null, oldConfigESet);
      if (msgs == null) msgs = notification; else msgs.add(notification);
    }
    return msgs;
  }

  public void unsetConfig() {
    // Only a non-null config needs detaching; with none, only the set flag is cleared, and
    // listeners get an UNSET from null to null.
    if (config != null) {
      NotificationChain msgs = null;
      msgs = ((InternalEObject)config).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 5, null, msgs);
      msgs = basicUnsetConfig(msgs);
      if (msgs != null) msgs.dispatch();
    }
    else {
      boolean oldConfigESet = configESet;
      configESet = false;
      if (eNotificationRequired())
        eNotify(new ENotificationImpl(this, Notification.UNSET, 5, null, null, oldConfigESet));
    }
  }

  public boolean isSetConfig() {
    return configESet;
  }

  /**
   * Feature 5 is the only containment here. Any other ID goes to the superclass.
   */
  public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
    switch (featureID) {
      case 5:
        return basicUnsetConfig(msgs);
    }
    return super.eInverseRemove(otherEnd, featureID, msgs);
  }

  public Object eGet(int featureID, boolean resolve, boolean coreType) {
    switch (featureID) {
      case 0:
        return getName();
      case 1:
        return getDescription();
      case 2:
        // eGet returns Object, so the primitive is boxed to one of the two shared Boolean
        // constants.
        return isHidden() ? Boolean.TRUE : Boolean.FALSE;
      case 3:
        return getPublicHealthcareAffinityDomain();
      case 4:
        return getDefaultRepository();
      case 5:
        return getConfig();
    }
    return super.eGet(featureID, resolve, coreType);
  }

  public void eSet(int featureID, Object newValue) {
    switch (featureID) {
      case 0:
        setName((String)newValue);
        return;
      case 1:
        setDescription((String)newValue);
        return;
      case 2:
        // Unboxes the value, so passing null for hidden throws a NullPointerException.
        setHidden(((Boolean)newValue).booleanValue());
        return;
      case 3:
        setPublicHealthcareAffinityDomain((Boolean)newValue);
        return;
      case 4:
        setDefaultRepository((String)newValue);
        return;
      case 5:
        setConfig((ConfigType)newValue);
        return;
    }
    super.eSet(featureID, newValue);
  }

  /**
   * Name, description and default repository have no set flag, so unsetting them calls the setter
   * with the null default and fires a SET notification, not an UNSET. The flagged features call
   * their unset methods instead.
   */
  public void eUnset(int featureID) {
    switch (featureID) {
      case 0:
        setName(NAME_EDEFAULT);
        return;
      case 1:
        setDescription(DESCRIPTION_EDEFAULT);
        return;
      case 2:
        unsetHidden();
        return;
      case 3:
        unsetPublicHealthcareAffinityDomain();
        return;
      case 4:
        setDefaultRepository(DEFAULT_REPOSITORY_EDEFAULT);
        return;
      case 5:
        unsetConfig();
        return;
    }
    super.eUnset(featureID);
  }

  /**
   * Plain attributes count as set when they differ from their default. Flagged features report
   * only their flag, so a value equal to the default can still be set.
   */
  public boolean eIsSet(int featureID) {
    switch (featureID) {
      case 0:
        // With a null default, this reduces to name != null.
        return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
      case 1:
        return DESCRIPTION_EDEFAULT == null ? description != null : !DESCRIPTION_EDEFAULT.equals(description);
      case 2:
        return isSetHidden();
      case 3:
        return isSetPublicHealthcareAffinityDomain();
      case 4:
        return DEFAULT_REPOSITORY_EDEFAULT == null ? defaultRepository != null : !DEFAULT_REPOSITORY_EDEFAULT.equals(defaultRepository);
      case 5:
        return isSetConfig();
    }
    return super.eIsSet(featureID);
  }

  public String toString() {
    // A proxy prints only the base description, because its attribute fields have not been loaded.
    if (eIsProxy()) return super.toString();

    StringBuffer result = new StringBuffer(super.toString());
    result.append(" (name: ");
    result.append(name);
    result.append(", description: ");
    result.append(description);
    result.append(", hidden: ");
    // The flag, not the value, decides the output: an unset hidden prints <unset> even though the
    // field holds false.
    if (hiddenESet) result.append(hidden); else result.append("<unset>");
    result.append(", publicHealthcareAffinityDomain: ");
    if (publicHealthcareAffinityDomainESet) result.append(publicHealthcareAffinityDomain); else result.append("<unset>");
    result.append(", defaultRepository: ");
    result.append(defaultRepository);
    result.append(')');
    return result.toString();
  }

} //RhioImpl
