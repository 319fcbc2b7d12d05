/*
 * A model element with no properties of its own: it reports its element type, lets the base class
 * build new instances of this type through make, and offers a typed clone.
 */
package org.eclipse.ohf.h3et.mif.core.model;

import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;

public class MIFSupportedConceptProperty extends MIFBaseObject {

  protected static final int PROPERTY_ID_LAST_MIFSUPPORTEDCONCEPTPROPERTY = 0;


  public MIFSupportedConceptProperty(MIFBaseObject owner) {
    super(owner);
  }

  @Override
  public MIFElementType elementType() {
    return MIFElementType.MIFSUPPORTED_CONCEPT_PROPERTY;
  }

  @Override
  protected MIFBaseObject make(MIFBaseObject owner) {
    return new MIFSupportedConceptProperty(owner);
  }

  public MIFSupportedConceptProperty cloneSupportedConceptProperty() {
    return (MIFSupportedConceptProperty) clone();
  }
}
