/*
 * Annotation container for an association end. It holds nothing beyond MIFAnnotations and
 * overrides only the element type, the instance factory used by make, and a typed clone.
 */
package org.eclipse.ohf.h3et.mif.core.model;

import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;

public class MIFAssociationEndAnnotations extends MIFAnnotations {

  protected static final int PROPERTY_ID_LAST_MIFASSOCIATIONENDANNOTATIONS = 0;


  public MIFAssociationEndAnnotations(MIFBaseObject owner) {
    super(owner);
  }

  @Override
  public MIFElementType elementType() {
    return MIFElementType.MIFASSOCIATION_END_ANNOTATIONS;
  }

  @Override
  protected MIFBaseObject make(MIFBaseObject owner) {
    return new MIFAssociationEndAnnotations(owner);
  }

  public MIFAssociationEndAnnotations cloneAssociationEndAnnotations() {
    return (MIFAssociationEndAnnotations) clone();
  }
}
