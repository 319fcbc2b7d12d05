/*
 * Records how one model derives from another as a single MIFDerivationRelationshipKind value. The
 * value is reachable through typed accessors and through the numeric property interface. There it
 * is typed as an enum and set from text by MIFDerivationRelationshipKind.fromString. copy,
 * defaults, equals and hashCode call the superclass first and then handle the one field.
 */
package org.eclipse.ohf.h3et.mif.core.model;

import java.util.List;
import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;
import org.eclipse.ohf.h3et.mif.core.base.MIFPropertyType;

public class MIFDerivation extends MIFBaseObject {

  public static final int PROPERTY_ID_RELATIONSHIP = 1;
  protected static final int PROPERTY_ID_LAST_MIFDERIVATION = 1;

  /**
   * Null means no relationship; defaults resets the field to null, and hasRelationship tests for
   * it.
   */
  private MIFDerivationRelationshipKind relationship;

  public MIFDerivation(MIFBaseObject owner) {
    super(owner);
  }

  @Override
  public MIFElementType elementType() {
    return MIFElementType.MIFDERIVATION;
  }

  @Override
  protected MIFBaseObject make(MIFBaseObject owner) {
    return new MIFDerivation(owner);
  }

  public MIFDerivation cloneDerivation() {
    return (MIFDerivation) clone();
  }

  @Override
  public void copy(MIFBaseObject source, MIFBaseObject owner) {
    super.copy(source, owner);
    MIFDerivation src = (MIFDerivation) source;
    // Enum constants are single shared instances, so assigning the reference is a full copy.
    relationship = src.relationship;
  }

  @Override
  public void defaults() {
    super.defaults();
    relationship = null;
  }

  @Override
  public boolean equals(MIFBaseObject other) {
    boolean result = super.equals(other);
    if (result) {
      // This cast is reached only after super.equals returned true; other must be a MIFDerivation
      // or it throws ClassCastException.
      MIFDerivation comp = (MIFDerivation) other;
      result = result && ((relationship == null && comp.relationship == null) || (relationship != null && relationship.equals(comp.relationship)));
    }
    return result;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    if (relationship != null)
      result = result ^ relationship.hashCode();
    return result;
  }

  public boolean hasRelationship() {
    return relationship != null;
  }

  public MIFDerivationRelationshipKind getRelationship() {
    return relationship;
  }

  public void setRelationship(MIFDerivationRelationshipKind value) {
    relationship = value;
  }

  public void unsetRelationship() {
    relationship = null;
  }

  @Override
  public void listProperties(List<Integer> list) {
    list.add(PROPERTY_ID_RELATIONSHIP);
    super.listProperties(list);
  }

  @Override
  public String getPropertyName(int id) throws H3ETException {
    switch (id) {
    case PROPERTY_ID_RELATIONSHIP: return "Relationship";
    }
    return super.getPropertyName(id);
  }

  @Override
  public MIFPropertyType getPropertyType(int id) throws H3ETException {
    switch (id) {
    case PROPERTY_ID_RELATIONSHIP: return MIFPropertyType.PROPERTY_TYPE_ENUM;
    }
    return super.getPropertyType(id);
  }


  @Override
  public Object getProperty(int id) throws H3ETException {
    switch (id) {
    // Returns the enum constant, not its attribute text; asAttributeContent gives the text.
    case PROPERTY_ID_RELATIONSHIP: return this.relationship;
    }
    return super.getProperty(id);
  }

  @Override
  public void setProperty(int id, Object value) throws H3ETException {
    switch (id) {
    // Lenient parse: "Extension" with a capital letter becomes RESTRICTION, and empty text becomes
    // null, where the strict valueFromAttributeContent would throw. A null value throws
    // NullPointerException from toString.
    case PROPERTY_ID_RELATIONSHIP: this.relationship = MIFDerivationRelationshipKind.fromString(value.toString()); break;
    default: super.setProperty(id, value);
    }
  }

  @Override
  public void setProperty(int id, String value) throws H3ETException {
    switch (id) {
    // Same parse as above, but a null value gives a null relationship.
    case PROPERTY_ID_RELATIONSHIP: this.relationship = MIFDerivationRelationshipKind.fromString(value); break;
    default: super.setProperty(id, value);
    }
  }
}
