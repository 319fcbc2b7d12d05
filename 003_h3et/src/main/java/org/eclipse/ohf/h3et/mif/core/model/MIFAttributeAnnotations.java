/*
 * Annotation container for an attribute that adds no properties of its own to MIFAnnotations. It
 * reports its element type and lets the base class create and clone instances of this exact
 * subtype.
 */
package org.eclipse.ohf.h3et.mif.core.model;

import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;

public class MIFAttributeAnnotations extends MIFAnnotations {

  protected static final int PROPERTY_ID_LAST_MIFATTRIBUTEANNOTATIONS = 0;


  public MIFAttributeAnnotations(MIFBaseObject owner) {
    super(owner);
  }

  @Override
  public MIFElementType elementType() {
    return MIFElementType.MIFATTRIBUTE_ANNOTATIONS;
  }

  @Override
  protected MIFBaseObject make(MIFBaseObject owner) {
    return new MIFAttributeAnnotations(owner);
  }

  public MIFAttributeAnnotations cloneAttributeAnnotations() {
    return (MIFAttributeAnnotations) clone();
  }
}
