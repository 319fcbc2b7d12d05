/*
 * An annotations subtype with no fields of its own; it names its element type, creates new
 * instances under a given owner in make and casts the inherited clone in cloneClassAnnotations.
 */
package org.eclipse.ohf.h3et.mif.core.model;

import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;

public class MIFClassAnnotations extends MIFAnnotations {

  protected static final int PROPERTY_ID_LAST_MIFCLASSANNOTATIONS = 0;


  public MIFClassAnnotations(MIFBaseObject owner) {
    super(owner);
  }

  @Override
  public MIFElementType elementType() {
    return MIFElementType.MIFCLASS_ANNOTATIONS;
  }

  @Override
  protected MIFBaseObject make(MIFBaseObject owner) {
    return new MIFClassAnnotations(owner);
  }

  public MIFClassAnnotations cloneClassAnnotations() {
    return (MIFClassAnnotations) clone();
  }
}
