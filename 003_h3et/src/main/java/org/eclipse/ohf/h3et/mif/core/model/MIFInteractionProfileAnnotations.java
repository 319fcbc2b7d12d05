/*
 * Marks annotations attached to an interaction profile as their own element kind, taking all
 * annotation content and behaviour from MIFAnnotations.
 */
package org.eclipse.ohf.h3et.mif.core.model;

import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;

public class MIFInteractionProfileAnnotations extends MIFAnnotations {

  protected static final int PROPERTY_ID_LAST_MIFINTERACTIONPROFILEANNOTATIONS = 0;


  public MIFInteractionProfileAnnotations(MIFBaseObject owner) {
    super(owner);
  }

  @Override
  public MIFElementType elementType() {
    return MIFElementType.MIFINTERACTION_PROFILE_ANNOTATIONS;
  }

  /**
   * make builds a new instance under the given owner, and cloneInteractionProfileAnnotations casts
   * the base clone() result back to this class.
   */
  @Override
  protected MIFBaseObject make(MIFBaseObject owner) {
    return new MIFInteractionProfileAnnotations(owner);
  }

  public MIFInteractionProfileAnnotations cloneInteractionProfileAnnotations() {
    return (MIFInteractionProfileAnnotations) clone();
  }
}
