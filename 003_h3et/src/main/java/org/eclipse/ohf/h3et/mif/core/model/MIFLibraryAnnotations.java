/*
 * Marks annotations attached to a library as their own element kind, inheriting everything else
 * from MIFAnnotations.
 */
package org.eclipse.ohf.h3et.mif.core.model;

import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;

public class MIFLibraryAnnotations extends MIFAnnotations {

  protected static final int PROPERTY_ID_LAST_MIFLIBRARYANNOTATIONS = 0;


  public MIFLibraryAnnotations(MIFBaseObject owner) {
    super(owner);
  }

  @Override
  public MIFElementType elementType() {
    return MIFElementType.MIFLIBRARY_ANNOTATIONS;
  }

  /**
   * make builds a new instance under the given owner, and cloneLibraryAnnotations casts the base
   * clone() result.
   */
  @Override
  protected MIFBaseObject make(MIFBaseObject owner) {
    return new MIFLibraryAnnotations(owner);
  }

  public MIFLibraryAnnotations cloneLibraryAnnotations() {
    return (MIFLibraryAnnotations) clone();
  }
}
