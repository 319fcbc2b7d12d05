/*
 * A MIFBasicAnnotation subtype with no fields of its own: it only reports its element type, builds
 * new instances of itself for a given owner, and provides a typed clone.
 */
package org.eclipse.ohf.h3et.mif.core.model;

import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;

public class MIFContextAnnotation extends MIFBasicAnnotation {

  protected static final int PROPERTY_ID_LAST_MIFCONTEXTANNOTATION = 3;


  public MIFContextAnnotation(MIFBaseObject owner) {
    super(owner);
  }

  @Override
  public MIFElementType elementType() {
    return MIFElementType.MIFCONTEXT_ANNOTATION;
  }

  @Override
  protected MIFBaseObject make(MIFBaseObject owner) {
    return new MIFContextAnnotation(owner);
  }

  public MIFContextAnnotation cloneContextAnnotation() {
    return (MIFContextAnnotation) clone();
  }
}
