/*
 * A model element that adds no fields to its base. It reports its element type, makes new
 * instances under a given owner through make, and casts the inherited clone to its own type.
 */
package org.eclipse.ohf.h3et.mif.core.model;

import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;

public class MIFCodeSystemVersionSupplement extends MIFBaseObject {

  protected static final int PROPERTY_ID_LAST_MIFCODESYSTEMVERSIONSUPPLEMENT = 0;


  public MIFCodeSystemVersionSupplement(MIFBaseObject owner) {
    super(owner);
  }

  @Override
  public MIFElementType elementType() {
    return MIFElementType.MIFCODE_SYSTEM_VERSION_SUPPLEMENT;
  }

  @Override
  protected MIFBaseObject make(MIFBaseObject owner) {
    return new MIFCodeSystemVersionSupplement(owner);
  }

  public MIFCodeSystemVersionSupplement cloneCodeSystemVersionSupplement() {
    return (MIFCodeSystemVersionSupplement) clone();
  }
}
