/*
 * Generalization annotations element that extends MIFAnnotations without new fields; it supplies
 * its element type and a make factory, and cloneGeneralizationAnnotations narrows the inherited
 * clone() result to this type.
 */
package org.eclipse.ohf.h3et.mif.core.model;

import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;

public class MIFGeneralizationAnnotations extends MIFAnnotations {

  protected static final int PROPERTY_ID_LAST_MIFGENERALIZATIONANNOTATIONS = 0;


  public MIFGeneralizationAnnotations(MIFBaseObject owner) {
    super(owner);
  }

  @Override
  public MIFElementType elementType() {
    return MIFElementType.MIFGENERALIZATION_ANNOTATIONS;
  }

  @Override
  protected MIFBaseObject make(MIFBaseObject owner) {
    return new MIFGeneralizationAnnotations(owner);
  }

  public MIFGeneralizationAnnotations cloneGeneralizationAnnotations() {
    return (MIFGeneralizationAnnotations) clone();
  }
}
