/*
 * A document-profile form of MIFPackageRef that adds no state, only its element type, an
 * owner-bound factory and a typed clone.
 */
package org.eclipse.ohf.h3et.mif.core.model;

import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;

public class MIFDocumentProfile extends MIFPackageRef {

  /**
   * Declares no new ids; 12 is kept as this level's last id.
   */
  protected static final int PROPERTY_ID_LAST_MIFDOCUMENTPROFILE = 12;


  public MIFDocumentProfile(MIFBaseObject owner) {
    super(owner);
  }

  @Override
  public MIFElementType elementType() {
    return MIFElementType.MIFDOCUMENT_PROFILE;
  }

  @Override
  protected MIFBaseObject make(MIFBaseObject owner) {
    return new MIFDocumentProfile(owner);
  }

  public MIFDocumentProfile cloneDocumentProfile() {
    return (MIFDocumentProfile) clone();
  }
}
