/*
 * Class derivation record extended with one string, an attribute name, which it carries through
 * every generic operation: copying, resetting, equality, hashing and the id-keyed property
 * interface. Each override handles the attribute name and passes everything else to
 * MIFClassDerivation. Because each switch checks id 4 before delegating, any base-class use of id
 * 4 would never be reached.
 */
package org.eclipse.ohf.h3et.mif.core.model;

import java.util.List;
import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;
import org.eclipse.ohf.h3et.mif.core.base.MIFPropertyType;

public class MIFAttributeDerivation extends MIFClassDerivation {

  public static final int PROPERTY_ID_ATTRIBUTE_NAME = 4;
  /**
   * Highest property id declared here, equal to PROPERTY_ID_ATTRIBUTE_NAME; this class adds no
   * further ids.
   */
  protected static final int PROPERTY_ID_LAST_MIFATTRIBUTEDERIVATION = 4;

  private String attributeName;

  public MIFAttributeDerivation(MIFBaseObject owner) {
    super(owner);
  }

  @Override
  public MIFElementType elementType() {
    return MIFElementType.MIFATTRIBUTE_DERIVATION;
  }

  @Override
  protected MIFBaseObject make(MIFBaseObject owner) {
    return new MIFAttributeDerivation(owner);
  }

  public MIFAttributeDerivation cloneAttributeDerivation() {
    return (MIFAttributeDerivation) clone();
  }

  @Override
  public void copy(MIFBaseObject source, MIFBaseObject owner) {
    super.copy(source, owner);
    // The base fields are copied first, and the cast throws ClassCastException if source is not a
    // MIFAttributeDerivation.
    MIFAttributeDerivation src = (MIFAttributeDerivation) source;
    attributeName = src.attributeName;
  }

  @Override
  public void defaults() {
    super.defaults();
    attributeName = null;
  }

  @Override
  public boolean equals(MIFBaseObject other) {
    boolean result = super.equals(other);
    if (result) {
      MIFAttributeDerivation comp = (MIFAttributeDerivation) other;
      // Null and empty are distinct here: null against "" is unequal, even though
      // hasAttributeName() treats both as absent.
      result = result && ((attributeName == null && comp.attributeName == null) || (attributeName != null && attributeName.equals(comp.attributeName)));
    }
    return result;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // XOR mixes the name's hash into the base hash, and a null name leaves the base hash
    // unchanged, matching equals, where two nulls count as equal.
    if (attributeName != null)
      result = result ^ attributeName.hashCode();
    return result;
  }

  public boolean hasAttributeName() {
    return attributeName != null && !attributeName.equals("");
  }

  public String getAttributeName() {
    return attributeName;
  }

  public void setAttributeName(String value) {
    attributeName = value;
  }

  public void unsetAttributeName() {
    attributeName = null;
  }

  @Override
  public void listProperties(List<Integer> list) {
    // The local id goes first, so the list reads [4, then the base ids].
    list.add(PROPERTY_ID_ATTRIBUTE_NAME);
    super.listProperties(list);
  }

  @Override
  public String getPropertyName(int id) throws H3ETException {
    switch (id) {
    case PROPERTY_ID_ATTRIBUTE_NAME: return "Attribute Name";
    }
    return super.getPropertyName(id);
  }

  @Override
  public MIFPropertyType getPropertyType(int id) throws H3ETException {
    switch (id) {
    case PROPERTY_ID_ATTRIBUTE_NAME: return MIFPropertyType.PROPERTY_TYPE_STRING;
    }
    return super.getPropertyType(id);
  }


  @Override
  public Object getProperty(int id) throws H3ETException {
    switch (id) {
    case PROPERTY_ID_ATTRIBUTE_NAME: return this.attributeName;
    }
    return super.getProperty(id);
  }

  @Override
  public void setProperty(int id, Object value) throws H3ETException {
    switch (id) {
    // value.toString() throws NullPointerException on null, whereas the String overload below
    // stores null as given.
    case PROPERTY_ID_ATTRIBUTE_NAME: this.attributeName = value.toString(); break;
    default: super.setProperty(id, value);
    }
  }

  @Override
  public void setProperty(int id, String value) throws H3ETException {
    switch (id) {
    case PROPERTY_ID_ATTRIBUTE_NAME: this.attributeName = value; break;
    default: super.setProperty(id, value);
    }
  }
}
