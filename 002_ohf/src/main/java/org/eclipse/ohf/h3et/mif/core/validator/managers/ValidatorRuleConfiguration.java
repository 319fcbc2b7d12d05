package org.eclipse.ohf.h3et.mif.core.validator.managers;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.QualifiedName;

/**
 * The validation rules chosen for an Eclipse project: the rule classes, separated by ';', kept in
 * the project's persistent property RULE_SET. A project that has not chosen gets the rules
 * StaticRuleManager ships.
 */
public class ValidatorRuleConfiguration {

  public static final QualifiedName RULE_SET = new QualifiedName(DynamicRuleManager.PLUGIN_ID, "ruleSet");

  private String ruleSet;

  private ValidatorRuleConfiguration(String ruleSet) {
    this.ruleSet = ruleSet;
  }

  public static ValidatorRuleConfiguration getConfiguration(IProject project) throws Exception {
    String ruleSet = project.getPersistentProperty(RULE_SET);
    return new ValidatorRuleConfiguration(ruleSet != null ? ruleSet : String.join(";", StaticRuleManager.readRuleClasses(null)));
  }

  public String getRuleSet() {
    return ruleSet;
  }
}
