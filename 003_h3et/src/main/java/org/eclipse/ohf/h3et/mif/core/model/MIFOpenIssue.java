/*
 * A subtype of the basic annotation that adds no fields; it differs from its parent by the element
 * type it reports and by the class that make and cloneOpenIssue produce.
 */
package org.eclipse.ohf.h3et.mif.core.model;

import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;

public class MIFOpenIssue extends MIFBasicAnnotation {

  protected static final int PROPERTY_ID_LAST_MIFOPENISSUE = 3;


  public MIFOpenIssue(MIFBaseObject owner) {
    super(owner);
  }

  @Override
  public MIFElementType elementType() {
    return MIFElementType.MIFOPEN_ISSUE;
  }

  @Override
  protected MIFBaseObject make(MIFBaseObject owner) {
    return new MIFOpenIssue(owner);
  }

  public MIFOpenIssue cloneOpenIssue() {
    return (MIFOpenIssue) clone();
  }
}
