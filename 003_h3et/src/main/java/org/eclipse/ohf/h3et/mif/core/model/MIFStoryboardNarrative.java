/*
 * A storyboard narrative with an optional title string and optional XHTML text. copy, defaults and
 * equals cover both fields, and copy clones the text. Only the title feeds hashCode and the
 * numbered property interface, under id 1; the text is reached only through its typed accessors.
 */
package org.eclipse.ohf.h3et.mif.core.model;

import java.util.List;
import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;
import org.eclipse.ohf.h3et.mif.core.base.MIFPropertyType;
import org.eclipse.ohf.h3et.mif.core.base.MIFXhtmlContent;

public class MIFStoryboardNarrative extends MIFBaseObject {

  public static final int PROPERTY_ID_TITLE = 1;
  protected static final int PROPERTY_ID_LAST_MIFSTORYBOARDNARRATIVE = 1;

  private String title;
  private MIFXhtmlContent text;

  public MIFStoryboardNarrative(MIFBaseObject owner) {
    super(owner);
  }

  @Override
  public MIFElementType elementType() {
    return MIFElementType.MIFSTORYBOARD_NARRATIVE;
  }

  @Override
  protected MIFBaseObject make(MIFBaseObject owner) {
    return new MIFStoryboardNarrative(owner);
  }

  public MIFStoryboardNarrative cloneStoryboardNarrative() {
    return (MIFStoryboardNarrative) clone();
  }

  @Override
  public void copy(MIFBaseObject source, MIFBaseObject owner) {
    super.copy(source, owner);
    MIFStoryboardNarrative src = (MIFStoryboardNarrative) source;
    title = src.title;
    // The text is cloned so that later edits to the copy's content leave the source unchanged.
    if (src.text != null)
      text = src.text.cloneXhtmlContent();
    else
      text = null;
  }

  @Override
  public void defaults() {
    super.defaults();
    title = null;
    text = null;
  }

  @Override
  public boolean equals(MIFBaseObject other) {
    boolean result = super.equals(other);
    if (result) {
      MIFStoryboardNarrative comp = (MIFStoryboardNarrative) other;
      // Null-safe comparison: two nulls match, and null against any string does not.
      result = result && ((title == null && comp.title == null) || (title != null && title.equals(comp.title)));
      result = result && ((text == null && comp.text == null) || (text != null && text.equals(comp.text)));
    }
    return result;
  }

  @Override
  public int hashCode() {
    // Only the title is XORed in, so narratives that differ only in text share a hash; this still
    // agrees with equals.
    int result = super.hashCode();
    if (title != null)
      result = result ^ title.hashCode();
    return result;
  }

  public boolean hasTitle() {
    // A title of "" counts as no title.
    return title != null && !title.equals("");
  }

  public String getTitle() {
    return title;
  }

  public void setTitle(String value) {
    title = value;
  }

  public void unsetTitle() {
    title = null;
  }

  public boolean hasText() {
    return text != null;
  }

  public MIFXhtmlContent getText() {
    return text;
  }

  public void setText(MIFXhtmlContent value) {
    text = value;
  }

  public void unsetText() {
    text = null;
  }

  @Override
  public void listProperties(List<Integer> list) {
    // The title id goes in before the inherited ids.
    list.add(PROPERTY_ID_TITLE);
    super.listProperties(list);
  }

  @Override
  public String getPropertyName(int id) throws H3ETException {
    switch (id) {
    case PROPERTY_ID_TITLE: return "Title";
    }
    return super.getPropertyName(id);
  }

  @Override
  public MIFPropertyType getPropertyType(int id) throws H3ETException {
    switch (id) {
    case PROPERTY_ID_TITLE: return MIFPropertyType.PROPERTY_TYPE_STRING;
    }
    return super.getPropertyType(id);
  }


  @Override
  public Object getProperty(int id) throws H3ETException {
    switch (id) {
    case PROPERTY_ID_TITLE: return this.title;
    }
    return super.getProperty(id);
  }

  @Override
  public void setProperty(int id, Object value) throws H3ETException {
    switch (id) {
    // value must be non-null because toString is called on it; non-string objects are stored in
    // their string form.
    case PROPERTY_ID_TITLE: this.title = value.toString(); break;
    default: super.setProperty(id, value);
    }
  }

  @Override
  public void setProperty(int id, String value) throws H3ETException {
    switch (id) {
    // A null value is stored as is, after which hasTitle is false.
    case PROPERTY_ID_TITLE: this.title = value; break;
    default: super.setProperty(id, value);
    }
  }
}
