package org.eclipse.ohf.h3et.instanceeditor.core.services;

/**
 * The constraint modality an editor works under: unconstrained (anything may be entered, the
 * model only advises) or constrained by the model, possibly as a CDA document. Extended services
 * tell through isApplied which modalities they govern.
 */
public class EditorConstraint {

  private final boolean noConstraint;
  private final boolean cdaConstraint;

  public EditorConstraint(boolean noConstraint, boolean cdaConstraint) {
    this.noConstraint = noConstraint;
    this.cdaConstraint = cdaConstraint;
  }

  public boolean isNoConstraint() {
    return noConstraint;
  }

  public boolean isCDAConstraint() {
    return cdaConstraint;
  }
}
