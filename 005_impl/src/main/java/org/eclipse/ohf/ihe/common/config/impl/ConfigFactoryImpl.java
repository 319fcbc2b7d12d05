/*
 * Builds instances of the config model's classes and converts the XdsVersion data types to and
 * from strings. init returns the factory already registered for the package's namespace URI and
 * otherwise falls back to a new instance. create maps a class's classifier ID to the matching
 * create method. String parsing for both XdsVersion and its object form ends in XdsVersion.get, so
 * only the literals "a" and "b" are accepted, and printing uses the enumerator's toString.
 */
package org.eclipse.ohf.ihe.common.config.impl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;
import org.eclipse.ohf.ihe.common.config.Audit;
import org.eclipse.ohf.ihe.common.config.ConfigFactory;
import org.eclipse.ohf.ihe.common.config.ConfigPackage;
import org.eclipse.ohf.ihe.common.config.ConfigType;
import org.eclipse.ohf.ihe.common.config.DocumentRoot;
import org.eclipse.ohf.ihe.common.config.IheUri;
import org.eclipse.ohf.ihe.common.config.MessageQueryName;
import org.eclipse.ohf.ihe.common.config.Pix;
import org.eclipse.ohf.ihe.common.config.PixProperties;
import org.eclipse.ohf.ihe.common.config.Registry;
import org.eclipse.ohf.ihe.common.config.Repository;
import org.eclipse.ohf.ihe.common.config.Rhio;
import org.eclipse.ohf.ihe.common.config.RhioConfigurationsType;
import org.eclipse.ohf.ihe.common.config.XcaGateway;
import org.eclipse.ohf.ihe.common.config.XdsVersion;

/**
 * An implementation of the model <b>Factory</b>.
 */
public class ConfigFactoryImpl extends EFactoryImpl implements ConfigFactory {
  /**
   * Creates the default factory implementation.
   */
  public static ConfigFactory init() {
    try {
      // A factory already held in the global EPackage registry under this namespace URI is
      // preferred; a lookup that returns null or throws falls through to constructing a new
      // ConfigFactoryImpl.
      ConfigFactory theConfigFactory = (ConfigFactory)EPackage.Registry.INSTANCE.getEFactory("http://config.common.ihe.ohf.eclipse.org");
      if (theConfigFactory != null) {
        return theConfigFactory;
      }
    }
    catch (Exception exception) {
      // The failure is only logged and not rethrown, so init still returns a usable factory.
      EcorePlugin.INSTANCE.log(exception);
    }
    return new ConfigFactoryImpl();
  }

  public ConfigFactoryImpl() {
    super();
  }

  public EObject create(EClass eClass) {
    // Dispatches on the classifier ID defined in ConfigPackage; any ID without a case here throws
    // an IllegalArgumentException that names the class.
    switch (eClass.getClassifierID()) {
      case ConfigPackage.AUDIT: return createAudit();
      case ConfigPackage.CONFIG_TYPE: return createConfigType();
      case ConfigPackage.DOCUMENT_ROOT: return createDocumentRoot();
      case ConfigPackage.IHE_URI: return createIheUri();
      case ConfigPackage.MESSAGE_QUERY_NAME: return createMessageQueryName();
      case ConfigPackage.PIX: return createPix();
      case ConfigPackage.PIX_PROPERTIES: return createPixProperties();
      case ConfigPackage.REGISTRY: return createRegistry();
      case ConfigPackage.REPOSITORY: return createRepository();
      case ConfigPackage.RHIO: return createRhio();
      case ConfigPackage.RHIO_CONFIGURATIONS_TYPE: return createRhioConfigurationsType();
      case ConfigPackage.XCA_GATEWAY: return createXcaGateway();
      default:
        throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
    }
  }

  /**
   * Both XdsVersion and its nullable object form are read from the enum's literals.
   */
  public Object createFromString(EDataType eDataType, String initialValue) {
    switch (eDataType.getClassifierID()) {
      case ConfigPackage.XDS_VERSION:
        return createXdsVersionFromString(eDataType, initialValue);
      case ConfigPackage.XDS_VERSION_OBJECT:
        return createXdsVersionObjectFromString(eDataType, initialValue);
      default:
        throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
    }
  }

  public String convertToString(EDataType eDataType, Object instanceValue) {
    // Mirrors createFromString: only the two XdsVersion data types are handled, and any other data
    // type throws.
    switch (eDataType.getClassifierID()) {
      case ConfigPackage.XDS_VERSION:
        return convertXdsVersionToString(eDataType, instanceValue);
      case ConfigPackage.XDS_VERSION_OBJECT:
        return convertXdsVersionObjectToString(eDataType, instanceValue);
      default:
        throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
    }
  }

  public Audit createAudit() {
    // Each create method returns a new object that has no container and holds its default field
    // values; the Impl constructors are protected, so code outside this package has to obtain
    // instances through this factory.
    AuditImpl audit = new AuditImpl();
    return audit;
  }

  public ConfigType createConfigType() {
    ConfigTypeImpl configType = new ConfigTypeImpl();
    return configType;
  }

  public DocumentRoot createDocumentRoot() {
    DocumentRootImpl documentRoot = new DocumentRootImpl();
    return documentRoot;
  }

  public IheUri createIheUri() {
    IheUriImpl iheUri = new IheUriImpl();
    return iheUri;
  }

  public MessageQueryName createMessageQueryName() {
    MessageQueryNameImpl messageQueryName = new MessageQueryNameImpl();
    return messageQueryName;
  }

  public Pix createPix() {
    PixImpl pix = new PixImpl();
    return pix;
  }

  public PixProperties createPixProperties() {
    PixPropertiesImpl pixProperties = new PixPropertiesImpl();
    return pixProperties;
  }

  public Registry createRegistry() {
    RegistryImpl registry = new RegistryImpl();
    return registry;
  }

  public Repository createRepository() {
    RepositoryImpl repository = new RepositoryImpl();
    return repository;
  }

  public Rhio createRhio() {
    RhioImpl rhio = new RhioImpl();
    return rhio;
  }

  public RhioConfigurationsType createRhioConfigurationsType() {
    RhioConfigurationsTypeImpl rhioConfigurationsType = new RhioConfigurationsTypeImpl();
    return rhioConfigurationsType;
  }

  public XcaGateway createXcaGateway() {
    XcaGatewayImpl xcaGateway = new XcaGatewayImpl();
    return xcaGateway;
  }

  /**
   * A value that is no literal of the enum ("a" or "b") is refused.
   */
  public XdsVersion createXdsVersionFromString(EDataType eDataType, String initialValue) {
    // Matching is exact and case-sensitive: "b" yields B_LITERAL, while "B", " b" or null make get
    // return null and so lead to the exception.
    XdsVersion result = XdsVersion.get(initialValue);
    if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
    return result;
  }

  public String convertXdsVersionToString(EDataType eDataType, Object instanceValue) {
    // A null value passes through as null; otherwise the enumerator's toString is used, so
    // B_LITERAL yields "b", which parses back to the same literal.
    return instanceValue == null ? null : instanceValue.toString();
  }

  public XdsVersion createXdsVersionObjectFromString(EDataType eDataType, String initialValue) {
    // The object form reuses the XDS_VERSION data type, so an error message names that type rather
    // than the one that was passed in.
    return createXdsVersionFromString(ConfigPackage.Literals.XDS_VERSION, initialValue);
  }

  public String convertXdsVersionObjectToString(EDataType eDataType, Object instanceValue) {
    // Also uses XDS_VERSION, and the eDataType argument plays no part in the result.
    return convertXdsVersionToString(ConfigPackage.Literals.XDS_VERSION, instanceValue);
  }

  public ConfigPackage getConfigPackage() {
    // Returns the package this factory instance is attached to, whereas getPackage below reads the
    // static ConfigPackage.eINSTANCE.
    return (ConfigPackage)getEPackage();
  }

  public static ConfigPackage getPackage() {
    return ConfigPackage.eINSTANCE;
  }

} //ConfigFactoryImpl
