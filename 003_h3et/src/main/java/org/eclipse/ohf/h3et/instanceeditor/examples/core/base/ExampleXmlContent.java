package org.eclipse.ohf.h3et.instanceeditor.examples.core.base;

import java.util.Arrays;

import org.eclipse.ohf.h3et.instanceeditor.examples.core.model.ExampleElementType;

/**
 * Free content of an example element: the HL7 markup and text a parameter or example stands for,
 * kept as the bytes (UTF-8) of its XML text. Markup in the example namespace carries no prefix,
 * any other namespace is declared on the first element that uses it.
 */
public class ExampleXmlContent extends ExampleBaseObject {

  protected static final int PROPERTY_ID_LAST_EXAMPLEXMLCONTENT = PROPERTY_ID_LAST_EXAMPLEBASEOBJECT;

  private byte[] content;

  public ExampleXmlContent(ExampleBaseObject owner) {
    super(owner);
  }

  public ExampleXmlContent(ExampleBaseObject owner, byte[] content) {
    super(owner);
    this.content = content;
  }

  @Override
  public ExampleElementType elementType() {
    return ExampleElementType.EXAMPLE_XML_CONTENT;
  }

  @Override
  protected ExampleBaseObject make(ExampleBaseObject owner) {
    return new ExampleXmlContent(owner);
  }

  public ExampleXmlContent cloneXmlContent() {
    return (ExampleXmlContent) clone();
  }

  /**
   * The bytes are copied, so the two objects never share an array.
   */
  @Override
  public void copy(ExampleBaseObject source, ExampleBaseObject owner) {
    super.copy(source, owner);
    byte[] value = ((ExampleXmlContent) source).content;
    content = value == null ? null : value.clone();
  }

  @Override
  public void defaults() {
    super.defaults();
    content = null;
  }

  @Override
  public boolean equals(ExampleBaseObject other) {
    boolean result = super.equals(other);
    if (result)
      result = Arrays.equals(content, ((ExampleXmlContent) other).content);
    return result;
  }

  @Override
  public int hashCode() {
    return super.hashCode() ^ Arrays.hashCode(content);
  }

  public boolean hasContent() {
    return content != null && content.length > 0;
  }

  public byte[] getContent() {
    return content;
  }

  public void setContent(byte[] value) {
    content = value;
  }
}
