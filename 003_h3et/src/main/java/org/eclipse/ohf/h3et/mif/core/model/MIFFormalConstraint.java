/*
 * Formal constraint element that adds no fields or properties to MIFBasicAnnotation; it only
 * reports its own element type and builds new instances of itself for a given owner.
 */
package org.eclipse.ohf.h3et.mif.core.model;

import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;

public class MIFFormalConstraint extends MIFBasicAnnotation {

  protected static final int PROPERTY_ID_LAST_MIFFORMALCONSTRAINT = 3;


  public MIFFormalConstraint(MIFBaseObject owner) {
    super(owner);
  }

  @Override
  public MIFElementType elementType() {
    return MIFElementType.MIFFORMAL_CONSTRAINT;
  }

  @Override
  protected MIFBaseObject make(MIFBaseObject owner) {
    return new MIFFormalConstraint(owner);
  }

  /**
   * Narrows the inherited clone() result to this type.
   */
  public MIFFormalConstraint cloneFormalConstraint() {
    return (MIFFormalConstraint) clone();
  }
}
