/*
 * A diagram element with no fields of its own: it reports its element type, makes fresh instances
 * for a given owner and clones itself as its own type.
 */
package org.eclipse.ohf.h3et.mif.core.model;

import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;

public class MIFDiagramElement extends MIFBaseObject {

  protected static final int PROPERTY_ID_LAST_MIFDIAGRAMELEMENT = 0;


  public MIFDiagramElement(MIFBaseObject owner) {
    super(owner);
  }

  @Override
  public MIFElementType elementType() {
    return MIFElementType.MIFDIAGRAM_ELEMENT;
  }

  @Override
  protected MIFBaseObject make(MIFBaseObject owner) {
    return new MIFDiagramElement(owner);
  }

  public MIFDiagramElement cloneDiagramElement() {
    return (MIFDiagramElement) clone();
  }
}
