/*
 * Holds a display text paired with a language code, and exposes both through typed getters and
 * setters as well as through the integer-id property methods of MIFBaseObject. Each property
 * method handles ids 1 and 2 itself and passes any other id to the superclass, so these two fields
 * sit on top of whatever the base class reports. copy, defaults, equals and hashCode each run the
 * superclass version first and then deal with the two strings.
 */
package org.eclipse.ohf.h3et.mif.core.model;

import java.util.List;
import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;
import org.eclipse.ohf.h3et.mif.core.base.MIFPropertyType;

/**
 * A name of a concept for display, in a language (e.g. "en").
 */
public class MIFPrintName extends MIFBaseObject {

  public static final int PROPERTY_ID_LANGUAGE = 1;
  public static final int PROPERTY_ID_TEXT = 2;
  /**
   * Equals the highest property id declared in this class, 2.
   */
  protected static final int PROPERTY_ID_LAST_MIFCONCEPTCODE = 2;

  private String language;
  private String text;

  public MIFPrintName(MIFBaseObject owner) {
    super(owner);
  }

  @Override
  public MIFElementType elementType() {
    return MIFElementType.MIFPRINT_NAME;
  }

  @Override
  protected MIFBaseObject make(MIFBaseObject owner) {
    return new MIFPrintName(owner);
  }

  public MIFPrintName clonePrintName() {
    return (MIFPrintName) clone();
  }

  @Override
  public void copy(MIFBaseObject source, MIFBaseObject owner) {
    super.copy(source, owner);
    // Strings are immutable, so copying the references gives the copy values that later setter
    // calls on the source cannot change.
    MIFPrintName src = (MIFPrintName) source;
    language = src.language;
    text = src.text;
  }

  @Override
  public void defaults() {
    super.defaults();
    language = null;
    text = null;
  }

  @Override
  public boolean equals(MIFBaseObject other) {
    boolean result = super.equals(other);
    if (result) {
      MIFPrintName comp = (MIFPrintName) other;
      // Two nulls match and a null against a non-null does not; otherwise String.equals decides,
      // so "en" and "EN" differ.
      result = result && ((language == null && comp.language == null) || (language != null && language.equals(comp.language)));
      result = result && ((text == null && comp.text == null) || (text != null && text.equals(comp.text)));
    }
    return result;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each non-null string is XORed into the superclass hash, and a null field leaves the hash
    // unchanged.
    if (language != null)
      result = result ^ language.hashCode();
    if (text != null)
      result = result ^ text.hashCode();
    return result;
  }

  public boolean hasLanguage() {
    // Null and the empty string both count as absent.
    return language != null && !language.equals("");
  }

  public String getLanguage() {
    return language;
  }

  public void setLanguage(String value) {
    language = value;
  }

  public void unsetLanguage() {
    language = null;
  }

  public boolean hasText() {
    return text != null && !text.equals("");
  }

  public String getText() {
    return text;
  }

  public void setText(String value) {
    text = value;
  }

  public void unsetText() {
    text = null;
  }

  @Override
  public void listProperties(List<Integer> list) {
    list.add(PROPERTY_ID_LANGUAGE);
    list.add(PROPERTY_ID_TEXT);
    // Own ids go first, so the list reads 1, 2, then whatever the superclass adds.
    super.listProperties(list);
  }

  @Override
  public String getPropertyName(int id) throws H3ETException {
    switch (id) {
    case PROPERTY_ID_LANGUAGE: return "Language";
    case PROPERTY_ID_TEXT: return "Text";
    }
    return super.getPropertyName(id);
  }

  @Override
  public MIFPropertyType getPropertyType(int id) throws H3ETException {
    switch (id) {
    case PROPERTY_ID_LANGUAGE: return MIFPropertyType.PROPERTY_TYPE_STRING;
    case PROPERTY_ID_TEXT: return MIFPropertyType.PROPERTY_TYPE_STRING;
    }
    return super.getPropertyType(id);
  }

  @Override
  public Object getProperty(int id) throws H3ETException {
    switch (id) {
    case PROPERTY_ID_LANGUAGE: return this.language;
    case PROPERTY_ID_TEXT: return this.text;
    }
    return super.getProperty(id);
  }

  @Override
  public void setProperty(int id, Object value) throws H3ETException {
    switch (id) {
    // value must not be null, because toString is called on it; a non-string such as an Integer 5
    // is stored as "5".
    case PROPERTY_ID_LANGUAGE: this.language = value.toString(); break;
    case PROPERTY_ID_TEXT: this.text = value.toString(); break;
    // Any id other than 1 or 2 is left to the superclass.
    default: super.setProperty(id, value);
    }
  }

  @Override
  public void setProperty(int id, String value) throws H3ETException {
    switch (id) {
    // The String overload stores the value as given, null included, so it can clear a field where
    // the Object overload cannot.
    case PROPERTY_ID_LANGUAGE: this.language = value; break;
    case PROPERTY_ID_TEXT: this.text = value; break;
    default: super.setProperty(id, value);
    }
  }
}
