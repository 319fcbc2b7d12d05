/*
 * Adds one optional string, lang, to the XHTML content node and connects it to the base object's
 * shared machinery: copying, resetting, equality, hashing, and integer-keyed property access. Each
 * by-id method handles id PROPERTY_ID_LANG itself and passes every other id to the superclass, so
 * the parent's properties stay reachable through the same calls.
 */
package org.eclipse.ohf.h3et.mif.core.model;

import java.util.List;
import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;
import org.eclipse.ohf.h3et.mif.core.base.MIFPropertyType;
import org.eclipse.ohf.h3et.mif.core.base.MIFXhtmlContent;

public class MIFComplexMarkupWithLanguage extends MIFXhtmlContent {

  /**
   * Because each switch tests this id before falling through to the superclass, this class's
   * meaning wins for id 1.
   */
  public static final int PROPERTY_ID_LANG = 1;
  protected static final int PROPERTY_ID_LAST_MIFCOMPLEXMARKUPWITHLANGUAGE = 1;

  private String lang;

  public MIFComplexMarkupWithLanguage(MIFBaseObject owner) {
    super(owner);
  }

  @Override
  public MIFElementType elementType() {
    return MIFElementType.MIFCOMPLEX_MARKUP_WITH_LANGUAGE;
  }

  @Override
  protected MIFBaseObject make(MIFBaseObject owner) {
    return new MIFComplexMarkupWithLanguage(owner);
  }

  public MIFComplexMarkupWithLanguage cloneComplexMarkupWithLanguage() {
    return (MIFComplexMarkupWithLanguage) clone();
  }

  @Override
  public void copy(MIFBaseObject source, MIFBaseObject owner) {
    super.copy(source, owner);
    MIFComplexMarkupWithLanguage src = (MIFComplexMarkupWithLanguage) source;
    lang = src.lang;
  }

  @Override
  public void defaults() {
    super.defaults();
    lang = null;
  }

  @Override
  public boolean equals(MIFBaseObject other) {
    boolean result = super.equals(other);
    if (result) {
      MIFComplexMarkupWithLanguage comp = (MIFComplexMarkupWithLanguage) other;
      // This is a null-safe comparison. Two nulls match, but null and "" do not, even though
      // hasLang treats both as absent.
      result = result && ((lang == null && comp.lang == null) || (lang != null && lang.equals(comp.lang)));
    }
    return result;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // An unset lang leaves the superclass hash unchanged. A set one is XORed in.
    if (lang != null)
      result = result ^ lang.hashCode();
    return result;
  }

  public boolean hasLang() {
    // An empty string counts as absent here, while getLang still returns "".
    return lang != null && !lang.equals("");
  }

  public String getLang() {
    return lang;
  }

  public void setLang(String value) {
    lang = value;
  }

  public void unsetLang() {
    lang = null;
  }

  @Override
  public void listProperties(List<Integer> list) {
    // This id is added before the superclass's ids, so this class's property is listed first.
    list.add(PROPERTY_ID_LANG);
    super.listProperties(list);
  }

  @Override
  public String getPropertyName(int id) throws H3ETException {
    switch (id) {
    case PROPERTY_ID_LANG: return "Lang";
    }
    return super.getPropertyName(id);
  }

  @Override
  public MIFPropertyType getPropertyType(int id) throws H3ETException {
    switch (id) {
    case PROPERTY_ID_LANG: return MIFPropertyType.PROPERTY_TYPE_STRING;
    }
    return super.getPropertyType(id);
  }


  @Override
  public Object getProperty(int id) throws H3ETException {
    switch (id) {
    case PROPERTY_ID_LANG: return this.lang;
    }
    return super.getProperty(id);
  }

  @Override
  public void setProperty(int id, Object value) throws H3ETException {
    switch (id) {
    // Any object is converted with toString. For example, an Integer 5 is stored as "5".
    case PROPERTY_ID_LANG: this.lang = value.toString(); break;
    default: super.setProperty(id, value);
    }
  }

  @Override
  public void setProperty(int id, String value) throws H3ETException {
    switch (id) {
    // The String overload stores the value exactly as given, with no conversion.
    case PROPERTY_ID_LANG: this.lang = value; break;
    default: super.setProperty(id, value);
    }
  }
}
