/*
 * Reads a stream of saved scenario builder wizard profiles back into profile objects, the reverse
 * of the composer. loadProfiles parses the stream into a DOM, checks it against the bundled XSD
 * when one is found, and then walks profiles, profile and model. Applications are read before
 * interactions. Each application's id key goes into a map, through which interactions resolve
 * their sender and receiver. A second map of interaction keys resolves responses. Structural
 * mistakes, missing keys and unknown references all end in an H3ETException, so a caller gets
 * either the complete list or an exception.
 */
package org.eclipse.ohf.h3et.instanceeditor.examples.core.scenariobuilder.formats;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.transform.Transformer;
import javax.xml.transform.dom.DOMSource;
import javax.xml.validation.Schema;
import javax.xml.validation.Validator;

import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.datatypes.DTFactory;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.scenariobuilder.ApplicationModel;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.scenariobuilder.InteractionModel;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.scenariobuilder.ScenarioBuilderWizardProfile;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.scenariobuilder.ScenarioModel;
import org.eclipse.ohf.utilities.DOMUtils;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/**
 * 
 *	Parses an XML document in which scenario builder profiles are stored.
 */
public class ScenarioBuilderWizardProfileXMLParser extends ScenarioBuilderWizardProfileXMLFormatBase {

	/**
	 * Errors and fatal errors are collected instead of thrown, so the validator can report every
	 * problem in one pass; warnings are dropped.
	 */
	private class MySchemaErrorHandler implements ErrorHandler {
		public List<SAXParseException> exceptions = new ArrayList<SAXParseException>();
		
		public void error(SAXParseException ex) throws SAXException {
			exceptions.add(ex);
		}

		public void fatalError(SAXParseException ex) throws SAXException {
			exceptions.add(ex);
		}

		public void warning(SAXParseException ex) throws SAXException {
		}
	}

	public ScenarioBuilderWizardProfileXMLParser() {
		super();
	}
	
	/**
	 * Sets the inherited fields directly, just as the base class's two-argument constructor would.
	 */
	public ScenarioBuilderWizardProfileXMLParser(DocumentBuilder db, Transformer trans) {
		super();
		this.builder = db;
		this.trans = trans;
	}
	
	/**
	 * validateBuilderProfiles either returns true or throws, so parsing follows every successful
	 * validation. Exceptions other than H3ETException are wrapped in one.
	 */
	public ArrayList<ScenarioBuilderWizardProfile> loadProfiles(InputStream input) throws H3ETException {
		ArrayList<ScenarioBuilderWizardProfile> result = new ArrayList<ScenarioBuilderWizardProfile>();
		
		try {
			init();
			
			Document doc = builder.parse(input);
			if (validateBuilderProfiles(doc))
				parseProfiles(result, doc);				

		} catch (H3ETException e) {
			throw e;
		} catch (Exception e) {
			throw new H3ETException(e);
		}			
			
		return result;
	}
	
	/**
	 * If no schema is found, the document passes without validation. If loading or running the
	 * validator throws, the stack trace is printed and the document is accepted as well.
	 */
	private boolean validateBuilderProfiles(Document doc) throws H3ETException {
		MySchemaErrorHandler	handler = new MySchemaErrorHandler();
		
		try {
			Schema schema = getBuilderProfilesSchema();
			if (schema != null) {
				Validator validator = schema.newValidator();
				synchronized (validator) {
					validator.setErrorHandler(handler);
					validator.validate(new DOMSource(doc));					
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			return true;
		}
		
		if (handler.exceptions.size() > 0) {
			// With two collected errors, the message reads "Invalid builder profile: " followed by
			// "\n\t * " and each error message in turn.
			StringBuilder message = new StringBuilder("Invalid builder profile: ");
			for (Exception e : handler.exceptions) {
				message.append("\n\t * ").append(e.getLocalizedMessage());
			}
			throw new H3ETException(message.toString() );
		}
		
		return true;
	}

	private void verifyNode(Node node, String expectedName) throws H3ETException {
		// Names are compared without their namespace prefix, so a prefixed element still matches.
		if (!expectedName.equals(DOMUtils.getNodeLocalName(node))) 
			throw new H3ETException("Expecting root nodes to be: " + expectedName + 
						", found: " + DOMUtils.getNodeLocalName(node));
	}
	
	private String getNonNullAttr(Element parent, String attrName) throws H3ETException {
		String result = parent.getAttribute(attrName);
		// DOM getAttribute returns an empty string for an absent attribute, so a missing attribute
		// and an empty one are rejected alike.
		if (result.length() < 1)
			throw new H3ETException(attrName + " is missing or empty");
		return result;
	}
	
	/**
	 * Gets the only child element with the expected element name.
	 * If another element is encountered and haveOtherChildren is false, 
	 * an exception is thrown.
	 *  
	 * @param parent The parent element.
	 * @param expectedName	The expected child element name.
	 * @param haveOtherChildren	Set to true if the parent may have child elements 
	 * other than the one searched for.
	 * @return	The child element with expected name (null if none found)
	 * @throws H3ETException if more than one matching element is found, or another
	 * element is encountered and haveOtherChildren is false
	 */
	private Element getOnlyChildElement(Element parent, String expectedName, boolean haveOtherChildren) throws H3ETException {
		// Text, whitespace and comment nodes are skipped, since only Element children are counted.
		// A null return means no matching child was found.
		Element result = null;
		
		NodeList children = parent.getChildNodes();
		for (int i = 0; i < children.getLength(); i++) {
			if (children.item(i) instanceof Element) {
				if (expectedName.equals(DOMUtils.getNodeLocalName(children.item(i)))) {
					if (result != null)
						throw new H3ETException("Found more than 1 child element with name " + expectedName );
					result = (Element)children.item(i);
				} else if (!haveOtherChildren) {
					throw new H3ETException("Expected only 1 child element with name " + expectedName + ", but found " + DOMUtils.getNodeLocalName(children.item(i)));
				}
			}
		}
		
		return result;
	}

	private void parseProfiles(List<ScenarioBuilderWizardProfile> profiles, Document doc) throws H3ETException {
		Element root = doc.getDocumentElement();
		// The root must be named profiles, and each element child must be a profile. Any other
		// element stops the whole load.
		verifyNode(root, PROFILES_NODENAME);
		
		NodeList profileNodes = root.getChildNodes();
		for (int i=0; i < profileNodes.getLength(); i++) {
			if (profileNodes.item(i) instanceof Element) {
				Element profileNode = (Element)profileNodes.item(i);
				verifyNode(profileNode, PROFILE_NODENAME);
				
				ScenarioBuilderWizardProfile profile = new ScenarioBuilderWizardProfile();
				// Name and project are not checked; if absent, they become empty strings.
				profile.setProfileName(profileNode.getAttribute(PROFILE_NAME));
				profile.setProject(profileNode.getAttribute(PROJECT_NAME));

				parseModel(profile, profileNode);
				profiles.add(profile);
			}
		}
		
	}

	private void parseModel(ScenarioBuilderWizardProfile profile, Element profileNode) throws H3ETException {
		// The model must be the only element child of the profile.
		Element modelNode = getOnlyChildElement(profileNode, MODEL_NODENAME, false);
		
		try {
			ScenarioModel model = profile.getModel();
			model.setName(modelNode.getAttribute(MODEL_SCENARIO_NAME));
			model.setFolder(modelNode.getAttribute(MODEL_SCENARIO_FOLDER));
			model.setOutputFolder(modelNode.getAttribute(MODEL_GENERATE_FOLDER));
			// parseBoolean gives true only for "true" in any letter case, so an absent or misspelt
			// flag becomes false.
			model.setOverwriteFragments(Boolean.parseBoolean(modelNode.getAttribute(MODEL_OVERWIRTE_FRAGMENTS)));
			model.setOverwriteParameter(Boolean.parseBoolean(modelNode.getAttribute(MODEL_OVERWRITE_PARAMETERS)));
			model.setGenerate(Boolean.parseBoolean(modelNode.getAttribute(MODEL_GENERATE_ONCREATE)));
			model.setShareWrappers(Boolean.parseBoolean(modelNode.getAttribute(MODEL_SHARE_WRAPPER)));
			model.setShareCMETS(Boolean.parseBoolean(modelNode.getAttribute(MODEL_SHARE_CMETS)));
			model.setParamSimpleData(Boolean.parseBoolean(modelNode.getAttribute(MODEL_PARAMETERISE_DATA)));
			model.setFragmentInSubdir(Boolean.parseBoolean(modelNode.getAttribute(MODEL_FRAGMENTS_IN_SUBDIR)));
			
			model.getBuildPolicy().setBuildOptional(Boolean.parseBoolean(modelNode.getAttribute(MODEL_BUILD_OPTIONAL)));
			String buildChoice = modelNode.getAttribute(MODEL_BUILD_ASSOC_CHOICE);
			// An absent or unknown choice value leaves the build policy's choice as it already
			// was.
			if (BUILD_ASSOC_CHOICE_ALL.equals(buildChoice))
				model.getBuildPolicy().setBuildAllChoices();
			else if (BUILD_ASSOC_CHOICE_FIRST.equals(buildChoice))
				model.getBuildPolicy().setBuildFirstChoice();
			else if (BUILD_ASSOC_CHOICE_DIFF.equals(buildChoice))
				model.getBuildPolicy().setBuildDifferentChoices();
			
			// The application keys returned here are what the interactions refer to, so this order
			// cannot be swapped.
			Map<String, ApplicationModel> appsMap = parseApplications(model.getApplications(), modelNode);
			parseInteractions(model.getInteractions(), modelNode, appsMap);
		} catch (H3ETException e) {
			throw e;
		} catch (Exception e) {
			throw new H3ETException(e);
		}

	}

	private void parseInteractions(List<InteractionModel> interactions, Element modelNode, Map<String, ApplicationModel> appsMap) throws H3ETException {
		Map<String, InteractionModel> interactionsMap = new HashMap<String, InteractionModel>();
		
		Element appsNode = getOnlyChildElement(modelNode, MODEL_INTERACTIONS_NODENAME, true);
		NodeList children = appsNode.getChildNodes();
		for (int i= 0; i<children.getLength(); i++) {
			if (children.item(i) instanceof Element) {
				Element interactionNode = (Element)children.item(i);			
				verifyNode(interactionNode, INTERACTION_NODENAME );
				InteractionModel interaction = new InteractionModel();
				// The interaction is put into the key map before its references are read. A
				// response reference can therefore resolve to this interaction itself or to any
				// earlier one, but never to a later one.
				interactions.add(interaction);
				String interactionKey = getNonNullAttr(interactionNode, INTERACTION_ID_KEY);
				interactionsMap.put(interactionKey , interaction);

				// A missing seconds attribute makes parseLong fail on an empty string; parseModel
				// then wraps that failure into an H3ETException.
				interaction.setSeconds(Long.parseLong(interactionNode.getAttribute(INTERACTION_SECONDS)));
				interaction.setSender(getApplication(appsMap, getNonNullAttr(interactionNode, INTERACTION_SENDER_REF)));
				interaction.setReceiver(getApplication(appsMap, getNonNullAttr(interactionNode, INTERACTION_RECEIVER_REF)));
				// Only the file name is restored, so every parsed interaction carries a file name
				// whichever form the composer wrote.
				interaction.setInteractionFileName(getNonNullAttr(interactionNode, INTERACTION_PACKAGE_REF));
				
				if (interactionNode.hasAttribute(INTERACTION_INRESPONSETO_REF)) {
					String refKey = interactionNode.getAttribute(INTERACTION_INRESPONSETO_REF);
					if (!interactionsMap.containsKey(refKey)) 
						throw new H3ETException("Invalid interaction reference key: " + refKey );
					
					interaction.setInResponseTo( interactionsMap.get(refKey));
				}
				
			}	
		}
	}

	private ApplicationModel getApplication(Map<String, ApplicationModel> appsMap, String appKey) throws H3ETException {
		// An unknown sender or receiver key rejects the whole load.
		if (!appsMap.containsKey(appKey)) 
			throw new H3ETException("Invalid application reference key: " + appKey );
		
		return appsMap.get(appKey);
	}

	private Map<String, ApplicationModel> parseApplications(List<ApplicationModel> applications, Element modelNode) throws H3ETException {
		Map<String, ApplicationModel> result = new HashMap<String, ApplicationModel>();
		
		Element appsNode = getOnlyChildElement(modelNode, MODEL_APPLICATIONS_NODENAME, true);
		NodeList children = appsNode.getChildNodes();
		for (int i= 0; i<children.getLength(); i++) {
			if (children.item(i) instanceof Element) {
				Element appNode = (Element)children.item(i);			
				verifyNode(appNode, APPLICATION_NODENAME);
				ApplicationModel app = new ApplicationModel();
				applications.add(app);
				
				String appId = getNonNullAttr(appNode, APPLICATION_ID_KEY);
				result.put(appId, app);
				app.setName(appNode.getAttribute(APPLICATION_NAME));
				app.setUrl(appNode.getAttribute(APPLICATION_URL));
				// The root must be non-empty, while name and URL may be absent and become empty
				// strings.
				String root = getNonNullAttr(appNode, APPLICATION_ROOT);
				
				// An extension attribute that is present but empty, as the composer writes for a
				// missing extension, still takes the two-argument branch and passes an empty
				// string.
				if (appNode.hasAttribute(APPLICATION_EXTENSION))
					app.setId(new DTFactory(null).newII(root, appNode.getAttribute(APPLICATION_EXTENSION) ));
				else
					app.setId(new DTFactory(null).newII(root ));
				
			}	
		}
		
		return result;
	}

}
