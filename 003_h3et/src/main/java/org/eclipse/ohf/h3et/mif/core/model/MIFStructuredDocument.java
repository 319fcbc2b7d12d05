/*
 * A structured document: a MIFPackageArtifact that adds no fields and overrides only the element
 * type and the factory, plus a typed clone.
 */
package org.eclipse.ohf.h3et.mif.core.model;

import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;

public class MIFStructuredDocument extends MIFPackageArtifact {

  protected static final int PROPERTY_ID_LAST_MIFSTRUCTUREDDOCUMENT = 3;


  public MIFStructuredDocument(MIFBaseObject owner) {
    super(owner);
  }

  @Override
  public MIFElementType elementType() {
    return MIFElementType.MIFSTRUCTURED_DOCUMENT;
  }

  @Override
  protected MIFBaseObject make(MIFBaseObject owner) {
    return new MIFStructuredDocument(owner);
  }

  public MIFStructuredDocument cloneStructuredDocument() {
    return (MIFStructuredDocument) clone();
  }
}
