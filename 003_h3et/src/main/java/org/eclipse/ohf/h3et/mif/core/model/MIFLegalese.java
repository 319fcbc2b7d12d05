package org.eclipse.ohf.h3et.mif.core.model;

import java.util.List;
import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;
import org.eclipse.ohf.h3et.mif.core.base.MIFPropertyType;
import org.eclipse.ohf.h3et.mif.core.base.MIFXhtmlContent;

public class MIFLegalese extends MIFBaseObject {

  public static final int PROPERTY_ID_COPYRIGHT_OWNER = 1;
  public static final int PROPERTY_ID_COPYRIGHT_YEARS = 2;
  /**
   * Equals the highest id declared here, 2.
   */
  protected static final int PROPERTY_ID_LAST_MIFLEGALESE = 2;

  private String copyrightOwner;
  private String copyrightYears;
  /**
   * Has no property id, so it changes only through setNotation, unsetNotation, copy and defaults.
   */
  private MIFXhtmlContent notation;

  public MIFLegalese(MIFBaseObject owner) {
    super(owner);
  }

  @Override
  public MIFElementType elementType() {
    return MIFElementType.MIFLEGALESE;
  }

  @Override
  protected MIFBaseObject make(MIFBaseObject owner) {
    return new MIFLegalese(owner);
  }

  public MIFLegalese cloneLegalese() {
    return (MIFLegalese) clone();
  }

  /**
   * The strings are shared with the source. notation is replaced by the result of the source
   * notation's cloneXhtmlContent instead of the source's reference, or by null when the source has
   * none.
   */
  @Override
  public void copy(MIFBaseObject source, MIFBaseObject owner) {
    super.copy(source, owner);
    MIFLegalese src = (MIFLegalese) source;
    copyrightOwner = src.copyrightOwner;
    copyrightYears = src.copyrightYears;
    if (src.notation != null)
      notation = src.notation.cloneXhtmlContent();
    else
      notation = null;
  }

  @Override
  public void defaults() {
    super.defaults();
    copyrightOwner = null;
    copyrightYears = null;
    notation = null;
  }

  /**
   * Fields are compared only after super.equals passes. Each field matches when both sides are
   * null or equal, so a null owner and an empty owner are unequal.
   */
  @Override
  public boolean equals(MIFBaseObject other) {
    boolean result = super.equals(other);
    if (result) {
      MIFLegalese comp = (MIFLegalese) other;
      result = result && ((copyrightOwner == null && comp.copyrightOwner == null) || (copyrightOwner != null && copyrightOwner.equals(comp.copyrightOwner)));
      result = result && ((copyrightYears == null && comp.copyrightYears == null) || (copyrightYears != null && copyrightYears.equals(comp.copyrightYears)));
      result = result && ((notation == null && comp.notation == null) || (notation != null && notation.equals(comp.notation)));
    }
    return result;
  }

  /**
   * Only the two strings are mixed in by XOR, and notation is left to equals. If owner and years
   * hold the same text, their hashes cancel and the base hash is returned.
   */
  @Override
  public int hashCode() {
    int result = super.hashCode();
    if (copyrightOwner != null)
      result = result ^ copyrightOwner.hashCode();
    if (copyrightYears != null)
      result = result ^ copyrightYears.hashCode();
    return result;
  }

  /**
   * Treats "" like null, so after setCopyrightOwner("") this still returns false.
   */
  public boolean hasCopyrightOwner() {
    return copyrightOwner != null && !copyrightOwner.equals("");
  }

  public String getCopyrightOwner() {
    return copyrightOwner;
  }

  public void setCopyrightOwner(String value) {
    copyrightOwner = value;
  }

  public void unsetCopyrightOwner() {
    copyrightOwner = null;
  }

  /**
   * Years are free text, and nothing here checks their form.
   */
  public boolean hasCopyrightYears() {
    return copyrightYears != null && !copyrightYears.equals("");
  }

  public String getCopyrightYears() {
    return copyrightYears;
  }

  public void setCopyrightYears(String value) {
    copyrightYears = value;
  }

  public void unsetCopyrightYears() {
    copyrightYears = null;
  }

  public boolean hasNotation() {
    return notation != null;
  }

  public MIFXhtmlContent getNotation() {
    return notation;
  }

  public void setNotation(MIFXhtmlContent value) {
    notation = value;
  }

  public void unsetNotation() {
    notation = null;
  }

  /**
   * Own ids come first, giving 1, 2 and then the base entries.
   */
  @Override
  public void listProperties(List<Integer> list) {
    list.add(PROPERTY_ID_COPYRIGHT_OWNER);
    list.add(PROPERTY_ID_COPYRIGHT_YEARS);
    super.listProperties(list);
  }

  /**
   * Ids other than 1 and 2 go to the base class.
   */
  @Override
  public String getPropertyName(int id) throws H3ETException {
    switch (id) {
    case PROPERTY_ID_COPYRIGHT_OWNER: return "Copyright Owner";
    case PROPERTY_ID_COPYRIGHT_YEARS: return "Copyright Years";
    }
    return super.getPropertyName(id);
  }

  @Override
  public MIFPropertyType getPropertyType(int id) throws H3ETException {
    switch (id) {
    case PROPERTY_ID_COPYRIGHT_OWNER: return MIFPropertyType.PROPERTY_TYPE_STRING;
    case PROPERTY_ID_COPYRIGHT_YEARS: return MIFPropertyType.PROPERTY_TYPE_STRING;
    }
    return super.getPropertyType(id);
  }


  @Override
  public Object getProperty(int id) throws H3ETException {
    switch (id) {
    case PROPERTY_ID_COPYRIGHT_OWNER: return this.copyrightOwner;
    case PROPERTY_ID_COPYRIGHT_YEARS: return this.copyrightYears;
    }
    return super.getProperty(id);
  }

  /**
   * value must be non-null because toString is called on it. The result is stored as a string.
   */
  @Override
  public void setProperty(int id, Object value) throws H3ETException {
    switch (id) {
    case PROPERTY_ID_COPYRIGHT_OWNER: this.copyrightOwner = value.toString(); break;
    case PROPERTY_ID_COPYRIGHT_YEARS: this.copyrightYears = value.toString(); break;
    default: super.setProperty(id, value);
    }
  }

  /**
   * Stores value unchanged, null included.
   */
  @Override
  public void setProperty(int id, String value) throws H3ETException {
    switch (id) {
    case PROPERTY_ID_COPYRIGHT_OWNER: this.copyrightOwner = value; break;
    case PROPERTY_ID_COPYRIGHT_YEARS: this.copyrightYears = value; break;
    default: super.setProperty(id, value);
    }
  }
}
