/*
 * Holds a reference to a vocabulary code as three strings: code, code system and code system name.
 * All three are plain values: copy shares the strings, equals matches null only with null, and
 * hashCode XORs in the non-null ones. The numbered property interface exposes the same fields as
 * ids 1 to 3, all of string type, and hands any other id to the base class.
 */
package org.eclipse.ohf.h3et.mif.core.model;

import java.util.List;
import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;
import org.eclipse.ohf.h3et.mif.core.base.MIFPropertyType;

public class MIFVocabularyCodeRef extends MIFBaseObject {

  public static final int PROPERTY_ID_CODE = 1;
  public static final int PROPERTY_ID_CODE_SYSTEM = 2;
  public static final int PROPERTY_ID_CODE_SYSTEM_NAME = 3;
  /**
   * Equals the highest id declared here.
   */
  protected static final int PROPERTY_ID_LAST_MIFVOCABULARYCODEREF = 3;

  private String code;
  private String codeSystem;
  private String codeSystemName;

  public MIFVocabularyCodeRef(MIFBaseObject owner) {
    super(owner);
  }

  @Override
  public MIFElementType elementType() {
    return MIFElementType.MIFVOCABULARY_CODE_REF;
  }

  @Override
  protected MIFBaseObject make(MIFBaseObject owner) {
    return new MIFVocabularyCodeRef(owner);
  }

  public MIFVocabularyCodeRef cloneVocabularyCodeRef() {
    return (MIFVocabularyCodeRef) clone();
  }

  @Override
  public void copy(MIFBaseObject source, MIFBaseObject owner) {
    super.copy(source, owner);
    MIFVocabularyCodeRef src = (MIFVocabularyCodeRef) source;
    // Strings are immutable, so copying the references gives an independent copy.
    code = src.code;
    codeSystem = src.codeSystem;
    codeSystemName = src.codeSystemName;
  }

  @Override
  public void defaults() {
    super.defaults();
    code = null;
    codeSystem = null;
    codeSystemName = null;
  }

  @Override
  public boolean equals(MIFBaseObject other) {
    boolean result = super.equals(other);
    if (result) {
      MIFVocabularyCodeRef comp = (MIFVocabularyCodeRef) other;
      // An empty string and null are unequal here, though hasCode treats both as absent.
      result = result && ((code == null && comp.code == null) || (code != null && code.equals(comp.code)));
      result = result && ((codeSystem == null && comp.codeSystem == null) || (codeSystem != null && codeSystem.equals(comp.codeSystem)));
      result = result && ((codeSystemName == null && comp.codeSystemName == null) || (codeSystemName != null && codeSystemName.equals(comp.codeSystemName)));
    }
    return result;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // XOR mixes the field hashes symmetrically. code "x" with codeSystem "y" hashes the same as
    // code "y" with codeSystem "x", and a null field adds nothing.
    if (code != null)
      result = result ^ code.hashCode();
    if (codeSystem != null)
      result = result ^ codeSystem.hashCode();
    if (codeSystemName != null)
      result = result ^ codeSystemName.hashCode();
    return result;
  }

  /**
   * An empty string counts as absent.
   */
  public boolean hasCode() {
    return code != null && !code.equals("");
  }

  public String getCode() {
    return code;
  }

  public void setCode(String value) {
    code = value;
  }

  public void unsetCode() {
    code = null;
  }

  public boolean hasCodeSystem() {
    return codeSystem != null && !codeSystem.equals("");
  }

  public String getCodeSystem() {
    return codeSystem;
  }

  public void setCodeSystem(String value) {
    codeSystem = value;
  }

  public void unsetCodeSystem() {
    codeSystem = null;
  }

  public boolean hasCodeSystemName() {
    return codeSystemName != null && !codeSystemName.equals("");
  }

  public String getCodeSystemName() {
    return codeSystemName;
  }

  public void setCodeSystemName(String value) {
    codeSystemName = value;
  }

  public void unsetCodeSystemName() {
    codeSystemName = null;
  }

  @Override
  public void listProperties(List<Integer> list) {
    list.add(PROPERTY_ID_CODE);
    list.add(PROPERTY_ID_CODE_SYSTEM);
    list.add(PROPERTY_ID_CODE_SYSTEM_NAME);
    // Base class ids are appended after these three.
    super.listProperties(list);
  }

  @Override
  public String getPropertyName(int id) throws H3ETException {
    switch (id) {
    case PROPERTY_ID_CODE: return "Code";
    case PROPERTY_ID_CODE_SYSTEM: return "Code System";
    case PROPERTY_ID_CODE_SYSTEM_NAME: return "Code System Name";
    }
    return super.getPropertyName(id);
  }

  @Override
  public MIFPropertyType getPropertyType(int id) throws H3ETException {
    switch (id) {
    case PROPERTY_ID_CODE: return MIFPropertyType.PROPERTY_TYPE_STRING;
    case PROPERTY_ID_CODE_SYSTEM: return MIFPropertyType.PROPERTY_TYPE_STRING;
    case PROPERTY_ID_CODE_SYSTEM_NAME: return MIFPropertyType.PROPERTY_TYPE_STRING;
    }
    return super.getPropertyType(id);
  }


  @Override
  public Object getProperty(int id) throws H3ETException {
    switch (id) {
    case PROPERTY_ID_CODE: return this.code;
    case PROPERTY_ID_CODE_SYSTEM: return this.codeSystem;
    case PROPERTY_ID_CODE_SYSTEM_NAME: return this.codeSystemName;
    }
    return super.getProperty(id);
  }

  @Override
  public void setProperty(int id, Object value) throws H3ETException {
    switch (id) {
    // value.toString() throws NullPointerException for a null value, so a field is cleared through
    // unsetCode, unsetCodeSystem, unsetCodeSystemName or the String overload. A non-string object
    // is stored as its text.
    case PROPERTY_ID_CODE: this.code = value.toString(); break;
    case PROPERTY_ID_CODE_SYSTEM: this.codeSystem = value.toString(); break;
    case PROPERTY_ID_CODE_SYSTEM_NAME: this.codeSystemName = value.toString(); break;
    default: super.setProperty(id, value);
    }
  }

  @Override
  public void setProperty(int id, String value) throws H3ETException {
    switch (id) {
    // The string is stored as given, null included.
    case PROPERTY_ID_CODE: this.code = value; break;
    case PROPERTY_ID_CODE_SYSTEM: this.codeSystem = value; break;
    case PROPERTY_ID_CODE_SYSTEM_NAME: this.codeSystemName = value; break;
    // Ids not listed here are delegated; how an id nobody recognises is handled depends on the
    // base class.
    default: super.setProperty(id, value);
    }
  }
}
