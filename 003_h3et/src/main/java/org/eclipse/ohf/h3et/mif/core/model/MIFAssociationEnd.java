/*
 * Models one end of an association by adding a participant class name to what
 * MIFAssociationEndBase holds. Its copy, defaults, equals and hashCode run the superclass step and
 * then handle this one string. The property methods answer for PROPERTY_ID_PARTICIPANT_CLASS_NAME
 * and pass every other id up the chain. MIFAssociation keeps its traversable ends as these objects
 * and clones each with cloneAssociationEnd when it is copied.
 */
package org.eclipse.ohf.h3et.mif.core.model;

import java.util.List;
import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;
import org.eclipse.ohf.h3et.mif.core.base.MIFPropertyType;

public class MIFAssociationEnd extends MIFAssociationEndBase {

  public static final int PROPERTY_ID_PARTICIPANT_CLASS_NAME = 13;
  /**
   * Equals PROPERTY_ID_PARTICIPANT_CLASS_NAME, the only id this class adds.
   */
  protected static final int PROPERTY_ID_LAST_MIFASSOCIATIONEND = 13;

  private String participantClassName;

  public MIFAssociationEnd(MIFBaseObject owner) {
    super(owner);
  }

  @Override
  public MIFElementType elementType() {
    return MIFElementType.MIFASSOCIATION_END;
  }

  @Override
  protected MIFBaseObject make(MIFBaseObject owner) {
    return new MIFAssociationEnd(owner);
  }

  public MIFAssociationEnd cloneAssociationEnd() {
    // The cast needs clone() to yield an instance of this class, which make supplies.
    return (MIFAssociationEnd) clone();
  }

  @Override
  public void copy(MIFBaseObject source, MIFBaseObject owner) {
    super.copy(source, owner);
    MIFAssociationEnd src = (MIFAssociationEnd) source;
    participantClassName = src.participantClassName;
  }

  @Override
  public void defaults() {
    super.defaults();
    participantClassName = null;
  }

  @Override
  public boolean equals(MIFBaseObject other) {
    boolean result = super.equals(other);
    if (result) {
      MIFAssociationEnd comp = (MIFAssociationEnd) other;
      // Two nulls match; a null and a set name do not, and an empty string differs from null.
      result = result && ((participantClassName == null && comp.participantClassName == null) || (participantClassName != null && participantClassName.equals(comp.participantClassName)));
    }
    return result;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // An unset name leaves the superclass hash unchanged.
    if (participantClassName != null)
      result = result ^ participantClassName.hashCode();
    return result;
  }

  public boolean hasParticipantClassName() {
    // Empty text counts as no name, though equals still tells it apart from null.
    return participantClassName != null && !participantClassName.equals("");
  }

  public String getParticipantClassName() {
    return participantClassName;
  }

  public void setParticipantClassName(String value) {
    participantClassName = value;
  }

  public void unsetParticipantClassName() {
    participantClassName = null;
  }

  @Override
  public void listProperties(List<Integer> list) {
    list.add(PROPERTY_ID_PARTICIPANT_CLASS_NAME);
    super.listProperties(list);
  }

  @Override
  public String getPropertyName(int id) throws H3ETException {
    switch (id) {
    case PROPERTY_ID_PARTICIPANT_CLASS_NAME: return "Participant Class Name";
    }
    return super.getPropertyName(id);
  }

  @Override
  public MIFPropertyType getPropertyType(int id) throws H3ETException {
    switch (id) {
    case PROPERTY_ID_PARTICIPANT_CLASS_NAME: return MIFPropertyType.PROPERTY_TYPE_STRING;
    }
    return super.getPropertyType(id);
  }


  @Override
  public Object getProperty(int id) throws H3ETException {
    switch (id) {
    case PROPERTY_ID_PARTICIPANT_CLASS_NAME: return this.participantClassName;
    }
    return super.getProperty(id);
  }

  @Override
  public void setProperty(int id, Object value) throws H3ETException {
    switch (id) {
    // A null value fails at toString; anything else is stored as its text.
    case PROPERTY_ID_PARTICIPANT_CLASS_NAME: this.participantClassName = value.toString(); break;
    default: super.setProperty(id, value);
    }
  }

  @Override
  public void setProperty(int id, String value) throws H3ETException {
    switch (id) {
    case PROPERTY_ID_PARTICIPANT_CLASS_NAME: this.participantClassName = value; break;
    default: super.setProperty(id, value);
    }
  }
}
