/*
 * Holds the element and attribute names shared by the profile composer and parser, along with the
 * DOM builder and transformer that both use and the bundled XSD that the parser validates against.
 * Subclasses either receive a builder and transformer through the constructor or call init, which
 * creates whichever one is still null. The schema is loaded once from the plug-in bundle and kept
 * in a static field shared by all instances.
 */
package org.eclipse.ohf.h3et.instanceeditor.examples.core.scenariobuilder.formats;

import java.net.URL;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.validation.Schema;
import javax.xml.validation.SchemaFactory;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.Path;
import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.ExampleCoreActivator;
import org.xml.sax.SAXException;

/**
 * Contains constants common to the Parser and Composer for scenario builder
 * profiles.
 * 
 */
public class ScenarioBuilderWizardProfileXMLFormatBase {
	/**
	 * The composer writes these names and the parser reads them. Changing a value therefore
	 * changes both sides at once, and files written with the old value no longer match.
	 */
	public static final String PROFILES_NODENAME = "profiles";
	public static final String PROFILE_NODENAME = "profile";
	public static final String PROFILE_NAME = "profileName";
	public static final String PROJECT_NAME = "projectName";

	public static final String MODEL_NODENAME = "model";
	public static final String MODEL_SCENARIO_NAME = "scenarioName";
	public static final String MODEL_SCENARIO_FOLDER = "scenarioOutput";
	public static final String MODEL_GENERATE_FOLDER = "generateFolder";
	public static final String MODEL_OVERWIRTE_FRAGMENTS = "overwriteFragments";
	public static final String MODEL_OVERWRITE_PARAMETERS = "overwriteParameters";
	public static final String MODEL_GENERATE_ONCREATE = "generateOnCreate";
	public static final String MODEL_SHARE_WRAPPER = "shareWrapper";
	public static final String MODEL_SHARE_CMETS = "shareCMET";
	public static final String MODEL_PARAMETERISE_DATA = "parameteriseData";
	
	public static final String MODEL_APPLICATIONS_NODENAME = "applications";
	public static final String MODEL_INTERACTIONS_NODENAME = "interactions";
	
	public static final String MODEL_FRAGMENTS_IN_SUBDIR = "fragmentInSubdir";

	public static final String MODEL_BUILD_OPTIONAL = "buildOptionalNode";
	public static final String MODEL_BUILD_ASSOC_CHOICE = "buildAssocChoice";
	public static final String BUILD_ASSOC_CHOICE_FIRST = "firstChoice";
	public static final String BUILD_ASSOC_CHOICE_ALL = "allChoices";
	public static final String BUILD_ASSOC_CHOICE_DIFF = "oneEach";

	public static final String APPLICATION_NODENAME = "application";
	public static final String APPLICATION_NAME = "name";
	public static final String APPLICATION_ROOT = "root";
	public static final String APPLICATION_EXTENSION = "extension";
	public static final String APPLICATION_URL = "url";
	public static final String APPLICATION_ID_KEY = "appIDKey";
	
	public static final String INTERACTION_NODENAME = "interaction";
	public static final String INTERACTION_ID_KEY = "interactionIdKey";
	public static final String INTERACTION_SECONDS = "seconds";
	public static final String INTERACTION_SENDER_REF = "senderRef";
	public static final String INTERACTION_RECEIVER_REF = "receiverRef";
	public static final String INTERACTION_INRESPONSETO_REF = "inResponseToRef";
	public static final String INTERACTION_PACKAGE_REF = "packageRef";
	
	/**
	 * This path is resolved relative to the example plug-in's bundle, not the file system.
	 */
	public static final String BUILDER_PROFILE_SCHEMA = "Resources/Schema/BuilderProfiles.xsd";
	// XSDSchema used for validation.
	private static Schema BuilderProfileSchema = null;
	
	/**
	 * These may be passed in through the constructor or left null for init to fill in. Subclasses
	 * use them directly, so init must run before either one is touched.
	 */
	protected DocumentBuilder builder;
	protected Transformer trans;

	public ScenarioBuilderWizardProfileXMLFormatBase() {
		super();
		builder = null;
		trans = null;
	}
	
	public ScenarioBuilderWizardProfileXMLFormatBase(DocumentBuilder db, Transformer trans) {
		super();
		this.builder = db;
		this.trans = trans;
	}
	
	/**
	 * Only null fields are created, so a builder or transformer passed in through the constructor
	 * is kept as given. Repeated calls reuse the first objects made. Any failure comes out as an
	 * H3ETException.
	 */
	public void init() throws H3ETException {
		try {
			if (builder == null) {
				DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
				// Profile documents carry no DOCTYPE; refusing it blocks external entities.
				factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
				// The schema validator finds the declarations only by the elements' local names.
				factory.setNamespaceAware(true);
				builder = factory.newDocumentBuilder();
			}
			if (trans == null) {
				trans = TransformerFactory.newInstance().newTransformer();
				// Saved profiles are written in ISO-8859-1 with indentation.
				trans.setOutputProperty(OutputKeys.ENCODING, "ISO-8859-1");
				trans.setOutputProperty(OutputKeys.INDENT, "yes");
			}

		} catch (Exception e) {
			throw new H3ETException(e);
		}
	}
	
	/**
	 * Returns (and caches), the XSDSchema.
	 * Returns null if the schema could not be found.
	 * 
	 * 
	 * @return	The XSD Schema or null, if the schema is not available.
	 * @throws SAXException if the schema is invalid
	 */
	protected synchronized static Schema getBuilderProfilesSchema() throws SAXException {
		// Check we have a valid file and then cache it.
		if (BuilderProfileSchema == null) {
			// FileLocator returns null when the resource is absent from the bundle. The cache then
			// stays null, and each later call searches again.
			URL schemaURL = FileLocator.find(ExampleCoreActivator.getDefault().getBundle(), new Path(BUILDER_PROFILE_SCHEMA), null);
			if ( schemaURL != null ) {
				SchemaFactory schemaFactory = SchemaFactory.newInstance("http://www.w3.org/2001/XMLSchema");
				// The compiled schema is stored in the static field, and the synchronized static
				// method keeps concurrent first calls from building it twice.
				BuilderProfileSchema = schemaFactory.newSchema(schemaURL);
			}
		}
		return BuilderProfileSchema;
	}

}
