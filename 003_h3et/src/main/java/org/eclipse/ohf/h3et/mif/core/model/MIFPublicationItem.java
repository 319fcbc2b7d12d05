/*
 * A publication entry that carries only the name and title inherited from MIFPublicationBase; it
 * adds its element type, a make that builds an item for an owner, and a clone typed as
 * MIFPublicationItem.
 */
package org.eclipse.ohf.h3et.mif.core.model;

import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;

public class MIFPublicationItem extends MIFPublicationBase {

  /**
   * Unchanged from the base value 2, as no ids are added.
   */
  protected static final int PROPERTY_ID_LAST_MIFPUBLICATIONITEM = 2;


  public MIFPublicationItem(MIFBaseObject owner) {
    super(owner);
  }

  @Override
  public MIFElementType elementType() {
    return MIFElementType.MIFPUBLICATION_ITEM;
  }

  @Override
  protected MIFBaseObject make(MIFBaseObject owner) {
    return new MIFPublicationItem(owner);
  }

  public MIFPublicationItem clonePublicationItem() {
    return (MIFPublicationItem) clone();
  }
}
