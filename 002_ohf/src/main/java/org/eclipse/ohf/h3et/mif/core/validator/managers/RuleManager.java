package org.eclipse.ohf.h3et.mif.core.validator.managers;

import java.util.List;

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
 * Rule Execution Manager.
 */
public interface RuleManager {

	/**
	 * Refresh rules.
	 * 
	 * @throws Exception
	 */
	public void refreshRules() throws Exception;

	/**
	 * Get annotation rules.
	 */
	public List<AnnotationValidatorRule> getAnnotationRules();

	/**
	 * Get package rules.
	 */
	public List<PackageValidatorRule> getPackageRules();

	/**
	 * Get model rules.
	 */
	public List<ModelValidatorRule> getModelRules();

	/**
	 * Get model derivation rules.
	 */
	public List<ModelDerivationValidatorRule> getModelDerivationRules();

	/**
	 * Get any class rules.
	 */
	public List<AnyClassValidatorRule> getAnyClassRules();

	/**
	 * Get concrete class rules.
	 */
	public List<ConcreteClassValidatorRule> getConcreteClassRules();

	/**
	 * Get choice class rules.
	 */
	public List<ChoiceClassValidatorRule> getChoiceClassRules();

	/**
	 * Get any class derivation rules.
	 */
	public List<AnyClassDerivationValidatorRule> getAnyClassDerivationRules();

	/**
	 * Get concrete class derivation rules.
	 */
	public List<ConcreteClassDerivationValidatorRule> getConcreteClassDerivationRules();

	/**
	 * Get choice class derivation rules.
	 */
	public List<ChoiceClassDerivationValidatorRule> getChoiceClassDerivationRules();

	/**
	 * Get attribute rules.
	 */
	public List<AttributeValidatorRule> getAttributeRules();

	/**
	 * Get attribute derivation rules.
	 */
	public List<AttributeDerivationValidatorRule> getAttributeDerivationRules();

	/**
	 * Get association end rules.
	 */
	public List<AssociationEndValidatorRule> getAssociationEndRules();

	/**
	 * Get association end derivation rules.
	 */
	public List<AssociationEndDerivationValidatorRule> getAssociationEndDerivationRules();

	/**
	 * Get cmet ref rules.
	 */
	public List<CMETRefValidatorRule> getCMETRefRules();

	/**
	 * Get diagram rules.
	 */
	public List<DiagramValidatorRule> getDiagramRules();
}
