/*
 * Annotation element for a code translation collection that adds no fields of its own. copy and
 * defaults only delegate to MIFAnnotations, and the class otherwise supplies its element type and
 * a factory used for cloning.
 */
package org.eclipse.ohf.h3et.mif.core.model;

import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;

public class MIFCodeTranslationCollectionAnnotations extends MIFAnnotations {

  
  // total number of properties register for the superclasses of MIFCodeTranslationCollectionAnnotations
  protected static final int PROPERTY_ID_LAST_MIFCODETRANSLATIONCOLLECTIONANNOTATIONS = 0;

    public MIFCodeTranslationCollectionAnnotations(MIFBaseObject owner) {
    super(owner);
  }
  
  public MIFElementType elementType() {
    return MIFElementType.MIFCODE_TRANSLATION_COLLECTION_ANNOTATIONS;
  }

  @Override
  protected MIFBaseObject make(MIFBaseObject owner) {
    return new MIFCodeTranslationCollectionAnnotations(owner);
  }
  
  /**
   * Typed version of clone
   */
  public MIFCodeTranslationCollectionAnnotations cloneCodeTranslationCollectionAnnotations() {
    return (MIFCodeTranslationCollectionAnnotations) clone();
  }
  
  @Override
  public void copy(MIFBaseObject source, MIFBaseObject owner) {
    // There is nothing to copy beyond what MIFAnnotations copies, because this class declares no
    // fields.
    super.copy(source, owner);
  }
  
  @Override
  public void defaults() {
    super.defaults();
  }
  

  
  
}
