/*
 * Models an appendix as an annotation that adds one optional title string to what
 * MIFBasicAnnotation holds. Each override does the title's part and hands the rest to the
 * superclass. copy and defaults call super first, and equals looks at the title only after
 * super.equals has accepted the other object. The property methods answer for PROPERTY_ID_TITLE
 * and pass any other id up, so generic code can list, name, type, read and write the title by
 * number alongside the inherited properties.
 */
package org.eclipse.ohf.h3et.mif.core.model;

import java.util.List;
import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;
import org.eclipse.ohf.h3et.mif.core.base.MIFPropertyType;

public class MIFAppendix extends MIFBasicAnnotation {

  public static final int PROPERTY_ID_TITLE = 4;
  /**
   * Equals the highest id declared in this class, which is PROPERTY_ID_TITLE.
   */
  protected static final int PROPERTY_ID_LAST_MIFAPPENDIX = 4;

  private String title;

  public MIFAppendix(MIFBaseObject owner) {
    super(owner);
  }

  @Override
  public MIFElementType elementType() {
    return MIFElementType.MIFAPPENDIX;
  }

  @Override
  protected MIFBaseObject make(MIFBaseObject owner) {
    return new MIFAppendix(owner);
  }

  public MIFAppendix cloneAppendix() {
    // The cast needs clone() to yield an instance of this class; make supplies that instance type.
    return (MIFAppendix) clone();
  }

  @Override
  public void copy(MIFBaseObject source, MIFBaseObject owner) {
    super.copy(source, owner);
    MIFAppendix src = (MIFAppendix) source;
    title = src.title;
  }

  @Override
  public void defaults() {
    super.defaults();
    title = null;
  }

  @Override
  public boolean equals(MIFBaseObject other) {
    boolean result = super.equals(other);
    if (result) {
      MIFAppendix comp = (MIFAppendix) other;
      result = result && ((title == null && comp.title == null) || (title != null && title.equals(comp.title)));
    }
    return result;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    if (title != null)
      result = result ^ title.hashCode();
    return result;
  }

  public boolean hasTitle() {
    // An empty title counts as absent: after setTitle("") this returns false, while getTitle still
    // returns "".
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

  @Override
  public void listProperties(List<Integer> list) {
    list.add(PROPERTY_ID_TITLE);
    // This class's id goes into the list ahead of the inherited ones.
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
    // value must not be null, since toString is called on it; any other object is stored as its
    // text.
    case PROPERTY_ID_TITLE: this.title = value.toString(); break;
    default: super.setProperty(id, value);
    }
  }

  @Override
  public void setProperty(int id, String value) throws H3ETException {
    switch (id) {
    case PROPERTY_ID_TITLE: this.title = value; break;
    default: super.setProperty(id, value);
    }
  }
}
