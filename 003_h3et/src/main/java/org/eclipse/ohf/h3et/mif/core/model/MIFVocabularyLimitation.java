/*
 * Limits a vocabulary by naming a concept domain and a value set, both kept as plain strings.
 * copy, equals and hashCode treat the two fields as values: shared on copy, null equal only to
 * null, and XORed into the hash when present. The numbered property interface exposes them as ids
 * 1 and 2 of string type and passes other ids to the base class.
 */
package org.eclipse.ohf.h3et.mif.core.model;

import java.util.List;
import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;
import org.eclipse.ohf.h3et.mif.core.base.MIFPropertyType;

public class MIFVocabularyLimitation extends MIFBaseObject {

  public static final int PROPERTY_ID_CONCEPT_DOMAIN = 1;
  public static final int PROPERTY_ID_VALUE_SET = 2;
  /**
   * Same as the highest id declared here.
   */
  protected static final int PROPERTY_ID_LAST_MIFVOCABULARYLIMITATION = 2;

  private String conceptDomain;
  private String valueSet;

  public MIFVocabularyLimitation(MIFBaseObject owner) {
    super(owner);
  }

  @Override
  public MIFElementType elementType() {
    return MIFElementType.MIFVOCABULARY_LIMITATION;
  }

  @Override
  protected MIFBaseObject make(MIFBaseObject owner) {
    return new MIFVocabularyLimitation(owner);
  }

  public MIFVocabularyLimitation cloneVocabularyLimitation() {
    return (MIFVocabularyLimitation) clone();
  }

  @Override
  public void copy(MIFBaseObject source, MIFBaseObject owner) {
    super.copy(source, owner);
    MIFVocabularyLimitation src = (MIFVocabularyLimitation) source;
    // No cloning is needed because both fields are immutable strings.
    conceptDomain = src.conceptDomain;
    valueSet = src.valueSet;
  }

  @Override
  public void defaults() {
    super.defaults();
    conceptDomain = null;
    valueSet = null;
  }

  @Override
  public boolean equals(MIFBaseObject other) {
    boolean result = super.equals(other);
    if (result) {
      MIFVocabularyLimitation comp = (MIFVocabularyLimitation) other;
      // Strings compare by content; "" against null does not match, even though hasConceptDomain
      // is false for both.
      result = result && ((conceptDomain == null && comp.conceptDomain == null) || (conceptDomain != null && conceptDomain.equals(comp.conceptDomain)));
      result = result && ((valueSet == null && comp.valueSet == null) || (valueSet != null && valueSet.equals(comp.valueSet)));
    }
    return result;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // With XOR, conceptDomain "x" and valueSet "y" hash the same as the reverse, and two equal
    // values such as "x" and "x" cancel back to the base hash.
    if (conceptDomain != null)
      result = result ^ conceptDomain.hashCode();
    if (valueSet != null)
      result = result ^ valueSet.hashCode();
    return result;
  }

  /**
   * An empty string reports false, the same as a missing value.
   */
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

  public boolean hasValueSet() {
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

  @Override
  public void listProperties(List<Integer> list) {
    list.add(PROPERTY_ID_CONCEPT_DOMAIN);
    list.add(PROPERTY_ID_VALUE_SET);
    super.listProperties(list);
  }

  @Override
  public String getPropertyName(int id) throws H3ETException {
    switch (id) {
    case PROPERTY_ID_CONCEPT_DOMAIN: return "Concept Domain";
    case PROPERTY_ID_VALUE_SET: return "Value Set";
    }
    return super.getPropertyName(id);
  }

  @Override
  public MIFPropertyType getPropertyType(int id) throws H3ETException {
    switch (id) {
    case PROPERTY_ID_CONCEPT_DOMAIN: return MIFPropertyType.PROPERTY_TYPE_STRING;
    case PROPERTY_ID_VALUE_SET: return MIFPropertyType.PROPERTY_TYPE_STRING;
    }
    return super.getPropertyType(id);
  }


  @Override
  public Object getProperty(int id) throws H3ETException {
    switch (id) {
    case PROPERTY_ID_CONCEPT_DOMAIN: return this.conceptDomain;
    case PROPERTY_ID_VALUE_SET: return this.valueSet;
    }
    return super.getProperty(id);
  }

  @Override
  public void setProperty(int id, Object value) throws H3ETException {
    switch (id) {
    // value.toString() throws NullPointerException for null, so unsetConceptDomain, unsetValueSet
    // or the String overload clears a field. Any other object is stored as its text.
    case PROPERTY_ID_CONCEPT_DOMAIN: this.conceptDomain = value.toString(); break;
    case PROPERTY_ID_VALUE_SET: this.valueSet = value.toString(); break;
    default: super.setProperty(id, value);
    }
  }

  @Override
  public void setProperty(int id, String value) throws H3ETException {
    switch (id) {
    // Stored unchanged, so null is accepted and clears the field.
    case PROPERTY_ID_CONCEPT_DOMAIN: this.conceptDomain = value; break;
    case PROPERTY_ID_VALUE_SET: this.valueSet = value; break;
    default: super.setProperty(id, value);
    }
  }
}
