/*
 * Data object for XHTML markup that adds no state, so copy, equals and hashCode all come from
 * MIFXmlContent; since equality also needs the same class, it never equals a MIFXmlContent with
 * the same text.
 */
package org.eclipse.ohf.h3et.mif.core.base;

import org.eclipse.ohf.h3et.mif.core.model.MIFElementType;

/**
 * Formatted text (XHTML markup) held the same way as MIFXmlContent.
 */
public class MIFXhtmlContent extends MIFXmlContent {

  protected static final int PROPERTY_ID_LAST_MIFXHTMLCONTENT = 0;

  public MIFXhtmlContent(MIFBaseObject owner) {
    super(owner);
  }

  @Override
  public MIFElementType elementType() {
    return MIFElementType.MIFXHTML_CONTENT;
  }

  @Override
  protected MIFBaseObject make(MIFBaseObject owner) {
    return new MIFXhtmlContent(owner);
  }

  public MIFXhtmlContent cloneXhtmlContent() {
    return (MIFXhtmlContent) clone();
  }
}
