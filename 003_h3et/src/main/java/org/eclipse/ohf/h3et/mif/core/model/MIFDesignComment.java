/*
 * A design-comment annotation that adds no state to MIFBasicAnnotation; it supplies only its
 * element type, a factory for new instances bound to an owner, and a typed clone.
 */
package org.eclipse.ohf.h3et.mif.core.model;

import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;

public class MIFDesignComment extends MIFBasicAnnotation {

  /**
   * Declares no property ids of its own; 3 is kept as this level's last id.
   */
  protected static final int PROPERTY_ID_LAST_MIFDESIGNCOMMENT = 3;


  public MIFDesignComment(MIFBaseObject owner) {
    super(owner);
  }

  @Override
  public MIFElementType elementType() {
    return MIFElementType.MIFDESIGN_COMMENT;
  }

  @Override
  protected MIFBaseObject make(MIFBaseObject owner) {
    return new MIFDesignComment(owner);
  }

  public MIFDesignComment cloneDesignComment() {
    return (MIFDesignComment) clone();
  }
}
