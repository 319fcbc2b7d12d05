/*
 * Holds sixteen typed lists of validation rules, plus the exceptions raised while loading them,
 * and hands out one shared manager per kind through newInstance. An IFile argument selects the
 * shared DynamicRuleManager, which is pointed at the file and reloaded on every call. Any other
 * argument selects the shared StaticRuleManager, which is built and loaded only on the first such
 * call. Subclasses fill the lists inside refreshRules after calling this class's refreshRules,
 * which empties them, and report per-rule load failures through handleRuleInitException.
 */
package org.eclipse.ohf.h3et.mif.core.validator.managers;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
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
import org.eclipse.ohf.h3et.mif.core.validator.rules.ValidatorRule;
import org.eclipse.ohf.h3et.mif.validators.Activator;

/**
 *         Validation Execution Manager.
 */
public abstract class AbstractRuleManager implements RuleManager {

	// Rule Names //
	protected static final String ANNOTATION_RULE = "annotationValidatorRule";
	/**
	 * Element names that DynamicRuleManager.instantiateRule compares with the name of a registered
	 * extension element to decide which list a new rule goes into.
	 */
	protected static final String CLASSDERIVATION_RULE = "anyClassDerivationValidatorRule";
	protected static final String CLASS_RULE = "anyClassValidatorRule";
	protected static final String ASSOCIATIONENDDERIVATION_RULE = "associationEndDerivationValidatorRule";
	protected static final String ASSOCIATIONEND_RULE = "associationEndValidatorRule";
	protected static final String ATTRIBUTEDERIVATION_RULE = "attributeDerivationValidatorRule";
	protected static final String ATTRIBUTE_RULE = "attributeValidatorRule";
	protected static final String CMETREF_RULE = "cMETRefValidatorRule";
	protected static final String CHOICEDERIVATION_RULE = "choiceClassDerivationValidatorRule";
	protected static final String CHOICE_RULE = "choiceClassValidatorRule";
	protected static final String CONCRETECLASSDERIVATION_RULE = "concreteClassDerivationValidatorRule";
	protected static final String CONCRETECLASS_RULE = "concreteClassValidatorRule";
	protected static final String MODELDERIVATION_RULE = "modelDerivationValidatorRule";
	protected static final String MODEL_RULE = "modelValidatorRule";
	protected static final String PACKAGE_RULE = "packageValidatorRule";
	protected static final String DIAGRAM_RULE = "diagramValidatorRule";
	
	// Shared manager instances returned by newInstance
	private static DynamicRuleManager dynamicManager;
	/**
	 * Both shared managers are static, so every caller of newInstance receives the same two
	 * objects and sees the effects of each other's refreshes.
	 */
	private static StaticRuleManager staticManager;

	// Exceptions from Rule Plugin Instaniation Process //
	protected List<Exception> ruleInitProblems = new ArrayList<Exception>();
	
	// Annotation Rules //
	protected List<AnnotationValidatorRule> annotationRules = new ArrayList<AnnotationValidatorRule>();

	// Model Organization Rules //
	protected List<PackageValidatorRule> packageRules = new ArrayList<PackageValidatorRule>();
	/**
	 * Each list is created once with the manager and is only ever cleared and refilled, never
	 * replaced, so a reference taken from a getter stays the one the manager fills.
	 */
	protected List<ModelValidatorRule> modelRules = new ArrayList<ModelValidatorRule>();
	protected List<ModelDerivationValidatorRule> modelDerivationRules = new ArrayList<ModelDerivationValidatorRule>();

	// Class Rules //
	protected List<AnyClassValidatorRule> anyClassRules = new ArrayList<AnyClassValidatorRule>();
	protected List<ConcreteClassValidatorRule> concreteClassRules = new ArrayList<ConcreteClassValidatorRule>();
	protected List<ChoiceClassValidatorRule> choiceClassRules = new ArrayList<ChoiceClassValidatorRule>();
	protected List<AnyClassDerivationValidatorRule> anyClassDerivationRules = new ArrayList<AnyClassDerivationValidatorRule>();
	protected List<ConcreteClassDerivationValidatorRule> concreteClassDerivationRules = new ArrayList<ConcreteClassDerivationValidatorRule>();
	protected List<ChoiceClassDerivationValidatorRule> choiceClassDerivationRules = new ArrayList<ChoiceClassDerivationValidatorRule>();

	// Attribute Rules //
	protected List<AttributeValidatorRule> attributeRules = new ArrayList<AttributeValidatorRule>();
	protected List<AttributeDerivationValidatorRule> attributeDerivationRules = new ArrayList<AttributeDerivationValidatorRule>();

	// Association Rules //
	protected List<AssociationEndValidatorRule> associationEndRules = new ArrayList<AssociationEndValidatorRule>();
	protected List<AssociationEndDerivationValidatorRule> associationEndDerivationRules = new ArrayList<AssociationEndDerivationValidatorRule>();
	protected List<CMETRefValidatorRule> cmetRefRules = new ArrayList<CMETRefValidatorRule>();

	// Diagram Rules //
	protected List<DiagramValidatorRule> diagramRules = new ArrayList<DiagramValidatorRule>();
	
	
	/**
	 * Returns the shared DynamicRuleManager, set to the given file and refreshed, if the 'obj'
	 * parameter is an IFile object. Otherwise returns the shared StaticRuleManager, created on first use.
	 */
	public static RuleManager newInstance(Object obj) throws Exception {
		// Checked first, so a file always gets the dynamic manager; both inner branches end in
		// setFile then refreshRules, so the rules always follow the project of the latest file.
		if(obj instanceof IFile) {
			// The field is assigned before refreshRules runs, so if that refresh throws, the next
			// call still finds the instance and simply refreshes it again.
			if(dynamicManager == null) {
				dynamicManager = new DynamicRuleManager();
				dynamicManager.setFile((IFile)obj);
				dynamicManager.refreshRules();
			} else {
				dynamicManager.setFile((IFile)obj);
				dynamicManager.refreshRules();
			}
			return dynamicManager;
		} else if(obj instanceof String) {
			// Only the first call that reaches the static manager picks its config file; later
			// calls get the existing instance back without their string being applied or a
			// refresh, e.g. newInstance("a") then newInstance("b") both return the manager
			// configured with "a".
			if(staticManager == null) {
				staticManager = new StaticRuleManager();
				staticManager.setConfigFile((String)obj);
				staticManager.refreshRules();
			}
			return staticManager;
		} else {
			// Any argument that is neither a file nor a string, null included, lands here, and a
			// null config file is used only if no earlier call has already created the static
			// manager.
			if(staticManager == null) {
				staticManager = new StaticRuleManager();
				staticManager.setConfigFile(null);
				staticManager.refreshRules();
			}
			return staticManager;
		}
	}
		
	/**
	 * Lists the description of every loaded rule under a title per category, in a fixed order,
	 * leaving empty categories out; a manager with no rules yields an empty string.
	 */
	public String toString(){
		StringBuilder s = new StringBuilder();
		
		addToList(s, annotationRules, "Annotation Rules");
		
		addToList(s, packageRules, "Package Rules");
		addToList(s, modelRules, "Model Rules");
		addToList(s, modelDerivationRules, "Model Derivation Rules");
		
		addToList(s, anyClassRules, "Any Class Rules");
		addToList(s, concreteClassRules, "Concrete Class Rules");
		addToList(s, choiceClassRules, "Choice Class Rules");
		addToList(s, anyClassDerivationRules, "Any Class Derivation Rules");
		addToList(s, concreteClassDerivationRules, "Concrete Class Derivation Rules");
		addToList(s, choiceClassDerivationRules, "Choice Class Derivation Rules");
		
		addToList(s, attributeRules, "Attribute Rules");
		addToList(s, attributeDerivationRules, "Attribute Derivation Rules");
		
		addToList(s, associationEndRules, "Class/Association Rules");
		addToList(s, associationEndDerivationRules, "Class/Association Derivation Rules");
		addToList(s, cmetRefRules, "CMET Reference Rules");
		
		addToList(s, diagramRules, "Diagram Rules");
		
		return s.toString();
	}
	
	
	/**
	 * Appends one section: the title, each rule's description indented by two spaces, and a
	 * trailing blank line, all with CRLF endings; two annotation rules described d1 and d2 give
	 * "Annotation Rules\r\n  d1\r\n  d2\r\n\r\n".
	 */
	private void addToList(StringBuilder s, List<? extends ValidatorRule> rules, String title){
		if(rules.size() > 0){
			s.append(title + "\r\n");
			for(ValidatorRule rule : rules){
				s.append("  ");
				s.append(rule.getDescription());
				s.append("\r\n");
			}
			s.append("\r\n");
		}
	}
	
	/**
	 * Clears all sixteen rule lists in place, so lists already handed out by the getters become
	 * empty too; ruleInitProblems is not touched here.
	 */
	protected void resetRules(){
		this.annotationRules.clear();
		this.packageRules.clear();
		this.modelRules.clear();
		this.modelDerivationRules.clear();
		this.anyClassRules.clear();
		this.concreteClassRules.clear();
		this.choiceClassRules.clear();
		this.anyClassDerivationRules.clear();
		this.concreteClassDerivationRules.clear();
		this.choiceClassDerivationRules.clear();
		this.attributeRules.clear();
		this.attributeDerivationRules.clear();
		this.associationEndRules.clear();
		this.associationEndDerivationRules.clear();
		this.cmetRefRules.clear();
		this.diagramRules.clear();
	}
	
	/**
	 * Base step of every reload: subclasses call this first and then add their rules, so rules and
	 * problems from an earlier load never carry over.
	 */
	public void refreshRules() throws Exception{
		resetRules();
		ruleInitProblems.clear();
	}
	
	/**
	 * Keeps the exception for getRuleSetupProblems and also passes it, with a message, to
	 * Activator.handleException; callers use it to record one failed rule and go on with the rest.
	 */
	protected void handleRuleInitException(Exception e){
		ruleInitProblems.add(e);
		Activator.handleException(e, "Error while initialize MIF validation rule: " + e.getLocalizedMessage());
	}

	/**
	 * Like every getter here, returns the live list rather than a copy, so callers see later
	 * refreshes and any change they make alters the manager's rules.
	 */
	public List<AnnotationValidatorRule> getAnnotationRules() {
		return this.annotationRules;
	}

	public List<PackageValidatorRule> getPackageRules() {
		return this.packageRules;
	}

	public List<ModelValidatorRule> getModelRules() {
		return this.modelRules;
	}

	public List<ModelDerivationValidatorRule> getModelDerivationRules() {
		return this.modelDerivationRules;
	}

	public List<AnyClassValidatorRule> getAnyClassRules() {
		return this.anyClassRules;
	}

	public List<ConcreteClassValidatorRule> getConcreteClassRules() {
		return this.concreteClassRules;
	}

	public List<ChoiceClassValidatorRule> getChoiceClassRules() {
		return this.choiceClassRules;
	}

	public List<AnyClassDerivationValidatorRule> getAnyClassDerivationRules() {
		return this.anyClassDerivationRules;
	}

	public List<ConcreteClassDerivationValidatorRule> getConcreteClassDerivationRules() {
		return this.concreteClassDerivationRules;
	}

	public List<ChoiceClassDerivationValidatorRule> getChoiceClassDerivationRules() {
		return this.choiceClassDerivationRules;
	}

	public List<AttributeValidatorRule> getAttributeRules() {
		return this.attributeRules;
	}

	public List<AttributeDerivationValidatorRule> getAttributeDerivationRules() {
		return this.attributeDerivationRules;
	}

	public List<AssociationEndValidatorRule> getAssociationEndRules() {
		return this.associationEndRules;
	}

	public List<AssociationEndDerivationValidatorRule> getAssociationEndDerivationRules() {
		return this.associationEndDerivationRules;
	}

	public List<CMETRefValidatorRule> getCMETRefRules() {
		return this.cmetRefRules;
	}

	public List<DiagramValidatorRule> getDiagramRules() {
		return this.diagramRules;
	}
	
	/**
	 * Exceptions recorded since the last refreshRules, one per rule that failed to load; the list
	 * is empty after a refresh in which every rule loaded.
	 */
	public List<Exception> getRuleSetupProblems(){
        return this.ruleInitProblems;
  }

}
