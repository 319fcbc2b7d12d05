package org.eclipse.ohf.h3et.mif.core.model;

import java.util.List;

import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;
import org.eclipse.ohf.h3et.mif.core.base.MIFPropertyType;

/**
 * A class derivation that also records an association end name, held as property id 4.
 */
public class MIFAssociationEndDerivation extends MIFClassDerivation {

  // Properties

  public final static int PROPERTY_ID_ASSOCIATION_END_NAME = 4;

  /**
   * Highest property id used by this class. It must agree with listProperties and with every
   * switch below.
   */
  protected final static int PROPERTY_ID_LAST_MIFASSOCIATIONENDDERIVATION = 4;

  // Fields

  private String associationEndName;

  // Constructors

    /** 
     * create a MIFAssociationEndDerivation and assign the owner
     * 
     */
  public MIFAssociationEndDerivation(MIFBaseObject owningObject)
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
      return MIFElementType.MIFASSOCIATION_END_DERIVATION;
  }


    /** 
    * creates a new instance of this class with the given owner
     * 
     * @param owner MIFBaseObject object
     * @return new object
     */
protected MIFBaseObject make(MIFBaseObject owner)
{
  return new MIFAssociationEndDerivation(owner);
}


  public MIFAssociationEndDerivation cloneAssociationEndDerivation()
  {
    return (MIFAssociationEndDerivation) (clone());

  }

    /**
    * method for copy all properties from original class 
    * 
    * @param source  object 
    * @param owner object 
    */

  public void copy(MIFBaseObject source, MIFBaseObject owner)
  {
    // The superclass copies its state first. The name String is then shared with the source, not
    // duplicated.
    super.copy(source, owner);

    this.associationEndName = ((MIFAssociationEndDerivation)(source)).associationEndName;

  }

  public void defaults()
  {
  super.defaults();

    associationEndName = null;
  };

    /** compare this object with the given on ,wether the actual values of the properties are the same or not.
     * equals deep (i.e. across the whole containment tree) 
     *
     * @param other MIFBaseObject object
     * @return boolean 
     */

  public boolean equals(MIFBaseObject other)
  {
  boolean result = super.equals(other);
  if (result) 
  {
     MIFAssociationEndDerivation comp = (MIFAssociationEndDerivation)(other);

    // Matches when both names are null, or when this name is non-null and equals the other.
    result = (result && (this.associationEndName == null && comp.associationEndName == null || this.associationEndName != null && this.associationEndName.equals(comp.associationEndName)));
  }
    return result;
  }

  public int hashCode()
  {
  int result = super.hashCode();
    // XOR adds the name's hash, and a null name leaves the inherited hash unchanged.
    if (this.associationEndName != null) result = result ^ this.associationEndName.hashCode();

    return result;
  }

  // Association End Name Functions

  public boolean hasAssociationEndName()
  {
    // An empty string counts as absent, the same as null.
    if (this.associationEndName != null && !this.associationEndName.equals("")) 
      return true;
    else
      return false;
  }

  public String getAssociationEndName()
  {
    return this.associationEndName;
  }

  public void setAssociationEndName(String value)
  {
    this.associationEndName = value;
  }

    /** 
     * Unset the optional property Association End Name - not all properties can be unset
     * 
     */
  public void unsetAssociationEndName()
  {
    this.associationEndName = null;
  }

   // Properties getters

    /** 
     * add the ids of this class's properties to the list,
     * then those of the super class
     * 
     */
public void listProperties(List<Integer> list)
{
  // Id 4 is listed before the superclass ids. Each switch below checks 4 before delegating, so a
  // superclass property with id 4 could not be reached through this class.
  list.add(4);
  super.listProperties(list);

}


    /** 
     * return the name of the property with the given id as a string
     * 
     */
public String getPropertyName(int id) throws H3ETException
{
 switch (id) {
  case 4 : return "Association End Name";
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
  case 4 : return MIFPropertyType.PROPERTY_TYPE_STRING;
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
  case 4 : return this.associationEndName;
  default: return super.getProperty(id);
  }
}

    /** 
     * set the value of a property by Id 
     * 
     */
public void setProperty(int id, Object value) throws H3ETException
{
 switch (id) {
  case 4 : 
    // value must be non-null. Any object is stored by its toString text.
    this.associationEndName = value.toString();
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
  case 4 : 
    this.associationEndName = value;
    break;
  default: super.setProperty(id, value);
  }
}
}
