package org.eclipse.ohf.h3et.mif.core.model;

import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;

/**
 * A model element with no fields of its own: it only reports its element type, builds new
 * instances of itself for an owner through make, and offers a clone typed as MIFPropertyGroup.
 */
public class MIFPropertyGroup extends MIFBaseObject {

  /**
   * Zero, because this class adds no property ids.
   */
  protected static final int PROPERTY_ID_LAST_MIFPROPERTYGROUP = 0;


  public MIFPropertyGroup(MIFBaseObject owner) {
    super(owner);
  }

  @Override
  public MIFElementType elementType() {
    return MIFElementType.MIFPROPERTY_GROUP;
  }

  @Override
  protected MIFBaseObject make(MIFBaseObject owner) {
    return new MIFPropertyGroup(owner);
  }

  public MIFPropertyGroup clonePropertyGroup() {
    return (MIFPropertyGroup) clone();
  }
}
