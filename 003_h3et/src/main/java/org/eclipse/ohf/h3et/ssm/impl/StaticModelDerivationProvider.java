/*
 * Flattens one MIF static model derivation into plain strings that describe its target static
 * model. Each getter walks the chain from the derivation to its target again. It returns "" when
 * the target, the field or the field's attribute content is null. Only the derivation id is passed
 * through without this guard. toString joins the id and seven target values with single spaces.
 */
package org.eclipse.ohf.h3et.ssm.impl;

import org.eclipse.ohf.h3et.mif.core.model.MIFStaticModelDerivation;

public class StaticModelDerivationProvider {

  /**
   * Package-private and set only by the constructor; every getter reads through it, so it must not
   * be null.
   */
  MIFStaticModelDerivation staticModelDerivation;
  
  public StaticModelDerivationProvider(MIFStaticModelDerivation staticModelDerivation) {
    super();
    this.staticModelDerivation = staticModelDerivation;
  }

  public String getStaticModelDerivationId() {
    return this.staticModelDerivation.getStaticModelDerivationId();
  }

  /**
   * Three checks cover a missing target, a missing artifact and an artifact without attribute
   * content, and each returns "" instead of null.
   */
  public String getArtifact() {
    if (this.staticModelDerivation.getTargetStaticModel() == null || 
      this.staticModelDerivation.getTargetStaticModel().getArtifact() == null ||
      this.staticModelDerivation.getTargetStaticModel().getArtifact().asAttributeContent() == null)
    return "";
    
    return this.staticModelDerivation.getTargetStaticModel().getArtifact().asAttributeContent();
  }

  /**
   * The target already gives the realm namespace as a String, so two null checks are enough before
   * returning it.
   */
  public String getRealmNamespace() {
    if (this.staticModelDerivation.getTargetStaticModel() == null ||
        this.staticModelDerivation.getTargetStaticModel().getRealmNamespace() == null)
      return "";
    
    return this.staticModelDerivation.getTargetStaticModel().getRealmNamespace();
  }

  public String getRoot() {
    if (this.staticModelDerivation.getTargetStaticModel() == null ||
        this.staticModelDerivation.getTargetStaticModel().getRoot() == null || 
        this.staticModelDerivation.getTargetStaticModel().getRoot().asAttributeContent() == null)
      return "";
    
    return this.staticModelDerivation.getTargetStaticModel().getRoot().asAttributeContent();
  }

  public String getVersion() {
    if (this.staticModelDerivation.getTargetStaticModel() == null ||
        this.staticModelDerivation.getTargetStaticModel().getVersion() == null)
      return "";
    
    return this.staticModelDerivation.getTargetStaticModel().getVersion();
  }

  public String getDomain() {
    if (this.staticModelDerivation.getTargetStaticModel() == null ||
        this.staticModelDerivation.getTargetStaticModel().getDomain() == null || 
        this.staticModelDerivation.getTargetStaticModel().getDomain().asAttributeContent() == null)
      return "";
    
    return this.staticModelDerivation.getTargetStaticModel().getDomain().asAttributeContent();
  }

  public String getTargetName() {
    if (this.staticModelDerivation.getTargetStaticModel() == null || 
        this.staticModelDerivation.getTargetStaticModel().getName() == null)
      return "";

    return this.staticModelDerivation.getTargetStaticModel().getName();
  }

  /**
   * The sub-artifact is available here but is not part of toString.
   */
  public String getSubArtifact() {
    if (this.staticModelDerivation.getTargetStaticModel() == null ||
        this.staticModelDerivation.getTargetStaticModel().getSubArtifact() == null || 
        this.staticModelDerivation.getTargetStaticModel().getSubArtifact().asAttributeContent() == null)
      return "";

    return this.staticModelDerivation.getTargetStaticModel().getSubArtifact().asAttributeContent();
  }

  public String getSection() {
    if (this.staticModelDerivation.getTargetStaticModel() == null ||
        this.staticModelDerivation.getTargetStaticModel().getSection() == null)
      return "";

    return this.staticModelDerivation.getTargetStaticModel().getSection();
  }
  
  @Override
  public String toString() {
    // With id "X" and no target at all, the result is "X" followed by seven spaces: every target
    // value becomes "" but the separators stay.
    return getStaticModelDerivationId() + " " + getRealmNamespace() + " " + getArtifact() + 
           " " + getRoot() + " " + getVersion() + " " + getDomain() + " " + getTargetName() + 
           " " + getSection();
  }
  
}
