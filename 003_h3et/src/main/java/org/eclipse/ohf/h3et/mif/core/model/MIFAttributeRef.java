/*
 * Attribute reference node with no fields of its own. It reports its element type, builds new
 * instances of itself for an owner and offers a typed clone.
 */
package org.eclipse.ohf.h3et.mif.core.model;

import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;

public class MIFAttributeRef extends MIFBaseObject {

  protected static final int PROPERTY_ID_LAST_MIFATTRIBUTEREF = 0;


  public MIFAttributeRef(MIFBaseObject owner) {
    super(owner);
  }

  @Override
  public MIFElementType elementType() {
    return MIFElementType.MIFATTRIBUTE_REF;
  }

  @Override
  protected MIFBaseObject make(MIFBaseObject owner) {
    return new MIFAttributeRef(owner);
  }

  public MIFAttributeRef cloneAttributeRef() {
    return (MIFAttributeRef) clone();
  }
}
