package org.eclipse.ohf.h3et.mif.core.model;

import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;

public class MIFImportDatatypeModelLibrary extends MIFPackageRef {

  protected static final int PROPERTY_ID_LAST_MIFIMPORTDATATYPEMODELLIBRARY = 12;


  public MIFImportDatatypeModelLibrary(MIFBaseObject owner) {
    super(owner);
  }

  @Override
  public MIFElementType elementType() {
    return MIFElementType.MIFIMPORT_DATATYPE_MODEL_LIBRARY;
  }

  @Override
  protected MIFBaseObject make(MIFBaseObject owner) {
    return new MIFImportDatatypeModelLibrary(owner);
  }

  public MIFImportDatatypeModelLibrary cloneImportDatatypeModelLibrary() {
    return (MIFImportDatatypeModelLibrary) clone();
  }
}
