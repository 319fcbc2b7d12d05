package org.eclipse.ohf.h3et.ssm.impl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.mif.core.RIMClassCategorization;
import org.eclipse.ohf.h3et.mif.core.model.MIFAttribute;
import org.eclipse.ohf.h3et.mif.core.model.MIFBoundStaticModel;
import org.eclipse.ohf.h3et.mif.core.model.MIFBusinessNameList;
import org.eclipse.ohf.h3et.mif.core.model.MIFClassDerivation;
import org.eclipse.ohf.h3et.mif.core.model.MIFDatatypeRef;
import org.eclipse.ohf.h3et.mif.core.model.MIFFlatClass;
import org.eclipse.ohf.h3et.mif.core.model.MIFPackageRef;
import org.eclipse.ohf.h3et.mif.core.model.MIFStaticModel;
import org.eclipse.ohf.h3et.ssm.Artefact;
import org.eclipse.ohf.h3et.ssm.Association;
import org.eclipse.ohf.h3et.ssm.Attribute;
import org.eclipse.ohf.h3et.ssm.ClassArtefact;
import org.eclipse.ohf.h3et.ssm.Feature;
import org.eclipse.ohf.h3et.ssm.RimClass;
import org.eclipse.ohf.h3et.ssm.annotation.Annotation;

/**
 * A class of a static model or of the RIM. Its features are built on first use: the implicit
 * infrastructure attributes the XML ITS gives every class (realmCode, typeId, templateId) unless
 * the class declares them, then the class's attributes in sort key order; subclasses add the rest.
 */
public abstract class ClassArtefactImpl extends ArtefactImpl implements ClassArtefact {

  /**
   * Name, datatype and argument of each implicit attribute.
   */
  private static final String[][] IMPLICIT_ATTRIBUTES = { { "realmCode", "SET", "CS" }, { "typeId", "II", null }, { "templateId", "SET", "II" } };
  private static final RIMClassCategorization[] CATEGORIES = { RIMClassCategorization.ACT, RIMClassCategorization.ACT_RELATIONSHIP, RIMClassCategorization.ENTITY,
      RIMClassCategorization.ROLE, RIMClassCategorization.ROLE_LINK, RIMClassCategorization.PARTICIPATION };

  protected MIFFlatClass mifFlatClass;
  protected MIFBoundStaticModel bindings;
  /**
   * Null until loadChildren.
   */
  protected List<Feature> features;
  private RimClass rimClass;

  public ClassArtefactImpl(SSMContext context, ClassArtefactImpl parent, MIFBoundStaticModel bindings, MIFStaticModel model, MIFPackageRef modelReference, MIFFlatClass mifFlatClass) {
    super(context, parent, model, modelReference);
    this.bindings = bindings;
    this.mifFlatClass = mifFlatClass;
  }

  public String getName() throws H3ETException {
    return mifFlatClass.getName();
  }

  public MIFFlatClass getMIFClass() {
    return mifFlatClass;
  }

  public String getRawInstanceName() throws H3ETException {
    return getName();
  }

  @Override
  protected String getRimName() throws H3ETException {
    return getRimClass().getName();
  }

  /**
   * Children are loaded once. The list exists before doLoadChildren runs, so a class reached
   * again while its own children load sees what is there so far instead of loading again.
   */
  protected synchronized void loadChildren() throws H3ETException {
    if (features == null) {
      features = new ArrayList<Feature>();
      doLoadChildren();
    }
  }

  protected void doLoadChildren() throws H3ETException {
    for (String[] implicit : IMPLICIT_ATTRIBUTES)
      if (mifFlatClass.getAttributeList().getByName(implicit[0]) == null)
        features.add(new AttributeImpl(context, this, model, modelReference, implicitAttribute(implicit[0], implicit[1], implicit[2]), true));
    List<Feature> attributes = new ArrayList<Feature>();
    for (MIFAttribute a : mifFlatClass.getAttributeList()) {
      AttributeImpl attribute = new AttributeImpl(context, this, model, modelReference, a);
      attribute.setSortKey(sortKeyFor(a.getBusinessNameList(), a.getSortKey(), a.getName()));
      attributes.add(attribute);
    }
    features.addAll(sortFeatures(attributes));
  }

  private MIFAttribute implicitAttribute(String name, String type, String argument) {
    MIFAttribute result = new MIFAttribute(null);
    result.setName(name);
    result.setMinimumMultiplicity(0);
    result.setMaximumMultiplicity(argument == null ? 1 : -1);
    result.setIsMandatory(false);
    result.setIsImmutable(false);
    MIFDatatypeRef ref = new MIFDatatypeRef(result);
    ref.setName(type);
    if (argument != null) {
      MIFDatatypeRef arg = new MIFDatatypeRef(ref);
      arg.setName(argument);
      ref.getArgumentDatatypeList().add(arg);
    }
    result.setType(ref);
    return result;
  }

  /**
   * The MIF sort key, or the name when there is none; the name alone where the repository sorts
   * alphabetically. When reshaping, the business name stands in for the sort key.
   */
  protected String sortKeyFor(MIFBusinessNameList businessNames, String sortKey, String name) {
    if (context.getSortType(model) == SSMContext.SORT_TYPE_ALPHABETICAL)
      return name;
    return context.getBusinessSort(businessNames, sortKey == null ? name : sortKey);
  }

  /**
   * A sorted copy, by sort key; features with equal keys keep their order.
   */
  protected <T extends Feature> List<T> sortFeatures(List<T> list) {
    List<T> result = new ArrayList<T>(list);
    Collections.sort(result, new Comparator<T>() {
      public int compare(T f1, T f2) {
        String k1 = f1.getSortKey() == null ? "" : f1.getSortKey();
        return k1.compareTo(f2.getSortKey() == null ? "" : f2.getSortKey());
      }
    });
    return result;
  }

  public List<Feature> getFeatures() throws H3ETException {
    loadChildren();
    return features;
  }

  public List<Attribute> getAttributes() throws H3ETException {
    List<Attribute> result = new ArrayList<Attribute>();
    for (Feature f : getFeatures())
      if (f instanceof Attribute)
        result.add((Attribute) f);
    return result;
  }

  public List<Association> getAssociations() throws H3ETException {
    List<Association> result = new ArrayList<Association>();
    for (Feature f : getFeatures())
      if (f instanceof Association)
        result.add((Association) f);
    return result;
  }

  public Feature getFeatureByName(String name) throws H3ETException {
    for (Feature f : getFeatures())
      if (f.getName().equals(name))
        return f;
    for (Feature f : getFeatures())
      if (f.getInstanceName().equals(name))
        return f;
    return null;
  }

  protected boolean hasAttributes() throws H3ETException {
    return !getAttributes().isEmpty();
  }

  protected boolean hasAssociations() throws H3ETException {
    return !getAssociations().isEmpty();
  }

  /**
   * The RIM class named by the class's derivation from the RIM.
   */
  public RimClass getRimClass() throws H3ETException {
    if (rimClass == null) {
      String id = model.getRIMDerivationId();
      MIFClassDerivation derivation = id == null ? null : mifFlatClass.getDerivedFromList().getByStaticModelDerivationId(id);
      MIFFlatClass rim = derivation == null ? null : context.getRim().getClassByName(derivation.getClassName());
      if (rim == null)
        throw new H3ETException("unable to find the RIM class of " + getPath());
      rimClass = new RimClassImpl(context, this, context.getRim(), rim);
    }
    return rimClass;
  }

  /**
   * The RIM backbone class (Act, Entity, Role, ...) that the RIM class is or specializes; null
   * when there is none.
   */
  public RIMClassCategorization getRimClassCategorisation() throws H3ETException {
    for (RimClass r = getRimClass(); r != null; r = r.getSuperClass())
      for (RIMClassCategorization c : CATEGORIES)
        if (c.getName().equals(r.getName()))
          return c;
    return null;
  }

  public boolean isAbstract() throws H3ETException {
    return Boolean.TRUE.equals(mifFlatClass.getIsAbstract());
  }

  public boolean isTransmission() throws H3ETException {
    return getRimClass().isTransmission();
  }

  public boolean isAct() throws H3ETException {
    return getRimClassCategorisation() == RIMClassCategorization.ACT;
  }

  protected MIFBusinessNameList getBusinessNameList() {
    return mifFlatClass.getBusinessNameList();
  }

  public String getBusinessName() {
    return context.getBusinessName(getBusinessNameList());
  }

  public String getRawBusinessName() {
    return context.getRawBusinessName(getBusinessNameList());
  }

  public boolean hasBusinessName() {
    return getBusinessName() != null;
  }

  public List<Annotation> getAnnotations() {
    return createSSMAnnotations(model, mifFlatClass.getAnnotations());
  }

  /**
   * Classes are the same node when they stand for the same class of the same loaded model.
   */
  @Override
  public boolean isSameNode(Artefact other) throws H3ETException {
    return other == this || (mifFlatClass != null && other instanceof ClassArtefact && ((ClassArtefact) other).getMIFClass() == mifFlatClass);
  }
}
