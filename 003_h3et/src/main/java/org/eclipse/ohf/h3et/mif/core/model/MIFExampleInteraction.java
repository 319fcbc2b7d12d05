/*
 * An example-interaction element with no fields of its own: it reports its element type, makes
 * fresh instances for an owner and clones itself as its own type.
 */
package org.eclipse.ohf.h3et.mif.core.model;

import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;

public class MIFExampleInteraction extends MIFBaseObject {

  /**
   * Zero, since this class declares no property ids.
   */
  protected static final int PROPERTY_ID_LAST_MIFEXAMPLEINTERACTION = 0;


  public MIFExampleInteraction(MIFBaseObject owner) {
    super(owner);
  }

  @Override
  public MIFElementType elementType() {
    return MIFElementType.MIFEXAMPLE_INTERACTION;
  }

  @Override
  protected MIFBaseObject make(MIFBaseObject owner) {
    return new MIFExampleInteraction(owner);
  }

  public MIFExampleInteraction cloneExampleInteraction() {
    return (MIFExampleInteraction) clone();
  }
}
