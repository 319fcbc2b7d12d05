/*
 * Models a named relationship from a concept to a target concept, with a derived flag, an optional
 * list of concept properties and a MIFConceptRef for the target. copy, defaults, equals and
 * hashCode call the base versions first and then handle these fields. copy deep-copies both the
 * property items and the target. The generic numeric-ID property interface covers only the name
 * and the derived flag and delegates other IDs to the superclass, so the list and the target are
 * reached only through their typed accessors.
 */
package org.eclipse.ohf.h3et.mif.core.model;

import java.util.List;

import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;
import org.eclipse.ohf.h3et.mif.core.base.MIFPropertyType;

/** UML Definition:
 A relationship beween a concept and another concept.
 */

public class MIFConceptRelationship extends MIFBaseObject
{
  public final static int PROPERTY_ID_RELATIONSHIP_NAME = 1;
  public final static int PROPERTY_ID_IS_DERIVED = 2;

  /**
   * Highest property ID defined here, equal to PROPERTY_ID_IS_DERIVED.
   */
  protected final static int PROPERTY_ID_LAST_MIFCONCEPTRELATIONSHIP = 2;

  /* attributes */
  private String relationshipName;
  /**
   * Boxed flag; defaults and unsetIsDerived both reset it to false rather than null.
   */
  private Boolean isDerived; // - default: false

  /* associations */
  private MIFConceptPropertyList propertyList;
  /**
   * Target of the relationship. copy clones it and equals compares it, so after a copy each
   * relationship owns its own target instance.
   */
  private MIFConceptRef targetConcept = null;

  public MIFConceptRelationship(MIFBaseObject _parent)
  {
    super(_parent);
  }

  @Override
  public MIFElementType elementType()
  {
    return MIFElementType.MIFCONCEPT_RELATIONSHIP;
  }

  /**
   * Returns a blank instance of this subtype under the given parent.
   */
  protected MIFBaseObject make(MIFBaseObject parent)
  {
    return new MIFConceptRelationship(parent);
  }

  public MIFConceptRelationship cloneConceptRelationship()
  {
    return (MIFConceptRelationship)clone();
  }

  @Override
  public void copy(MIFBaseObject source, MIFBaseObject parent)
  {
    // Base fields are copied first, and the casts assume source is a MIFConceptRelationship.
    super.copy(source, parent);
    relationshipName = ((MIFConceptRelationship)source).relationshipName;
    isDerived = ((MIFConceptRelationship)source).isDerived;
    if (((MIFConceptRelationship)source).propertyList != null)
    {
      // Clearing after getPropertyList makes the result mirror the source list instead of
      // appending to items this object already held.
      getPropertyList().clear();
      for (MIFConceptProperty item: ((MIFConceptRelationship)source).propertyList)
        getPropertyList().add(item.cloneConceptProperty());
    }
    else
      propertyList = null;
    // The target is cloned rather than shared, so later edits to either relationship's target
    // leave the other untouched.
    if (((MIFConceptRelationship)source).hasTargetConcept())
      targetConcept = ((MIFConceptRelationship)source).targetConcept.cloneConceptRef();
    else
      targetConcept = null;
  }

  @Override
  public void defaults()
  {
    super.defaults();
    relationshipName = null;
    isDerived = false;
    propertyList = null;
    targetConcept = null;
  }

  @Override
  public boolean equals(MIFBaseObject other)
  {
    boolean res;

    // The field checks, and the cast, run only when super.equals is already true.
    res = super.equals(other);
    if (res)
    {
      MIFConceptRelationship comp = (MIFConceptRelationship)other;
      res = res && ((relationshipName == null && comp.relationshipName == null) || (relationshipName != null && relationshipName.equals(comp.relationshipName)));
      res = res && ((isDerived == null && comp.isDerived == null) || (isDerived != null && isDerived.equals(comp.isDerived)));
      // As in MIFConceptRef, a null list matches only an empty one. targetConcept, by
      // contrast, must be null on both sides or equal.
      if (propertyList != null && comp.propertyList != null)
      {
        // The lists must have the same size and be equal pairwise in order, so reordered items
        // compare unequal.
        res = res && (propertyList.size() == comp.propertyList.size());
        for (int i = 0; i < propertyList.size(); i++)
          res = res && propertyList.get(i).equals(comp.propertyList.get(i));
      } else
        res = res && !hasPropertys() && !comp.hasPropertys();
      // Null-safe comparison of the targets that delegates to MIFConceptRef.equals.
      res = res && ((targetConcept == null && comp.targetConcept == null) || (targetConcept != null && targetConcept.equals(comp.targetConcept)));
    }
    return res;
  }

  @Override
  public int hashCode()
  {
    int res;

    // XORs the base hash with the name, the flag and each property item, while the target does not
    // contribute. Equal objects still get equal hashes, because everything hashed here is also
    // compared in equals.
    res = super.hashCode();
    if (relationshipName != null)
      res = res ^ relationshipName.hashCode();
    if (isDerived != null)
      res = res ^ (isDerived.booleanValue() ? 0 : 1);
    if (!(propertyList != null))
      return res;
    for (int i = 0; i < propertyList.size(); i++)
      res = res ^ propertyList.get(i).hashCode();
    return res;
  }

  /* property accessors: relationshipName */
  public boolean hasRelationshipName()
  {
    if ((relationshipName != null) && !relationshipName.equals(""))
      return true;
    return false;
  }

  public String getRelationshipName()
  {
    return relationshipName;
  }

  public void setRelationshipName(String _value)
  {
    this.relationshipName = _value;
  }

  public void unsetRelationshipName()
  {
    this.relationshipName = null;
  }

  /* property accessors: isDerived */
  public boolean hasIsDerived()
  {
    // Unboxes the flag, so this is true only when isDerived holds true.
    return isDerived != false;
  }

  public Boolean getIsDerived()
  {
    return isDerived;
  }

  public void setIsDerived(Boolean _value)
  {
    this.isDerived = _value;
  }

  public void unsetIsDerived()
  {
    // Resets to false, not null, so afterwards getIsDerived returns false and hasIsDerived returns
    // false.
    isDerived = false;
  }

  /* property accessors: propertyList */
  public boolean hasPropertys()
  {
    // An allocated but empty list counts as absent.
    if ((propertyList != null) && (propertyList.size() > 0))
      return true;
    return false;
  }

  /**
   * Allocates lazily, so the result is never null. An empty list created here changes neither
   * equals nor hashCode.
   */
  public MIFConceptPropertyList getPropertyList()
  {
    if (propertyList == null)
      propertyList = new MIFConceptPropertyList();
    return propertyList;
  }

  /* property accessors: targetConcept */
  public boolean hasTargetConcept()
  {
    // Unlike hasRelationshipName, any non-null target counts, whatever its own fields hold.
    if (targetConcept != null)
      return true;
    return false;
  }

  public MIFConceptRef getTargetConcept()
  {
    return targetConcept;
  }

  public void setTargetConcept(MIFConceptRef _value)
  {
    this.targetConcept = _value;
  }

  public void unsetTargetConcept()
  {
    this.targetConcept = null;
  }


  public void listProperties(List<Integer> set)
  {
    // Own IDs come before the superclass's, in the order 1, 2.
    set.add(PROPERTY_ID_RELATIONSHIP_NAME);
    set.add(PROPERTY_ID_IS_DERIVED);
    super.listProperties(set);
  }

  public String getPropertyName(int id) throws H3ETException
  {  
    switch (id)
    {
      case PROPERTY_ID_RELATIONSHIP_NAME: return "Relationship Name";
      case PROPERTY_ID_IS_DERIVED: return "Is Derived";
    }
    return super.getPropertyName(id);
  }

  public MIFPropertyType getPropertyType(int id) throws H3ETException
  {  
    switch (id)
    {
      case PROPERTY_ID_RELATIONSHIP_NAME: return MIFPropertyType.PROPERTY_TYPE_STRING;
      case PROPERTY_ID_IS_DERIVED: return MIFPropertyType.PROPERTY_TYPE_BOOLEAN;
    }
    return super.getPropertyType(id);
  }

  public Object getProperty(int id) throws H3ETException
  {  
    switch (id)
    {
      case PROPERTY_ID_RELATIONSHIP_NAME: return relationshipName;
      case PROPERTY_ID_IS_DERIVED: return isDerived.booleanValue();
    }
    return super.getProperty(id);
  }

  public void setProperty(int id, Object value) throws H3ETException
  {  
    switch (id)
    {
      case PROPERTY_ID_RELATIONSHIP_NAME: relationshipName = value.toString(); break;
      // The value must be a Boolean at runtime. A String passed with static type Object throws
      // ClassCastException, while one with static type String goes to the overload below.
      case PROPERTY_ID_IS_DERIVED: isDerived = ((Boolean)value).booleanValue(); break;
      default:
        super.setProperty(id, value);
    }
  }

  public void setProperty(int id, String value) throws H3ETException
  {  
    switch (id)
    {
      case PROPERTY_ID_RELATIONSHIP_NAME: relationshipName = value; break;
      // parseBoolean returns true only for "true", ignoring case, so "TRUE" sets true while "yes"
      // or null sets false.
      case PROPERTY_ID_IS_DERIVED: isDerived = Boolean.parseBoolean(value); break;
      default:
        super.setProperty(id, value);
    }
  }

  

}
