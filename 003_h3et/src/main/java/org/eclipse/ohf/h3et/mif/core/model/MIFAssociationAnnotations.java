/*
 * Annotation container for an association. It adds no fields to MIFAnnotations and only reports
 * its element type and builds its own kind of instance for make and cloneAssociationAnnotations.
 */
package org.eclipse.ohf.h3et.mif.core.model;

import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;

public class MIFAssociationAnnotations extends MIFAnnotations {

  protected static final int PROPERTY_ID_LAST_MIFASSOCIATIONANNOTATIONS = 0;


  public MIFAssociationAnnotations(MIFBaseObject owner) {
    super(owner);
  }

  @Override
  public MIFElementType elementType() {
    return MIFElementType.MIFASSOCIATION_ANNOTATIONS;
  }

  @Override
  protected MIFBaseObject make(MIFBaseObject owner) {
    return new MIFAssociationAnnotations(owner);
  }

  public MIFAssociationAnnotations cloneAssociationAnnotations() {
    return (MIFAssociationAnnotations) clone();
  }
}
