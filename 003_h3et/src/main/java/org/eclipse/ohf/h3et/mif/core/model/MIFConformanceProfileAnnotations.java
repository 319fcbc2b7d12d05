/*
 * Annotations for a conformance profile, with no fields of its own; everything else is inherited
 * from MIFAnnotations. It supplies its element type, a factory for clones, and a typed clone.
 */
package org.eclipse.ohf.h3et.mif.core.model;

import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;

public class MIFConformanceProfileAnnotations extends MIFAnnotations {

  protected static final int PROPERTY_ID_LAST_MIFCONFORMANCEPROFILEANNOTATIONS = 0;


  public MIFConformanceProfileAnnotations(MIFBaseObject owner) {
    super(owner);
  }

  @Override
  public MIFElementType elementType() {
    return MIFElementType.MIFCONFORMANCE_PROFILE_ANNOTATIONS;
  }

  @Override
  protected MIFBaseObject make(MIFBaseObject owner) {
    return new MIFConformanceProfileAnnotations(owner);
  }

  /**
   * A typed clone, which MIFConformanceProfile.copy uses to give the target its own annotations
   * object.
   */
  public MIFConformanceProfileAnnotations cloneConformanceProfileAnnotations() {
    return (MIFConformanceProfileAnnotations) clone();
  }
}
