/*
 * A basic annotation subtype that adds no fields of its own. It reports its own element type,
 * builds new instances under a given owner in make, and offers a typed wrapper around clone.
 */
package org.eclipse.ohf.h3et.mif.core.model;

import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;

public class MIFCascadableAnnotation extends MIFBasicAnnotation {

  protected static final int PROPERTY_ID_LAST_MIFCASCADABLEANNOTATION = 3;


  public MIFCascadableAnnotation(MIFBaseObject owner) {
    super(owner);
  }

  @Override
  public MIFElementType elementType() {
    return MIFElementType.MIFCASCADABLE_ANNOTATION;
  }

  @Override
  protected MIFBaseObject make(MIFBaseObject owner) {
    return new MIFCascadableAnnotation(owner);
  }

  public MIFCascadableAnnotation cloneCascadableAnnotation() {
    return (MIFCascadableAnnotation) clone();
  }
}
