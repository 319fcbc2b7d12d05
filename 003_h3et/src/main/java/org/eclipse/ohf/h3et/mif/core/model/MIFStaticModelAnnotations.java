/*
 * Annotations element that adds no state to MIFAnnotations; it only supplies its element kind, a
 * factory that builds a new instance for a given owner, and a typed clone.
 */
package org.eclipse.ohf.h3et.mif.core.model;

import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;

public class MIFStaticModelAnnotations extends MIFAnnotations {

  /**
   * Zero because this class adds no property ids.
   */
  protected static final int PROPERTY_ID_LAST_MIFSTATICMODELANNOTATIONS = 0;


  public MIFStaticModelAnnotations(MIFBaseObject owner) {
    super(owner);
  }

  @Override
  public MIFElementType elementType() {
    return MIFElementType.MIFSTATIC_MODEL_ANNOTATIONS;
  }

  @Override
  protected MIFBaseObject make(MIFBaseObject owner) {
    return new MIFStaticModelAnnotations(owner);
  }

  public MIFStaticModelAnnotations cloneStaticModelAnnotations() {
    return (MIFStaticModelAnnotations) clone();
  }
}
