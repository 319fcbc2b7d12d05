/*
 * A model element with no fields of its own; it adds only its element type to MIFBaseObject.
 */
package org.eclipse.ohf.h3et.mif.core.model;

import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;

public class MIFModelElement extends MIFBaseObject {

  protected static final int PROPERTY_ID_LAST_MIFMODELELEMENT = 0;


  public MIFModelElement(MIFBaseObject owner) {
    super(owner);
  }

  @Override
  public MIFElementType elementType() {
    return MIFElementType.MIFMODEL_ELEMENT;
  }

  /**
   * make builds a new instance under the given owner, and cloneModelElement casts the base clone()
   * result.
   */
  @Override
  protected MIFBaseObject make(MIFBaseObject owner) {
    return new MIFModelElement(owner);
  }

  public MIFModelElement cloneModelElement() {
    return (MIFModelElement) clone();
  }
}
