/*
 * Model node for added element content that carries no properties of its own; it reports its
 * element type, makes fresh instances for cloning and offers a typed clone.
 */
package org.eclipse.ohf.h3et.mif.core.model;

import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;

public class MIFAddElementContent extends MIFBaseObject {

  protected static final int PROPERTY_ID_LAST_MIFADDELEMENTCONTENT = 0;


  public MIFAddElementContent(MIFBaseObject owner) {
    super(owner);
  }

  @Override
  public MIFElementType elementType() {
    return MIFElementType.MIFADD_ELEMENT_CONTENT;
  }

  @Override
  protected MIFBaseObject make(MIFBaseObject owner) {
    return new MIFAddElementContent(owner);
  }

  public MIFAddElementContent cloneAddElementContent() {
    return (MIFAddElementContent) clone();
  }
}
