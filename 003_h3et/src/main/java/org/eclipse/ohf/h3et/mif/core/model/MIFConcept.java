package org.eclipse.ohf.h3et.mif.core.model;

import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;

public class MIFConcept extends MIFBaseObject {

  protected static final int PROPERTY_ID_LAST_MIFCONCEPT = 0;


  public MIFConcept(MIFBaseObject owner) {
    super(owner);
  }

  @Override
  public MIFElementType elementType() {
    return MIFElementType.MIFCONCEPT;
  }

  @Override
  protected MIFBaseObject make(MIFBaseObject owner) {
    return new MIFConcept(owner);
  }

  public MIFConcept cloneConcept() {
    return (MIFConcept) clone();
  }
}
