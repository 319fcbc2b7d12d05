/*
 * Checks plugin.xml and META-INF/MANIFEST.MF, read from where the compiled classes are, against
 * what the Eclipse host needs. Each class named in plugin.xml must load and have the type its
 * element expects. Except for EMF packages, it must also have a public constructor without
 * arguments. Each generated EMF package must be registered under its nsURI. The code must find its
 * contributions once plugin.xml is loaded into a standalone extension registry made the default.
 * The Bundle-Activator, started in an embedded Felix framework, must give every plug-in in PLUGINS
 * the framework's bundle.
 */
package org.eclipse.ohf.h3et.ui;

import static org.junit.Assert.*;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.jar.Manifest;

import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.felix.framework.FrameworkFactory;
import org.eclipse.core.internal.registry.RegistryProviderFactory;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.ContributorFactorySimple;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.core.runtime.RegistryFactory;
import org.eclipse.core.runtime.spi.IRegistryProvider;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.ohf.bridge.conf.model.ModelPackage;
import org.eclipse.ohf.h3et.core.H3ETCoreActivator;
import org.eclipse.ohf.h3et.instanceeditor.core.context.InstanceEditorContext;
import org.eclipse.ohf.h3et.instanceeditor.core.services.extended.AbstractServiceManager;
import org.eclipse.ohf.h3et.instanceeditor.examples.ui.ExamplesPerspectiveFactory;
import org.eclipse.ohf.h3et.instanceeditor.examples.ui.wizards.ScenarioBuilderWizard;
import org.eclipse.ohf.h3et.instanceeditor.ui.views.MessageInstanceTreeExtension;
import org.eclipse.ohf.h3et.mif.core.validator.managers.AbstractRuleManager;
import org.eclipse.ohf.ihe.common.config.ConfigPackage;
import org.eclipse.ohf.ihe.common.ebxml._3._0.lcm.LCMPackage;
import org.eclipse.ohf.ihe.common.ebxml._3._0.query.QueryPackage;
import org.eclipse.ohf.ihe.common.ebxml._3._0.rim.RimPackage;
import org.eclipse.ohf.ihe.common.ebxml._3._0.rs.RegistryPackage;
import org.eclipse.ohf.ihe.xds.consumer.retrieve.RetrievePackage;
import org.eclipse.ohf.ihe.xds.metadata.MetadataPackage;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;
import org.osgi.framework.Constants;
import org.osgi.framework.launch.Framework;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * The plug-in descriptor and bundle manifest of the built classes, as the host reads them.
 */
public class PluginContributionsTest {

	/** The type the host expects of each class named in plugin.xml, by element/attribute. */
	private static final String[][] TYPES = { { "wizard/class", "org.eclipse.ui.INewWizard" },
			{ "editor/class", "org.eclipse.ui.IEditorPart" }, { "editor/contributorClass", "org.eclipse.ui.IEditorActionBarContributor" },
			{ "perspective/class", "org.eclipse.ui.IPerspectiveFactory" }, { "action/class", "org.eclipse.ui.IObjectActionDelegate" },
			{ "view/class", "org.eclipse.ui.IViewPart" },
			{ "sourceViewerConfiguration/class", "org.eclipse.wst.sse.ui.StructuredTextViewerConfiguration" },
			{ "describer/class", "org.eclipse.core.runtime.content.IContentDescriber" },
			{ "run/class", "org.eclipse.wst.validation.internal.provisional.core.IValidator" },
			{ "helper/class", "org.eclipse.wst.validation.internal.operations.IWorkbenchContext" },
			{ "validator/class", "org.eclipse.wst.sse.ui.internal.reconcile.validator.ISourceValidator" },
			{ "service/class", "org.eclipse.ohf.h3et.instanceeditor.core.services.extended.IExtendedService" },
			{ "builder/class", "org.eclipse.ohf.h3et.instanceeditor.core.services.extended.IExtendedDOMBuilder" },
			{ "datatypes/class", "org.eclipse.ohf.h3et.instanceeditor.core.services.extended.DatatypeServicesExtension" },
			{ "factory/class", "org.eclipse.ohf.h3et.instanceeditor.ui.propertydescriptors.IPropertyDescriptorFactoryExtension" },
			{ "annotationValidatorRule/class", "org.eclipse.ohf.h3et.mif.core.validator.rules.AnnotationValidatorRule" },
			{ "diagramValidatorRule/class", "org.eclipse.ohf.h3et.mif.core.validator.rules.DiagramValidatorRule" },
			{ "associationEndValidatorRule/class", "org.eclipse.ohf.h3et.mif.core.validator.rules.AssociationEndValidatorRule" },
			{ "choiceClassDerivationValidatorRule/class", "org.eclipse.ohf.h3et.mif.core.validator.rules.ChoiceClassDerivationValidatorRule" },
			{ "anyClassDerivationValidatorRule/class", "org.eclipse.ohf.h3et.mif.core.validator.rules.AnyClassDerivationValidatorRule" },
			{ "attributeDerivationValidatorRule/class", "org.eclipse.ohf.h3et.mif.core.validator.rules.AttributeDerivationValidatorRule" },
			{ "package/class", "org.eclipse.emf.ecore.EPackage" } };

	/** The plug-in classes the code reaches through getDefault(), each started by the Bundle-Activator. */
	private static final String[] PLUGINS = { "org.eclipse.ohf.h3et.core.H3ETCoreActivator",
			"org.eclipse.ohf.h3et.instanceeditor.core.InstanceEditorCoreActivator", "org.eclipse.ohf.h3et.instanceeditor.ui.InstanceEditorUIActivator",
			"org.eclipse.ohf.h3et.ui.H3ETUIActivator", "org.eclipse.ohf.h3et.mif.ui.MIFUIActivator", "org.eclipse.ohf.h3et.mif.validators.Activator",
			"org.eclipse.ohf.h3et.instanceeditor.examples.core.ExampleCoreActivator", "org.eclipse.ohf.h3et.instanceeditor.examples.ui.Activator",
			"org.eclipse.ohf.hl7v2.ui.Activator", "org.eclipse.ohf.ihe.atna.payload.Activator" };

	/**
	 * Gives Felix a storage folder of its own for each test.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * The code source location of H3ETCoreActivator; plugin.xml and the manifest are resolved
	 * against it, so they must lie beside the compiled classes.
	 */
	private final File classes = new File(H3ETCoreActivator.class.getProtectionDomain().getCodeSource().getLocation().getPath());

	@Test
	public void everyNamedClassHasTheTypeOfItsExtensionPoint() throws Exception {
		// Keys are "element/attribute", for example "editor/contributorClass".
		Map<String, String> types = new HashMap<String, String>();
		for (String[] t : TYPES)
			types.put(t[0], t[1]);
		// The "*" tag name returns every element of the descriptor in document order.
		NodeList elements = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new File(classes, "plugin.xml")).getElementsByTagName("*");
		// Faults are collected, not asserted one by one, so a single run reports all of them.
		List<String> faults = new ArrayList<String>();
		Map<String, String> ids = new HashMap<String, String>();
		for (int i = 0; i < elements.getLength(); i++)
			for (String attribute : new String[] { "class", "contributorClass" }) {
				Element e = (Element) elements.item(i);
				String key = e.getTagName() + "/" + attribute, name = e.getAttribute(attribute);
				if (name.isEmpty())
					continue;
				// A class named by more than one element keeps the id of the last one.
				ids.put(name, e.getAttribute("id"));
				try {
					// The checks run in this order: key known, type assignable, then constructor
					// present.
					if (!types.containsKey(key))
						faults.add(key + ": no expected type");
					else if (!load(types.get(key)).isAssignableFrom(load(name)))
						faults.add(name + " is no " + types.get(key));
					else if (!key.equals("package/class")) // EMF reads a package's eINSTANCE instead
						load(name).getConstructor(); // the host makes it with createExecutableExtension
				} catch (NoSuchMethodException noConstructor) {
					faults.add(name + " has no public constructor without arguments");
				} catch (AssertionError missing) {
					// load turns a missing class into an AssertionError, which is recorded here
					// instead of ending the test.
					faults.add(missing.getMessage());
				}
			}
		assertTrue(String.join("\n", faults), faults.isEmpty());
		// The ids in plugin.xml must match the ID constants in the code.
		assertEquals(ScenarioBuilderWizard.ID, ids.get(ScenarioBuilderWizard.class.getName()));
		assertEquals(ExamplesPerspectiveFactory.ID, ids.get(ExamplesPerspectiveFactory.class.getName()));
	}

	@Test
	public void everyEmfPackageIsRegisteredUnderItsNsUri() throws Exception {
		Map<String, String> uris = new HashMap<String, String>();
		NodeList packages = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new File(classes, "plugin.xml")).getElementsByTagName("package");
		for (int i = 0; i < packages.getLength(); i++) {
			Element p = (Element) packages.item(i);
			// Only packages under the generated_package extension point count.
			if (((Element) p.getParentNode()).getAttribute("point").equals("org.eclipse.emf.ecore.generated_package"))
				uris.put(p.getAttribute("class"), p.getAttribute("uri"));
		}
		// For each package, the nsURI of its eINSTANCE must equal the uri registered for its class
		// name; an unregistered class gives null and fails, with its class name as the message.
		for (Class<?> c : new Class<?>[] { ModelPackage.class, ConfigPackage.class, RetrievePackage.class, MetadataPackage.class, RimPackage.class,
				QueryPackage.class, RegistryPackage.class, LCMPackage.class })
			assertEquals(c.getName(), ((EPackage) c.getField("eINSTANCE").get(null)).getNsURI(), uris.get(c.getName()));
	}

	@Test
	public void theCodeFindsItsContributionsInTheExtensionRegistry() throws Exception {
		// One object serves as both master and user token; the same one is needed to add the
		// contribution and to stop the registry.
		Object key = new Object();
		IExtensionRegistry registry = RegistryFactory.createRegistry(null, key, key);
		try (InputStream in = new FileInputStream(new File(classes, "plugin.xml"))) {
			// The contributor carries the bundle's symbolic name, and addContribution must report
			// success.
			assertTrue(registry.addContribution(in, ContributorFactorySimple.createContributor("org.eclipse.ohf.h3et"), false, "plugin.xml", null, key));
		}
		IRegistryProvider previous = RegistryProviderFactory.getDefault(); // another test's, kept for it
		// The platform's setDefaultRegistryProvider refuses to replace a default that is already
		// set, so the current one is released first.
		RegistryProviderFactory.releaseDefault();
		RegistryFactory.setDefaultRegistryProvider(() -> registry);
		try {
			// With a null project, every call on the project proxy returns null.
			IProject project = proxy(IProject.class, null);
			AbstractRuleManager rules = (AbstractRuleManager) AbstractRuleManager.newInstance(proxy(IFile.class, project));
			// No setup problems, and each rule list holds the number of rules plugin.xml
			// contributes for it.
			assertEquals("[]", rules.getRuleSetupProblems().toString());
			assertEquals(1, rules.getAnnotationRules().size());
			assertEquals(1, rules.getDiagramRules().size());
			assertEquals(2, rules.getAssociationEndRules().size());
			assertEquals(1, rules.getChoiceClassDerivationRules().size());
			assertEquals(1, rules.getAnyClassDerivationRules().size());
			assertEquals(2, rules.getAttributeDerivationRules().size());
			assertEquals(1, registry.getConfigurationElementsFor(MessageInstanceTreeExtension.FACTORY_EXTENSION_POINT).length);
			// The service manager reads its services, builders and datatypes from the default
			// registry set above.
			AbstractServiceManager services = new InstanceEditorContext(null, null, null).getExtendedServiceManager();
			String examples = "org.eclipse.ohf.h3et.instanceeditor.examples.core.extservices.";
			assertEquals("[" + examples + "ExampleExtendedService]", classes(services.getServices()));
			assertEquals("[" + examples + "ExampleExtendedBuilder]", classes(services.getBuilders()));
			assertEquals("[" + examples + "ExampleExtendedBuilder]", classes(services.getDatatypes()));
		} finally {
			// Releases this test's provider, puts back the previous one only if there was one, and
			// stops the registry with the key.
			RegistryProviderFactory.releaseDefault();
			if (previous != null)
				RegistryFactory.setDefaultRegistryProvider(previous);
			registry.stop(key);
		}
	}

	@Test
	public void theBundleActivatorStartsEveryPluginWithTheContext() throws Exception {
		Manifest manifest = new Manifest(new FileInputStream(new File(classes, "META-INF/MANIFEST.MF")));
		// The symbolic name must carry the singleton directive.
		assertEquals("org.eclipse.ohf.h3et;singleton:=true", manifest.getMainAttributes().getValue(Constants.BUNDLE_SYMBOLICNAME));
		// The activator named in the manifest is created through its declared constructor without
		// arguments.
		BundleActivator activator = (BundleActivator) load(manifest.getMainAttributes().getValue(Constants.BUNDLE_ACTIVATOR)).getDeclaredConstructor().newInstance();
		Map<String, String> config = new HashMap<String, String>();
		config.put(Constants.FRAMEWORK_STORAGE, tmp.getRoot().getPath());
		Framework framework = new FrameworkFactory().newFramework(config);
		framework.start();
		BundleContext context = framework.getBundleContext();
		try {
			// The context is the system bundle's, so each plug-in's shared instance must hold that
			// very bundle.
			activator.start(context);
			for (String name : PLUGINS)
				assertSame(name, context.getBundle(), shared(load(name)).getBundle());
		} finally {
			// Stops the activator before the framework, then waits up to ten seconds for the
			// framework to stop.
			activator.stop(context);
			framework.stop();
			framework.waitForStop(10000);
		}
	}

	/** The plug-in's shared instance: its static field of its own type. */
	private static Plugin shared(Class<?> type) throws Exception {
		// Takes the first static field whose type is the class itself; getDeclaredFields has no
		// set order, so if several fields match, any one of them may be returned.
		for (Field f : type.getDeclaredFields())
			if (Modifier.isStatic(f.getModifiers()) && f.getType() == type) {
				// Needed because the shared instance field may be private.
				f.setAccessible(true);
				return (Plugin) f.get(null);
			}
		throw new AssertionError(type + " keeps no shared instance");
	}

	/**
	 * The runtime class names of the objects, in list order and in List.toString form.
	 */
	private static String classes(List<?> objects) {
		List<String> names = new ArrayList<String>();
		for (Object o : objects)
			names.add(o.getClass().getName());
		return names.toString();
	}

	/**
	 * Class.forName also initialises the class; a missing class becomes an AssertionError that
	 * names it, which everyNamedClassHasTheTypeOfItsExtensionPoint records as a fault.
	 */
	private static Class<?> load(String name) {
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException e) {
			throw new AssertionError("missing class " + name);
		}
	}

	/** An IFile whose getProject() is the project, or an IProject without persistent properties. */
	private static <T> T proxy(Class<T> type, Object project) {
		return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, (p, m, a) -> m.getName().equals("getProject") ? project : null));
	}
}
