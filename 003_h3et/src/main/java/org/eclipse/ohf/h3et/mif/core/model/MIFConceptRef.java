/*
 * Holds a reference to a concept as a code plus a code system, with an optional list of code
 * properties, as one node in the MIF object tree below a parent object. Copying, defaulting,
 * comparison and hashing each call the base-class version first and then handle these three
 * fields. The generic numeric-ID property interface exposes only code and codeSystem and passes
 * any other ID to the superclass, so the property list is reached only through its typed
 * accessors.
 */
package org.eclipse.ohf.h3et.mif.core.model;

import java.util.List;

import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;
import org.eclipse.ohf.h3et.mif.core.base.MIFPropertyType;

/** UML Definition:
 Association end specifying a concept by codes.
 */

public class MIFConceptRef extends MIFBaseObject
{
  /**
   * Property IDs matched by the switch statements below; any ID not matched there is handed to the
   * superclass.
   */
  public final static int PROPERTY_ID_CODE = 1;
  public final static int PROPERTY_ID_CODE_SYSTEM = 2;

  /**
   * Highest property ID this class defines, equal to PROPERTY_ID_CODE_SYSTEM.
   */
  protected final static int PROPERTY_ID_LAST_MIFCONCEPTREF = 2;

  /* attributes */
  private String code;
  private String codeSystem;

  /* associations */
  private MIFConceptPropertyList codePropertyList;

  public MIFConceptRef(MIFBaseObject _parent)
  {
    super(_parent);
  }

  @Override
  public MIFElementType elementType()
  {
    return MIFElementType.MIFCONCEPT_REF;
  }

  /**
   * Returns a blank instance of this subtype under the given parent, with none of this object's
   * fields copied.
   */
  protected MIFBaseObject make(MIFBaseObject parent)
  {
    return new MIFConceptRef(parent);
  }

  public MIFConceptRef cloneConceptRef()
  {
    return (MIFConceptRef)clone();
  }

  @Override
  public void copy(MIFBaseObject source, MIFBaseObject parent)
  {
    // Base fields are copied first, and the casts assume source is a MIFConceptRef. The strings
    // are shared, which is harmless because they are immutable, but each property item is cloned,
    // so the copy owns its own items.
    super.copy(source, parent);
    code = ((MIFConceptRef)source).code;
    codeSystem = ((MIFConceptRef)source).codeSystem;
    if (((MIFConceptRef)source).codePropertyList != null)
    {
      // getCodePropertyList allocates the list if absent, and clear drops any items this object
      // held before, so the result mirrors the source list instead of appending to it.
      getCodePropertyList().clear();
      for (MIFConceptProperty item: ((MIFConceptRef)source).codePropertyList)
        getCodePropertyList().add(item.cloneConceptProperty());
    }
    else
      codePropertyList = null; 
  }

  @Override
  public void defaults()
  {
    super.defaults();
    code = null;
    codeSystem = null;
    codePropertyList = null;
  }

  @Override
  public boolean equals(MIFBaseObject other)
  {
    boolean res;

    // The field checks, and the cast of other, run only after super.equals has returned true.
    res = super.equals(other);
    if (res)
    {
      MIFConceptRef comp = (MIFConceptRef)other;
      // Null-safe string comparison: two nulls match, while a null and a non-null never do.
      res = res && ((code == null && comp.code == null) || (code != null && code.equals(comp.code)));
      res = res && ((codeSystem == null && comp.codeSystem == null) || (codeSystem != null && codeSystem.equals(comp.codeSystem)));
      // Lists are compared item by item when both sides have one. If either list is null, the
      // other must hold no items, so a null list matches only an empty one.
      if (!(codePropertyList != null && comp.codePropertyList != null))
        return res && !hasCodePropertys() && !comp.hasCodePropertys();
      // When both lists exist they must have the same size and be equal pairwise in order, so the
      // same items in a different order compare unequal.
      res = res && (codePropertyList.size() == comp.codePropertyList.size());
      for (int i = 0; i < codePropertyList.size(); i++)
        res = res && codePropertyList.get(i).equals(comp.codePropertyList.get(i));
      return res;
    }
    return res;
  }

  @Override
  public int hashCode()
  {
    int res;

   
    // XORs the base hash with each non-null field. A null list and an empty list both add nothing,
    // which keeps the hash in step with equals, where the two count as equal.
    res = super.hashCode();
    if (code != null)
      res = res ^ code.hashCode();
    if (codeSystem != null)
      res = res ^ codeSystem.hashCode();
    if (!(codePropertyList != null))
      return res;
    for (int i = 0; i < codePropertyList.size(); i++)
      res = res ^ codePropertyList.get(i).hashCode();
    return res;
  }

  /* property accessors: code */
  public boolean hasCode()
  {
    // True only for a non-null, non-empty code, so getCode may return an empty string while this
    // is false.
    if ((code != null) && !code.equals(""))
      return true;
    return false;
  }

  public String getCode()
  {
    return code;
  }

  public void setCode(String _value)
  {
    this.code = _value;
  }

  public void unsetCode()
  {
    this.code = null;
  }

  /* property accessors: codeSystem */
  public boolean hasCodeSystem()
  {
    if ((codeSystem != null) && !codeSystem.equals(""))
      return true;
    return false;
  }

  public String getCodeSystem()
  {
    return codeSystem;
  }

  public void setCodeSystem(String _value)
  {
    this.codeSystem = _value;
  }

  public void unsetCodeSystem()
  {
    this.codeSystem = null;
  }

  /* property accessors: codePropertyList */
  public boolean hasCodePropertys()
  {
    // An allocated but empty list counts as absent.
    if ((codePropertyList != null) && (codePropertyList.size() > 0))
      return true;
    return false;
  }

  /**
   * Allocates lazily, so this never returns null. Calling it only to read creates an empty list,
   * which changes neither equals nor hashCode.
   */
  public MIFConceptPropertyList getCodePropertyList()
  {
    if (codePropertyList == null)
      codePropertyList = new MIFConceptPropertyList();
    return codePropertyList;
  }

 
  public void listProperties(List<Integer> set)
  {
    // Own IDs are added before the inherited ones, giving the order 1, 2, then the superclass's
    // IDs.
    set.add(PROPERTY_ID_CODE);
    set.add(PROPERTY_ID_CODE_SYSTEM);
    super.listProperties(set);
  }

  public String getPropertyName(int id) throws H3ETException
  {  
    switch (id)
    {
      case PROPERTY_ID_CODE: return "Code";
      case PROPERTY_ID_CODE_SYSTEM: return "Code System";
    }
    return super.getPropertyName(id);
  }

  public MIFPropertyType getPropertyType(int id) throws H3ETException
  {  
    switch (id)
    {
      case PROPERTY_ID_CODE: return MIFPropertyType.PROPERTY_TYPE_STRING;
      // codeSystem is reported as an OID here but is stored and set as a plain string.
      case PROPERTY_ID_CODE_SYSTEM: return MIFPropertyType.PROPERTY_TYPE_OID;
    }
    return super.getPropertyType(id);
  }

  public Object getProperty(int id) throws H3ETException
  {  
    switch (id)
    {
      case PROPERTY_ID_CODE: return code;
      case PROPERTY_ID_CODE_SYSTEM: return codeSystem;
    }
    return super.getProperty(id);
  }

  public void setProperty(int id, Object value) throws H3ETException
  {  
    switch (id)
    {
      // A non-null value is stored through toString, so an Integer 42, for example, becomes the
      // code "42".
      case PROPERTY_ID_CODE: code = value.toString(); break;
      case PROPERTY_ID_CODE_SYSTEM: codeSystem = value.toString(); break;
      default:
        super.setProperty(id, value);
    }
  }

  public void setProperty(int id, String value) throws H3ETException
  {  
    switch (id)
    {
      // Unlike the Object overload, this stores the string exactly as given, including null.
      case PROPERTY_ID_CODE: code = value; break;
      case PROPERTY_ID_CODE_SYSTEM: codeSystem = value; break;
      default:
        super.setProperty(id, value);
    }
  }

  

}
