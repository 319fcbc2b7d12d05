/*
 * Builds an XML document from a list of scenario builder wizard profiles and writes it to a
 * stream, as the counterpart of the parser that reads the same format. saveProfiles calls init
 * first, so the inherited builder and transformer exist, and then walks the nesting profiles,
 * profile, model, then applications and interactions. Applications and interactions get ids from
 * their list position, such as "AppID_0" and "InteractionID_1". Each interaction then refers to
 * its sender, receiver and the interaction it answers by these ids rather than nesting them. The
 * element and attribute names come from the shared constants in the base class.
 */
package org.eclipse.ohf.h3et.instanceeditor.examples.core.scenariobuilder.formats;

import java.io.OutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.transform.Transformer;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.datatypes.abstrct.II;
import org.eclipse.ohf.h3et.instanceeditor.core.services.BuildPolicy;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.scenariobuilder.ApplicationModel;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.scenariobuilder.InteractionModel;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.scenariobuilder.ScenarioBuilderWizardProfile;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.scenariobuilder.ScenarioModel;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * 
 * This is relatively a straight forward XML document creator.
 * 
 */
public class ScenarioBuilderWizardProfileXMLComposer extends ScenarioBuilderWizardProfileXMLFormatBase {


	public ScenarioBuilderWizardProfileXMLComposer() {
		super();
	}
	
	public ScenarioBuilderWizardProfileXMLComposer(DocumentBuilder db, Transformer trans) {
		super(db, trans);
	}
	
	/**
	 * The whole tree is composed before transform runs, so if composing throws, nothing reaches
	 * the output stream. H3ETException passes through unchanged and any other failure is wrapped
	 * in one. The stream is not closed here.
	 */
	public void saveProfiles(OutputStream output, List<ScenarioBuilderWizardProfile> list) throws H3ETException {
		try {
			
			init();
			Document doc = composeProfilesDocument(list);
			trans.transform(new DOMSource(doc), new StreamResult(output));
		} catch (H3ETException e) {
			throw e;
		} catch (Exception e) {
			throw new H3ETException(e);
		}			
	}

	/**
	 * An empty list yields a document holding only the root element.
	 */
	private Document composeProfilesDocument(List<ScenarioBuilderWizardProfile> list) throws H3ETException {
		Document result = builder.newDocument();
		Element root = result.createElement(PROFILES_NODENAME);
		result.appendChild(root);
		for (ScenarioBuilderWizardProfile profile : list)
			addWizardProfile(result, root, profile);
		return result;
	}

	private void addWizardProfile(Document doc, Element profilesNode, ScenarioBuilderWizardProfile profile) throws H3ETException {
		Element profileNode = doc.createElement("profile");
		profilesNode.appendChild(profileNode);
		
		profileNode.setAttribute(PROFILE_NAME, profile.getProfileName());
		profileNode.setAttribute(PROJECT_NAME, profile.getProject());
		
		// A profile without a model is written with no model child, as a bare element carrying
		// only its name and project.
		if (profile.getModel() != null)
			addScenarioModel(doc, profileNode, profile.getModel());
	}
	
	private void addScenarioModel(Document doc, Element parent, ScenarioModel data) throws H3ETException {
		Element model = doc.createElement(MODEL_NODENAME);
		parent.appendChild(model);
		
		model.setAttribute(MODEL_SCENARIO_NAME, data.getName());
		model.setAttribute(MODEL_SCENARIO_FOLDER, data.getFolder());
		model.setAttribute(MODEL_GENERATE_FOLDER, data.getOutputFolder());
		// Flags are written as "true" or "false", which the parser reads back with
		// Boolean.parseBoolean.
		model.setAttribute(MODEL_OVERWIRTE_FRAGMENTS, Boolean.toString(data.isOverwriteFragments()));
		model.setAttribute(MODEL_OVERWRITE_PARAMETERS, Boolean.toString(data.isOverwriteParameter()));
		model.setAttribute(MODEL_GENERATE_ONCREATE, Boolean.toString(data.isGenerate()));
		model.setAttribute(MODEL_SHARE_WRAPPER, Boolean.toString(data.isShareWrappers()));
		model.setAttribute(MODEL_SHARE_CMETS, Boolean.toString(data.isShareCMETS()));
		model.setAttribute(MODEL_PARAMETERISE_DATA, Boolean.toString(data.isParamSimpleData()));
		model.setAttribute(MODEL_FRAGMENTS_IN_SUBDIR, Boolean.toString(data.isFragmentInSubdir()));

		BuildPolicy policy = data.getBuildPolicy();
		model.setAttribute(MODEL_BUILD_OPTIONAL, Boolean.toString(policy.isBuildOptional()));
		
		// The all-choices flag is checked first and wins if both flags are set; when neither is
		// set, the first-choice value is written.
		if (policy.isBuildAllChoices())
			model.setAttribute(MODEL_BUILD_ASSOC_CHOICE, BUILD_ASSOC_CHOICE_ALL);
		else if (policy.isBuildDifferentChoices())
			model.setAttribute(MODEL_BUILD_ASSOC_CHOICE, BUILD_ASSOC_CHOICE_DIFF);
		else
			model.setAttribute(MODEL_BUILD_ASSOC_CHOICE, BUILD_ASSOC_CHOICE_FIRST);
		
		// Applications must be written first, because the map they return supplies the ids that
		// the interaction attributes refer to.
		Map<ApplicationModel, String> appsMap = addScenarioModelApplications(doc, model, data.getApplications());
		addScenarioModelInteractions(doc, model, data.getInteractions(), appsMap);
	}

	private Map<ApplicationModel, String>  addScenarioModelApplications(Document doc, 
													Element model, List<ApplicationModel> applications) {
		Element apps = doc.createElement(MODEL_APPLICATIONS_NODENAME);
		model.appendChild(apps);
		Map<ApplicationModel, String>  result = new HashMap<ApplicationModel, String>(applications.size());
		
		for (ApplicationModel application : applications) {
			Element app = doc.createElement(APPLICATION_NODENAME);
			apps.appendChild(app);
			// The id is the position of the first equal element in the list, so the third
			// application gets "AppID_2", and equal entries end up sharing one id and one map key.
			String appId = "AppID_" + Integer.toString(applications.indexOf(application));
			result.put(application, appId);
			
			app.setAttribute(APPLICATION_ID_KEY, appId);
			app.setAttribute(APPLICATION_NAME, application.getName());
			II id = application.getId();
			// A missing root, extension or URL is written as an empty string, so the attribute is
			// always present.
			app.setAttribute(APPLICATION_ROOT, id.root() != null ? id.root().asString() : "");
			app.setAttribute(APPLICATION_EXTENSION, id.extension() != null ? id.extension().asString() : "");
			app.setAttribute(APPLICATION_URL, application.getUrl() != null ? application.getUrl() : "");
		}
		
		return result;
	}
	
	private void addScenarioModelInteractions(Document doc, Element model, 
						List<InteractionModel> interactions, Map<ApplicationModel, String> appsMap)  throws H3ETException {
		Element interacts = doc.createElement(MODEL_INTERACTIONS_NODENAME);
		model.appendChild(interacts);
		
		for (InteractionModel interaction : interactions) {
			Element interact = doc.createElement(INTERACTION_NODENAME);
			interacts.appendChild(interact);
			
			String interactId = "InteractionID_" + Integer.toString(interactions.indexOf(interaction));
			interact.setAttribute(INTERACTION_ID_KEY, interactId);
			interact.setAttribute(INTERACTION_SECONDS, Long.toString(interaction.getSeconds()));
			// Sender and receiver are turned into application ids through the map, so they are
			// only resolvable if they sit in the same model's application list.
			interact.setAttribute(INTERACTION_SENDER_REF, appsMap.get(interaction.getSender()));
			interact.setAttribute(INTERACTION_RECEIVER_REF, appsMap.get(interaction.getReceiver()));
			// The response target is found by list position, like the id above; a target missing
			// from the list gives indexOf -1 and so "InteractionID_-1".
			if (interaction.getInResponseTo() != null) 
				interact.setAttribute(INTERACTION_INRESPONSETO_REF, "InteractionID_" + Integer.toString(interactions.indexOf(interaction.getInResponseTo())));
			
			// The file name derived from the interaction object is preferred over a stored file
			// name. If neither exists, the whole save aborts.
			if (interaction.getInteraction() != null)
				interact.setAttribute(INTERACTION_PACKAGE_REF, interaction.getInteraction().asFilename());
			else if (interaction.getInteractionFileName() != null)
				interact.setAttribute(INTERACTION_PACKAGE_REF, interaction.getInteractionFileName() );
			else 
				throw new H3ETException("Interaction is not properly defined for one of the interaction.");
		}
		
	}
}
