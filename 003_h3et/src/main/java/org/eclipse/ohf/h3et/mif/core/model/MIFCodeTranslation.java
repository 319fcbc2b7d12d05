/*
 * A field-less model element that only supplies its element type, a make method building a new
 * instance under the given owner, and a typed wrapper around clone.
 */
package org.eclipse.ohf.h3et.mif.core.model;

import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;

public class MIFCodeTranslation extends MIFBaseObject {

  protected static final int PROPERTY_ID_LAST_MIFCODETRANSLATION = 0;


  public MIFCodeTranslation(MIFBaseObject owner) {
    super(owner);
  }

  @Override
  public MIFElementType elementType() {
    return MIFElementType.MIFCODE_TRANSLATION;
  }

  @Override
  protected MIFBaseObject make(MIFBaseObject owner) {
    return new MIFCodeTranslation(owner);
  }

  public MIFCodeTranslation cloneCodeTranslation() {
    return (MIFCodeTranslation) clone();
  }
}
