/*
 * Validates an HL7 MIF global static model by running the rule sets held in the inherited rule
 * manager over each part of the model and collecting the resulting problems. validate() runs the
 * package-level checks first, then builds a validation context that includes the imported
 * datatypes, and hands this object to a MIFStaticModelWalker, which receives it as its
 * IStaticModelProcessor. The process methods then run the matching rule lists and add their
 * findings to the shared problem list. Model derivations must be processed before any class,
 * attribute, choice or association-end derivation, because those callbacks look up their source
 * model in the derivations map that processModelDerivation fills.
 */
package org.eclipse.ohf.h3et.mif.core.validator;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.ohf.h3et.core.H3ETCoreActivator;
import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.mif.core.MIFDocument;
import org.eclipse.ohf.h3et.mif.core.MIFDocumentKind;
import org.eclipse.ohf.h3et.mif.core.MIFLoadScope;
import org.eclipse.ohf.h3et.mif.core.MIFProblem;
import org.eclipse.ohf.h3et.mif.core.MIFProblemImpl;
import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;
import org.eclipse.ohf.h3et.mif.core.model.MIFAssociation;
import org.eclipse.ohf.h3et.mif.core.model.MIFAssociationEnd;
import org.eclipse.ohf.h3et.mif.core.model.MIFAssociationEndDerivation;
import org.eclipse.ohf.h3et.mif.core.model.MIFAttribute;
import org.eclipse.ohf.h3et.mif.core.model.MIFAttributeDerivation;
import org.eclipse.ohf.h3et.mif.core.model.MIFClassDerivation;
import org.eclipse.ohf.h3et.mif.core.model.MIFClassElement;
import org.eclipse.ohf.h3et.mif.core.model.MIFCommonModelElementRef;
import org.eclipse.ohf.h3et.mif.core.model.MIFFlatClass;
import org.eclipse.ohf.h3et.mif.core.model.MIFGlobalStaticModel;
import org.eclipse.ohf.h3et.mif.core.model.MIFPackageRef;
import org.eclipse.ohf.h3et.mif.core.model.MIFStaticModel;
import org.eclipse.ohf.h3et.mif.core.model.MIFStaticModelClassTemplateParameter;
import org.eclipse.ohf.h3et.mif.core.model.MIFStaticModelDerivation;
import org.eclipse.ohf.h3et.mif.core.model.MIFStaticPackageDiagramGraphicInformation;
import org.eclipse.ohf.h3et.mif.core.validator.managers.RuleManager;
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
import org.eclipse.ohf.h3et.repository.definitions.RepositoryContext;
import org.eclipse.ohf.h3et.repository.definitions.SpecialArtefactKind;
import org.w3c.dom.Element;

public class MIFStaticModelValidator extends MIFPackageValidator implements IStaticModelProcessor {
    /**
     * Typed reference to the model handed to the superclass; every rule except the model and
     * model-derivation rules receives this field rather than a parameter.
     */
    private MIFGlobalStaticModel model;
    /**
     * Maps a static model derivation id to its loaded source model; only processModelDerivation
     * writes it, and the class, choice, attribute and association-end derivation callbacks read
     * it, so an id that never got an entry makes those callbacks skip their checks silently.
     */
    private Map<String, MIFStaticModel> derivations = new HashMap<String, MIFStaticModel>();
    /**
     * Built in validate() before the walker starts; until then it is null, and the attribute
     * callbacks pass it to their rules.
     */
    private MIFStaticModelValidationContext validationContext;

    public MIFStaticModelValidator(List<MIFProblem> result, List<Throwable> engineProblems, RepositoryContext context, RuleManager ruleSet, MIFGlobalStaticModel model, Map<MIFBaseObject, Element> documentMap) {
        // The document kind passed up tells the package validator that this document is a static
        // model.
        super(result, engineProblems, context, ruleSet, MIFDocumentKind.STATIC_MODEL, model, documentMap);
        this.model = model;
    }

    public void validate() throws H3ETException {
        // Package-level validation runs first, so its problems come before the static-model
        // findings in the shared list.
        super.validate();

        // If the model names an imported datatype package, datatypes are imported from that
        // package; otherwise the model itself is the source.
        validationContext = new MIFStaticModelValidationContext(model, importDataTypes(model.hasImportedDatatypeModelPackage() ? model.getImportedDatatypeModelPackage() : model, model.getImportedDatatypeModelPackage(), true));

        // Without a rule manager nothing is walked and a single information-level problem is
        // recorded instead, so every process callback can assume the rule manager is set.
        if (ruleManager != null) {
            MIFStaticModelWalker staticModelWalker = new MIFStaticModelWalker(this, validationContext);
            staticModelWalker.walk();
        } else {
            problems.add(new MIFProblemImpl(model, "No rules to validate the static model.", MIFProblem.SEVERITY_INFORMATION));
        }
    }

    /**
     * The parameter shadows the field, so the model rules check whichever model the walker passes
     * in.
     */
    public void processModel(MIFStaticModel model) {
        try {
            for (ModelValidatorRule rule : ruleManager.getModelRules()) {
                List<MIFProblem> foundProblems = rule.execute(model);
                if (foundProblems != null) {
                    problems.addAll(foundProblems);
                }
            }
        } catch (H3ETException ex) {
            // A rule that throws H3ETException stops the remaining model rules and is reported
            // against the model; any other Throwable goes to engineFatal.
            fatal(model, ex);
        } catch (Throwable t) {
            engineFatal(t);
        }
    }

    /**
     * Resolves a derivation's target model once and records it under the derivation id. Example:
     * derivations d1 and d2 both target model X; d1 loads X, maps d1 to X and runs the derivation
     * rules, while d2 finds X among the stored values, reports a duplicate error and maps d2 to X
     * without rerunning the rules.
     */
    public void processModelDerivation(MIFStaticModel model, MIFStaticModelDerivation deriv) {
        try {
            MIFStaticModel source = null;
            // The loop does not stop at the first match; since the identities are compared against
            // a single target, any match yields the same model.
            for (MIFStaticModel t : derivations.values())
                if (t.getIdentity().equals(deriv.getTargetStaticModel()))
                    source = t;

            if (source != null) {
                problems.add(new MIFProblemImpl(deriv, "Duplicate Derivation Model", MIFProblem.SEVERITY_ERROR));
                // The duplicate still gets a map entry so that class and member derivations
                // through this id can be checked against the already loaded source.
                derivations.put(deriv.getStaticModelDerivationId(), source);
            } else {
                // A missing target only warns, and no map entry is made, so derivation checks
                // through this id are skipped later.
                if (!context.exists(deriv.getTargetStaticModel(), null)) {
                    problems.add(new MIFProblemImpl(deriv, "Model " + deriv.getTargetStaticModel().asId() + " not found", MIFProblem.SEVERITY_WARNING));
                } else {
                    // Loads the full document through the repository context, which can be costly;
                    // this happens once per distinct target model.
                    MIFDocument doc = context.load(deriv.getTargetStaticModel(), MIFLoadScope.EVERYTHING, null);
                    // Only a static model can be a derivation source; any other document kind is
                    // an error and leaves no map entry.
                    if (doc.getKind() == MIFDocumentKind.STATIC_MODEL) {
                        source = doc.getStaticModel();
                        derivations.put(deriv.getStaticModelDerivationId(), source);

                        for (ModelDerivationValidatorRule rule : ruleManager.getModelDerivationRules()) {
                            List<MIFProblem> foundProblems = rule.execute(model, deriv, source);
                            if (foundProblems != null) {
                                problems.addAll(foundProblems);
                            }
                        }

                    } else {
                        problems.add(new MIFProblemImpl(deriv, "Derivation Source is not a static model", MIFProblem.SEVERITY_ERROR));
                    }
                }
            }
        } catch (H3ETException ex) {
            fatal(model, ex);
        } catch (Throwable t) {
            engineFatal(t);
        }

    }

    /**
     * Each concrete class gets both the generic class rules and the concrete-class rules; one try
     * block wraps both loops, so an exception in any rule skips the rest for this class.
     */
    public void processClass(MIFFlatClass class_) {
        try {
            for (AnyClassValidatorRule rule : ruleManager.getAnyClassRules()) {
                List<MIFProblem> foundProblems = rule.execute(model, class_);
                if (foundProblems != null) {
                    problems.addAll(foundProblems);
                }
            }
            for (ConcreteClassValidatorRule rule : ruleManager.getConcreteClassRules()) {
                List<MIFProblem> foundProblems = rule.execute(model, class_);
                if (foundProblems != null) {
                    problems.addAll(foundProblems);
                }
            }
        } catch (H3ETException ex) {
            fatal(class_, ex);
        } catch (Throwable t) {
            engineFatal(t);
        }
    }

    /**
     * Reports a class derivation whose static model derivation id has no matching definition,
     * naming that id in the error.
     */
    public void processDeadClassDerivation(MIFFlatClass class_, MIFClassDerivation derivation) {
        problems.add(new MIFProblemImpl(derivation, "Derivation \"" + derivation.getStaticModelDerivationId() + "\" not found", MIFProblem.SEVERITY_ERROR));
    }

    /**
     * A null derivation means the class has no derivation for this model derivation definition and
     * is reported as missing on the class.
     */
    public void processClassDerivation(MIFFlatClass class_, MIFStaticModelDerivation definition, MIFClassDerivation derivation) {
        try {
            if (derivation == null) {
                problems.add(new MIFProblemImpl(class_, "Missing derivation for " + definition.getTargetStaticModel().asId(), MIFProblem.SEVERITY_ERROR));
            } else {
                // A null source means the model derivation was missing, of the wrong kind or not
                // found, and its problem was already reported, so no further problem is added
                // here.
                MIFStaticModel source = derivations.get(definition.getStaticModelDerivationId());
                if (source != null) {
                    // The lookup uses class elements, not flat classes, so the derived element may
                    // be of any class kind the source model holds.
                    MIFClassElement derived = source.getClassElementByName(derivation.getClassName());
                    if (derived == null) {
                        problems.add(new MIFProblemImpl(class_, "Class \"" + derivation.getClassName() + "\" not found", MIFProblem.SEVERITY_ERROR));
                    } else {
                        // The generic class derivation rules run before the concrete-class ones;
                        // both receive the model, this class, the source model and the derived
                        // element.
                        for (AnyClassDerivationValidatorRule rule : ruleManager.getAnyClassDerivationRules()) {
                            List<MIFProblem> foundProblems = rule.execute(model, class_, source, derived);
                            if (foundProblems != null) {
                                problems.addAll(foundProblems);
                            }
                        }
                        for (ConcreteClassDerivationValidatorRule rule : ruleManager.getConcreteClassDerivationRules()) {
                            List<MIFProblem> foundProblems = rule.execute(model, class_, source, derived);
                            if (foundProblems != null) {
                                problems.addAll(foundProblems);
                            }
                        }
                    }
                }
            }
        } catch (H3ETException ex) {
            fatal(class_, ex);
        } catch (Throwable t) {
            engineFatal(t);
        }
    }


    /**
     * Attribute rules get the validation context instead of the bare model, so they can see the
     * imported datatypes.
     */
    public void processAttribute(MIFFlatClass class_, MIFAttribute attribute) {
        try {
            for (AttributeValidatorRule rule : ruleManager.getAttributeRules()) {
                List<MIFProblem> foundProblems = rule.execute(validationContext, class_, attribute);
                if (foundProblems != null) {
                    problems.addAll(foundProblems);
                }
            }
        } catch (H3ETException ex) {
            fatal(class_, ex);
        } catch (Throwable t) {
            engineFatal(t);
        }
    }

    /**
     * Reports an attribute derivation whose derivation id has no matching definition in the model.
     */
    public void processDeadAttributeDerivation(MIFFlatClass class_, MIFAttribute attribute, MIFAttributeDerivation derivation) {
        problems.add(new MIFProblemImpl(derivation, "Derivation \"" + derivation.getStaticModelDerivationId() + "\" not found", MIFProblem.SEVERITY_ERROR));
    }

    /**
     * Checks an attribute against the attribute it claims to derive from: the named class must
     * exist in the source, must agree with what the owning class derives from, and must have the
     * attribute on it or on one of its generalizations.
     */
    public void processAttributeDerivation(MIFFlatClass class_, MIFAttribute attribute, MIFStaticModelDerivation definition, MIFAttributeDerivation derivation) {
        try {
            if (derivation == null) {
                problems.add(new MIFProblemImpl(attribute, "Missing derivation for " + definition.getTargetStaticModel().asId(), MIFProblem.SEVERITY_ERROR));
            } else {
                MIFStaticModel source = derivations.get(definition.getStaticModelDerivationId());
                if (source != null) {
                    // Unlike class derivations, this uses the flat class lookup, because the
                    // attribute search below walks flat-class generalizations.
                    MIFFlatClass derived = source.getClassByName(derivation.getClassName());
                    if (derived == null) {
                        problems.add(new MIFProblemImpl(attribute, "Class \"" + derivation.getClassName() + "\" not found", MIFProblem.SEVERITY_ERROR));
                    } else {
                        // Finds the owning class's own derivation through the same derivation id,
                        // to compare the class it names with the class named by the attribute
                        // derivation.
                        MIFClassDerivation cd = class_.getDerivedFromList().getByStaticModelDerivationId(derivation.getStaticModelDerivationId());
                        // A mismatch is an error but does not stop the check: the attribute is
                        // still looked up and its rules still run.
                        if (cd != null && !classDerivesFrom(cd, derivation))
                            problems.add(new MIFProblemImpl(derivation, "Attribute derivation from class " + derivation.getClassName() + " is wrong because class derives from " + cd.getClassName(), MIFProblem.SEVERITY_ERROR));
                        // The search starts at the named class and climbs its generalizations in
                        // the source model.
                        MIFAttribute parent = getAttribute(source, derived, derivation.getAttributeName());
                        if (parent != null) {
                            for (AttributeDerivationValidatorRule rule : ruleManager.getAttributeDerivationRules()) {
                                List<MIFProblem> foundProblems = rule.execute(validationContext, class_, attribute, source, derived, parent);
                                if (foundProblems != null) {
                                    problems.addAll(foundProblems);
                                }
                            }
                        } else {
                            // Extra diagnostics print only when the core activator exists and is
                            // in debugging mode; the problem below is recorded either way.
                            if (H3ETCoreActivator.getDefault() != null && H3ETCoreActivator.getDefault().isDebugging()) {
                                System.out.println("Unable to find attribute " + model.getIdentity().asId() + "." + class_.getName() + "." + attribute.getName() + " in " + source.getIdentity().asId() + "." + derived.getName() + "(" + derivation.getClassName() + ")." + derivation.getAttributeName() + " on attributes "+derived.getAttributeList().listNames());
                            }
                            problems.add(new MIFProblemImpl(attribute, "Attribute \"" + derivation.getAttributeName() + "\" not found on " + source.getIdentity().asId() + "." + derivation.getClassName(), MIFProblem.SEVERITY_ERROR));
                        }
                    }
                }
            }
        } catch (H3ETException ex) {
            fatal(attribute, ex);
        } catch (Throwable t) {
            engineFatal(t);
        }
    }

    /**
     * Accepts an exact class name match or one of three fixed subclass-to-ancestor pairs. Example:
     * class derivation ActHeir with attribute derivation Act returns true, while ActHeir with
     * Entity returns false, since no general hierarchy walk is made.
     */
    private boolean classDerivesFrom(MIFClassDerivation cd, MIFAttributeDerivation derivation) {
        if (cd.getClassName().equals(derivation.getClassName()))
            return true;
        if (cd.getClassName().equals("ActHeir") && derivation.getClassName().equals("Act"))
            return true;
        if (cd.getClassName().equals("NonPersonLivingSubject") && derivation.getClassName().equals("Entity"))
            return true;
        if (cd.getClassName().equals("NonPersonLivingSubject") && derivation.getClassName().equals("LivingSubject"))
            return true;
        return false;
    }

    /**
     * Returns the first attribute with the given name, found on the class or, failing that, on its
     * generalizations in order; an attribute on a subclass thus hides one of the same name further
     * up. The model parameter is the source model, not the field.
     */
    private MIFAttribute getAttribute(MIFStaticModel model, MIFFlatClass class_, String attrName) {
        MIFAttribute result = null;
        while (class_ != null) {
            result = class_.getAttributeList().getByName(attrName);
            if (result != null)
                return result;
            // The walk ends when getGeneralizationClass returns null, and the method then returns
            // null.
            class_ = model.getGeneralizationClass(class_);
        }
        return null;
    }


    /**
     * Association-end rules receive the model, the owning class, the association and the end being
     * checked.
     */
    public void processAssociationEnd(MIFFlatClass class_, MIFAssociation ass, MIFAssociationEnd end) {
        try {
            for (AssociationEndValidatorRule rule : ruleManager.getAssociationEndRules()) {
                List<MIFProblem> foundProblems = rule.execute(model, class_, ass, end);
                if (foundProblems != null) {
                    problems.addAll(foundProblems);
                }
            }
        } catch (H3ETException ex) {
            fatal(class_, ex);
        } catch (Throwable t) {
            engineFatal(t);
        }
    }

    /**
     * Resolves the source class and the association end it names, then runs the association-end
     * derivation rules with both the local and the source association and end.
     */
    public void processAssociationEndDerivation(MIFFlatClass class_, MIFAssociation ass, MIFAssociationEnd end, MIFStaticModelDerivation definition, MIFAssociationEndDerivation derivation) {
        try {
            if (derivation == null) {
                problems.add(new MIFProblemImpl(end, "Missing derivation for " + definition.getTargetStaticModel().asId(), MIFProblem.SEVERITY_ERROR));
            } else {
                MIFStaticModel source = derivations.get(definition.getStaticModelDerivationId());
                if (source != null) {
                    MIFFlatClass derived = source.getClassByName(derivation.getClassName());
                    if (derived == null) {
                        problems.add(new MIFProblemImpl(end, "Class \"" + derivation.getClassName() + "\" not found", MIFProblem.SEVERITY_ERROR));
                    } else {
                        // The lookup by class and end name returns the whole association; the end
                        // of it is selected next.
                        MIFAssociation parent = source.getAssociationEnd(derived, derivation.getAssociationEndName());
                        if (parent != null) {
                            // The source end is taken from the traversable connections by the
                            // derived class's name, and is passed to the rules even when that
                            // lookup finds nothing.
                            MIFAssociationEnd parentEnd = parent.getTraversableConnectionList().getByName(derived.getName());
                            for (AssociationEndDerivationValidatorRule rule : ruleManager.getAssociationEndDerivationRules()) {
                                List<MIFProblem> foundProblems = rule.execute(model, class_, ass, end, source, derived, parent, parentEnd);
                                if (foundProblems != null) {
                                    problems.addAll(foundProblems);
                                }
                            }
                        } else {
                            // A missing association end is reported on the local end with the
                            // source model id and class name.
                            problems.add(new MIFProblemImpl(end, "Attribute \"" + derivation.getAssociationEndName() + "\" not found on " + source.getIdentity().asId() + "." + derivation.getClassName(), MIFProblem.SEVERITY_ERROR));
                        }
                    }
                }
            }
        } catch (H3ETException ex) {
            fatal(end, ex);
        } catch (Throwable t) {
            engineFatal(t);
        }

    }

    /**
     * Choice classes get the generic class rules followed by the choice-specific rules, and the
     * choice rules also receive the RIM model.
     */
    public void processChoice(MIFFlatClass class_) {
        try {
            // The RIM is requested through the repository context on each call; when it is not
            // available, rimModel stays null and the choice rules receive null.
            MIFDocument rim = context.loadSpecial(SpecialArtefactKind.RIM);
            MIFGlobalStaticModel rimModel = null;
            if (rim != null)
                rimModel = rim.getStaticModel();
            for (AnyClassValidatorRule rule : ruleManager.getAnyClassRules()) {
                List<MIFProblem> foundProblems = rule.execute(model, class_);
                if (foundProblems != null) {
                    problems.addAll(foundProblems);
                }
            }
            for (ChoiceClassValidatorRule rule : ruleManager.getChoiceClassRules()) {
                List<MIFProblem> foundProblems = rule.execute(rimModel, model, class_);
                if (foundProblems != null) {
                    problems.addAll(foundProblems);
                }
            }
        } catch (H3ETException ex) {
            fatal(class_, ex);
        } catch (Throwable t) {
            engineFatal(t);
        }
    }

    /**
     * Follows the same steps as processClassDerivation but runs the choice derivation rules after
     * the generic class derivation rules, and names a missing element as a choice.
     */
    public void processChoiceDerivation(MIFFlatClass choice, MIFStaticModelDerivation definition, MIFClassDerivation derivation) {
        try {
            if (derivation == null) {
                problems.add(new MIFProblemImpl(choice, "Missing derivation for " + definition.getTargetStaticModel().asId(), MIFProblem.SEVERITY_ERROR));
            } else {
                MIFStaticModel source = derivations.get(definition.getStaticModelDerivationId());
                if (source != null) {
                    MIFClassElement derived = source.getClassElementByName(derivation.getClassName());
                    if (derived == null) {
                        problems.add(new MIFProblemImpl(choice, "Choice \"" + derivation.getClassName() + "\" not found", MIFProblem.SEVERITY_ERROR));
                    } else {
                        for (AnyClassDerivationValidatorRule rule : ruleManager.getAnyClassDerivationRules()) {
                            List<MIFProblem> foundProblems = rule.execute(model, choice, source, derived);
                            if (foundProblems != null) {
                                problems.addAll(foundProblems);
                            }
                        }
                        for (ChoiceClassDerivationValidatorRule rule : ruleManager.getChoiceClassDerivationRules()) {
                            List<MIFProblem> foundProblems = rule.execute(model, choice, source, derived);
                            if (foundProblems != null) {
                                problems.addAll(foundProblems);
                            }
                        }
                    }
                }
            }
        } catch (H3ETException ex) {
            fatal(choice, ex);
        } catch (Throwable t) {
            engineFatal(t);
        }
    }

    /**
     * CMET reference rules receive the repository context as well as the RIM and the model, so
     * they can resolve the referenced element themselves.
     */
    public void processCMET(MIFCommonModelElementRef cmet) {
        try {
            MIFDocument rim = context.loadSpecial(SpecialArtefactKind.RIM);
            MIFGlobalStaticModel rimModel = null;
            if (rim != null)
                rimModel = rim.getStaticModel();
            for (CMETRefValidatorRule rule : ruleManager.getCMETRefRules()) {
                List<MIFProblem> foundProblems = rule.execute(context, rimModel, model, cmet);
                if (foundProblems != null) {
                    problems.addAll(foundProblems);
                }
            }
        } catch (H3ETException e) {
            fatal(cmet, e);
        } catch (Throwable t) {
            engineFatal(t);
        }
    }

    /**
     * CMET derivations are accepted without any check or problem.
     */
    public void processCMETDerivation(MIFCommonModelElementRef cmet,
                                      MIFStaticModelDerivation deriv,
                                      MIFClassDerivation byStaticModelDerivationId) {
    }


    /**
     * Template parameters run no rules and add no problems.
     */
    public void processTemplateParameter(MIFStaticModelClassTemplateParameter param) {
    }

    /**
     * Template parameter derivations are likewise accepted without checks.
     */
    public void processTemplateParameterDerivation(
            MIFStaticModelClassTemplateParameter param,
            MIFStaticModelDerivation deriv,
            MIFClassDerivation byStaticModelDerivationId) {
    }

    /**
     * Diagram rules check the package diagram's graphic information against the model.
     */
    public void processDiagram(MIFStaticPackageDiagramGraphicInformation diagram) {
        try {
            for (DiagramValidatorRule rule : ruleManager.getDiagramRules()) {
                List<MIFProblem> foundProblems = rule.execute(model, diagram);
                if (foundProblems != null) {
                    problems.addAll(foundProblems);
                }
            }
        } catch (H3ETException e) {
            fatal(diagram, e);
        } catch (Throwable t) {
            engineFatal(t);
        }
    }

    public RuleManager getRuleManager() {
        return ruleManager;
    }

    /**
     * Replaces the inherited rule manager; validate() reads it at call time, so a change after
     * validation has started or ended does not affect that run.
     */
    public void setRuleManager(RuleManager ruleManager) {
        this.ruleManager = ruleManager;
    }

    /**
     * Imported datatype models need nothing here, since validate() already imports their datatypes
     * into the validation context.
     */
    @Override
    public void processImportedDatatypeModel(MIFPackageRef importedDatatypeModelPackage) {
    }

}
