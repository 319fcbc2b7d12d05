/*
 * A basic annotation subtype that adds no fields; it only identifies its element type, creates new
 * instances under an owner in make and exposes a typed clone.
 */
package org.eclipse.ohf.h3et.mif.core.model;

import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;

public class MIFChangeRequest extends MIFBasicAnnotation {

  protected static final int PROPERTY_ID_LAST_MIFCHANGEREQUEST = 3;


  public MIFChangeRequest(MIFBaseObject owner) {
    super(owner);
  }

  @Override
  public MIFElementType elementType() {
    return MIFElementType.MIFCHANGE_REQUEST;
  }

  @Override
  protected MIFBaseObject make(MIFBaseObject owner) {
    return new MIFChangeRequest(owner);
  }

  public MIFChangeRequest cloneChangeRequest() {
    return (MIFChangeRequest) clone();
  }
}
