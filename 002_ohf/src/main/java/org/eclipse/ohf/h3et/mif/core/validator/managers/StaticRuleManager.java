/*
 * Loads validation rules by class name. readRuleClasses turns a configuration file, or the list
 * packaged beside this class when none is set, into trimmed class names. refreshRules creates an
 * instance of each class through its no-argument constructor, and addRule puts the instance into
 * the inherited list for its rule kind. ValidatorRuleConfiguration also calls readRuleClasses with
 * null to build a project's default rule set.
 */
package org.eclipse.ohf.h3et.mif.core.validator.managers;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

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
 * Returned by AbstractRuleManager.newInstance when called without an IFile: the rules are the
 * classes a configuration file lists, one a line ('#' starts a comment line), each going to the
 * list of its rule kind. Without a configuration file the list shipped with this class is read.
 */
public class StaticRuleManager extends AbstractRuleManager {

  /**
   * Resource name without a leading slash, so getResourceAsStream looks for it in this class's
   * package.
   */
  public static final String DEFAULT_CONFIG = "rules.txt";

  /**
   * A file-system path opened with FileInputStream; null selects DEFAULT_CONFIG.
   */
  private String configFile;

  /**
   * Protected, so instances come only from subclasses or from code in this package.
   */
  protected StaticRuleManager() {
    super();
  }

  /**
   * Takes effect at the next refreshRules.
   */
  public void setConfigFile(String configFile) {
    this.configFile = configFile;
  }

  /**
   * A rule that cannot be created, or is of no known kind, is recorded as a setup problem and
   * the others are still loaded. An unreadable configuration file throws.
   */
  public void refreshRules() throws Exception {
    // The base class refresh runs before any rule is added, so the additions below follow whatever
    // it does to the rule lists.
    super.refreshRules();
    // The whole list is read before any class is loaded, so an I/O failure adds no rule from this
    // file.
    for (String name : readRuleClasses(configFile))
      try {
        // Needs an accessible no-argument constructor. A missing class, a missing constructor, an
        // abstract class or an unknown kind from addRule all end in the catch below. A name listed
        // twice yields two instances, and both are added.
        addRule(Class.forName(name).getDeclaredConstructor().newInstance());
      } catch (Exception e) {
        handleRuleInitException(e);
      }
  }

  /**
   * The class names the configuration file lists; null reads the shipped list.
   */
  static List<String> readRuleClasses(String configFile) throws IOException {
    List<String> result = new ArrayList<String>();
    // The stream is opened before the try block, but closing the reader closes it too.
    InputStream stream = configFile == null ? StaticRuleManager.class.getResourceAsStream(DEFAULT_CONFIG) : new FileInputStream(configFile);
    // Read as UTF-8 whatever the platform default charset is.
    try (BufferedReader reader = new BufferedReader(new InputStreamReader(stream, StandardCharsets.UTF_8))) {
      // Each line is trimmed before both tests, so '   # note' is skipped as a comment and '
      // a.b.Rule  ' is kept as 'a.b.Rule'; blank lines are dropped.
      for (String line = reader.readLine(); line != null; line = reader.readLine())
        if (line.trim().length() > 0 && !line.trim().startsWith("#"))
          result.add(line.trim());
    }
    // Names come back in file order; a file with only comments gives an empty list.
    return result;
  }

  private void addRule(Object rule) throws H3ETException {
    // Each rule kind extends ValidatorRule directly, so an instance matches at most one branch and
    // the order of the tests does not change where it goes. Anything else throws, and the caller's
    // catch handles it.
    if (rule instanceof AnnotationValidatorRule) annotationRules.add((AnnotationValidatorRule) rule);
    else if (rule instanceof PackageValidatorRule) packageRules.add((PackageValidatorRule) rule);
    else if (rule instanceof ModelValidatorRule) modelRules.add((ModelValidatorRule) rule);
    else if (rule instanceof ModelDerivationValidatorRule) modelDerivationRules.add((ModelDerivationValidatorRule) rule);
    else if (rule instanceof AnyClassValidatorRule) anyClassRules.add((AnyClassValidatorRule) rule);
    else if (rule instanceof ConcreteClassValidatorRule) concreteClassRules.add((ConcreteClassValidatorRule) rule);
    else if (rule instanceof ChoiceClassValidatorRule) choiceClassRules.add((ChoiceClassValidatorRule) rule);
    else if (rule instanceof AnyClassDerivationValidatorRule) anyClassDerivationRules.add((AnyClassDerivationValidatorRule) rule);
    else if (rule instanceof ConcreteClassDerivationValidatorRule) concreteClassDerivationRules.add((ConcreteClassDerivationValidatorRule) rule);
    else if (rule instanceof ChoiceClassDerivationValidatorRule) choiceClassDerivationRules.add((ChoiceClassDerivationValidatorRule) rule);
    else if (rule instanceof AttributeValidatorRule) attributeRules.add((AttributeValidatorRule) rule);
    else if (rule instanceof AttributeDerivationValidatorRule) attributeDerivationRules.add((AttributeDerivationValidatorRule) rule);
    else if (rule instanceof AssociationEndValidatorRule) associationEndRules.add((AssociationEndValidatorRule) rule);
    else if (rule instanceof AssociationEndDerivationValidatorRule) associationEndDerivationRules.add((AssociationEndDerivationValidatorRule) rule);
    else if (rule instanceof CMETRefValidatorRule) cmetRefRules.add((CMETRefValidatorRule) rule);
    else if (rule instanceof DiagramValidatorRule) diagramRules.add((DiagramValidatorRule) rule);
    else throw new H3ETException("Unknown rule type " + rule.getClass().getName());
  }
}
