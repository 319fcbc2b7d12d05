/*
 * Stands for a glossary package: it adds no fields or properties to MIFPackage, only its own
 * element type and a factory and typed clone.
 */
package org.eclipse.ohf.h3et.mif.core.model;

import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;

public class MIFGlossary extends MIFPackage {

  protected static final int PROPERTY_ID_LAST_MIFGLOSSARY = 6;


  public MIFGlossary(MIFBaseObject owner) {
    super(owner);
  }

  @Override
  public MIFElementType elementType() {
    return MIFElementType.MIFGLOSSARY;
  }

  @Override
  protected MIFBaseObject make(MIFBaseObject owner) {
    return new MIFGlossary(owner);
  }

  public MIFGlossary cloneGlossary() {
    return (MIFGlossary) clone();
  }
}
