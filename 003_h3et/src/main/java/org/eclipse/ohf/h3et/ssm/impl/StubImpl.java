/*
 * Fills the slot of a template parameter that has no binding, so traversal can pass through it
 * like an ordinary class. It reuses CloneClassImpl with no bindings, MIF class or choice items,
 * and overrides whatever would read them. It has no children and no choices and is never abstract,
 * so choice expansion treats it as a concrete leaf. Its name, instance name and business names
 * come from the template parameter and its parameter model, and asking for its RIM class always
 * fails.
 */
package org.eclipse.ohf.h3et.ssm.impl;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.mif.core.model.MIFBusinessNameList;
import org.eclipse.ohf.h3et.mif.core.model.MIFPackageRef;
import org.eclipse.ohf.h3et.mif.core.model.MIFParameterModel;
import org.eclipse.ohf.h3et.mif.core.model.MIFStaticModel;
import org.eclipse.ohf.h3et.mif.core.model.MIFStaticModelClassTemplateParameter;
import org.eclipse.ohf.h3et.ssm.Artefact;
import org.eclipse.ohf.h3et.ssm.Association;
import org.eclipse.ohf.h3et.ssm.ExtendingClass;
import org.eclipse.ohf.h3et.ssm.RimClass;
import org.eclipse.ohf.h3et.ssm.annotation.Annotation;

/**
 * Stands for a template parameter of the model that no binding fills: a class with the
 * parameter's name and no features.
 */
public class StubImpl extends CloneClassImpl {

  private String name;
  private MIFStaticModelClassTemplateParameter param;
  private MIFParameterModel parameter;

  public StubImpl(SSMContext context, ClassArtefactImpl parent, MIFStaticModel model, MIFPackageRef modelReference, Association containingAssociation, String name,
      MIFStaticModelClassTemplateParameter param, MIFParameterModel parameter) {
    // The MIF class is null, so any inherited code that reads it directly is bypassed by the
    // overrides below.
    super(context, parent, null, model, modelReference, null, containingAssociation, null, null);
    this.name = name;
    this.param = param;
    this.parameter = parameter;
  }

  @Override
  public String getName() throws H3ETException {
    return name;
  }

  @Override
  public String getInstanceName() throws H3ETException {
    // Unlike CloneClassImpl, a containing association never picks the name for this class; only a
    // set name or the raw name counts.
    if (instanceNameOverride != null)
      return instanceNameOverride;
    else
      return getRawInstanceName();
  }

  /**
   * The traversal name of the parameter's binding, where there is one.
   */
  @Override
  public String getRawInstanceName() throws H3ETException {
    // Without a traversal name this falls back to the containing association's raw name, then the
    // packaged name for a root, then the parameter's name.
    return parameter != null && parameter.hasTraversalName() ? parameter.getTraversalName() : super.getRawInstanceName();
  }

  @Override
  protected void doLoadChildren() throws H3ETException {
    // Skips the inherited load entirely, so neither associations nor reshaping happen; the empty
    // list keeps code that reads associations working.
    associations = new ArrayList<Association>();
  }

  @Override
  public synchronized List<ExtendingClass> getChoices() throws H3ETException {
    // A fresh empty list on each call, with nothing cached.
    return new ArrayList<ExtendingClass>();
  }

  @Override
  public boolean isAbstract() throws H3ETException {
    // Always false, so addConcrete and findChosenDefnInChoice take the stub as a concrete class.
    return false;
  }

  @Override
  public RimClass getRimClass() throws H3ETException {
    // Fails on every call; the message carries the parameter's source description.
    throw new H3ETException("The template parameter " + name + " is not bound, so it has no RIM class (" + param.getSourceDescription() + ")");
  }

  @Override
  protected MIFBusinessNameList getBusinessNameList() {
    return param.getBusinessNameList();
  }

  @Override
  public List<Annotation> getAnnotations() {
    return new ArrayList<Annotation>();
  }

  @Override
  public boolean isSameNode(Artefact other) throws H3ETException {
    // Identity only: no other artefact stands for the same unbound parameter.
    return other == this;
  }

  @Override
  public String toString() {
    return name;
  }
}
