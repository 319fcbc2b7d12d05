package org.eclipse.ohf.h3et.mif.core.validator;

import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;

import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.mif.core.MIFDocumentKind;
import org.eclipse.ohf.h3et.mif.core.MIFProblem;
import org.eclipse.ohf.h3et.mif.core.MIFProblemImpl;
import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;
import org.eclipse.ohf.h3et.mif.core.model.MIFAnnotations;
import org.eclipse.ohf.h3et.mif.core.model.MIFPackageRef;
import org.eclipse.ohf.h3et.mif.core.model.MIFStaticModel;
import org.eclipse.ohf.h3et.mif.core.utilities.MIFDatatypeLibrary;
import org.eclipse.ohf.h3et.mif.core.validator.managers.RuleManager;
import org.eclipse.ohf.h3et.mif.core.validator.rules.AnnotationValidatorRule;
import org.eclipse.ohf.h3et.mif.core.validator.rules.PackageValidatorRule;
import org.eclipse.ohf.h3et.repository.definitions.RepositoryContext;
import org.w3c.dom.Element;

/**
 * Validates the package of a MIF document. Findings go into problems; failures of the validation
 * itself (anything but an H3ETException) into engineProblems.
 */
public abstract class MIFPackageValidator {

  protected List<MIFProblem> problems;
  protected List<Throwable> engineProblems;
  protected RepositoryContext context;
  protected RuleManager ruleManager;
  protected MIFDocumentKind kind;
  protected MIFBaseObject package_;
  /**
   * The objects read from the document, with the element each came from.
   */
  protected Map<MIFBaseObject, Element> documentMap;

  public MIFPackageValidator(List<MIFProblem> problems, List<Throwable> engineProblems, RepositoryContext context, RuleManager ruleManager, MIFDocumentKind kind, MIFBaseObject package_, Map<MIFBaseObject, Element> documentMap) {
    this.problems = problems;
    this.engineProblems = engineProblems;
    this.context = context;
    this.ruleManager = ruleManager;
    this.kind = kind;
    this.package_ = package_;
    this.documentMap = documentMap;
  }

  /**
   * Runs the package rules on the package, and the annotation rules on every object of the
   * document map that has an annotations property. Nothing is run without a rule manager.
   */
  public void validate() throws H3ETException {
    if (ruleManager == null)
      return;
    try {
      for (PackageValidatorRule rule : ruleManager.getPackageRules())
        add(rule.execute(kind, package_));
    } catch (H3ETException e) {
      fatal(package_, e);
    } catch (Throwable t) {
      engineFatal(t);
    }
    MIFStaticModel model = package_ instanceof MIFStaticModel ? (MIFStaticModel) package_ : null;
    for (MIFBaseObject object : documentMap.keySet()) {
      Method annotations = annotationsGetter(object);
      if (annotations != null)
        try {
          for (AnnotationValidatorRule rule : ruleManager.getAnnotationRules())
            add(rule.execute(model, object, (MIFAnnotations) annotations.invoke(object)));
        } catch (H3ETException e) {
          fatal(object, e);
        } catch (Throwable t) {
          engineFatal(t);
        }
    }
  }

  private static Method annotationsGetter(MIFBaseObject object) {
    try {
      Method result = object.getClass().getMethod("getAnnotations");
      return MIFAnnotations.class.isAssignableFrom(result.getReturnType()) ? result : null;
    } catch (NoSuchMethodException e) {
      return null;
    }
  }

  private void add(List<MIFProblem> found) {
    if (found != null)
      problems.addAll(found);
  }

  /**
   * A rule failed on the object: recorded as an error on it.
   */
  protected void fatal(MIFBaseObject object, H3ETException e) {
    problems.add(new MIFProblemImpl(object, e.getMessage(), MIFProblem.SEVERITY_ERROR));
  }

  protected void engineFatal(Throwable t) {
    engineProblems.add(t);
  }

  /**
   * The datatype library of the package ref, with the libraries it imports. When ref is null or
   * not in the repository, null is returned, and if required an error is recorded on focus.
   */
  protected MIFDatatypeLibrary importDataTypes(MIFBaseObject focus, MIFPackageRef ref, boolean required) throws H3ETException {
    if (ref != null && context.exists(ref, null))
      return new MIFDatatypeLibrary(context, ref);
    if (required)
      problems.add(new MIFProblemImpl(focus, ref == null ? "No datatype model is imported" : "Datatype model " + ref.asId() + " not found", MIFProblem.SEVERITY_ERROR));
    return null;
  }
}
