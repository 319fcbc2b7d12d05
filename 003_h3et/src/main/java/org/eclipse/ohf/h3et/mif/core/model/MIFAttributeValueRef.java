/*
 * Attribute value reference node that holds no data of its own. It identifies its element type,
 * lets the base class make instances of this subtype, and provides a typed clone.
 */
package org.eclipse.ohf.h3et.mif.core.model;

import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;

public class MIFAttributeValueRef extends MIFBaseObject {

  protected static final int PROPERTY_ID_LAST_MIFATTRIBUTEVALUEREF = 0;


  public MIFAttributeValueRef(MIFBaseObject owner) {
    super(owner);
  }

  @Override
  public MIFElementType elementType() {
    return MIFElementType.MIFATTRIBUTE_VALUE_REF;
  }

  @Override
  protected MIFBaseObject make(MIFBaseObject owner) {
    return new MIFAttributeValueRef(owner);
  }

  public MIFAttributeValueRef cloneAttributeValueRef() {
    return (MIFAttributeValueRef) clone();
  }
}
