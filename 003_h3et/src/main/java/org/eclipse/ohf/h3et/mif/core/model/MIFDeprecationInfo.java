/*
 * Adds no fields to MIFBasicAnnotation. It only reports its own element type and supplies make and
 * a typed clone, so copying, equality and properties are inherited unchanged.
 */
package org.eclipse.ohf.h3et.mif.core.model;

import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;

public class MIFDeprecationInfo extends MIFBasicAnnotation {

  protected static final int PROPERTY_ID_LAST_MIFDEPRECATIONINFO = 3;


  public MIFDeprecationInfo(MIFBaseObject owner) {
    super(owner);
  }

  @Override
  public MIFElementType elementType() {
    return MIFElementType.MIFDEPRECATION_INFO;
  }

  @Override
  protected MIFBaseObject make(MIFBaseObject owner) {
    return new MIFDeprecationInfo(owner);
  }

  public MIFDeprecationInfo cloneDeprecationInfo() {
    return (MIFDeprecationInfo) clone();
  }
}
