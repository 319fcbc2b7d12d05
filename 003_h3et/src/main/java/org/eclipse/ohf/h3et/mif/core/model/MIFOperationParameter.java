/*
 * Models an operation parameter with a name and a datatype reference. Only the name is exposed
 * through the id-based property methods, under id 1; the type is reached through its typed
 * accessors alone. copy deep-clones the type reference, equals compares both fields, and hashCode
 * folds in only the name.
 */
package org.eclipse.ohf.h3et.mif.core.model;

import java.util.List;
import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;
import org.eclipse.ohf.h3et.mif.core.base.MIFPropertyType;

public class MIFOperationParameter extends MIFBaseObject {

  /**
   * Numbering starts at 1 here, as in MIFPackageBase, the other shown class that extends
   * MIFBaseObject directly.
   */
  public static final int PROPERTY_ID_NAME = 1;
  protected static final int PROPERTY_ID_LAST_MIFOPERATIONPARAMETER = 1;

  private String name;
  /**
   * Owned child reference: copy replaces it with a clone rather than sharing the source's
   * instance.
   */
  private MIFDatatypeRef type;

  public MIFOperationParameter(MIFBaseObject owner) {
    super(owner);
  }

  @Override
  public MIFElementType elementType() {
    return MIFElementType.MIFOPERATION_PARAMETER;
  }

  @Override
  protected MIFBaseObject make(MIFBaseObject owner) {
    return new MIFOperationParameter(owner);
  }

  public MIFOperationParameter cloneOperationParameter() {
    return (MIFOperationParameter) clone();
  }

  @Override
  public void copy(MIFBaseObject source, MIFBaseObject owner) {
    super.copy(source, owner);
    MIFOperationParameter src = (MIFOperationParameter) source;
    name = src.name;
    // A null source type clears this type too, so a copy never keeps a reference it held before.
    if (src.type != null)
      type = src.type.cloneDatatypeRef();
    else
      type = null;
  }

  @Override
  public void defaults() {
    super.defaults();
    name = null;
    type = null;
  }

  @Override
  public boolean equals(MIFBaseObject other) {
    boolean result = super.equals(other);
    if (result) {
      MIFOperationParameter comp = (MIFOperationParameter) other;
      result = result && ((name == null && comp.name == null) || (name != null && name.equals(comp.name)));
      // Compares the type references with their own equals; two nulls match.
      result = result && ((type == null && comp.type == null) || (type != null && type.equals(comp.type)));
    }
    return result;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // type is left out of the hash; only name is XORed into the base value.
    if (name != null)
      result = result ^ name.hashCode();
    return result;
  }

  public boolean hasName() {
    // Returns false for an empty name as well as for null.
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

  public boolean hasType() {
    return type != null;
  }

  public MIFDatatypeRef getType() {
    return type;
  }

  public void setType(MIFDatatypeRef value) {
    // Stores the given reference as is; unlike copy, no clone is taken, so the caller's object
    // becomes shared.
    type = value;
  }

  public void unsetType() {
    type = null;
  }

  @Override
  public void listProperties(List<Integer> list) {
    list.add(PROPERTY_ID_NAME);
    super.listProperties(list);
  }

  @Override
  public String getPropertyName(int id) throws H3ETException {
    switch (id) {
    case PROPERTY_ID_NAME: return "Name";
    }
    return super.getPropertyName(id);
  }

  @Override
  public MIFPropertyType getPropertyType(int id) throws H3ETException {
    switch (id) {
    case PROPERTY_ID_NAME: return MIFPropertyType.PROPERTY_TYPE_STRING;
    }
    return super.getPropertyType(id);
  }


  @Override
  public Object getProperty(int id) throws H3ETException {
    switch (id) {
    case PROPERTY_ID_NAME: return this.name;
    }
    return super.getProperty(id);
  }

  @Override
  public void setProperty(int id, Object value) throws H3ETException {
    switch (id) {
    // value.toString() is called, so value must be non-null.
    case PROPERTY_ID_NAME: this.name = value.toString(); break;
    default: super.setProperty(id, value);
    }
  }

  @Override
  public void setProperty(int id, String value) throws H3ETException {
    switch (id) {
    case PROPERTY_ID_NAME: this.name = value; break;
    default: super.setProperty(id, value);
    }
  }
}
