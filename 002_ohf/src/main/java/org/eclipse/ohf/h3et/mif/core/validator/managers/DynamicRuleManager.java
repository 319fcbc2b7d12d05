/*
 * Loads the validation rules chosen for a file's project. refreshRules reads the project's rule
 * set string and splits it on semicolons into class names. It then picks the elements of the
 * validators extension point whose class attribute matches one of those names and instantiates
 * each into the list named by its element name. A file must be set with setFile before
 * refreshRules loads anything, and AbstractRuleManager.newInstance does both in that order. A rule
 * that fails to load is recorded through handleRuleInitException, and the remaining rules still
 * load.
 */
package org.eclipse.ohf.h3et.mif.core.validator.managers;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;
import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.mif.core.validator.rules.AnnotationValidatorRule;
import org.eclipse.ohf.h3et.mif.core.validator.rules.AnyClassDerivationValidatorRule;
import org.eclipse.ohf.h3et.mif.core.validator.rules.AnyClassValidatorRule;
import org.eclipse.ohf.h3et.mif.core.validator.rules.AssociationEndDerivationValidatorRule;
import org.eclipse.ohf.h3et.mif.core.validator.rules.AssociationEndValidatorRule;
import org.eclipse.ohf.h3et.mif.core.validator.rules.AttributeDerivationValidatorRule;
import org.eclipse.ohf.h3et.mif.core.validator.rules.AttributeValidatorRule;
import org.eclipse.ohf.h3et.mif.core.validator.rules.CMETRefValidatorRule;
import org.eclipse.ohf.h3et.mif.core.validator.rules.ChoiceClassDerivationValidatorRule;
import org.eclipse.ohf.h3et.mif.core.validator.rules.ChoiceClassValidatorRule;
import org.eclipse.ohf.h3et.mif.core.validator.rules.ConcreteClassDerivationValidatorRule;
import org.eclipse.ohf.h3et.mif.core.validator.rules.ConcreteClassValidatorRule;
import org.eclipse.ohf.h3et.mif.core.validator.rules.DiagramValidatorRule;
import org.eclipse.ohf.h3et.mif.core.validator.rules.ModelDerivationValidatorRule;
import org.eclipse.ohf.h3et.mif.core.validator.rules.ModelValidatorRule;
import org.eclipse.ohf.h3et.mif.core.validator.rules.PackageValidatorRule;

/**
 * Returned by AbstractRuleManager.newInstance when called with an IFile
 * parameter. The rules are instantiated dynamically from the rule set in the
 * validator rule configuration of the file's project.
 */
public class DynamicRuleManager extends AbstractRuleManager {

	// Eclipse Extension Point Constanst
	public static final String PLUGIN_ID = "org.eclipse.ohf.h3et.mif.core";
	/**
	 * PLUGIN_ID and EXTENSION_POINT together name the extension point whose contributions are
	 * searched; CLASS_ELEMENT is the attribute used both to match configured class names and to
	 * create the rule object.
	 */
	public static final String EXTENSION_POINT = "validators";
	public static final String CLASS_ELEMENT = "class"; 
	
	private IFile file;
	
	/**
	 * Protected, so instances come from AbstractRuleManager.newInstance, which keeps one shared
	 * instance.
	 */
	protected DynamicRuleManager(){
		super();
	}
	
	public void refreshRules() throws Exception {
		// Empties every list and the problem list first, so a refresh with no file or no rule set
		// leaves the manager with no rules at all.
		super.refreshRules();
		
		// Return if no file has been set.
		if(this.file == null){
			return;
		}
		
		// Get the current projects validator rule configuration
		IProject project = this.file.getProject();
		ValidatorRuleConfiguration config = ValidatorRuleConfiguration.getConfiguration(project);
		
		// Get the rule set from the property
		String ruleSet = config.getRuleSet();
		// A project whose configuration has no rule set loads nothing; an empty string parses to
		// no class names and also loads nothing.
		if(ruleSet != null){
			
			// Parse class names from 'ruleSet' property
			String[] ruleClassStrings = parsePropertyString(ruleSet);
			
			// Get rule elements for any configured class elements
			IConfigurationElement[] registeredRules = getRegisteredRules(ruleClassStrings);
			
			// Instantiate registered rules
			for (IConfigurationElement element : registeredRules) {
				// Each element is tried on its own, so one bad rule, such as an unknown element
				// name or a class of the wrong category, does not stop the others.
				try {
					instantiateRule(element);
				} catch (Exception e) {
					handleRuleInitException(e);
				}
			}
			
		}
	}
	
	/**
	 * The element's name, not its class, decides the target list, and the created object is cast
	 * to that category's type. A class that does not implement that type fails with a
	 * ClassCastException, and an unlisted name throws H3ETException; refreshRules records both.
	 */
	private void instantiateRule(IConfigurationElement element) throws Exception {

		// If rule element is 'null', return!
		if(element == null){
			return;
		}
		
		// Get the validator type
		String validatorType = element.getName();
				
		if(validatorType.equals(ANNOTATION_RULE)){ 
			AnnotationValidatorRule rule = (AnnotationValidatorRule) element.createExecutableExtension(CLASS_ELEMENT);
			this.annotationRules.add(rule);
		} else if(validatorType.equals(CLASSDERIVATION_RULE)){ 
			AnyClassDerivationValidatorRule rule = (AnyClassDerivationValidatorRule) element.createExecutableExtension(CLASS_ELEMENT);
			this.anyClassDerivationRules.add(rule);
		} else if(validatorType.equals(CLASS_RULE)){ 
			AnyClassValidatorRule rule = (AnyClassValidatorRule) element.createExecutableExtension(CLASS_ELEMENT);
			this.anyClassRules.add(rule);
		} else if(validatorType.equals(ASSOCIATIONENDDERIVATION_RULE)){ 
			AssociationEndDerivationValidatorRule rule = (AssociationEndDerivationValidatorRule) element.createExecutableExtension(CLASS_ELEMENT);
			this.associationEndDerivationRules.add(rule);
		} else if(validatorType.equals(ASSOCIATIONEND_RULE)){ 
			AssociationEndValidatorRule rule = (AssociationEndValidatorRule) element.createExecutableExtension(CLASS_ELEMENT);
			this.associationEndRules.add(rule);
		} else if(validatorType.equals(ATTRIBUTEDERIVATION_RULE)){ 
			AttributeDerivationValidatorRule rule = (AttributeDerivationValidatorRule) element.createExecutableExtension(CLASS_ELEMENT);
			this.attributeDerivationRules.add(rule);
		} else if(validatorType.equals(ATTRIBUTE_RULE)){ 
			AttributeValidatorRule rule = (AttributeValidatorRule) element.createExecutableExtension(CLASS_ELEMENT);
			this.attributeRules.add(rule);
		} else if(validatorType.equals(CMETREF_RULE)){ 
			CMETRefValidatorRule rule = (CMETRefValidatorRule) element.createExecutableExtension(CLASS_ELEMENT);
			this.cmetRefRules.add(rule);
		} else if(validatorType.equals(CHOICEDERIVATION_RULE)){ 
			ChoiceClassDerivationValidatorRule rule = (ChoiceClassDerivationValidatorRule) element.createExecutableExtension(CLASS_ELEMENT);
			this.choiceClassDerivationRules.add(rule);
		} else if(validatorType.equals(CHOICE_RULE)){ 
			ChoiceClassValidatorRule rule = (ChoiceClassValidatorRule) element.createExecutableExtension(CLASS_ELEMENT);
			this.choiceClassRules.add(rule);
		} else if(validatorType.equals(CONCRETECLASSDERIVATION_RULE)){ 
			ConcreteClassDerivationValidatorRule rule = (ConcreteClassDerivationValidatorRule) element.createExecutableExtension(CLASS_ELEMENT);
			this.concreteClassDerivationRules.add(rule);
		} else if(validatorType.equals(CONCRETECLASS_RULE)){ 
			ConcreteClassValidatorRule rule = (ConcreteClassValidatorRule) element.createExecutableExtension(CLASS_ELEMENT);
			this.concreteClassRules.add(rule);
		} else if(validatorType.equals(MODELDERIVATION_RULE)){ 
			ModelDerivationValidatorRule rule = (ModelDerivationValidatorRule) element.createExecutableExtension(CLASS_ELEMENT);
			this.modelDerivationRules.add(rule);
		} else if(validatorType.equals(MODEL_RULE)){ 
			ModelValidatorRule rule = (ModelValidatorRule) element.createExecutableExtension(CLASS_ELEMENT);
			this.modelRules.add(rule);
		} else if(validatorType.equals(PACKAGE_RULE)){ 
			PackageValidatorRule rule = (PackageValidatorRule) element.createExecutableExtension(CLASS_ELEMENT);
			this.packageRules.add(rule);
		} else if(validatorType.equals(DIAGRAM_RULE)){ 
			DiagramValidatorRule rule = (DiagramValidatorRule) element.createExecutableExtension(CLASS_ELEMENT);
			this.diagramRules.add(rule);
		} else {
			throw new H3ETException( "Unknown rule type" );
		}
	}

	/**
	 * Gathers the configuration elements of every extension contributed to the given extension
	 * point into one flat array, ordered by extension and then by element within each extension.
	 */
	public static IConfigurationElement[] getConfigurationElements(String namespace, String extensionPointName) {
		List<IConfigurationElement> result = new ArrayList<IConfigurationElement>();

		IExtensionRegistry registry = Platform.getExtensionRegistry();
		IExtensionPoint exPt = registry.getExtensionPoint(namespace, extensionPointName);

		IExtension[] extensions = exPt.getExtensions();
		for (IExtension extension : extensions) {
			IConfigurationElement[] configurationElements = extension
					.getConfigurationElements();
			for (IConfigurationElement element : configurationElements) {
				result.add(element);
			}
		}
		return result.toArray(new IConfigurationElement[result.size()]);
	}
	
	/**
	 * Keeps a registered element if its class attribute equals any configured name, so the result
	 * follows registry order rather than rule-set order. For example, the rule set [a.B, c.D]
	 * against registered classes c.D, x.Y, a.B gives the elements for c.D and then a.B, and
	 * configured names with no registered element are skipped.
	 */
	private IConfigurationElement[] getRegisteredRules(String[] rules){
		// Get the registered elements from plugin registry.
		IConfigurationElement[] available = getConfigurationElements(PLUGIN_ID, EXTENSION_POINT);
		
		ArrayList<IConfigurationElement> result = new ArrayList<IConfigurationElement>();
		
		// find a matching configuration element to every configured class in the rule set
		for(int i = 0; i < available.length; i++){
			for(int j = 0; j < rules.length; j++){
				if(available[i].getAttribute(CLASS_ELEMENT).equals(rules[j])){
					result.add(available[i]);
					// Stops at the first match, so an element is added at most once even if its
					// class name appears twice in the rule set.
					break;
				}
			}
		}
					
		// return the results
		return result.toArray(new IConfigurationElement[result.size()]);
	}
	
	/**
	 * Splits on ';' with StringTokenizer, which drops empty pieces but does not trim: "a.B;;c.D;"
	 * gives [a.B, c.D], while " c.D" keeps its leading space and will not match a registered
	 * class.
	 */
	private String[] parsePropertyString(String property){
		ArrayList<String> result = new ArrayList<String>();
				
		StringTokenizer st = new StringTokenizer(property, ";");
		while(st.hasMoreTokens()){
			String token = st.nextToken();
			result.add(token);
		}
		
		return result.toArray(new String[result.size()]);
	}
	
	/**
	 * Only stores the file; the rules change at the next refreshRules, which reads this file's
	 * project.
	 */
	protected void setFile(IFile file){
		this.file = file;
	}
	
	protected IFile getFile(){
		return this.file;
	}
	
}
