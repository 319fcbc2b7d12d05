/*
 * Holds one optional package reference for the interaction to invoke. copy clones that reference
 * instead of sharing it, and equals compares it after the superclass check. The class adds no
 * numbered properties.
 */
package org.eclipse.ohf.h3et.mif.core.model;

import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;

public class MIFReceiverResponsibility extends MIFBaseObject {

  /**
   * Zero, because the reference is not exposed as a numbered property.
   */
  protected static final int PROPERTY_ID_LAST_MIFRECEIVERRESPONSIBILITY = 0;

  private MIFPackageRef invokeInteraction;

  public MIFReceiverResponsibility(MIFBaseObject owner) {
    super(owner);
  }

  @Override
  public MIFElementType elementType() {
    return MIFElementType.MIFRECEIVER_RESPONSIBILITY;
  }

  @Override
  protected MIFBaseObject make(MIFBaseObject owner) {
    return new MIFReceiverResponsibility(owner);
  }

  public MIFReceiverResponsibility cloneReceiverResponsibility() {
    return (MIFReceiverResponsibility) clone();
  }

  @Override
  public void copy(MIFBaseObject source, MIFBaseObject owner) {
    super.copy(source, owner);
    MIFReceiverResponsibility src = (MIFReceiverResponsibility) source;
    // A clone is stored, so changing the copy's reference does not change the source.
    if (src.invokeInteraction != null)
      invokeInteraction = src.invokeInteraction.clonePackageRef();
    else
      invokeInteraction = null;
  }

  @Override
  public void defaults() {
    super.defaults();
    invokeInteraction = null;
  }

  @Override
  public boolean equals(MIFBaseObject other) {
    boolean result = super.equals(other);
    if (result) {
      MIFReceiverResponsibility comp = (MIFReceiverResponsibility) other;
      // Both null, or both present and equal by MIFPackageRef.equals.
      result = result && ((invokeInteraction == null && comp.invokeInteraction == null) || (invokeInteraction != null && invokeInteraction.equals(comp.invokeInteraction)));
    }
    return result;
  }

  @Override
  public int hashCode() {
    // Only the superclass hash is used, so objects that differ only in invokeInteraction hash
    // alike, which equals permits.
    int result = super.hashCode();
    return result;
  }

  public boolean hasInvokeInteraction() {
    return invokeInteraction != null;
  }

  public MIFPackageRef getInvokeInteraction() {
    return invokeInteraction;
  }

  public void setInvokeInteraction(MIFPackageRef value) {
    // Stores the given reference itself; only copy makes a clone.
    invokeInteraction = value;
  }

  public void unsetInvokeInteraction() {
    invokeInteraction = null;
  }
}
