/*
 * An example-system element with no fields of its own: it reports its element type, makes fresh
 * instances for an owner and clones itself as its own type.
 */
package org.eclipse.ohf.h3et.mif.core.model;

import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;

public class MIFExampleSystem extends MIFBaseObject {

  /**
   * Zero: no property ids are declared here.
   */
  protected static final int PROPERTY_ID_LAST_MIFEXAMPLESYSTEM = 0;


  public MIFExampleSystem(MIFBaseObject owner) {
    super(owner);
  }

  @Override
  public MIFElementType elementType() {
    return MIFElementType.MIFEXAMPLE_SYSTEM;
  }

  @Override
  protected MIFBaseObject make(MIFBaseObject owner) {
    return new MIFExampleSystem(owner);
  }

  public MIFExampleSystem cloneExampleSystem() {
    return (MIFExampleSystem) clone();
  }
}
