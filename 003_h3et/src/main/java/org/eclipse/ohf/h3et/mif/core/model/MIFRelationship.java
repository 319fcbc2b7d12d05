/*
 * A model element with no fields of its own: it reports its element type, builds a new instance
 * for an owner through make, and offers a clone typed as MIFRelationship.
 */
package org.eclipse.ohf.h3et.mif.core.model;

import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;

public class MIFRelationship extends MIFBaseObject {

  /**
   * Zero, because no property ids are declared here.
   */
  protected static final int PROPERTY_ID_LAST_MIFRELATIONSHIP = 0;


  public MIFRelationship(MIFBaseObject owner) {
    super(owner);
  }

  @Override
  public MIFElementType elementType() {
    return MIFElementType.MIFRELATIONSHIP;
  }

  @Override
  protected MIFBaseObject make(MIFBaseObject owner) {
    return new MIFRelationship(owner);
  }

  public MIFRelationship cloneRelationship() {
    return (MIFRelationship) clone();
  }
}
