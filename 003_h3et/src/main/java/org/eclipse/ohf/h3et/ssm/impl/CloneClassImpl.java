package org.eclipse.ohf.h3et.ssm.impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.mif.core.model.MIFAssociation;
import org.eclipse.ohf.h3et.mif.core.model.MIFAssociationEnd;
import org.eclipse.ohf.h3et.mif.core.model.MIFAssociationEndSpecialization;
import org.eclipse.ohf.h3et.mif.core.model.MIFBoundStaticModel;
import org.eclipse.ohf.h3et.mif.core.model.MIFClassGeneralization;
import org.eclipse.ohf.h3et.mif.core.model.MIFFlatClass;
import org.eclipse.ohf.h3et.mif.core.model.MIFPackageRef;
import org.eclipse.ohf.h3et.mif.core.model.MIFStaticModel;
import org.eclipse.ohf.h3et.ssm.Association;
import org.eclipse.ohf.h3et.ssm.Attribute;
import org.eclipse.ohf.h3et.ssm.ClassArtefact;
import org.eclipse.ohf.h3et.ssm.CloneClass;
import org.eclipse.ohf.h3et.ssm.ExtendingClass;
import org.eclipse.ohf.h3et.ssm.Feature;

/**
 * A class of a static model as reached from the entry point: through an association (the
 * containing association), as a choice of an abstract class, or as the root.
 * <p>
 * When the build reshapes, the features are reshaped after loading:
 * <ul>
 * <li>an association to an abstract class becomes one association per concrete choice;</li>
 * <li>an association that repeats at most once, whose business name does not hold "*", and that
 * neither it nor its (concrete) target class names for business, is collapsed: the target's
 * features take its place, wrapped with their original path (the collapsed association, then
 * the feature's own original path or the feature). A moved feature keeps its instance name unless
 * the class already has that name; then the association's instance name goes in front. A class
 * is not collapsed into a class of the same MIF class below it.</li>
 * </ul>
 */
public class CloneClassImpl extends ClassArtefactImpl implements CloneClass {

  protected String instanceNameOverride;
  protected List<ExtendingClass> choices;
  protected List<Association> associations;
  protected Association containingAssociation;
  /**
   * The choice items of the association end that leads here; with specializedClassName (the
   * name the end knows a CMET class by), they give a choice its traversal name.
   */
  private List<MIFAssociationEndSpecialization> specialized;
  private String specializedClassName;
  private List<String> errors = new ArrayList<String>();

  public CloneClassImpl(SSMContext context, ClassArtefactImpl parent, MIFBoundStaticModel bindings, MIFStaticModel model, MIFPackageRef modelReference, MIFFlatClass mifFlatClass,
      Association containingAssociation, List<MIFAssociationEndSpecialization> specialized, String specializedClassName) {
    super(context, parent, bindings, model, modelReference, mifFlatClass);
    this.containingAssociation = containingAssociation;
    this.specialized = specialized;
    this.specializedClassName = specializedClassName;
  }

  public Association getContainingAssociation() {
    return containingAssociation;
  }

  public void setContainingAssociation(Association containingAssociation) {
    this.containingAssociation = containingAssociation;
  }

  public void setInstanceName(String instanceName) {
    instanceNameOverride = instanceName;
  }

  /**
   * A set name first; else the name the containing association gives this class; else, for the
   * root, the model's file name.
   */
  public String getInstanceName() throws H3ETException {
    if (instanceNameOverride != null)
      return instanceNameOverride;
    if (containingAssociation != null)
      return containingAssociation.getInstanceName(this);
    return getRawInstanceName();
  }

  public String getRawInstanceName() throws H3ETException {
    if (containingAssociation != null)
      return containingAssociation.getRawInstanceName();
    if (parent == null)
      return getPackagedName();
    return getName();
  }

  public String getPackagedName() throws H3ETException {
    return context.getRepository().fileFromModel(modelReference);
  }

  public String getTypeName() throws H3ETException {
    return getPackagedName() + "." + getName();
  }

  public List<String> getErrors() {
    return errors;
  }

  protected void error(String message) {
    errors.add(message);
    context.error(message);
  }

  @Override
  protected void doLoadChildren() throws H3ETException {
    super.doLoadChildren();
    loadAssociations();
    features.addAll(associations);
    if (context.isReshaping()) {
      List<Feature> reshaped = reshape(features);
      features.clear();
      features.addAll(reshaped);
    }
  }

  /**
   * The associations of the model whose source is this class, by sort key.
   */
  protected void loadAssociations() throws H3ETException {
    associations = new ArrayList<Association>();
    for (MIFAssociation a : model.getAssociationList()) {
      MIFAssociationEnd end = a.getTraversableConnectionList().get(0);
      String source = a.hasNonTraversableConnections() ? a.getNonTraversableConnectionList().get(0).getParticipantClassName()
          : a.getTraversableConnectionList().size() > 1 ? a.getTraversableConnectionList().get(1).getParticipantClassName() : null;
      if (getName().equals(source)) {
        AssociationImpl association = new AssociationImpl(context, bindings, this, model, modelReference, a);
        association.setSortKey(sortKeyFor(end.getBusinessNameList(), end.getSortKey() != null ? end.getSortKey() : a.getSortKey(), end.getName()));
        associations.add(association);
      }
    }
    associations = sortAssociations(associations);
  }

  protected List<Association> sortAssociations(List<Association> list) {
    return sortFeatures(list);
  }

  private List<Feature> reshape(List<Feature> list) throws H3ETException {
    List<Feature> expanded = new ArrayList<Feature>();
    for (Feature f : list) {
      // the target first: what noReshaping reads of the association depends on it
      if (f instanceof Association && ((Association) f).getTarget().isAbstract() && !((Association) f).noReshaping()) {
        for (CloneClass choice : MIFNavigationHelper.listDefnChoiceInAssoc((Association) f))
          expanded.add(new ChoiceAssociationImpl((Association) f, choice));
      } else
        expanded.add(f);
    }
    Set<String> names = new HashSet<String>();
    for (Feature f : expanded)
      if (!isCollapsible(f))
        names.add(f.getInstanceName());
    List<Feature> result = new ArrayList<Feature>();
    for (Feature f : expanded) {
      if (isCollapsible(f)) {
        for (Feature g : ((Association) f).getTarget().getFeatures())
          if (!g.isImplicit())
            result.add(lift((Association) f, g, names));
      } else
        result.add(f);
    }
    return result;
  }

  private boolean isCollapsible(Feature f) throws H3ETException {
    if (!(f instanceof AssociationImpl))
      return false;
    Association a = (Association) f;
    if (a.noReshaping() || a.getCardinality().getMax() != 1 || a.hasBusinessName())
      return false;
    CloneClass target = a.getTarget();
    if (target.isAbstract() || target.hasBusinessName() || target.getMIFClass() == null)
      return false;
    for (ClassArtefact p = this; p != null; p = p.getParent())
      if (p.getMIFClass() == target.getMIFClass())
        return false;
    return true;
  }

  private Feature lift(Association owner, Feature feature, Set<String> names) throws H3ETException {
    String name = feature.getInstanceName();
    if (names.contains(name))
      name = context.tokenize(owner.getInstanceName() + " " + name);
    names.add(name);
    String sortKey = owner.getSortKey() + "." + feature.getSortKey();
    FeatureWrapper result = feature instanceof Attribute ? new AttributeWrapper((Attribute) feature, name, sortKey) : new AssociationWrapper((Association) feature, owner, name, sortKey);
    result.originalPath = new ArrayList<Feature>();
    result.originalPath.add(owner);
    if (feature.getOriginalPath() != null)
      result.originalPath.addAll(feature.getOriginalPath());
    else
      result.originalPath.add(feature);
    return result;
  }

  /**
   * One choice per specialization of the class, in model order: a class of the model, or the entry
   * point class of a CMET. Instance names that clash among the choices below this class are
   * numbered.
   */
  public synchronized List<ExtendingClass> getChoices() throws H3ETException {
    if (choices == null) {
      choices = new ArrayList<ExtendingClass>();
      for (MIFClassGeneralization g : mifFlatClass.getChildClassList()) {
        ExtendingClassImpl choice = null;
        MIFFlatClass clss = model.getClassByName(g.getName());
        if (clss != null)
          choice = new ExtendingClassImpl(context, this, bindings, model, modelReference, clss, null, null, containingAssociation, specialized, null);
        else if (model.getCmetRefByName(g.getName()) != null) {
          MIFPackageRef ref = MIFNavigationHelper.getCMETRefByName(context.getRepository(), model, g.getName());
          MIFStaticModel cmet = MIFNavigationHelper.getCMETByRef(context.getRepository(), ref, getPath());
          choice = new ExtendingClassImpl(context, this, null, cmet, ref, cmet.getEntryPointClass(), ref, cmet, containingAssociation, specialized, g.getName());
        } else
          error("unable to resolve choice " + g.getName() + " of " + getPath());
        if (choice != null) {
          context.putToCache(this, choice.getSourceModelRef(), choice.getName(), choice);
          choices.add(choice);
          if (choice.isAbstract())
            choice.getChoices();
        }
      }
      if (!(this instanceof ExtendingClass)) {
        HashMap<String, Object> names = new HashMap<String, Object>();
        for (ExtendingClass c : choices)
          ((ExtendingClassImpl) c).checkNameUnique(names);
      }
    }
    return choices;
  }

  /**
   * The classes this class specializes in its model.
   */
  public List<CloneClass> getGeneralizations() throws H3ETException {
    List<CloneClass> result = new ArrayList<CloneClass>();
    for (MIFFlatClass mif : model.getGeneralizationClasses(mifFlatClass)) {
      CloneClass cached = context.getFromCache(this, modelReference, mif.getName());
      result.add(cached != null ? cached : new CloneClassImpl(context, this, bindings, model, modelReference, mif, null, null, null));
    }
    return result;
  }

  /**
   * The choice item of the containing association end for this class, or null.
   */
  protected MIFAssociationEndSpecialization getSpecForClass() throws H3ETException {
    String name = specializedClassName != null ? specializedClassName : getName();
    if (specialized != null)
      for (MIFAssociationEndSpecialization s : specialized)
        if (name.equals(s.getClassName()))
          return s;
    return null;
  }

  public String toString() {
    return mifFlatClass == null ? super.toString() : mifFlatClass.getName();
  }
}
