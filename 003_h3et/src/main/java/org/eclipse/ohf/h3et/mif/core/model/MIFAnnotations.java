/*
 * Annotation container holding at most one documentation node and one application-info node. copy
 * deep-clones each node that is set, defaults clears both, and equals requires each pair to be
 * both null or equal.
 */
package org.eclipse.ohf.h3et.mif.core.model;

import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;

public class MIFAnnotations extends MIFBaseObject {

  protected static final int PROPERTY_ID_LAST_MIFANNOTATIONS = 0;

  private MIFDocumentation documentation;
  private MIFAppInfo appInfo;

  public MIFAnnotations(MIFBaseObject owner) {
    super(owner);
  }

  @Override
  public MIFElementType elementType() {
    return MIFElementType.MIFANNOTATIONS;
  }

  @Override
  protected MIFBaseObject make(MIFBaseObject owner) {
    return new MIFAnnotations(owner);
  }

  public MIFAnnotations cloneAnnotations() {
    return (MIFAnnotations) clone();
  }

  @Override
  public void copy(MIFBaseObject source, MIFBaseObject owner) {
    // Each set child is cloned, so the copy shares no node with the source; an unset child in the
    // source clears it here.
    super.copy(source, owner);
    MIFAnnotations src = (MIFAnnotations) source;
    if (src.documentation != null)
      documentation = src.documentation.cloneDocumentation();
    else
      documentation = null;
    if (src.appInfo != null)
      appInfo = src.appInfo.cloneAppInfo();
    else
      appInfo = null;
  }

  @Override
  public void defaults() {
    super.defaults();
    documentation = null;
    appInfo = null;
  }

  @Override
  public boolean equals(MIFBaseObject other) {
    boolean result = super.equals(other);
    if (result) {
      MIFAnnotations comp = (MIFAnnotations) other;
      result = result && ((documentation == null && comp.documentation == null) || (documentation != null && documentation.equals(comp.documentation)));
      result = result && ((appInfo == null && comp.appInfo == null) || (appInfo != null && appInfo.equals(comp.appInfo)));
    }
    return result;
  }

  @Override
  public int hashCode() {
    // Only the superclass hash is used. Objects that differ only in documentation or appInfo hash
    // alike, while equals still tells them apart.
    int result = super.hashCode();
    return result;
  }

  public boolean hasDocumentation() {
    return documentation != null;
  }

  public MIFDocumentation getDocumentation() {
    return documentation;
  }

  public void setDocumentation(MIFDocumentation value) {
    documentation = value;
  }

  public void unsetDocumentation() {
    documentation = null;
  }

  public boolean hasAppInfo() {
    return appInfo != null;
  }

  public MIFAppInfo getAppInfo() {
    return appInfo;
  }

  public void setAppInfo(MIFAppInfo value) {
    appInfo = value;
  }

  public void unsetAppInfo() {
    appInfo = null;
  }
}
