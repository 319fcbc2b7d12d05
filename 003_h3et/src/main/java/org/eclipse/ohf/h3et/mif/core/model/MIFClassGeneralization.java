/*
 * Extends the generalization base with a name string for the generalization or specialization
 * relationship. Its single property ID, 4, continues after the base class's IDs 1 to 3. The switch
 * statements here therefore catch only ID 4 and pass every other ID on to
 * MIFClassGeneralizationBase. copy, defaults, equals and hashCode each defer to the superclass
 * before handling the name.
 */
package org.eclipse.ohf.h3et.mif.core.model;

import java.util.List;

import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;
import org.eclipse.ohf.h3et.mif.core.base.MIFPropertyType;

public class MIFClassGeneralization extends MIFClassGeneralizationBase {

  /**
   * Must stay above PROPERTY_ID_LAST_MIFCLASSGENERALIZATIONBASE (3); reusing 1, 2 or 3 would hide
   * conformance, graphic link ID or sort key behind this name.
   */
  public static final int PROPERTY_ID_NAME = 4;
  protected static final int PROPERTY_ID_LAST_MIFCLASSGENERALIZATION = 4;
  
  private String name;

  public MIFClassGeneralization(MIFBaseObject owner) {
    super(owner);
  }

  @Override
  public MIFElementType elementType() {
    return MIFElementType.MIFCLASS_GENERALIZATION;
  }

  @Override
  protected MIFBaseObject make(MIFBaseObject owner) {
    return new MIFClassGeneralization(owner);
  }

  public MIFClassGeneralization cloneClassGeneralization() {
    // Casts the inherited clone() result to this class.
    return (MIFClassGeneralization) clone();
    }

  
  @Override
  public void copy(MIFBaseObject source, MIFBaseObject owner) {
    super.copy(source, owner);
    // The name string is shared by reference; it is immutable.
    this.name = ((MIFClassGeneralization) source).name;
  }
  
  @Override
  public void defaults() {
    super.defaults();
    this.name = null;
  }
  
  @Override
  public boolean equals(MIFBaseObject other) {
    boolean result = super.equals(other);
    if (result) {
      MIFClassGeneralization comp = (MIFClassGeneralization) other;
      // Reached only when every base-class field already matched; null names match only null
      // names.
      result = result && (((name == null) && (comp.name == null)) || ((name != null) && name.equals(comp.name)));
    }
    return result;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // A null name leaves the base hash as it is.
    if (name != null)
      result = result ^ name.hashCode();
    return result;
  }


  /** Name of a generalization or specialization relationship. */
  public boolean hasName() {
   // An empty name counts as unset, the same as null.
   if (name != null && !name.equals(""))
    return true;
   else
    return false;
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
// -- Standard property helpers ---------------------------------------------

  /** Internal routine. Implementation of the MIFBaseObject interface */
  @Override
  public void listProperties(List<Integer> plist) {
    // The resulting order is 4, then 1, 2, 3 from the base, then whatever MIFRelationship appends.
    plist.add(PROPERTY_ID_NAME); // name
    super.listProperties(plist);
  }

  /** Internal routine. Implementation of the MIFBaseObject interface */
  @Override
  public String getPropertyName(int index) throws H3ETException {
    switch (index) {
      case PROPERTY_ID_NAME: return "Name";
      default:
        return super.getPropertyName(index);
    }
  }

  /** Internal routine. Implementation of the MIFBaseObject interface */
  @Override
  public MIFPropertyType getPropertyType(int index) throws H3ETException {
    switch (index) {
      case PROPERTY_ID_NAME: return MIFPropertyType.PROPERTY_TYPE_STRING;
      default:
        return super.getPropertyType(index);
    }
  }

  /** Internal routine. Implementation of the MIFBaseObject interface */
  @Override
  public Object getProperty(int index) throws H3ETException {
    switch (index) {
      case PROPERTY_ID_NAME: return name; 
      default:
        return super.getProperty(index);
    }
  }

  /** Internal routine. Implementation of the MIFBaseObject interface */
  @Override
  public void setProperty(int index, Object value) throws H3ETException {
    switch (index) {
      // toString on a null value throws NullPointerException; use the String overload to clear the
      // name.
      case PROPERTY_ID_NAME: name = value.toString(); 
        break;
      default:
        super.setProperty(index, value);
    }
  }

  /** Internal routine. Implementation of the MIFBaseObject interface */
  @Override
  public void setProperty(int index, String value) throws H3ETException {
    switch (index) {
      // Stores value directly, null included.
      case PROPERTY_ID_NAME: this.name = value; 
        break;
      default:
        super.setProperty(index, value);
    }
  }
}
