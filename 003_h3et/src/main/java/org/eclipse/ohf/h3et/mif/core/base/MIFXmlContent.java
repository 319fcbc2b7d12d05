package org.eclipse.ohf.h3et.mif.core.base;

import org.eclipse.ohf.h3et.mif.core.model.MIFElementType;

/**
 * Free XML content of an element (example messages, diagrams), kept as the text of the element's
 * children: markup in the MIF namespace carries no prefix, any other namespace is declared on the
 * first element that uses it.
 */
public class MIFXmlContent extends MIFBaseObject {

  protected static final int PROPERTY_ID_LAST_MIFXMLCONTENT = 0;

  private String content;

  public MIFXmlContent(MIFBaseObject owner) {
    super(owner);
  }

  @Override
  public MIFElementType elementType() {
    return MIFElementType.MIFXML_CONTENT;
  }

  @Override
  protected MIFBaseObject make(MIFBaseObject owner) {
    return new MIFXmlContent(owner);
  }

  public MIFXmlContent cloneXmlContent() {
    return (MIFXmlContent) clone();
  }

  @Override
  public void copy(MIFBaseObject source, MIFBaseObject owner) {
    super.copy(source, owner);
    content = ((MIFXmlContent) source).content;
  }

  @Override
  public void defaults() {
    super.defaults();
    content = null;
  }

  @Override
  public boolean equals(MIFBaseObject other) {
    boolean result = super.equals(other);
    if (result) {
      MIFXmlContent comp = (MIFXmlContent) other;
      result = (content == null && comp.content == null) || (content != null && content.equals(comp.content));
    }
    return result;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    if (content != null)
      result = result ^ content.hashCode();
    return result;
  }

  public boolean hasContent() {
    return content != null && !content.equals("");
  }

  public String getContent() {
    return content;
  }

  public void setContent(String value) {
    content = value;
  }

  public void unsetContent() {
    content = null;
  }
}
