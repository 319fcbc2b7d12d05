package org.eclipse.ohf.h3et.ssm.impl;

import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.mif.core.model.MIFPackageRef;
import org.eclipse.ohf.h3et.mif.core.model.MIFStaticModel;
import org.eclipse.ohf.h3et.ssm.Artefact;
import org.eclipse.ohf.h3et.ssm.ClassArtefact;
import org.eclipse.ohf.h3et.ssm.Feature;

/**
 * A node that belongs to a class (its parent; none for a root) and comes from a static model.
 */
public abstract class ArtefactImpl extends BaseImpl implements Artefact {

  protected ClassArtefactImpl parent;
  protected MIFStaticModel model;
  protected MIFPackageRef modelReference;
  /**
   * Set by nodes whose defining state must not change after construction.
   */
  protected boolean immutable;

  public ArtefactImpl(SSMContext context, ClassArtefactImpl parent, MIFStaticModel model, MIFPackageRef modelReference) {
    super(context);
    this.parent = parent;
    this.model = model;
    this.modelReference = modelReference;
  }

  protected void setImmutable() {
    immutable = true;
  }

  public ClassArtefact getParent() {
    return parent;
  }

  public MIFStaticModel getSourceModel() {
    return model;
  }

  public MIFPackageRef getSourceModelRef() {
    return modelReference;
  }

  /**
   * The parent's path and this node's name, as in "Patient.PatientEntityChoice.Person.name".
   */
  public String getPath() throws H3ETException {
    return parent == null ? getName() : parent.getPath() + "." + getName();
  }

  /**
   * The parent's RIM path and this node's RIM name, as in "Patient.Person.name".
   */
  public String getRimPath() throws H3ETException {
    return parent == null ? getRimName() : parent.getRimPath() + "." + getRimName();
  }

  /**
   * The RIM property name of a feature, the name of anything else.
   */
  protected String getRimName() throws H3ETException {
    return this instanceof Feature ? ((Feature) this).getRimPropertyName() : getName();
  }

  public String getInstanceName() throws H3ETException {
    return getName();
  }

  /**
   * The same node, or a node of the same kind at the same path.
   */
  public boolean isSameNode(Artefact other) throws H3ETException {
    return other == this || (other != null && other.getClass() == getClass() && getPath().equals(other.getPath()));
  }
}
