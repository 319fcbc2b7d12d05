package org.eclipse.ohf.h3et.mif.core.base;

import org.eclipse.ohf.h3et.mif.core.model.MIFElementType;

/**
 * A figure (picture or diagram markup), held the same way as MIFXmlContent.
 */
public class MIFFigure extends MIFXmlContent {

  protected static final int PROPERTY_ID_LAST_MIFFIGURE = 0;

  public MIFFigure(MIFBaseObject owner) {
    super(owner);
  }

  @Override
  public MIFElementType elementType() {
    return MIFElementType.MIFFIGURE;
  }

  @Override
  protected MIFBaseObject make(MIFBaseObject owner) {
    return new MIFFigure(owner);
  }

  public MIFFigure cloneFigure() {
    return (MIFFigure) clone();
  }
}
