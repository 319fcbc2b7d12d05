/*
 * Models one end of an association: twelve scalar properties plus a business-name list,
 * annotations, a derivation list and a list of choice items. Each scalar is reachable through
 * typed has/get/set/unset methods and also through a numeric-id interface (listProperties,
 * getPropertyName, getPropertyType, getProperty, setProperty). That interface handles ids 1 to 12
 * here and passes any other id to the superclass. copy rebuilds the three lists and the
 * annotations from clones of the source's items, and equals and hashCode treat a null list and an
 * empty one alike. Maximum multiplicity stores -1 for "unbounded", and the id-based accessors
 * translate between the two forms.
 */
package org.eclipse.ohf.h3et.mif.core.model;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;
import org.eclipse.ohf.h3et.mif.core.base.MIFPropertyType;

/** 
 *
Specifies the abstract meta-class that represents a semantic link between to classes from some perspective
 * 
 */
public class MIFAssociationEndBase extends MIFRelationship {

  // Properties

  public final static int PROPERTY_ID_NAME = 1;
  /**
   * Ids 1 to 12 are written as literals in listProperties, getPropertyName, getPropertyType,
   * getProperty and both setProperty methods, so changing a constant here means changing each of
   * those switches too.
   */
  public final static int PROPERTY_ID_NAME_LOCKED = 2;
  public final static int PROPERTY_ID_MAXIMUM_RECURSION_DEPTH = 3;
  public final static int PROPERTY_ID_MINIMUM_MULTIPLICITY = 4;
  public final static int PROPERTY_ID_MAXIMUM_MULTIPLICITY = 5;
  public final static int PROPERTY_ID_IS_MANDATORY = 6;
  public final static int PROPERTY_ID_CONFORMANCE = 7;
  public final static int PROPERTY_ID_UPDATE_MODE_DEFAULT = 8;
  public final static int PROPERTY_ID_UPDATE_MODES_ALLOWED = 9;
  public final static int PROPERTY_ID_REFERENCE_HISTORY = 10;
  public final static int PROPERTY_ID_EXTENSION_OID = 11;
  public final static int PROPERTY_ID_SORT_KEY = 12;

  /**
   * Highest id this class handles itself, the same value as PROPERTY_ID_SORT_KEY.
   */
  protected final static int PROPERTY_ID_LAST_MIFASSOCIATIONENDBASE = 12;

  // Fields

  private String name;
  /**
   * defaults and unsetNameLocked set nameLocked and isMandatory to false rather than null, unlike
   * the other scalar properties, which go back to null.
   */
  private Boolean nameLocked;
  private Integer maximumRecursionDepth;
  private Integer minimumMultiplicity;
  /**
   * A value of -1 stands for unbounded; getProperty reports it as the string "unbounded", and both
   * setProperty methods turn that string back into -1.
   */
  private Integer maximumMultiplicity;
  private Boolean isMandatory;
  private MIFConformanceKind conformance;
  private MIFUpdateModeKind updateModeDefault;
  private String updateModesAllowed;
  private Boolean referenceHistory;
  private String extensionOID;
  private String sortKey;
  /**
   * The three lists stay null until their getter is first called; equals, hashCode and the has
   * methods treat a null list the same as an empty one.
   */
  private MIFBusinessNameList businessNameList; 
  private MIFAssociationEndAnnotations annotations;
  private MIFAssociationEndDerivationList derivedFromList; 
  /**
   * Unlike the other two lists, this one is a plain ArrayList, created in getChoiceItemList.
   */
  private List<MIFAssociationEndSpecialization> choiceItemList; 

  // Constructors

    /** 
     * create a MIFAssociationEndBase and assign the owner
     * 
     */
  public MIFAssociationEndBase(MIFBaseObject owningObject)
  {
    super(owningObject);
  }


  // make and clone 

    /** 
    * this method returns the type of this object;it should be the name of the class 
     * 
     * @return element type
     */
  public MIFElementType elementType()
  {
      return MIFElementType.MIFASSOCIATION_END_BASE;
  }


    /** 
    * creates a new instance of this class with the given owner
     * 
     * @param owner MIFBaseObject object
     * @return new object
     */
protected MIFBaseObject make(MIFBaseObject owner)
{
  // Returns a fresh instance bound to the given owner; no property of this object is carried over
  // to it.
  return new MIFAssociationEndBase(owner);
}


  public MIFAssociationEndBase cloneAssociationEndBase()
  {
    // Narrows the result of clone() to this type, so clone must return a MIFAssociationEndBase or
    // the cast throws ClassCastException.
    return (MIFAssociationEndBase) (clone());

  }

    /**
    * method for copy all properties from original class 
    * 
    * @param source  object 
    * @param owner object 
    */

  public void copy(MIFBaseObject source, MIFBaseObject owner)
  {
    // The superclass copies its own fields first, then this class's fields follow; source must be
    // a MIFAssociationEndBase, or each cast below throws ClassCastException.
    super.copy(source, owner);

    // The scalar fields are assigned by reference, so after the copy both objects hold the same
    // String and boxed values.
    this.name = ((MIFAssociationEndBase)(source)).name;
    this.nameLocked = ((MIFAssociationEndBase)(source)).nameLocked;
    this.maximumRecursionDepth = ((MIFAssociationEndBase)(source)).maximumRecursionDepth;
    this.minimumMultiplicity = ((MIFAssociationEndBase)(source)).minimumMultiplicity;
    this.maximumMultiplicity = ((MIFAssociationEndBase)(source)).maximumMultiplicity;
    this.isMandatory = ((MIFAssociationEndBase)(source)).isMandatory;
    this.conformance = ((MIFAssociationEndBase)(source)).conformance;
    this.updateModeDefault = ((MIFAssociationEndBase)(source)).updateModeDefault;
    this.updateModesAllowed = ((MIFAssociationEndBase)(source)).updateModesAllowed;
    this.referenceHistory = ((MIFAssociationEndBase)(source)).referenceHistory;
    this.extensionOID = ((MIFAssociationEndBase)(source)).extensionOID;
    this.sortKey = ((MIFAssociationEndBase)(source)).sortKey;

    // getBusinessNameList creates the list if it is missing, clear drops any old items, and each
    // source item is cloned, so the two objects share no list items; a non-null but empty source
    // list leaves an empty list here, not null.
    if (((MIFAssociationEndBase)(source)).businessNameList != null)
    {
      getBusinessNameList().clear();
      for (MIFBusinessName item : ((MIFAssociationEndBase)(source)).businessNameList) {
        getBusinessNameList().add(item.cloneBusinessName());
      }
    }
    else 
      this.businessNameList = null;
    // When the source has no annotations, this object's annotations are cleared too, so values
    // held before the copy do not survive it.
    if (((MIFAssociationEndBase)(source)).hasAnnotations())
      this.annotations = ((MIFAssociationEndBase)(source)).annotations.cloneAssociationEndAnnotations();
    else
      this.annotations = null;
    if (((MIFAssociationEndBase)(source)).derivedFromList != null)
    {
      getDerivedFromList().clear();
      for (MIFAssociationEndDerivation item : ((MIFAssociationEndBase)(source)).derivedFromList) {
        getDerivedFromList().add(item.cloneAssociationEndDerivation());
      }
    }
    else 
      this.derivedFromList = null;
    // Same rebuild as the business names; a null source list sets this list back to null instead
    // of leaving old items.
    if (((MIFAssociationEndBase)(source)).choiceItemList != null)
    {
      getChoiceItemList().clear();
      for (MIFAssociationEndSpecialization item : ((MIFAssociationEndBase)(source)).choiceItemList) {
        getChoiceItemList().add(item.cloneAssociationEndSpecialization ());
      }
    }
    else 
      this.choiceItemList = null;

  }

  public void defaults()
  {
  // The superclass resets its fields first, then the local ones are reset below.
  super.defaults();

    name = null;
    // false rather than null, so hasNameLocked and hasIsMandatory return false after defaults.
    nameLocked = false;
    maximumRecursionDepth = null;
    minimumMultiplicity = null;
    maximumMultiplicity = null;
    isMandatory = false;
    conformance = null;
    updateModeDefault = null;
    updateModesAllowed = null;
    referenceHistory = null;
    extensionOID = null;
    sortKey = null;
    // The lists and annotations are dropped, not cleared, so a list handed out earlier by a getter
    // is no longer attached to this object.
    businessNameList = null;
    annotations = null;
    derivedFromList = null;
    choiceItemList = null;
  };

    /** compare this object with the given on ,wether the actual values of the properties are the same or not.
     * equals deep (i.e. across the whole containment tree) 
     *
     * @param other MIFBaseObject object
     * @return boolean 
     */

  public boolean equals(MIFBaseObject other)
  {
  // Local fields are compared only when the superclass comparison succeeds.
  boolean result = super.equals(other);
  if (result) 
  {
     // other must be a MIFAssociationEndBase at this point, or the cast throws ClassCastException.
     MIFAssociationEndBase comp = (MIFAssociationEndBase)(other);

    // Each scalar matches when both sides are null or both are equal by equals; for example, a
    // null name against "" fails because null matches only null. Chaining with result && skips
    // further comparisons once one fails.
    result = (result && (this.name == null && comp.name == null || this.name != null && this.name.equals(comp.name)));
    result = (result && (this.nameLocked == null && comp.nameLocked == null || this.nameLocked != null && this.nameLocked.equals(comp.nameLocked)));
    result = (result && (this.maximumRecursionDepth == null && comp.maximumRecursionDepth == null || this.maximumRecursionDepth != null && this.maximumRecursionDepth.equals(comp.maximumRecursionDepth)));
    result = (result && (this.minimumMultiplicity == null && comp.minimumMultiplicity == null || this.minimumMultiplicity != null && this.minimumMultiplicity.equals(comp.minimumMultiplicity)));
    result = (result && (this.maximumMultiplicity == null && comp.maximumMultiplicity == null || this.maximumMultiplicity != null && this.maximumMultiplicity.equals(comp.maximumMultiplicity)));
    result = (result && (this.isMandatory == null && comp.isMandatory == null || this.isMandatory != null && this.isMandatory.equals(comp.isMandatory)));
    result = (result && (this.conformance == null && comp.conformance == null || this.conformance != null && this.conformance.equals(comp.conformance)))  ;
    result = (result && (this.updateModeDefault == null && comp.updateModeDefault == null || this.updateModeDefault != null && this.updateModeDefault.equals(comp.updateModeDefault)));
    result = (result && (this.updateModesAllowed == null && comp.updateModesAllowed == null || this.updateModesAllowed != null && this.updateModesAllowed.equals(comp.updateModesAllowed)));
    result = (result && (this.referenceHistory == null && comp.referenceHistory == null || this.referenceHistory != null && this.referenceHistory.equals(comp.referenceHistory)));
    result = (result && (this.extensionOID == null && comp.extensionOID == null || this.extensionOID != null && this.extensionOID.equals(comp.extensionOID)));
    result = (result && (this.sortKey == null && comp.sortKey == null || this.sortKey != null && this.sortKey.equals(comp.sortKey)));

    // The three lists are compared in order, element by element. When one side holds no list, the
    // other must hold no items.
    if (this.businessNameList != null && comp.businessNameList != null)
    {
      // If the sizes differ, result is already false, and && short-circuits so
      // comp.businessNameList.get(i) is never evaluated; a shorter comp list therefore cannot
      // cause an IndexOutOfBoundsException.
      result = result && (this.businessNameList.size() == comp.businessNameList.size());

      for (int i = 0; i<this.businessNameList.size(); i++) {
        result = result && (this.businessNameList.get(i).equals(comp.businessNameList.get(i)));
      }
    }
    else
      result = result && !this.hasBusinessNames() && !comp.hasBusinessNames();
    // Annotations must both be null or be equal by their own equals.
    result = (result && (this.annotations == null && comp.annotations == null || this.annotations != null && this.annotations.equals(comp.annotations)));
    if (this.derivedFromList != null && comp.derivedFromList != null)
    {
      result = result && (this.derivedFromList.size() == comp.derivedFromList.size());

      for (int i = 0; i<this.derivedFromList.size(); i++) {
        result = result && (this.derivedFromList.get(i).equals(comp.derivedFromList.get(i)));
      }
    }
    else
      result = result && !this.hasDerivedFroms() && !comp.hasDerivedFroms();
    if (this.choiceItemList != null && comp.choiceItemList != null)
    {
      result = result && (this.choiceItemList.size() == comp.choiceItemList.size());

      for (int i = 0; i<this.choiceItemList.size(); i++) {
        result = result && (this.choiceItemList.get(i).equals(comp.choiceItemList.get(i)));
      }
    }
    else
      result = result && !this.hasChoiceItems() && !comp.hasChoiceItems();
  }
    return result;
  }

  public int hashCode()
  {
  // The hash starts from the superclass hash and XORs in each field that is not null; null fields
  // leave it unchanged.
  int result = super.hashCode();
    if (this.name != null) result = result ^ this.name.hashCode();
    // true XORs 0 and false XORs 1, so with a superclass hash of 8, nameLocked true leaves 8 and
    // false gives 9.
    if (this.nameLocked != null) result = result ^ ((this.nameLocked == true) ? 0 : 1) ;
    // The Integer is unboxed and XORed directly, e.g. 8 ^ 3 = 11.
    if (this.maximumRecursionDepth != null) result = result ^ this.maximumRecursionDepth;
    if (this.minimumMultiplicity != null) result = result ^ this.minimumMultiplicity;
    if (this.maximumMultiplicity != null) result = result ^ this.maximumMultiplicity;
    if (this.isMandatory != null) result = result ^ ((this.isMandatory == true) ? 0 : 1) ;
    if (this.conformance != null) result = result ^ this.conformance.hashCode();
    if (this.updateModeDefault != null) result = result ^ this.updateModeDefault.hashCode();
    if (this.updateModesAllowed != null) result = result ^ this.updateModesAllowed.hashCode();
    if (this.referenceHistory != null) result = result ^ ((this.referenceHistory == true) ? 0 : 1) ;
    if (this.extensionOID != null) result = result ^ this.extensionOID.hashCode();
    if (this.sortKey != null) result = result ^ this.sortKey.hashCode();
        // XOR ignores order, so the same items in a different order hash alike; a null or empty
        // list contributes nothing, which matches equals treating them as the same.
        if (this.businessNameList != null) {
           for (int i=0; i<this.businessNameList.size(); i++) {
              result = result ^ this.businessNameList.get(i).hashCode();
           }
        }
        if (this.derivedFromList != null) {
           for (int i=0; i<this.derivedFromList.size(); i++) {
              result = result ^ this.derivedFromList.get(i).hashCode();
           }
        }
        if (this.choiceItemList != null) {
           for (int i=0; i<this.choiceItemList.size(); i++) {
              result = result ^ this.choiceItemList.get(i).hashCode();
           }
        }

    return result;
  }

  // Name Functions

  public boolean hasName()
  {
    // An empty string counts as not set, here and in the update-modes, extension OID and sort key
    // checks, even though setName("") stores it and getName returns "".
    if (this.name != null && !this.name.equals("")) 
      return true;
    else
      return false;
  }

  public String getName()
  {
    return this.name;
  }

  public void setName(String value)
  {
    this.name = value;
  }

    /** 
     * Unset the optional property Name - not all properties can be unset
     * 
     */
  public void unsetName()
  {
    this.name = null;
  }

  // Name Locked Functions

  public boolean hasNameLocked()
  {
    // Returns the flag's value, not whether it is set; after unsetNameLocked or defaults this is
    // false.
    return  this.nameLocked;
  }

  public Boolean getNameLocked()
  {
    return this.nameLocked;
  }

  public void setNameLocked(Boolean value)
  {
    this.nameLocked = value;
  }

    /** 
     * Unset the optional property Name Locked - not all properties can be unset
     * 
     */
  public void unsetNameLocked()
  {
    // Stores false rather than null, so getNameLocked returns false afterwards.
    this.nameLocked = false;
  }

  // Maximum Recursion Depth Functions

  public boolean hasMaximumRecursionDepth()
  {
    // Any non-null value counts as set, including 0 or a negative number.
    if (this.maximumRecursionDepth != null) 
      return true;
    else
      return false;
  }

  public Integer getMaximumRecursionDepth()
  {
    return this.maximumRecursionDepth;
  }

  public void setMaximumRecursionDepth(Integer value)
  {
    this.maximumRecursionDepth = value;
  }

    /** 
     * Unset the optional property Maximum Recursion Depth - not all properties can be unset
     * 
     */
  public void unsetMaximumRecursionDepth()
  {
    this.maximumRecursionDepth = null;
  }

  // Minimum Multiplicity Functions

  public boolean hasMinimumMultiplicity()
  {
    if (this.minimumMultiplicity != null) 
      return true;
    else
      return false;
  }

  public Integer getMinimumMultiplicity()
  {
    return this.minimumMultiplicity;
  }

  public void setMinimumMultiplicity(Integer value)
  {
    this.minimumMultiplicity = value;
  }

    /** 
     * Unset the optional property Minimum Multiplicity - not all properties can be unset
     * 
     */
  public void unsetMinimumMultiplicity()
  {
    this.minimumMultiplicity = null;
  }

  // Maximum Multiplicity Functions

  public boolean hasMaximumMultiplicity()
  {
    // An unbounded maximum, stored as -1, still counts as set.
    if (this.maximumMultiplicity != null) 
      return true;
    else
      return false;
  }

  public Integer getMaximumMultiplicity()
  {
    return this.maximumMultiplicity;
  }

  public void setMaximumMultiplicity(Integer value)
  {
    this.maximumMultiplicity = value;
  }

    /** 
     * Unset the optional property Maximum Multiplicity - not all properties can be unset
     * 
     */
  public void unsetMaximumMultiplicity()
  {
    this.maximumMultiplicity = null;
  }

  // Is Mandatory Functions

  public boolean hasIsMandatory()
  {
    // Like hasNameLocked, returns the flag's value rather than whether it is set.
    return  this.isMandatory;
  }

  public Boolean getIsMandatory()
  {
    return this.isMandatory;
  }

  public void setIsMandatory(Boolean value)
  {
    this.isMandatory = value;
  }

    /** 
     * Unset the optional property Is Mandatory - not all properties can be unset
     * 
     */
  public void unsetIsMandatory()
  {
    // Stores false rather than null, matching defaults.
    this.isMandatory = false;
  }

  // Conformance Functions

  public boolean hasConformance()
  {
    if (this.conformance != null) 
      return true;
    else
      return false;
  }

  public MIFConformanceKind getConformance()
  {
    return this.conformance;
  }

  public void setConformance(MIFConformanceKind value)
  {
    this.conformance = value;
  }

    /** 
     * Unset the optional property Conformance - not all properties can be unset
     * 
     */
  public void unsetConformance()
  {
    this.conformance = null;
  }

  // Update Mode Default Functions

  public boolean hasUpdateModeDefault()
  {
    if (this.updateModeDefault != null) 
      return true;
    else
      return false;
  }

  public MIFUpdateModeKind getUpdateModeDefault()
  {
    return this.updateModeDefault;
  }

  public void setUpdateModeDefault(MIFUpdateModeKind value)
  {
    this.updateModeDefault = value;
  }

    /** 
     * Unset the optional property Update Mode Default - not all properties can be unset
     * 
     */
  public void unsetUpdateModeDefault()
  {
    this.updateModeDefault = null;
  }

  // Update Modes Allowed Functions

  public boolean hasUpdateModesAllowed()
  {
    if (this.updateModesAllowed != null && !this.updateModesAllowed.equals("")) 
      return true;
    else
      return false;
  }

  public String getUpdateModesAllowed()
  {
    return this.updateModesAllowed;
  }

  public void setUpdateModesAllowed(String value)
  {
    this.updateModesAllowed = value;
  }

    /** 
     * Unset the optional property Update Modes Allowed - not all properties can be unset
     * 
     */
  public void unsetUpdateModesAllowed()
  {
    this.updateModesAllowed = null;
  }

  // Reference History Functions

  public boolean hasReferenceHistory()
  {
    // Unlike the other two Boolean properties, this one checks presence: a stored false still
    // counts as set, and unset goes back to null.
    if (this.referenceHistory != null) 
      return true;
    else
      return false;
  }

  public Boolean getReferenceHistory()
  {
    return this.referenceHistory;
  }

  public void setReferenceHistory(Boolean value)
  {
    this.referenceHistory = value;
  }

    /** 
     * Unset the optional property Reference History - not all properties can be unset
     * 
     */
  public void unsetReferenceHistory()
  {
    this.referenceHistory = null;
  }

  // Extension OID Functions

  public boolean hasExtensionOID()
  {
    if (this.extensionOID != null && !this.extensionOID.equals("")) 
      return true;
    else
      return false;
  }

  public String getExtensionOID()
  {
    return this.extensionOID;
  }

  public void setExtensionOID(String value)
  {
    this.extensionOID = value;
  }

    /** 
     * Unset the optional property Extension OID - not all properties can be unset
     * 
     */
  public void unsetExtensionOID()
  {
    this.extensionOID = null;
  }

  // Sort Key Functions

  public boolean hasSortKey()
  {
    if (this.sortKey != null && !this.sortKey.equals("")) 
      return true;
    else
      return false;
  }

  public String getSortKey()
  {
    return this.sortKey;
  }

  public void setSortKey(String value)
  {
    this.sortKey = value;
  }

    /** 
     * Unset the optional property Sort Key - not all properties can be unset
     * 
     */
  public void unsetSortKey()
  {
    this.sortKey = null;
  }

  // list content

    /** 
     * returns true when the business name list is not empty 
     * 
     */
  public boolean hasBusinessNames()
  {
    // Checks the field directly, so asking does not create the list.
    if ((this.businessNameList != null) && (this.businessNameList.size() > 0)) 
      return true;
    else
      return false;
  }

  public MIFBusinessNameList getBusinessNameList()
  {
    // Never returns null; callers add items to the returned list directly. Merely calling it
    // leaves an empty non-null list, which equals and hashCode treat the same as null.
    if (this.businessNameList == null) this.businessNameList = new MIFBusinessNameList();
    return this.businessNameList;
  }

    /** 
     * returns true when the property Annotations is set
     * 
     */
  public boolean hasAnnotations()
  {
    if (this.annotations != null) 
      return true;
    else
      return false;
  }

  public MIFAssociationEndAnnotations getAnnotations()
  {
    // May return null, unlike the list getters, which create their list on demand.
    return this.annotations;
  }

  public void setAnnotations(MIFAssociationEndAnnotations value)
  {
    this.annotations = value;
  }

    /** 
     * Unset the optional property Annotations - not all properties can be unset
     * 
     */
  public void unsetAnnotations()
  {
    this.annotations = null;
  }

  // list content

    /** 
     * returns true when the derived from list is not empty 
     * 
     */
  public boolean hasDerivedFroms()
  {
    if ((this.derivedFromList != null) && (this.derivedFromList.size() > 0)) 
      return true;
    else
      return false;
  }

  public MIFAssociationEndDerivationList getDerivedFromList()
  {
    // Created on first access like the business name list, and likewise never returns null.
    if (this.derivedFromList == null) this.derivedFromList = new MIFAssociationEndDerivationList();
    return this.derivedFromList;
  }

  // list content

    /** 
     * returns true when the choice item list is not empty 
     * 
     */
  public boolean hasChoiceItems()
  {
    if ((this.choiceItemList != null) && (this.choiceItemList.size() > 0)) 
      return true;
    else
      return false;
  }

  public List<MIFAssociationEndSpecialization> getChoiceItemList()
  {
    // Created on first access; items added to the returned list belong to this object.
    if (this.choiceItemList == null) this.choiceItemList = new ArrayList<MIFAssociationEndSpecialization>();
    return this.choiceItemList;
  }
   // Properties getters

    /** 
     * add the ids of this class's properties to the list,
     * then those of the super class
     * 
     */
public void listProperties(List<Integer> list)
{
  // Own ids come first in ascending order, then the superclass appends its own, so for this class
  // the list always begins 1 to 12.
  list.add(1);
  list.add(2);
  list.add(3);
  list.add(4);
  list.add(5);
  list.add(6);
  list.add(7);
  list.add(8);
  list.add(9);
  list.add(10);
  list.add(11);
  list.add(12);
  super.listProperties(list);

}


    /** 
     * return the name of the property with the given id as a string
     * 
     */
public String getPropertyName(int id) throws H3ETException
{
 // Ids 1 to 12 are answered here; any other id is passed to the superclass.
 switch (id) {
  case 1 : return "Name";
  case 2 : return "Name Locked";
  case 3 : return "Maximum Recursion Depth";
  case 4 : return "Minimum Multiplicity";
  case 5 : return "Maximum Multiplicity";
  case 6 : return "Is Mandatory";
  case 7 : return "Conformance";
  case 8 : return "Update Mode Default";
  case 9 : return "Update Modes Allowed";
  case 10 : return "Reference History";
  case 11 : return "Extension OID";
  case 12 : return "Sort Key";
  default: return super.getPropertyName(id);
  }
}


    /** 
     * return the property type for the property with the given id
     * 
     */
public MIFPropertyType getPropertyType(int id) throws H3ETException
{

  switch (id) {
  case 1 : return MIFPropertyType.PROPERTY_TYPE_STRING;
  case 2 : return MIFPropertyType.PROPERTY_TYPE_BOOLEAN;
  case 3 : return MIFPropertyType.PROPERTY_TYPE_INT;
  case 4 : return MIFPropertyType.PROPERTY_TYPE_INT;
  // Typed as INT_UNBOUNDED because the value can also be "unbounded", held as -1.
  case 5 : return MIFPropertyType.PROPERTY_TYPE_INT_UNBOUNDED;
  case 6 : return MIFPropertyType.PROPERTY_TYPE_BOOLEAN;
  case 7 : return MIFPropertyType.PROPERTY_TYPE_ENUM;
  case 8 : return MIFPropertyType.PROPERTY_TYPE_ENUM;
  case 9 : return MIFPropertyType.PROPERTY_TYPE_STRING;
  case 10 : return MIFPropertyType.PROPERTY_TYPE_BOOLEAN;
  // Typed as OID although the field is held as a plain String.
  case 11 : return MIFPropertyType.PROPERTY_TYPE_OID;
  case 12 : return MIFPropertyType.PROPERTY_TYPE_STRING;
  default: return super.getPropertyType(id);
  }

}


    /** 
     * get the value of a property by Id 
     * 
     */
public Object getProperty(int id) throws H3ETException
{
switch (id) {
  case 1 : return this.name;
  // Returned unboxed and then reboxed as an Object, so the caller receives a Boolean.
  case 2 : return this.nameLocked.booleanValue();
  case 3 : return this.maximumRecursionDepth;
  case 4 : return this.minimumMultiplicity;
  // The result type varies: a stored -1 gives the String "unbounded", a stored 3 gives the Integer
  // 3, and null stays null.
  case 5 : return (this.maximumMultiplicity != null && this.maximumMultiplicity == -1 ? "unbounded" : this.maximumMultiplicity);
  case 6 : return this.isMandatory.booleanValue();
  case 7 : return this.conformance;
  case 8 : return this.updateModeDefault;
  case 9 : return this.updateModesAllowed;
  // Returned as stored, which may be null.
  case 10 : return this.referenceHistory;
  case 11 : return this.extensionOID;
  case 12 : return this.sortKey;
  default: return super.getProperty(id);
  }
}

    /** 
     * set the value of a property by Id 
     * 
     */
public void setProperty(int id, Object value) throws H3ETException
{
 // Every case below calls toString or casts and unboxes, so value must not be null for ids 1 to
 // 12.
 switch (id) {
  case 1 : 
    this.name = value.toString();
    break;
  case 2 : 
    // value must be a Boolean, or the cast throws ClassCastException; the same holds for ids 6 and
    // 10.
    this.nameLocked = ((Boolean) value).booleanValue();
    break;
  case 3 : 
    // Unlike id 5, no parsing is done here: value must already be an Integer, and the same holds
    // for id 4.
    this.maximumRecursionDepth = (Integer) value;
    break;
  case 4 : 
    this.minimumMultiplicity = (Integer) value;
    break;
  case 5 : 
    // Accepts any object whose text is "unbounded" or a decimal integer. Integer 7 gives "7" and
    // stores 7, and "unbounded" stores -1. "-1" also stores -1, so getProperty then reports
    // "unbounded". Other text throws NumberFormatException and the field keeps its old value.
    if ("unbounded".equals(value.toString())) 
      this.maximumMultiplicity = -1;
    else
      this.maximumMultiplicity = Integer.parseInt(value.toString());
    break;
  case 6 : 
    this.isMandatory = ((Boolean) value).booleanValue();
    break;
  case 7 : 
    // Turning the text into a kind is left to fromString; id 8 does the same with
    // MIFUpdateModeKind.
    this.conformance = MIFConformanceKind.fromString(value.toString());
    break;
  case 8 : 
    this.updateModeDefault = MIFUpdateModeKind.fromString(value.toString());
    break;
  case 9 : 
    this.updateModesAllowed = value.toString();
    break;
  case 10 : 
    this.referenceHistory = ((Boolean) value).booleanValue();
    break;
  case 11 : 
    this.extensionOID = value.toString();
    break;
  case 12 : 
    this.sortKey = value.toString();
    break;
  default: super.setProperty(id, value);
  }
}

    /** 
     * set the value of a property by Id 
     * 
     */
public void setProperty(int id, String value) throws H3ETException
{
  switch (id) {
  case 1 : 
    this.name = value;
    break;
  case 2 : 
    // parseBoolean gives true only for "true" in any letter case; "yes", "1" and null all give
    // false. Ids 6 and 10 behave the same way.
    this.nameLocked = Boolean.parseBoolean(value);
    break;
  case 3 : 
    // parseInt throws NumberFormatException for null or non-numeric text, leaving the field
    // unchanged; id 4 behaves the same.
    this.maximumRecursionDepth = Integer.parseInt(value);
    break;
  case 4 : 
    this.minimumMultiplicity = Integer.parseInt(value);
    break;
  case 5 : 
    // value must not be null because toString is called on it; "unbounded" stores -1 and "12"
    // stores 12.
    if ("unbounded".equals(value.toString())) 
      this.maximumMultiplicity = -1;
    else
      this.maximumMultiplicity = Integer.parseInt(value);
    break;
  case 6 : 
    this.isMandatory = Boolean.parseBoolean(value);
    break;
  case 7 : 
    // Conversion is done by the same fromString calls as the Object overload, so both setters
    // store the same kind for the same text.
    this.conformance = MIFConformanceKind.fromString(value);
    break;
  case 8 : 
    this.updateModeDefault = MIFUpdateModeKind.fromString(value);
    break;
  case 9 : 
    this.updateModesAllowed = value;
    break;
  case 10 : 
    this.referenceHistory = Boolean.parseBoolean(value);
    break;
  case 11 : 
    this.extensionOID = value;
    break;
  case 12 : 
    this.sortKey = value;
    break;
  // Ids outside 1 to 12 go to the superclass's String setter.
  default: super.setProperty(id, value);
  }
}
}
