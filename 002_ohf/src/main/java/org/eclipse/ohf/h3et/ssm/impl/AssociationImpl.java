/*
 * Wraps one MIF association and lazily resolves the class its traversable end points to and the
 * class at its non-traversable end. Resolution searches, in order, a class in the containing
 * model, the entry class of a referenced CMET loaded from the repository, and a template
 * parameter, which is either bound through the supplied bindings or replaced by a stub. Resolved
 * classes are shared through the context cache, keyed by parent, model reference and participant
 * class name. Failures are recorded once and rethrown by getTarget and getSource. Name lookups
 * fall back from the association end to the parameter and then to the target class.
 */
package org.eclipse.ohf.h3et.ssm.impl;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.mif.core.MIFDocument;
import org.eclipse.ohf.h3et.mif.core.MIFDocumentKind;
import org.eclipse.ohf.h3et.mif.core.MIFLoadScope;
import org.eclipse.ohf.h3et.mif.core.model.MIFAssociation;
import org.eclipse.ohf.h3et.mif.core.model.MIFAssociationAnnotations;
import org.eclipse.ohf.h3et.mif.core.model.MIFAssociationEnd;
import org.eclipse.ohf.h3et.mif.core.model.MIFAssociationEndAnnotations;
import org.eclipse.ohf.h3et.mif.core.model.MIFAssociationEndDerivation;
import org.eclipse.ohf.h3et.mif.core.model.MIFAssociationEndDerivationList;
import org.eclipse.ohf.h3et.mif.core.model.MIFAssociationEndList;
import org.eclipse.ohf.h3et.mif.core.model.MIFBoundStaticModel;
import org.eclipse.ohf.h3et.mif.core.model.MIFCommonModelElementRef;
import org.eclipse.ohf.h3et.mif.core.model.MIFFlatClass;
import org.eclipse.ohf.h3et.mif.core.model.MIFPackageRef;
import org.eclipse.ohf.h3et.mif.core.model.MIFParameterModel;
import org.eclipse.ohf.h3et.mif.core.model.MIFStaticModel;
import org.eclipse.ohf.h3et.mif.core.model.MIFStaticModelClassTemplateParameter;
import org.eclipse.ohf.h3et.ssm.Artefact;
import org.eclipse.ohf.h3et.ssm.Association;
import org.eclipse.ohf.h3et.ssm.AssociationDerivationProvider;
import org.eclipse.ohf.h3et.ssm.Cardinality;
import org.eclipse.ohf.h3et.ssm.ClassArtefact;
import org.eclipse.ohf.h3et.ssm.CloneClass;
import org.eclipse.ohf.h3et.ssm.Conformance;
import org.eclipse.ohf.h3et.ssm.ExtendingClass;
import org.eclipse.ohf.h3et.ssm.RimClass;
import org.eclipse.ohf.h3et.ssm.annotation.Annotation;
import org.eclipse.ohf.h3et.ssm.graphicalinformation.AssociationGraphicalInformation;
import org.eclipse.ohf.h3et.ssm.graphicalinformation.GraphicalInformation;

/**
 * Most properties come from the first traversable connection of the definition, so a definition
 * with no traversable connection fails on most accessors.
 */
public class AssociationImpl extends FeatureImpl implements  Association {

  // what we build it from
  private MIFAssociation definition;
  /**
   * Parameter bindings consulted by findParameter and passed to clones of same-model classes; may
   * be null, which findParameter treats like an empty binding list.
   */
  private MIFBoundStaticModel bindings;

  // details about the context
  // model + modelreference tell us about the model we're in (the containing artefact)
  
  // the target model may not be the same as the source model
  // it might be the same as the source model if it's not bound
  // it can be a cmet from it's home package, or a cmet from some other package, or another package entirely
  private MIFPackageRef targetModelReference;
  /**
   * Set only on the CMET and parameter branches of findSource; it stays null when the source is a
   * class of the containing model.
   */
  private MIFPackageRef sourceModelReference;
  private MIFStaticModel targetModel;
  private MIFStaticModel sourceModel;
  /**
   * Guards loadTarget so the lookup runs once; a failure is kept in targetError rather than
   * retried.
   */
  private boolean targetLoaded = false;

  // what we associate 
  private CloneClass target;
  /**
   * Message of the first target resolution failure; getTarget rethrows it with the path appended
   * on every call.
   */
  private String targetError;

  // for parameter bindings
  private boolean isBound;
  private boolean hasBinding;
  
  /**
   * Same once-only guard as targetLoaded, for the source end.
   */
  private boolean sourceLoaded;
  private CloneClass source;
  private String sourceError;

  // classification: 1 = cmet, 2 = parameter, 3 = class, 0 = not yet resolved
  private int type;

  // certain things can be messed with
  private GraphicalInformation graphicalInformation;
  /**
   * Set to the binding's traversal name when a parameter resolves through bindings; getName
   * prefers it over the end's own name.
   */
  private String nameOverride;
  /**
   * Set by setInstanceName and pushed onto the target whenever loadTarget runs.
   */
  private String instanceNameOverride;
  /**
   * Only findTarget's parameter branch assigns this field; findSource uses a local, so a parameter
   * at the source end never feeds the business-name fallbacks.
   */
  private MIFStaticModelClassTemplateParameter param;  // for unbound parameters - if it is a parameter

  /**
   * Only stores the definition and bindings; the target, source and type are resolved on first
   * use.
   */
  public AssociationImpl(SSMContext context, MIFBoundStaticModel bindings, ClassArtefactImpl parent, MIFStaticModel model, MIFPackageRef modelReference, MIFAssociation assoc) {
    super(context, parent, model, modelReference);
    this.definition = assoc;
    this.bindings = bindings;
    setImmutable();    
  }

  /**
   * Equal only when both sides have a parent and their formal names match; if building either name
   * throws, the objects are treated as unequal.
   */
  @Override
  public boolean equals(Object obj) {
    if (obj instanceof AssociationImpl) {
      AssociationImpl o = (AssociationImpl) obj;
      if (o.parent == null || parent == null)
        return false;
      try {
        return getFormalName().equals(o.getFormalName());
      } catch (H3ETException e) {
        return false;
      }
    } else
      return false;
  }
  
  /**
   * Joins the parent's source model filename, the parent's name and this association's name; for
   * example a model file "M", parent "Act" and association "subject" give "M.Act.subject".
   */
  private String getFormalName() throws H3ETException {
    
    return parent.getSourceModelRef().asFilename()+"."+parent.getName()+"."+getName();
  }

  @Override
  public MIFAssociation getMIFAssociation() {
    return definition;
  }

  /**
   * An empty non-traversable list leaves source null with no error. The loaded flag is set even
   * after a failure, so later calls only see the stored message.
   */
  private void loadSource() {
    if (!sourceLoaded) {
      try {
        if (!definition.getNonTraversableConnectionList().isEmpty()) {
          source = context.getFromCache(parent, modelReference, definition.getNonTraversableConnectionList().get(0).getParticipantClassName());
          if (source == null) {
            findSource();
          }
        }
      } catch (H3ETException e) {
        sourceError = e.getMessage();
      }
      sourceLoaded = true;
    }    
  }
  
  /**
   * Follows the same class, CMET, parameter order as findTarget, but for the non-traversable end;
   * the new clone still takes its choice items from the traversable end.
   */
  private void findSource() throws H3ETException {
    // first, search imported classes
    String name = definition.getNonTraversableConnectionList().get(0).getParticipantClassName();
    MIFFlatClass clss = model.getClassByName(name);
    if (clss != null) {
      source = new CloneClassImpl(context, parent, bindings, model, modelReference, clss, this, definition.getTraversableConnectionList().get(0).getChoiceItemList(), null);
      context.putToCache(parent, sourceModelReference, definition.getNonTraversableConnectionList().get(0).getParticipantClassName(), source);
    } else {
      // no - then find in cmets
      MIFCommonModelElementRef cmet = model.getCmetRefByName(name);
      if (cmet != null) {
        sourceModelReference = MIFNavigationHelper.getCMETRefByName(context.getRepository(), model, name);
        loadCmetSource(name);        
      } else {
        MIFStaticModelClassTemplateParameter param = model.getParameterByName(name);
        if (param == null) {
          throw new H3ETException("unable to resolve reference to class "+name+" on "+getPath());
        } else {
          // findParameter writes its result into the target fields and nameOverride, so these are
          // saved first and restored in finally; this keeps the real target intact even when
          // parameter resolution throws.
          CloneClass savedTarget = target;
          MIFPackageRef savedRef = targetModelReference;
          MIFStaticModel savedModel = targetModel;
          String savedName = nameOverride;
          try {
            findParameter(param);
            source = target;
            sourceModelReference = targetModelReference;
            sourceModel = targetModel;
          } finally {
            target = savedTarget;
            targetModelReference = savedRef;
            targetModel = savedModel;
            nameOverride = savedName;
          }
        }
      }
    }    
  }

  /**
   * Records the classification in type (3 class, 1 CMET, 2 parameter) and fills target,
   * targetModel and targetModelReference. The lookup stops at the first kind that matches the
   * participant class name.
   */
  private void findTarget() throws H3ETException {
    // first, search imported classes
    String name = definition.getTraversableConnectionList().get(0).getParticipantClassName();
    MIFFlatClass clss = model.getClassByName(name);
    if (clss != null) {
      type = 3;
      targetModelReference = modelReference;
      targetModel = model;
      // A same-model class is cached under the containing model's reference, which is the key
      // loadTarget checks first.
      target = context.getFromCache(parent, targetModelReference, definition.getTraversableConnectionList().get(0).getParticipantClassName());
      if (target == null) {
        target = new CloneClassImpl(context, parent, bindings, model, modelReference, clss, this, definition.getTraversableConnectionList().get(0).getChoiceItemList(), null);
        context.putToCache(parent, targetModelReference, definition.getTraversableConnectionList().get(0).getParticipantClassName(), target);
      }
    } else {
      // no - then find in cmets
      MIFCommonModelElementRef cmet = model.getCmetRefByName(name);
      if (cmet != null) {
        // targetModelReference must be set before loadCmetTarget, which loads the CMET model
        // through it.
        targetModelReference = MIFNavigationHelper.getCMETRefByName(context.getRepository(), model, name);
        type = 1;
        loadCmetTarget(name);
      } else {
        // no - so the last place to look is in the parameter list
        param = model.getParameterByName(name);
        if (param == null)
          throw new H3ETException("unable to resolve reference to class "+name+" on "+getPath());
        else {
          type = 2;
          findParameter(param);
        }
      }
    }
  }

  /**
   * The target model fields are cleared before the lookup, so a cache hit leaves them null and
   * doesTargetCrossBoundary then reports false.
   */
  private void loadTarget() {
    if (!targetLoaded) {
      targetModelReference = null;
      targetModel = null;
      try {
        target = context.getFromCache(parent, modelReference, definition.getTraversableConnectionList().get(0).getParticipantClassName());
        if (target == null) {        
          findTarget();
        }
      } catch (H3ETException e) {
        targetError = e.getMessage();
      }
      targetLoaded = true;
    }
    // Runs on every call, not only the first, so an override set before the target existed still
    // reaches it.
    if (instanceNameOverride != null && target != null)
      target.setInstanceName(instanceNameOverride);
  }

  /**
   * try to look up the binding for the parameter in the bindings 
   */
  private void findParameter(MIFStaticModelClassTemplateParameter param) throws H3ETException {
    
    // With bindings present, the parameter is looked up by name. A missing binding yields a stub
    // or an exception listing the bound names, depending on the context setting. A found binding
    // must load as a static model, whose entry class becomes the target.
    if (bindings != null && bindings.getParameterModelList().size() > 0) {
      MIFParameterModel parameter = bindings.getParameterModelList().getByParameterName(param.getName());
      if (parameter == null) {
        // so, there's no binding. 
        if (context.isCreateStubForParameters()) {
          createStub(param, parameter);
        } else
          throw new H3ETException("unable to resolve parameter reference "+param.getName()+" from "+bindings.getParameterModelList().listParameterNames()+" ("+param.getSourceDescription()+")");
      } else {
        MIFDocument doc = context.getRepository().load(parameter, MIFLoadScope.DATA, getPath());
        if (doc.getKind() != MIFDocumentKind.STATIC_MODEL)
          throw new H3ETException("parameter reference "+param.getName()+" does not point to a static model ("+param.getSourceDescription()+")");
        // A fresh reference copied from the parameter model, so the target is identified by the
        // bound package rather than the containing one.
        targetModelReference = new MIFPackageRef(null);
        targetModelReference.copy(parameter, null);
        targetModel = doc.getStaticModel();
        // From here on getName returns the binding's traversal name instead of the association
        // end's name.
        nameOverride = parameter.getTraversalName();
        MIFFlatClass clss = targetModel.getEntryPointClass();
        // target, nameoverride and targetModelReference are set, and target is managed
        target = new CloneClassImpl(context, parent, parameter, targetModel, targetModelReference, clss, this, parameter.getSpecializationList(), null);        
      }
    } else {
      // no bindings. There's no static model to bind, though. 
      if (context.isCreateStubForParameters()) {
        createStub(param, null);
      } else
        throw new H3ETException("Static model "+modelReference.asFilename()+" is referenced but no binding is provided for parameter "+param.getName()+" ("+param.getSourceDescription()+")");
    }
  }

  /**
   * The stub stays in the containing model, so the target model reference equals modelReference
   * and the association does not count as crossing a boundary.
   */
  private void createStub(MIFStaticModelClassTemplateParameter param,  MIFParameterModel parameter) throws H3ETException {
    targetModelReference = modelReference;
    targetModel = model;
    target = new StubImpl(context, parent, model, modelReference, this, param.getName(), param, parameter);    
  }

  /**
   * Loads the CMET model before checking the cache, so targetModel is set even on a cache hit. The
   * put afterwards runs in both cases and re-stores a cached clone under the same key. A CMET
   * without an entry point class is an error.
   */
  private void loadCmetTarget(String cmetName) throws H3ETException {       
    targetModel = MIFNavigationHelper.getCMETByRef(context.getRepository(), targetModelReference, getPath());
    target = context.getFromCache(parent, targetModelReference, definition.getTraversableConnectionList().get(0).getParticipantClassName());
    if (target == null) {
      MIFFlatClass clss = targetModel.getEntryPointClass();
      if (clss == null)
        throw new H3ETException("unable to resolve classname "+definition.getTraversableConnectionList().get(0).getParticipantClassName());
      target = new CloneClassImpl(context, parent, null, targetModel, targetModelReference, clss, this, definition.getTraversableConnectionList().get(0).getChoiceItemList(), cmetName);
    }
    context.putToCache(parent, targetModelReference, definition.getTraversableConnectionList().get(0).getParticipantClassName(), target);
  }

  /**
   * Mirror of loadCmetTarget for the non-traversable end, except that the clone's choice items
   * still come from the traversable end.
   */
  private void loadCmetSource(String cmetName) throws H3ETException {       
    sourceModel = MIFNavigationHelper.getCMETByRef(context.getRepository(), sourceModelReference, getPath());
    source = context.getFromCache(parent, sourceModelReference, definition.getNonTraversableConnectionList().get(0).getParticipantClassName());
    if (source == null) {
      MIFFlatClass clss = sourceModel.getEntryPointClass();
      if (clss == null)
        throw new H3ETException("unable to resolve classname "+definition.getNonTraversableConnectionList().get(0).getParticipantClassName());
      
      source = new CloneClassImpl(context, parent, null, sourceModel, sourceModelReference, clss, this, definition.getTraversableConnectionList().get(0).getChoiceItemList(), cmetName);
    }
    context.putToCache(parent, sourceModelReference, definition.getNonTraversableConnectionList().get(0).getParticipantClassName(), source);
  }

  /**
   * The stored error is rethrown on each call. A cached clone may have been created through
   * another association, so its containing association is repointed to this one before it is
   * returned.
   */
  @Override
  public CloneClass getTarget() throws H3ETException {
    loadTarget();
    if (targetError != null)
      throw new H3ETException(targetError+" @ "+getPath());
    if (target instanceof CloneClassImpl) {
      CloneClassImpl real = (CloneClassImpl) target;
      if (real.getContainingAssociation() != this)
        real.setContainingAssociation(this);
    }
    return target;
  }

  /**
   * Unlike getTarget, the rethrown message carries no path.
   */
  @Override
  public CloneClass getSource() throws H3ETException {
    loadSource();
    if (sourceError != null)
      throw new H3ETException(sourceError); 
    return source;
  }

  /**
   * Picks the derivation of the traversable end whose static-model derivation id equals the
   * containing model's RIM derivation id; no match is an error.
   */
  private MIFAssociationEndDerivation getRimDerivation() throws H3ETException {
    String id = model.getRIMDerivationId();
    MIFAssociationEndDerivation deriv = definition.getTraversableConnectionList().get(0).getDerivedFromList().getByStaticModelDerivationId(id);
    if (deriv == null)
      throw new H3ETException("unable to find RIM derivation");
    return deriv;
  }
  
  @Override
  public String getRimPropertyName() throws H3ETException {
    return getRimDerivation().getAssociationEndName();
  }

  @Override
  public RimClass getRimSource() throws H3ETException {
    return parent.getRimClass();
  }

  @Override
  public boolean hasRimSource() {
    return true;
  }

  /**
   * Built from the minimum and maximum multiplicity of the first traversable end.
   */
  @Override
  public Cardinality getCardinality() {
    return new Cardinality(definition.getTraversableConnectionList().get(0).getMinimumMultiplicity(), definition.getTraversableConnectionList().get(0).getMaximumMultiplicity());
  }

  @Override
  public Conformance getConformance() {
    return Conformance.fromMIF(definition.getTraversableConnectionList().get(0).getConformance());
  }

  public boolean hasConformance() {
    if (getConformance() != null)
      return true;
    else
      return false;
  }

  /**
   * Read only when there is exactly one traversable end; with zero or several ends, or an unset
   * flag, the result is false.
   */
  @Override
  public boolean isMandatory() {
    Boolean result = null;
    if (definition.getTraversableConnectionList().size() == 1) {
      result = definition.getTraversableConnectionList().get(0).getIsMandatory();
    }
    if (result == null)
      return false;
    return result;
  }

  @Override
  public String getName() {
    if (nameOverride != null)
      return nameOverride;
    else
      return definition.getTraversableConnectionList().get(0).getName();
  }

  /**
   * getAssociationType may resolve the target first, so this can throw resolution errors. Only
   * parameter associations (type 2) return the end's name; others return null.
   */
  @Override
  public String getStubName() throws H3ETException {
    if (getAssociationType() == 2)
      return definition.getTraversableConnectionList().get(0).getName();
    else
      return null;
  }

  /**
   * Returns the participant class name only for CMET associations (type 1); others return null.
   */
  @Override
  public String getCmetName() throws H3ETException {
    if (getAssociationType() == 1)
      return definition.getTraversableConnectionList().get(0).getParticipantClassName();
    else
      return null;
  }
  
  public boolean hasName() {
    if (getName() != null)
      return true;
    else
      return false;
  }

  /**
   * getTarget is called for its resolution side effect. A same-model class or stub has a reference
   * equal to modelReference, and a cache hit leaves the reference null; both give false.
   */
  @Override
  public boolean doesTargetCrossBoundary() throws H3ETException {
    getTarget();
    if (targetModelReference != null && !targetModelReference.equals(modelReference))
      return true;
    else
      return false;
  }

  @Override
  @Deprecated
  public MIFPackageRef getTargetModelRef() throws H3ETException {
    return targetModelReference;
  }

  @Override
  public MIFStaticModel getTargetModel() {
    return targetModel;
  }

  /**
   * Returns the default update mode of the first traversable end, or null when it has none.
   */
  @Override
  public String defaultUpdateMode() {
    return getDefaultUpdateMode();
  }
  
  public String getDefaultUpdateMode() {    
    if (definition.getTraversableConnectionList().get(0).getUpdateModeDefault() == null)
      return null;
    else
      return definition.getTraversableConnectionList().get(0).getUpdateModeDefault().toString();
  }

  /**
   * Splits the allowed update modes on whitespace; for example "A R" gives ["A", "R"]. An empty or
   * null value gives null rather than an empty list.
   */
  @Override
  public List<String> getUpdateModes() {
    if (StringUtils.isEmpty(definition.getTraversableConnectionList().get(0).getUpdateModesAllowed()))
      return null;
    List<String> result = new ArrayList<String>();
    for (String part : StringUtils.split(definition.getTraversableConnectionList().get(0).getUpdateModesAllowed())) {
      result.add(part);      
    }
    return result;
  }

  
  public boolean hasUpdateModesAsText() {
    if (getUpdateModesAsText() != null)
      return true;
    else
      return false;
  }

  /**
   * Trims the allowed modes, then turns each single space into ", ", so " A R " becomes "A, R".
   * Each space is replaced on its own, so runs of spaces yield empty items.
   */
  @Override
  public String getUpdateModesAsText() {
    if (StringUtils.isEmpty(definition.getTraversableConnectionList().get(0).getUpdateModesAllowed()))
      return null;
    return StringUtils.replace(StringUtils.trim(definition.getTraversableConnectionList().get(0).getUpdateModesAllowed()), " ", ", ");
  }

  @Override
  public boolean hasBinding() {
    return hasBinding;
  }

  @Override
  public Boolean isBound() {
    if (hasBinding)
      return isBound;
    else
      return null;
  }

  @Override
  public String getExtensibilityNamespace() {
    return null;
  }
  
  public boolean hasExtensibilityNamespace() {
    if (getExtensibilityNamespace() != null)
      return true;
    else
      return false;
  }

  @Override
  public boolean isExtension() {
    // nah, not ever
    return false;
  }

  @Override
  public boolean isImplicit() {
    // nah, not ever
    return false;
  }

  /**
   * The association's own annotations come first, then those of each traversable end in list
   * order.
   */
  @Override
  public List<Annotation> getAnnotations() {
    List<Annotation> result = new ArrayList<Annotation>();
    
    if (definition.hasAnnotations()) {   
      MIFAssociationAnnotations annotations = definition.getAnnotations();
      List<Annotation> createSSMAnnotations = createSSMAnnotations(model, annotations);
      result.addAll(createSSMAnnotations);
    }
    
    MIFAssociation association = getMIFAssociation();
    MIFAssociationEndList traversableConnectionList = association.getTraversableConnectionList();
    
    for (MIFAssociationEnd associationEnd : traversableConnectionList) {
      if (associationEnd.hasAnnotations()) {
        MIFAssociationEndAnnotations associationEndAnnotations = associationEnd.getAnnotations();
        List<Annotation> createSSMAnnotations = createSSMAnnotations(model, associationEndAnnotations);
        result.addAll(createSSMAnnotations);
      }
    }
    
    return result;
  }

  /**
   * Created on first request and reused afterwards.
   */
  @Override
  public GraphicalInformation getGraphicalInformation() throws H3ETException {
    if (graphicalInformation == null)
      graphicalInformation = new AssociationGraphicalInformation(model, this);
    return graphicalInformation;
  }

  
  /**
   * Produces one provider per derivation of every traversable end, flattened in end order.
   */
  @Override
  public AssociationDerivationProvider[] getDerivationProviders() {
    List<AssociationDerivationProvider> result = new ArrayList<AssociationDerivationProvider>();      
    
    MIFAssociation association = getMIFAssociation();
    if (association.hasTraversableConnections()) {
      MIFAssociationEndList traversableConnectionList = association.getTraversableConnectionList();
      
      for (MIFAssociationEnd associationEnd : traversableConnectionList) {
        MIFAssociationEndDerivationList derivedFromList = associationEnd.getDerivedFromList();
        for (MIFAssociationEndDerivation associationEndDerivation : derivedFromList)
          result.add(new AssociationEndDerivationProviderImpl(associationEndDerivation));
      }
    }
    
    return result.toArray(new AssociationDerivationProvider[0]);
  }

  /**
   * Zero means findTarget has not run. A target found in the cache by loadTarget leaves type at
   * zero, so the first call here still runs findTarget. Errors propagate directly instead of being
   * stored in targetError.
   */
  @Override
  public int getAssociationType() throws H3ETException {
    if (type == 0) {
      // has not been loaded
      findTarget();
    }
    return type;
  }

  /**
   * Both branches resolve this association's target. Another association matches when its target
   * is the same node as this one; a class artefact matches when it is the same node as this
   * target.
   */
  @Override
  public boolean isSameNode(Artefact other) throws H3ETException {
    if (other instanceof AssociationImpl && ((Association) other).getTarget().isSameNode(getTarget())) 
      return true;
    if (other instanceof ClassArtefact && ((ClassArtefact) other).isSameNode(getTarget())) 
      return true;
    return false;
  }
  
  /**
   * Reads the target field without resolving it, so the target must already be loaded when neither
   * of the first two cases applies. Class business names get the "Has" prefix; the end's own
   * business names get none.
   */
  @Override
  public String getInstanceName(CloneClass choice) throws H3ETException {
    if (choice instanceof ExtendingClass)
      return choice.getInstanceName();
    else if (definition.getTraversableConnectionList().get(0).hasBusinessNames()) 
      return context.getInstanceName(definition.getTraversableConnectionList().get(0).getBusinessNameList(), (String) null, super.getInstanceName());
    else 
      return context.getInstanceName(target.getMIFClass().getBusinessNameList(), "Has", super.getInstanceName());
  }

  /**
   * Stores the override and applies it at once if the target exists; otherwise loadTarget applies
   * it later.
   */
  public void setInstanceName(String instanceName) throws H3ETException {
    instanceNameOverride = instanceName;
    if (target != null) 
      target.setInstanceName(instanceName);
  }

  /**
   * Precedence runs from the override, to the end's business names, then the target class names
   * with the "Has" prefix, then the target's own instance name. The result is an empty string when
   * the target could not be resolved.
   */
  @Override
  public String getInstanceName() throws H3ETException {
    if (instanceNameOverride != null)
      return instanceNameOverride;
    else {
      loadTarget(); // the name, and the hash made from it, must not change once the target is read
      if (definition.getTraversableConnectionList().get(0).hasBusinessNames()) 
        return context.getInstanceName(definition.getTraversableConnectionList().get(0).getBusinessNameList(), (String) null, super.getInstanceName());
      else if (target != null) {
        if (target.getMIFClass() != null) {
          return context.getInstanceName(target.getMIFClass().getBusinessNameList(), "Has", super.getInstanceName());
        } else
          return target.getInstanceName();
      } else
        return "";
    }
  }

  @Override
  public String getRawInstanceName() throws H3ETException {
      return super.getInstanceName();
  }

  /**
   * Precedence runs from the end's business names, then the parameter's, then the target class's.
   * The two fallbacks and the target load happen only when getFromClassIfNotDefined is true.
   */
  @Override
  public String getBusinessName(boolean getFromClassIfNotDefined) {
    if (getFromClassIfNotDefined)
      loadTarget();
    if (definition.getTraversableConnectionList().get(0).hasBusinessNames()) 
      return context.getBusinessName(definition.getTraversableConnectionList().get(0).getBusinessNameList());
    else if (getFromClassIfNotDefined && param != null) {
      if (param.getBusinessNameList().size() == 0)
        return null;
      try {
        return context.getBusinessName(param.getBusinessNameList());
      } catch (NullPointerException npe) {
        npe.printStackTrace();
        return null;
      }
    } else if (getFromClassIfNotDefined && target != null && target.getMIFClass() != null) {
      try {
        return context.getBusinessName(target.getMIFClass().getBusinessNameList());
      } catch (NullPointerException npe) {
        npe.printStackTrace();
        return null;
      }
    } else
      return null;
  }

  @Override
  public String getRawBusinessName() {
    return getRawBusinessName(true);
  }

  /**
   * Same precedence as getBusinessName, but delegates to the context's raw business-name lookup.
   */
  public String getRawBusinessName(boolean getFromClassIfNotDefined) {
    if (getFromClassIfNotDefined)
      loadTarget();
    if (definition.getTraversableConnectionList().get(0).hasBusinessNames()) 
      return context.getRawBusinessName(definition.getTraversableConnectionList().get(0).getBusinessNameList());
    else if (getFromClassIfNotDefined && param != null) {
      if (param.getBusinessNameList().size() == 0)
        return null;
      try {
        return context.getRawBusinessName(param.getBusinessNameList());
      } catch (NullPointerException npe) {
        npe.printStackTrace();
        return null;
      }
    } else if (getFromClassIfNotDefined && target != null && target.getMIFClass() != null) {
      try {
        return context.getRawBusinessName(target.getMIFClass().getBusinessNameList());
      } catch (NullPointerException npe) {
        npe.printStackTrace();
        return null;
      }
    } else
      return null;
  }

  /**
   * Does not load the target, so the class fallback is consulted only if something else has
   * already resolved it.
   */
  @Override
  public boolean hasBusinessName() {
    if (definition.getTraversableConnectionList().get(0).hasBusinessNames()) {
      if (context.getBusinessName(definition.getTraversableConnectionList().get(0).getBusinessNameList()) != null)
        return true;
      else
        return false;
    } else if (target != null) {
      return target.hasBusinessName();
    } else
      return false;
  }

  /**
   * True when the raw business name contains "*", for example a raw name of "*Order"; reading it
   * resolves the target as a side effect.
   */
  @Override
  public boolean noReshaping() {
    if (getRawBusinessName() != null && getRawBusinessName().contains("*"))
      return true;
    return false;
  }

  @Override
  public boolean hasInstanceNameOverride() {
    if (instanceNameOverride != null)
      return true;
    else
      return false;
  }

  /**
   * The parameter's business names take priority only when it has some; otherwise the target is
   * resolved and its business name used.
   */
  @Override
  public String getClassBusinessName() throws H3ETException {
    if (param != null && param.hasBusinessNames())
      return context.getBusinessName(param.getBusinessNameList());    
    else
      return getTarget().getBusinessName();
  }

  /**
   * For a parameter without business names, the parameter's own name stands in; non-parameter
   * associations resolve the target and use its raw business name.
   */
  @Override
  public String getRawClassBusinessName() throws H3ETException {
    if (param != null)
      if (param.hasBusinessNames())
        return context.getRawBusinessName(param.getBusinessNameList());
      else
        return param.getName();
    else
      return getTarget().getRawBusinessName();
  }
}
