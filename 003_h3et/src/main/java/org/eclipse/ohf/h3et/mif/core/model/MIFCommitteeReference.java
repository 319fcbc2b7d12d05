/*
 * Models a reference to a committee by two string attributes, an id and a name, and exposes them
 * through typed accessors and through the numbered property interface. copy takes both strings
 * from the source, defaults clears them, and equals and hashCode combine the superclass result
 * with both fields. The property methods handle ids 1 and 2 and pass any other id to
 * MIFBaseObject. Adding a field therefore means extending listProperties and every switch
 * together.
 */
package org.eclipse.ohf.h3et.mif.core.model;

import java.util.List;

import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;
import org.eclipse.ohf.h3et.mif.core.base.MIFPropertyType;

public class MIFCommitteeReference extends MIFBaseObject {

  // base flags
  public static final int PROPERTY_ID_ID = 1;
  /**
   * Every switch below matches ids 1 and 2, and the last-id constant records 2 as the highest one
   * this class uses.
   */
  public static final int PROPERTY_ID_NAME = 2;
  
  // total number of properties register for the superclasses of MIFCommitteeReference
  protected static final int PROPERTY_ID_LAST_MIFCOMMITTEEREFERENCE = PROPERTY_ID_NAME;

  // base
  private String id;  // attribute
  private String name;  // attribute

  public MIFCommitteeReference(MIFBaseObject owner) {
    super(owner);
  }
  
  public MIFElementType elementType() {
    return MIFElementType.MIFCOMMITTEE_REFERENCE;
  }

  @Override
  protected MIFBaseObject make(MIFBaseObject owner) {
    return new MIFCommitteeReference(owner);
  }
  
  /**
   * Typed version of clone
   */
  public MIFCommitteeReference cloneCommitteeReference() {
    return (MIFCommitteeReference) clone();
  }
  
  @Override
  public void copy(MIFBaseObject source, MIFBaseObject owner) {
    super.copy(source, owner);
    // Strings are immutable, so sharing them with the source is enough; the class holds no child
    // objects that would need cloning.
    this.id = ((MIFCommitteeReference) source).id;
    this.name = ((MIFCommitteeReference) source).name;
  }
  
  @Override
  public void defaults() {
    super.defaults();
    this.id = null;
    this.name = null;
  }
  
  @Override
  public boolean equals(MIFBaseObject other) {
    boolean result;
    result = super.equals(other);
    // Fields are compared only when the superclass already reports a match; a field matches when
    // both sides are null or both hold equal strings.
    if (result) {
    MIFCommitteeReference comp = (MIFCommitteeReference) other;
    result = result && (this.id == null && comp.id == null || this.id != null && this.id.equals(comp.id));
    result = result && (this.name == null && comp.name == null || this.name != null && this.name.equals(comp.name));
    }
    return result;    
  }
  
  @Override
  public int hashCode() {
    int result;
    result = super.hashCode();
    // Each non-null field is XORed in and null fields add nothing. XOR ignores order, so id "a"
    // with name "b" hashes the same as id "b" with name "a", even though equals tells these apart.
    if (this.id != null)
      result = result ^ this.id.hashCode();
    if (this.name != null)
      result = result ^ this.name.hashCode();
    return result;    
  }
 

  /**
   * An empty id counts as absent, so this is false for null and for "".
   */
  public boolean hasId() {
    if (this.id == null || this.id.equals(""))
      return false;
    else
      return true;
  }
  
  public String getId() {
    return this.id;
  }
  
  public void setId(String value) { 
    this.id = value;
  }
  public void unsetId() { 
    this.id = null;
  }


  public boolean hasName() {
    if (this.name == null || this.name.equals(""))
      return false;
    else
      return true;
  }
  
  public String getName() {
    return this.name;
  }
  
  public void setName(String value) { 
    this.name = value;
  }
  public void unsetName() { 
    this.name = null;
  }



  public void listProperties(List<Integer> list)
  {
    // This class's ids go first and the superclass adds its own afterwards, giving 1 and 2
    // followed by the inherited ids.
    list.add(PROPERTY_ID_ID);
    list.add(PROPERTY_ID_NAME);
    super.listProperties(list);
  }
  
  public String getPropertyName(int id) throws H3ETException
  {
    switch (id) {
      case PROPERTY_ID_ID:
        return "Id";
      case PROPERTY_ID_NAME:
        return "Name";
      default:
        return super.getPropertyName(id);
    }
  }

  
  public MIFPropertyType getPropertyType(int id) throws H3ETException
  {
    switch (id) {
      case PROPERTY_ID_ID:
        return MIFPropertyType.PROPERTY_TYPE_STRING;
      case PROPERTY_ID_NAME:
        return MIFPropertyType.PROPERTY_TYPE_STRING;
      default:
        return super.getPropertyType(id);
    }
  }

  
  public Object getProperty(int id) throws H3ETException
  {
    switch (id) {
      case PROPERTY_ID_ID:
        return this.id;
      case PROPERTY_ID_NAME:
        return this.name;
      default:
        return super.getProperty(id);
    }
  }

  
  /**
   * Both cases store value.toString(), so an Integer 7 becomes "7"; value must not be null here.
   */
  public void setProperty(int id, Object value) throws H3ETException
  {
    switch (id) {
      case PROPERTY_ID_ID:
        this.id = value.toString();
        break;
      case PROPERTY_ID_NAME:
        this.name = value.toString();
        break;
      default:
        super.setProperty(id, value);
    }
  }

  
  /**
   * The String overload stores the value unchanged, null included.
   */
  public void setProperty(int id, String value) throws H3ETException
  {
    switch (id) {
      case PROPERTY_ID_ID:
        this.id = value;
        break;
      case PROPERTY_ID_NAME:
        this.name = value;
        break;
      default:
        super.setProperty(id, value);
    }
  }

  
}
