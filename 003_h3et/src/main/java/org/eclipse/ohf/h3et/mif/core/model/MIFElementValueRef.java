/*
 * An element-value reference with no fields of its own: it reports its element type, makes fresh
 * instances for an owner and clones itself as its own type.
 */
package org.eclipse.ohf.h3et.mif.core.model;

import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;

public class MIFElementValueRef extends MIFBaseObject {

  /**
   * Zero, since this class declares no property ids.
   */
  protected static final int PROPERTY_ID_LAST_MIFELEMENTVALUEREF = 0;


  public MIFElementValueRef(MIFBaseObject owner) {
    super(owner);
  }

  @Override
  public MIFElementType elementType() {
    return MIFElementType.MIFELEMENT_VALUE_REF;
  }

  @Override
  protected MIFBaseObject make(MIFBaseObject owner) {
    return new MIFElementValueRef(owner);
  }

  public MIFElementValueRef cloneElementValueRef() {
    return (MIFElementValueRef) clone();
  }
}
