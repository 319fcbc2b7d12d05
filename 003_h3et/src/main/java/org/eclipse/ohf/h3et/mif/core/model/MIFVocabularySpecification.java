/*
 * Holds the vocabulary binding of a MIF element: a value set, a concept domain, a coding strength
 * and a concept reference kept as code. The first three are exposed through the generic numbered
 * property methods (listProperties, getPropertyName, getPropertyType, getProperty, setProperty),
 * while code is reached in this class only through its own accessors. copy, defaults, equals and
 * hashCode each call the MIFBaseObject version first and then handle this class's fields. New
 * instances come from make, and cloneVocabularySpecification casts the result of the inherited
 * clone back to this type.
 */
package org.eclipse.ohf.h3et.mif.core.model;

import java.util.List;
import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;
import org.eclipse.ohf.h3et.mif.core.base.MIFPropertyType;

public class MIFVocabularySpecification extends MIFBaseObject {

  /**
   * Property ids for the generic property methods; the last-id constant below equals the highest
   * of them, 3.
   */
  public static final int PROPERTY_ID_VALUE_SET = 1;
  public static final int PROPERTY_ID_CONCEPT_DOMAIN = 2;
  public static final int PROPERTY_ID_CODING_STRENGTH = 3;
  protected static final int PROPERTY_ID_LAST_MIFVOCABULARYSPECIFICATION = 3;

  private String valueSet;
  private String conceptDomain;
  private MIFCodingStrengthKind codingStrength;
  /**
   * Held as an object rather than text, so copy clones it instead of sharing the source's
   * instance.
   */
  private MIFConceptRef code;

  public MIFVocabularySpecification(MIFBaseObject owner) {
    super(owner);
  }

  @Override
  public MIFElementType elementType() {
    return MIFElementType.MIFVOCABULARY_SPECIFICATION;
  }

  @Override
  protected MIFBaseObject make(MIFBaseObject owner) {
    return new MIFVocabularySpecification(owner);
  }

  public MIFVocabularySpecification cloneVocabularySpecification() {
    return (MIFVocabularySpecification) clone();
  }

  @Override
  public void copy(MIFBaseObject source, MIFBaseObject owner) {
    super.copy(source, owner);
    // The cast assumes source is a MIFVocabularySpecification; any other type throws
    // ClassCastException.
    MIFVocabularySpecification src = (MIFVocabularySpecification) source;
    valueSet = src.valueSet;
    conceptDomain = src.conceptDomain;
    codingStrength = src.codingStrength;
    // The strings and the enum are shared as they are, but the concept reference is cloned, so
    // changing the copy's code leaves the source untouched.
    if (src.code != null)
      code = src.code.cloneConceptRef();
    else
      code = null;
  }

  @Override
  public void defaults() {
    super.defaults();
    valueSet = null;
    conceptDomain = null;
    codingStrength = null;
    code = null;
  }

  @Override
  public boolean equals(MIFBaseObject other) {
    boolean result = super.equals(other);
    if (result) {
      MIFVocabularySpecification comp = (MIFVocabularySpecification) other;
      // Null-safe comparison: two nulls match, and a null never matches a non-null value.
      result = result && ((valueSet == null && comp.valueSet == null) || (valueSet != null && valueSet.equals(comp.valueSet)));
      result = result && ((conceptDomain == null && comp.conceptDomain == null) || (conceptDomain != null && conceptDomain.equals(comp.conceptDomain)));
      // Enum constants are compared by identity, which for enums gives the same answer as equals.
      result = result && codingStrength == comp.codingStrength;
      result = result && ((code == null && comp.code == null) || (code != null && code.equals(comp.code)));
    }
    return result;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    if (valueSet != null)
      result = result ^ valueSet.hashCode();
    if (conceptDomain != null)
      result = result ^ conceptDomain.hashCode();
    if (codingStrength != null)
      result = result ^ codingStrength.hashCode();
    return result;
  }

  public boolean hasValueSet() {
    // An empty string counts as absent, so after setValueSet("") hasValueSet is false while
    // getValueSet still returns "".
    return valueSet != null && !valueSet.equals("");
  }

  public String getValueSet() {
    return valueSet;
  }

  public void setValueSet(String value) {
    valueSet = value;
  }

  public void unsetValueSet() {
    valueSet = null;
  }

  public boolean hasConceptDomain() {
    return conceptDomain != null && !conceptDomain.equals("");
  }

  public String getConceptDomain() {
    return conceptDomain;
  }

  public void setConceptDomain(String value) {
    conceptDomain = value;
  }

  public void unsetConceptDomain() {
    conceptDomain = null;
  }

  public boolean hasCodingStrength() {
    return codingStrength != null;
  }

  public MIFCodingStrengthKind getCodingStrength() {
    return codingStrength;
  }

  public void setCodingStrength(MIFCodingStrengthKind value) {
    codingStrength = value;
  }

  public void unsetCodingStrength() {
    codingStrength = null;
  }

  public boolean hasCode() {
    return code != null;
  }

  public MIFConceptRef getCode() {
    return code;
  }

  public void setCode(MIFConceptRef value) {
    code = value;
  }

  public void unsetCode() {
    code = null;
  }

  @Override
  public void listProperties(List<Integer> list) {
    // This class's ids come first, then the base class appends its own.
    list.add(PROPERTY_ID_VALUE_SET);
    list.add(PROPERTY_ID_CONCEPT_DOMAIN);
    list.add(PROPERTY_ID_CODING_STRENGTH);
    super.listProperties(list);
  }

  @Override
  public String getPropertyName(int id) throws H3ETException {
    switch (id) {
    case PROPERTY_ID_VALUE_SET: return "Value Set";
    case PROPERTY_ID_CONCEPT_DOMAIN: return "Concept Domain";
    case PROPERTY_ID_CODING_STRENGTH: return "Coding Strength";
    }
    // Ids not handled here fall through to the base class, which decides what happens for unknown
    // ids.
    return super.getPropertyName(id);
  }

  @Override
  public MIFPropertyType getPropertyType(int id) throws H3ETException {
    switch (id) {
    case PROPERTY_ID_VALUE_SET: return MIFPropertyType.PROPERTY_TYPE_STRING;
    case PROPERTY_ID_CONCEPT_DOMAIN: return MIFPropertyType.PROPERTY_TYPE_STRING;
    case PROPERTY_ID_CODING_STRENGTH: return MIFPropertyType.PROPERTY_TYPE_ENUM;
    }
    return super.getPropertyType(id);
  }


  @Override
  public Object getProperty(int id) throws H3ETException {
    switch (id) {
    case PROPERTY_ID_VALUE_SET: return this.valueSet;
    case PROPERTY_ID_CONCEPT_DOMAIN: return this.conceptDomain;
    case PROPERTY_ID_CODING_STRENGTH: return this.codingStrength;
    }
    return super.getProperty(id);
  }

  @Override
  public void setProperty(int id, Object value) throws H3ETException {
    switch (id) {
    // value must not be null, because toString is called on it; any other object is stored by its
    // text.
    case PROPERTY_ID_VALUE_SET: this.valueSet = value.toString(); break;
    case PROPERTY_ID_CONCEPT_DOMAIN: this.conceptDomain = value.toString(); break;
    case PROPERTY_ID_CODING_STRENGTH: this.codingStrength = MIFCodingStrengthKind.fromString(value.toString()); break;
    default: super.setProperty(id, value);
    }
  }

  @Override
  public void setProperty(int id, String value) throws H3ETException {
    switch (id) {
    // String overload: the text is stored directly, so for value set and concept domain a null
    // value clears the field.
    case PROPERTY_ID_VALUE_SET: this.valueSet = value; break;
    case PROPERTY_ID_CONCEPT_DOMAIN: this.conceptDomain = value; break;
    case PROPERTY_ID_CODING_STRENGTH: this.codingStrength = MIFCodingStrengthKind.fromString(value); break;
    default: super.setProperty(id, value);
    }
  }
}
