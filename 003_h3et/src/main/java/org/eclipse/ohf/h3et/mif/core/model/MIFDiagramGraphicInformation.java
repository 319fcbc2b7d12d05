/*
 * A diagram graphic-information element with no fields of its own: it reports its element type,
 * makes fresh instances for an owner and clones itself as its own type.
 */
package org.eclipse.ohf.h3et.mif.core.model;

import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;

public class MIFDiagramGraphicInformation extends MIFBaseObject {

  /**
   * Zero, since this class declares no property ids.
   */
  protected static final int PROPERTY_ID_LAST_MIFDIAGRAMGRAPHICINFORMATION = 0;


  public MIFDiagramGraphicInformation(MIFBaseObject owner) {
    super(owner);
  }

  @Override
  public MIFElementType elementType() {
    return MIFElementType.MIFDIAGRAM_GRAPHIC_INFORMATION;
  }

  @Override
  protected MIFBaseObject make(MIFBaseObject owner) {
    return new MIFDiagramGraphicInformation(owner);
  }

  public MIFDiagramGraphicInformation cloneDiagramGraphicInformation() {
    return (MIFDiagramGraphicInformation) clone();
  }
}
