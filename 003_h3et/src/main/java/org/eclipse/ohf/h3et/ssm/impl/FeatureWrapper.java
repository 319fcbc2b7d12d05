/*
 * Presents a feature that reshaping lifted out of a collapsed association into the class above it.
 * Nearly every query is passed straight to the wrapped feature; only the instance name, sort key,
 * original path and the two reshaping flags belong to the wrapper. CloneClassImpl.lift builds the
 * attribute or association subclass with the new name and sort key, then fills originalPath, so a
 * wrapper is complete only after lift returns.
 */
package org.eclipse.ohf.h3et.ssm.impl;

import java.util.List;

import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.mif.core.model.MIFPackageRef;
import org.eclipse.ohf.h3et.mif.core.model.MIFStaticModel;
import org.eclipse.ohf.h3et.ssm.Artefact;
import org.eclipse.ohf.h3et.ssm.Cardinality;
import org.eclipse.ohf.h3et.ssm.ClassArtefact;
import org.eclipse.ohf.h3et.ssm.Conformance;
import org.eclipse.ohf.h3et.ssm.Feature;
import org.eclipse.ohf.h3et.ssm.RimClass;
import org.eclipse.ohf.h3et.ssm.annotation.Annotation;

/**
 * A feature that reshaping moved into another class: it has its own instance name, sort key and
 * original path, and is otherwise the wrapped feature.
 */
public abstract class FeatureWrapper implements Feature {

  /**
   * Every delegating method reads this; isSameNode also unwraps the other side, so a wrapper and
   * the feature it wraps, or two wrappers of one feature, count as the same node.
   */
  protected Feature wrapped;
  protected String instanceName;
  /**
   * Built by lift as the owner's key, a dot, then the feature's key: owner "b" and feature "a"
   * give "b.a", so lifted features sort together under the place of the collapsed association.
   */
  protected String sortKey;
  /**
   * Set by the class that moves the feature.
   */
  protected List<Feature> originalPath;

  public FeatureWrapper(Feature wrapped) {
    this.wrapped = wrapped;
  }

  public String getInstanceName() throws H3ETException {
    // The stored name, not the wrapped one's: lift puts the owner's instance name in front when
    // the plain name already exists in the target class.
    return instanceName;
  }

  public String getSortKey() {
    return sortKey;
  }

  public void setSortKey(String sortKey) {
    this.sortKey = sortKey;
  }

  /**
   * Null until lift sets it; after that it starts with the collapsed association and ends with the
   * feature itself or its own earlier path.
   */
  public List<Feature> getOriginalPath() {
    return originalPath;
  }

  /**
   * Constant: any wrapper exists only as a product of reshaping.
   */
  public Boolean getReshapingAction() {
    return true;
  }

  public boolean isReshaping() {
    return true;
  }

  public String getName() throws H3ETException {
    return wrapped.getName();
  }

  public ClassArtefact getParent() {
    return wrapped.getParent();
  }

  public String getPath() throws H3ETException {
    return wrapped.getPath();
  }

  public MIFPackageRef getSourceModelRef() {
    return wrapped.getSourceModelRef();
  }

  public MIFStaticModel getSourceModel() {
    return wrapped.getSourceModel();
  }

  public List<Annotation> getAnnotations() {
    return wrapped.getAnnotations();
  }

  public boolean hasAnnotations() {
    return wrapped.hasAnnotations();
  }

  public boolean isSameNode(Artefact other) throws H3ETException {
    return wrapped.isSameNode(other instanceof FeatureWrapper ? ((FeatureWrapper) other).wrapped : other);
  }

  public MIFStaticModel getRim() {
    return wrapped.getRim();
  }

  public String getDoco() throws H3ETException {
    return wrapped.getDoco();
  }

  /**
   * Unlike getInstanceName, this still reports the wrapped feature's raw name, with no prefix
   * added.
   */
  public String getRawInstanceName() throws H3ETException {
    return wrapped.getRawInstanceName();
  }

  public String getRimPropertyName() throws H3ETException {
    return wrapped.getRimPropertyName();
  }

  public RimClass getRimSource() throws H3ETException {
    return wrapped.getRimSource();
  }

  public boolean hasRimSource() {
    return wrapped.hasRimSource();
  }

  public String getRimPath() throws H3ETException {
    return wrapped.getRimPath();
  }

  public Cardinality getCardinality() {
    return wrapped.getCardinality();
  }

  public Conformance getConformance() {
    return wrapped.getConformance();
  }

  public boolean isMandatory() {
    return wrapped.isMandatory();
  }

  public String defaultUpdateMode() {
    return wrapped.defaultUpdateMode();
  }

  public List<String> getUpdateModes() {
    return wrapped.getUpdateModes();
  }

  public String getUpdateModesAsText() {
    return wrapped.getUpdateModesAsText();
  }

  public String getExtensibilityNamespace() {
    return wrapped.getExtensibilityNamespace();
  }

  public boolean isExtension() {
    return wrapped.isExtension();
  }

  public boolean isImplicit() {
    return wrapped.isImplicit();
  }

  public String getBusinessName(boolean getFromClassIfNotDefined) {
    return wrapped.getBusinessName(getFromClassIfNotDefined);
  }

  public String getRawBusinessName() {
    return wrapped.getRawBusinessName();
  }

  public boolean hasBusinessName() {
    return wrapped.hasBusinessName();
  }

  /**
   * Shows the wrapper's own instance name, which may be the prefixed one.
   */
  public String toString() {
    return instanceName;
  }
}
