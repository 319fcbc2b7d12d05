/*
 * A MIFPackageRef subtype with no fields or properties of its own: it only reports its element
 * type, creates fresh instances of itself for an owner, and offers a typed clone.
 */
package org.eclipse.ohf.h3et.mif.core.model;

import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;

public class MIFConformanceTriggerEvents extends MIFPackageRef {

  protected static final int PROPERTY_ID_LAST_MIFCONFORMANCETRIGGEREVENTS = 12;


  public MIFConformanceTriggerEvents(MIFBaseObject owner) {
    super(owner);
  }

  @Override
  public MIFElementType elementType() {
    return MIFElementType.MIFCONFORMANCE_TRIGGER_EVENTS;
  }

  @Override
  protected MIFBaseObject make(MIFBaseObject owner) {
    return new MIFConformanceTriggerEvents(owner);
  }

  public MIFConformanceTriggerEvents cloneConformanceTriggerEvents() {
    return (MIFConformanceTriggerEvents) clone();
  }
}
