/*
 * Freehand document element built on MIFPackage that adds no fields; it only reports its element
 * type and creates instances of itself for a given owner through make.
 */
package org.eclipse.ohf.h3et.mif.core.model;

import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;

public class MIFFreehandDocument extends MIFPackage {

  protected static final int PROPERTY_ID_LAST_MIFFREEHANDDOCUMENT = 6;


  public MIFFreehandDocument(MIFBaseObject owner) {
    super(owner);
  }

  @Override
  public MIFElementType elementType() {
    return MIFElementType.MIFFREEHAND_DOCUMENT;
  }

  @Override
  protected MIFBaseObject make(MIFBaseObject owner) {
    return new MIFFreehandDocument(owner);
  }

  public MIFFreehandDocument cloneFreehandDocument() {
    return (MIFFreehandDocument) clone();
  }
}
