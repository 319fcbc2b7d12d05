/*
 * MIF element type with no fields or properties of its own; it supplies only its element kind, a
 * factory for new instances, and a typed clone.
 */
package org.eclipse.ohf.h3et.mif.core.model;

import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;

public class MIFReplaceElementContent extends MIFBaseObject {

  /**
   * Zero because this class adds no property ids.
   */
  protected static final int PROPERTY_ID_LAST_MIFREPLACEELEMENTCONTENT = 0;


  public MIFReplaceElementContent(MIFBaseObject owner) {
    super(owner);
  }

  @Override
  public MIFElementType elementType() {
    return MIFElementType.MIFREPLACE_ELEMENT_CONTENT;
  }

  @Override
  protected MIFBaseObject make(MIFBaseObject owner) {
    return new MIFReplaceElementContent(owner);
  }

  public MIFReplaceElementContent cloneReplaceElementContent() {
    // The cast throws ClassCastException if the inherited clone() yields another type.
    return (MIFReplaceElementContent) clone();
  }
}
