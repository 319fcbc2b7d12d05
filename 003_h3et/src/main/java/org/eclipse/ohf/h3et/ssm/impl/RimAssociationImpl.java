/*
 * Represents a RIM association as seen from one class, exposing the far end's name, cardinality,
 * conformance, mandatory flag and update modes. The constructor picks the traversable connection
 * that points away from the parent class, and most getters read from that end. The target RimClass
 * is created lazily from the static model on first request and cached. Business names, the
 * extension namespace and the extension and implicit flags return fixed values.
 */
package org.eclipse.ohf.h3et.ssm.impl;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.mif.core.model.MIFAssociation;
import org.eclipse.ohf.h3et.mif.core.model.MIFAssociationAnnotations;
import org.eclipse.ohf.h3et.mif.core.model.MIFAssociationEnd;
import org.eclipse.ohf.h3et.mif.core.model.MIFFlatClass;
import org.eclipse.ohf.h3et.mif.core.model.MIFStaticModel;
import org.eclipse.ohf.h3et.ssm.Artefact;
import org.eclipse.ohf.h3et.ssm.Cardinality;
import org.eclipse.ohf.h3et.ssm.ClassArtefact;
import org.eclipse.ohf.h3et.ssm.Conformance;
import org.eclipse.ohf.h3et.ssm.RimAssociation;
import org.eclipse.ohf.h3et.ssm.RimClass;
import org.eclipse.ohf.h3et.ssm.annotation.Annotation;

public class RimAssociationImpl extends FeatureImpl implements RimAssociation {

  private MIFAssociation definition;

  /**
   * The association end whose participant is not the parent class; most getters read from it.
   */
  private MIFAssociationEnd working;

  private RimClass target;

  private boolean targetLoaded;

  public RimAssociationImpl(SSMContext context, ClassArtefactImpl parent, MIFStaticModel model, MIFAssociation assoc) throws H3ETException {
    super(context, parent, model, null);

    definition = assoc;

    // For an association between A and B seen from A, if end 0 names A then end 1 (naming B) is
    // used. When both ends name the parent, end 1 is chosen, and the list must then hold at least
    // two ends.
    working = assoc.getTraversableConnectionList().get(0);
    if (working.getParticipantClassName().equals(parent.getName()))
      // use the end that points away from the parent class
      working = assoc.getTraversableConnectionList().get(1);

    // Called only after definition and working are set.
    setImmutable();
  }

  @Override
  public boolean equals(Object obj) {
    if (obj instanceof RimAssociationImpl) {
      RimAssociationImpl o = (RimAssociationImpl) obj;
      if (o.parent == null || parent == null)
        return false;
      try {
        return getFormalName().equals(o.getFormalName());
      } catch (H3ETException e) {
        return false;
      }
    }
    return false;
  }

  private String getFormalName() throws H3ETException {
    return parent.getName() + "." + getName();
  }

  

  /**
   * targetLoaded is set only after the class is found, so a failed lookup throws again on the next
   * call. The new RimClassImpl is given this association's parent.
   */
  private void loadTarget() throws H3ETException {
    if (!targetLoaded) {
      String name = working.getParticipantClassName();
      MIFFlatClass clss = model.getClassByName(name);
      if (clss == null)
        throw new H3ETException("unable to resolve rim class "+name+" loading "+parent.getName());
      target = new RimClassImpl(context, parent, model, clss);
      targetLoaded = true;
    }
  }

  @Override
  public RimClass getTarget() throws H3ETException {
    loadTarget();
    return target;
  }

  @Override
  public Cardinality getCardinality() {
    return new Cardinality(working.getMinimumMultiplicity(), working.getMaximumMultiplicity());
  }

  @Override
  public Conformance getConformance() {
    return Conformance.fromMIF(working.getConformance());
  }

  public boolean hasConformance() {
    if (getConformance() != null) 
      return true;
    else
      return false;
  }

  @Override
  public boolean isMandatory() {
    Boolean result = null;
    result = working.getIsMandatory();
    if (result == null)
      return false;
    else
      return result;
  }

  @Override
  public String getName() {
    return working.getName();
  }

  public boolean hasName() {
    if (getName() != null) 
      return true;
    else
      return false;
  }

  @Override
  public String defaultUpdateMode() {
    return getDefaultUpdateMode();
  }

  public String getDefaultUpdateMode() {
    if (working.getUpdateModeDefault() == null)
      return null;
    else 
     return working.getUpdateModeDefault().toString();
  }

  @Override
  public List<String> getUpdateModes() {
    if (StringUtils.isEmpty(working.getUpdateModesAllowed()))
      return null;
    else {
      List<String> result = new ArrayList<String>();
      String[] parts = StringUtils.split(working.getUpdateModesAllowed());
      for (String part : parts)
        result.add(part);
      return result;
    }
  }

  public boolean hasUpdateModesAsText() {
    if (getUpdateModesAsText() != null) 
      return true;
    else
      return false;
  }

  @Override
  public String getUpdateModesAsText() {
    if (StringUtils.isEmpty(working.getUpdateModesAllowed()))
      return null;
    else {
      return StringUtils.replace(StringUtils.trim(working.getUpdateModesAllowed()), " ", ", ");
    }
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
    return false;
  }

  @Override
  public boolean isImplicit() {
    return false;
  }

  @Override
  public List<Annotation> getAnnotations() {
    List<Annotation> result = new ArrayList<Annotation>();
    if (definition.hasAnnotations()) {
      MIFAssociationAnnotations annotations = definition.getAnnotations();
      result.addAll(createSSMAnnotations(model, annotations));
    }
    return result;
  }

  @Override
  public boolean isSameNode(Artefact other) throws H3ETException {
    if ((other instanceof RimAssociationImpl && ((RimAssociation) other).getTarget().isSameNode(getTarget())) ||
      (other instanceof ClassArtefact && ((ClassArtefact) other).isSameNode(getTarget())))
      
      return true;
    else
      return false;
  }
  
  @Override
  public String getBusinessName(boolean getFromClassIfNotDefined) {
    return null;
  }

  @Override
  public String getRawBusinessName() {
    return null;
  }

  @Override
  public String getRawInstanceName() throws H3ETException {
    return this.getName();
  }

  @Override
  public String getRimPropertyName() throws H3ETException {
    return getName();
  }

  @Override
  public RimClass getRimSource() throws H3ETException {
    return (RimClass) this.parent;
  }

  @Override
  public boolean hasBusinessName() {
    return false;
  }

  @Override
  public boolean hasRimSource() {
    return true;
  }

}
