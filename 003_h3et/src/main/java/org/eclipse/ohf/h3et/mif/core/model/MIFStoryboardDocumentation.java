/*
 * A storyboard documentation element with no fields or property ids of its own. It overrides only
 * the element type and the factory, and adds a typed clone, so its state and behaviour come from
 * MIFBaseObject.
 */
package org.eclipse.ohf.h3et.mif.core.model;

import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;

public class MIFStoryboardDocumentation extends MIFBaseObject {

  protected static final int PROPERTY_ID_LAST_MIFSTORYBOARDDOCUMENTATION = 0;


  public MIFStoryboardDocumentation(MIFBaseObject owner) {
    super(owner);
  }

  @Override
  public MIFElementType elementType() {
    return MIFElementType.MIFSTORYBOARD_DOCUMENTATION;
  }

  @Override
  protected MIFBaseObject make(MIFBaseObject owner) {
    return new MIFStoryboardDocumentation(owner);
  }

  public MIFStoryboardDocumentation cloneStoryboardDocumentation() {
    return (MIFStoryboardDocumentation) clone();
  }
}
