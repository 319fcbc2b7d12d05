package org.eclipse.ohf.h3et.mif.core.model;

import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;

public class MIFCodeSystem extends MIFCodeSystemBase {

  protected static final int PROPERTY_ID_LAST_MIFCODESYSTEM = 11;


  public MIFCodeSystem(MIFBaseObject owner) {
    super(owner);
  }

  @Override
  public MIFElementType elementType() {
    return MIFElementType.MIFCODE_SYSTEM;
  }

  @Override
  protected MIFBaseObject make(MIFBaseObject owner) {
    return new MIFCodeSystem(owner);
  }

  public MIFCodeSystem cloneCodeSystem() {
    return (MIFCodeSystem) clone();
  }
}
