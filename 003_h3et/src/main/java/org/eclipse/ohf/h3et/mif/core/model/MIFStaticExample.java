/*
 * Annotation element of the MIF tree with no fields of its own; it adds only its element kind, a
 * factory for new instances, and a typed clone on top of MIFBasicAnnotation.
 */
package org.eclipse.ohf.h3et.mif.core.model;

import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;

public class MIFStaticExample extends MIFBasicAnnotation {

  /**
   * This class declares no property ids; the value 3 is not used in the code here.
   */
  protected static final int PROPERTY_ID_LAST_MIFSTATICEXAMPLE = 3;


  public MIFStaticExample(MIFBaseObject owner) {
    super(owner);
  }

  @Override
  public MIFElementType elementType() {
    return MIFElementType.MIFSTATIC_EXAMPLE;
  }

  @Override
  protected MIFBaseObject make(MIFBaseObject owner) {
    return new MIFStaticExample(owner);
  }

  public MIFStaticExample cloneStaticExample() {
    return (MIFStaticExample) clone();
  }
}
