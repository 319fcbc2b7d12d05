/*
 * Represents a concept property with no fields of its own. It only names its element type, creates
 * fresh instances for cloning, and offers a typed clone.
 */
package org.eclipse.ohf.h3et.mif.core.model;

import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;

public class MIFConceptProperty extends MIFBaseObject {

  /**
   * Zero, because this class declares no property ids.
   */
  protected static final int PROPERTY_ID_LAST_MIFCONCEPTPROPERTY = 0;


  public MIFConceptProperty(MIFBaseObject owner) {
    super(owner);
  }

  @Override
  public MIFElementType elementType() {
    return MIFElementType.MIFCONCEPT_PROPERTY;
  }

  @Override
  protected MIFBaseObject make(MIFBaseObject owner) {
    return new MIFConceptProperty(owner);
  }

  public MIFConceptProperty cloneConceptProperty() {
    return (MIFConceptProperty) clone();
  }
}
