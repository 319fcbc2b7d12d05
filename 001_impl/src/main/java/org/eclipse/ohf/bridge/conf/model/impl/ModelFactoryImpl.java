package org.eclipse.ohf.bridge.conf.model.impl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;
import org.eclipse.ohf.bridge.conf.model.Audit;
import org.eclipse.ohf.bridge.conf.model.ConfigType;
import org.eclipse.ohf.bridge.conf.model.DocumentRoot;
import org.eclipse.ohf.bridge.conf.model.IheUri;
import org.eclipse.ohf.bridge.conf.model.MessageQueryName;
import org.eclipse.ohf.bridge.conf.model.ModelFactory;
import org.eclipse.ohf.bridge.conf.model.ModelPackage;
import org.eclipse.ohf.bridge.conf.model.Pix;
import org.eclipse.ohf.bridge.conf.model.PixProperties;
import org.eclipse.ohf.bridge.conf.model.Registry;
import org.eclipse.ohf.bridge.conf.model.Repository;
import org.eclipse.ohf.bridge.conf.model.Rhio;
import org.eclipse.ohf.bridge.conf.model.RhioConfigurationsType;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model <b>Factory</b>.
 * <!-- end-user-doc -->
 * @generated
 */
public class ModelFactoryImpl extends EFactoryImpl implements ModelFactory {
	/**
	 * Creates the default factory implementation.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public static ModelFactory init() {
		try {
			ModelFactory theModelFactory = (ModelFactory)EPackage.Registry.INSTANCE.getEFactory("http://model.conf.bridge.ohf.eclipse.org"); 
			if (theModelFactory != null) {
				return theModelFactory;
			}
		}
		catch (Exception exception) {
			EcorePlugin.INSTANCE.log(exception);
		}
		return new ModelFactoryImpl();
	}

	/**
	 * Creates an instance of the factory.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public ModelFactoryImpl() {
		super();
	}

	@Override
	public EObject create(EClass eClass) {
		switch (eClass.getClassifierID()) {
			case ModelPackage.AUDIT: return createAudit();
			case ModelPackage.CONFIG_TYPE: return createConfigType();
			case ModelPackage.DOCUMENT_ROOT: return createDocumentRoot();
			case ModelPackage.IHE_URI: return createIheUri();
			case ModelPackage.MESSAGE_QUERY_NAME: return createMessageQueryName();
			case ModelPackage.PIX: return createPix();
			case ModelPackage.PIX_PROPERTIES: return createPixProperties();
			case ModelPackage.REGISTRY: return createRegistry();
			case ModelPackage.REPOSITORY: return createRepository();
			case ModelPackage.RHIO: return createRhio();
			case ModelPackage.RHIO_CONFIGURATIONS_TYPE: return createRhioConfigurationsType();
			default:
				throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	public Audit createAudit() {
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

	public ModelPackage getModelPackage() {
		return (ModelPackage)getEPackage();
	}

	public static ModelPackage getPackage() {
		return ModelPackage.eINSTANCE;
	}

} //ModelFactoryImpl
