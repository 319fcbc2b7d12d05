/*
 * Attribute content node with no fields of its own. It reports its element type, builds fresh
 * instances of itself for a given owner, and offers a typed clone.
 */
package org.eclipse.ohf.h3et.mif.core.model;

import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;

public class MIFAttributeContent extends MIFBaseObject {

  protected static final int PROPERTY_ID_LAST_MIFATTRIBUTECONTENT = 0;


  public MIFAttributeContent(MIFBaseObject owner) {
    super(owner);
  }

  @Override
  public MIFElementType elementType() {
    return MIFElementType.MIFATTRIBUTE_CONTENT;
  }

  @Override
  protected MIFBaseObject make(MIFBaseObject owner) {
    return new MIFAttributeContent(owner);
  }

  public MIFAttributeContent cloneAttributeContent() {
    return (MIFAttributeContent) clone();
  }
}
