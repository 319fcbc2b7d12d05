/*
 * Refers to a datatype by name, an optional explicit code and an ordered list of argument
 * datatypes, each itself a MIFDatatypeRef, so references nest. When no explicit code is set,
 * getDatatypeCode builds one from the name and arguments, recursing into each argument.
 * getArgumentDatatypeList creates the argument list lazily, and copy, equals and hashCode all
 * account for a null list. The name and the raw code are the properties exposed by number.
 */
package org.eclipse.ohf.h3et.mif.core.model;

import java.util.List;
import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;
import org.eclipse.ohf.h3et.mif.core.base.MIFPropertyType;

public class MIFDatatypeRef extends MIFBaseObject {

  /**
   * Ids 1 and 2 are matched in every property switch before the superclass is asked.
   */
  public static final int PROPERTY_ID_NAME = 1;
  public static final int PROPERTY_ID_DATATYPE_CODE = 2;
  protected static final int PROPERTY_ID_LAST_MIFDATATYPEREF = 2;

  private String name;
  private String datatypeCode;
  /**
   * Null until getArgumentDatatypeList is first called or copy finds a source list.
   */
  private MIFDatatypeRefList argumentDatatypeList;

  public MIFDatatypeRef(MIFBaseObject owner) {
    super(owner);
  }

  @Override
  public MIFElementType elementType() {
    return MIFElementType.MIFDATATYPE_REF;
  }

  @Override
  protected MIFBaseObject make(MIFBaseObject owner) {
    return new MIFDatatypeRef(owner);
  }

  public MIFDatatypeRef cloneDatatypeRef() {
    return (MIFDatatypeRef) clone();
  }

  @Override
  public void copy(MIFBaseObject source, MIFBaseObject owner) {
    super.copy(source, owner);
    MIFDatatypeRef src = (MIFDatatypeRef) source;
    name = src.name;
    datatypeCode = src.datatypeCode;
    // getArgumentDatatypeList creates the list if needed, and clear drops any old items. Each
    // source item is then cloned rather than shared. An empty source list still leaves an empty
    // list here.
    if (src.argumentDatatypeList != null) {
      getArgumentDatatypeList().clear();
      for (MIFDatatypeRef item : src.argumentDatatypeList)
        getArgumentDatatypeList().add(item.cloneDatatypeRef());
    } else
      argumentDatatypeList = null;
  }

  @Override
  public void defaults() {
    super.defaults();
    name = null;
    datatypeCode = null;
    argumentDatatypeList = null;
  }

  /**
   * Lists are compared item by item, in order; a missing list counts as empty.
   */
  @Override
  public boolean equals(MIFBaseObject other) {
    boolean result = super.equals(other);
    if (result) {
      MIFDatatypeRef comp = (MIFDatatypeRef) other;
      result = result && ((name == null && comp.name == null) || (name != null && name.equals(comp.name)));
      result = result && ((datatypeCode == null && comp.datatypeCode == null) || (datatypeCode != null && datatypeCode.equals(comp.datatypeCode)));
      // The size check runs first, so get never reads past the shorter list, and the loop stops at
      // the first unequal pair of arguments.
      if (argumentDatatypeList != null && comp.argumentDatatypeList != null) {
        result = result && argumentDatatypeList.size() == comp.argumentDatatypeList.size();
        for (int i = 0; result && i < argumentDatatypeList.size(); i++)
          result = argumentDatatypeList.get(i).equals(comp.argumentDatatypeList.get(i));
      } else
        result = result && !hasArgumentDatatypes() && !comp.hasArgumentDatatypes();
    }
    return result;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    if (name != null)
      result = result ^ name.hashCode();
    if (datatypeCode != null)
      result = result ^ datatypeCode.hashCode();
    // XOR over the items makes the hash independent of argument order, which stays consistent with
    // equals because equal references have equal items.
    if (argumentDatatypeList != null)
      for (MIFDatatypeRef item : argumentDatatypeList)
        result = result ^ item.hashCode();
    return result;
  }

  public boolean hasName() {
    return name != null && !name.equals("");
  }

  public String getName() {
    return name;
  }

  public void setName(String value) {
    name = value;
  }

  public void unsetName() {
    name = null;
  }

  public boolean hasDatatypeCode() {
    return datatypeCode != null && !datatypeCode.equals("");
  }

  /**
   * The code the file gives; else the name with the codes of the arguments, as in "SET<II>".
   */
  public String getDatatypeCode() {
    // Example: name "IVL" with one argument named "TS" and no codes gives "IVL<TS>"; as the
    // argument of "SET", it gives "SET<IVL<TS>>". An explicit code wins even when arguments exist,
    // and with no name the result is null unless a non-empty code is set.
    if (hasDatatypeCode() || name == null || !hasArgumentDatatypes())
      return hasDatatypeCode() ? datatypeCode : name;
    StringBuilder b = new StringBuilder(name).append('<');
    for (int i = 0; i < argumentDatatypeList.size(); i++)
      b.append(i > 0 ? "," : "").append(argumentDatatypeList.get(i).getDatatypeCode());
    return b.append('>').toString();
  }

  public void setDatatypeCode(String value) {
    datatypeCode = value;
  }

  public void unsetDatatypeCode() {
    datatypeCode = null;
  }

  public boolean hasArgumentDatatypes() {
    return argumentDatatypeList != null && argumentDatatypeList.size() > 0;
  }

  /**
   * Created on first use.
   */
  public MIFDatatypeRefList getArgumentDatatypeList() {
    if (argumentDatatypeList == null)
      argumentDatatypeList = new MIFDatatypeRefList();
    return argumentDatatypeList;
  }

  @Override
  public void listProperties(List<Integer> list) {
    list.add(PROPERTY_ID_NAME);
    list.add(PROPERTY_ID_DATATYPE_CODE);
    super.listProperties(list);
  }

  @Override
  public String getPropertyName(int id) throws H3ETException {
    switch (id) {
    case PROPERTY_ID_NAME: return "Name";
    case PROPERTY_ID_DATATYPE_CODE: return "Datatype Code";
    }
    return super.getPropertyName(id);
  }

  @Override
  public MIFPropertyType getPropertyType(int id) throws H3ETException {
    switch (id) {
    case PROPERTY_ID_NAME: return MIFPropertyType.PROPERTY_TYPE_STRING;
    case PROPERTY_ID_DATATYPE_CODE: return MIFPropertyType.PROPERTY_TYPE_STRING;
    }
    return super.getPropertyType(id);
  }


  @Override
  public Object getProperty(int id) throws H3ETException {
    switch (id) {
    case PROPERTY_ID_NAME: return this.name;
    // Returns the raw field, not the code built by getDatatypeCode, so it is null for a reference
    // that has only a name and arguments.
    case PROPERTY_ID_DATATYPE_CODE: return this.datatypeCode;
    }
    return super.getProperty(id);
  }

  @Override
  public void setProperty(int id, Object value) throws H3ETException {
    switch (id) {
    case PROPERTY_ID_NAME: this.name = value.toString(); break;
    // A null value throws NullPointerException from toString.
    case PROPERTY_ID_DATATYPE_CODE: this.datatypeCode = value.toString(); break;
    default: super.setProperty(id, value);
    }
  }

  @Override
  public void setProperty(int id, String value) throws H3ETException {
    switch (id) {
    case PROPERTY_ID_NAME: this.name = value; break;
    case PROPERTY_ID_DATATYPE_CODE: this.datatypeCode = value; break;
    default: super.setProperty(id, value);
    }
  }
}
