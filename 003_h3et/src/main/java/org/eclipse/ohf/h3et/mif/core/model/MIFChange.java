/*
 * A model element with no fields of its own: it names its element type, creates fresh instances
 * under an owner in make, and casts the inherited clone in cloneChange.
 */
package org.eclipse.ohf.h3et.mif.core.model;

import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;

public class MIFChange extends MIFBaseObject {

  protected static final int PROPERTY_ID_LAST_MIFCHANGE = 0;


  public MIFChange(MIFBaseObject owner) {
    super(owner);
  }

  @Override
  public MIFElementType elementType() {
    return MIFElementType.MIFCHANGE;
  }

  @Override
  protected MIFBaseObject make(MIFBaseObject owner) {
    return new MIFChange(owner);
  }

  public MIFChange cloneChange() {
    return (MIFChange) clone();
  }
}
