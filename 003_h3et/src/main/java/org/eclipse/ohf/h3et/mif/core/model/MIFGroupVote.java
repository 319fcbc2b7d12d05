/*
 * Records one vote: who moved and who seconded the motion as strings, and the counts in favour,
 * opposed and abstaining as Integers, each of which may be null. The same five fields are
 * reachable both through typed accessors and through the generic property methods keyed by ids 1
 * to 5. Each property method handles those five ids itself and passes any other id on to the base
 * class. equals and hashCode first take the base class result and then fold in the five fields.
 */
package org.eclipse.ohf.h3et.mif.core.model;

import java.util.List;

import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;
import org.eclipse.ohf.h3et.mif.core.base.MIFPropertyType;

/**
 * Holds the collected details of a vote: who moved and seconded the motion,
 * and the numbers in favour, opposed and abstaining.
 */
public class MIFGroupVote extends MIFBaseObject {

  public static final int PROPERTY_ID_MOTION_BY = 1; 
  public static final int PROPERTY_ID_SECONDED_BY = 2; 
  public static final int PROPERTY_ID_IN_FAVOUR = 3; 
  public static final int PROPERTY_ID_OPPOSED = 4; 
  public static final int PROPERTY_ID_ABSTAIN = 5; 
  /**
   * Matches PROPERTY_ID_ABSTAIN, the highest id this class defines.
   */
  protected static final int PROPERTY_ID_LAST_MIFGROUPVOTE = 5;

  private String motionBy; // MIFGroupVote.motionBy - Name or id of the person who submitted the motion
private String secondedBy; // MIFGroupVote.secondedBy - Name or id of the person who seconded the motion
private Integer inFavour; // MIFGroupVote.inFavour - Number of votes in favour of the motion
private Integer opposed; // MIFGroupVote.opposed - Number of votes in opposition of the motion
private Integer abstain; // MIFGroupVote.abstain - Number of abstentions for the motion

  public MIFGroupVote(MIFBaseObject owner) {
    super(owner);
  }
  
  public MIFElementType elementType() {
    return MIFElementType.MIFGROUP_VOTE;
  }

  @Override
  protected MIFBaseObject make(MIFBaseObject owner) {
    return new MIFGroupVote(owner);
  }

  public MIFGroupVote cloneGroupVote() {
    return (MIFGroupVote) clone(); 
  }  
  

  /**
   * Copies references directly, which is enough because String and Integer values are immutable,
   * so the copy and the source cannot affect each other through these fields.
   */
  public void copy(MIFBaseObject source, MIFBaseObject owner) {
    super.copy(source, owner);
    motionBy = ((MIFGroupVote) source).motionBy;
    secondedBy = ((MIFGroupVote) source).secondedBy;
    inFavour = ((MIFGroupVote) source).inFavour;
    opposed = ((MIFGroupVote) source).opposed;
    abstain = ((MIFGroupVote) source).abstain;
  }

  public void defaults() {
    super.defaults();
    motionBy = null;
    secondedBy = null;
    inFavour = null;
    opposed = null;
    abstain = null;
  }

  /**
   * Compares fields only when the base comparison already succeeds, and the cast assumes other is
   * a MIFGroupVote by then. Each field counts as equal when both values are null or both are
   * equal, so a motionBy of "A" against null gives false.
   */
  @Override
  public boolean equals(MIFBaseObject other) {
    boolean result = super.equals(other);
    if (result) {
      MIFGroupVote comp = (MIFGroupVote) other;
      result = result && ((motionBy == null && comp.motionBy == null) || (motionBy != null && motionBy.equals(comp.motionBy)));
      result = result && ((secondedBy == null && comp.secondedBy == null) || (secondedBy != null && secondedBy.equals(comp.secondedBy)));
      result = result && ((inFavour == null && comp.inFavour == null) || (inFavour != null && inFavour.equals(comp.inFavour)));
      result = result && ((opposed == null && comp.opposed == null) || (opposed != null && opposed.equals(comp.opposed)));
      result = result && ((abstain == null && comp.abstain == null) || (abstain != null && abstain.equals(comp.abstain)));
    }
    return result;   
  }

  /**
   * XORs the base hash with each non-null field, and the counts contribute their raw int value.
   * Since XOR cancels equal values, inFavour 3 with opposed 3 adds 3 ^ 3 = 0, the same result as
   * leaving both null.
   */
  @Override
  public int hashCode() {  
    int result = super.hashCode();
    if (motionBy != null)
      result = result ^ motionBy.hashCode();
    if (secondedBy != null)
      result = result ^ secondedBy.hashCode();
    if (inFavour != null)
      result = result ^ inFavour.intValue();
    if (opposed != null)
      result = result ^ opposed.intValue();
    if (abstain != null)
      result = result ^ abstain.intValue();
    return result;
  }
  
  
  /**
   * An empty string is treated as absent here, although getMotionBy still returns it.
   */
  public boolean hasMotionBy() {
    if (motionBy != null && !motionBy.equals(""))
      return true;
    return false;
  }  

  public String getMotionBy() {
    return motionBy;
  }  

  public void setMotionBy(String value) {
    motionBy = value;
  }  
  
  public void unsetMotionBy() {
    this.motionBy = null; 
  }


  public boolean hasSecondedBy() {
    if (secondedBy != null && !secondedBy.equals(""))
      return true;
    return false;
  }  

  public String getSecondedBy() {
    return secondedBy;
  }  

  public void setSecondedBy(String value) {
    secondedBy = value;
  }  
  
  public void unsetSecondedBy() {
    this.secondedBy = null; 
  }


  /**
   * Only null counts as absent, so a count of 0 is present.
   */
  public boolean hasInFavour() {
    if (inFavour != null)
      return true;
    return false;
  }  

  public Integer getInFavour() {
    return inFavour;
  }  

  public void setInFavour(Integer value) {
    inFavour = value;
  }  
  
  public void unsetInFavour() {
    this.inFavour = null; 
  }


  public boolean hasOpposed() {
    if (opposed != null)
      return true;
    return false;
  }  

  public Integer getOpposed() {
    return opposed;
  }  

  public void setOpposed(Integer value) {
    opposed = value;
  }  
  
  public void unsetOpposed() {
    this.opposed = null; 
  }


  public boolean hasAbstain() {
    if (abstain != null)
      return true;
    return false;
  }  

  public Integer getAbstain() {
    return abstain;
  }  

  public void setAbstain(Integer value) {
    abstain = value;
  }  
  
  public void unsetAbstain() {
    this.abstain = null; 
  }


  
  /**
   * Appends this class's five ids before calling the base class, so they come ahead of the
   * inherited ids in the list.
   */
  @Override
  public void listProperties(List<Integer> list) {
    list.add(PROPERTY_ID_MOTION_BY);
    list.add(PROPERTY_ID_SECONDED_BY);
    list.add(PROPERTY_ID_IN_FAVOUR);
    list.add(PROPERTY_ID_OPPOSED);
    list.add(PROPERTY_ID_ABSTAIN);
    super.listProperties(list);
  }
  
  /**
   * Returns display labels for the five ids. Other ids go to the base class, which declares
   * H3ETException.
   */
  @Override
  public String getPropertyName(int id) throws H3ETException {
    switch (id) {
    case PROPERTY_ID_MOTION_BY : return "Motion By";
    case PROPERTY_ID_SECONDED_BY : return "Seconded By";
    case PROPERTY_ID_IN_FAVOUR : return "In Favour";
    case PROPERTY_ID_OPPOSED : return "Opposed";
    case PROPERTY_ID_ABSTAIN : return "Abstain";
    }
    return super.getPropertyName(id);
  }

  @Override
  public MIFPropertyType getPropertyType(int id) throws H3ETException {
    switch (id) {
    case PROPERTY_ID_MOTION_BY : return MIFPropertyType.PROPERTY_TYPE_STRING;
    case PROPERTY_ID_SECONDED_BY : return MIFPropertyType.PROPERTY_TYPE_STRING;
    case PROPERTY_ID_IN_FAVOUR : return MIFPropertyType.PROPERTY_TYPE_INT;
    case PROPERTY_ID_OPPOSED : return MIFPropertyType.PROPERTY_TYPE_INT;
    case PROPERTY_ID_ABSTAIN : return MIFPropertyType.PROPERTY_TYPE_INT;
    }
    return super.getPropertyType(id);
  }

  @Override
  public Object getProperty(int id) throws H3ETException {
    switch (id) {
    case PROPERTY_ID_MOTION_BY : return motionBy;
    case PROPERTY_ID_SECONDED_BY : return secondedBy;
    case PROPERTY_ID_IN_FAVOUR : return inFavour;
    case PROPERTY_ID_OPPOSED : return opposed;
    case PROPERTY_ID_ABSTAIN : return abstain;
    }
    return super.getProperty(id);
  }

  /**
   * String properties take value.toString(), so a non-String value is stored as its text and a
   * null value throws NullPointerException. Count properties are cast, so a null value clears the
   * count and any type other than Integer throws ClassCastException.
   */
  @Override
  public void setProperty(int id, Object value) throws H3ETException {
    switch (id) {
    case PROPERTY_ID_MOTION_BY  : motionBy = value.toString(); break;
    case PROPERTY_ID_SECONDED_BY  : secondedBy = value.toString(); break;
    case PROPERTY_ID_IN_FAVOUR  : inFavour = (Integer) value; break;
    case PROPERTY_ID_OPPOSED  : opposed = (Integer) value; break;
    case PROPERTY_ID_ABSTAIN  : abstain = (Integer) value; break;
    default:
        super.setProperty(id, value);
      
    }
  }  

  /**
   * Counts are parsed from text, so "12" stores 12, while "twelve" or null throws
   * NumberFormatException and leaves the field unchanged.
   */
  @Override
  public void setProperty(int id, String value) throws H3ETException {
    switch (id) {
    case PROPERTY_ID_MOTION_BY  : motionBy = value; break;
    case PROPERTY_ID_SECONDED_BY  : secondedBy = value; break;
    case PROPERTY_ID_IN_FAVOUR  : inFavour = Integer.parseInt(value); break;
    case PROPERTY_ID_OPPOSED  : opposed = Integer.parseInt(value); break;
    case PROPERTY_ID_ABSTAIN  : abstain = Integer.parseInt(value); break;
    default:
        super.setProperty(id, value);    
    }
  }

}
