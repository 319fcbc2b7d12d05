/*
 * Holds a code string and its status string, each optional. They take part in copy, equality and
 * hashing, and are exposed as generic properties 1 and 2, with the superclass handling any other
 * id.
 */
package org.eclipse.ohf.h3et.mif.core.model;

import java.util.List;
import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;
import org.eclipse.ohf.h3et.mif.core.base.MIFPropertyType;

/**
 * A code by which a concept is known in its code system, with the code's status (e.g. "active").
 */
public class MIFConceptCode extends MIFBaseObject {

  public static final int PROPERTY_ID_CODE = 1;
  public static final int PROPERTY_ID_STATUS = 2;
  /**
   * This equals the highest property id declared in this class.
   */
  protected static final int PROPERTY_ID_LAST_MIFCONCEPTCODE = 2;

  private String code;
  private String status;

  public MIFConceptCode(MIFBaseObject owner) {
    super(owner);
  }

  @Override
  public MIFElementType elementType() {
    return MIFElementType.MIFCONCEPT_CODE;
  }

  @Override
  protected MIFBaseObject make(MIFBaseObject owner) {
    return new MIFConceptCode(owner);
  }

  public MIFConceptCode cloneConceptCode() {
    return (MIFConceptCode) clone();
  }

  @Override
  public void copy(MIFBaseObject source, MIFBaseObject owner) {
    super.copy(source, owner);
    MIFConceptCode src = (MIFConceptCode) source;
    code = src.code;
    status = src.status;
  }

  @Override
  public void defaults() {
    super.defaults();
    code = null;
    status = null;
  }

  @Override
  public boolean equals(MIFBaseObject other) {
    boolean result = super.equals(other);
    if (result) {
      MIFConceptCode comp = (MIFConceptCode) other;
      // Both fields must match under null-safe comparison. Null and "" differ here, even though
      // hasCode and hasStatus treat them alike.
      result = result && ((code == null && comp.code == null) || (code != null && code.equals(comp.code)));
      result = result && ((status == null && comp.status == null) || (status != null && status.equals(comp.status)));
    }
    return result;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // The two set fields are XORed into the superclass hash. XOR is symmetric, so code "A" with
    // status "B" hashes the same as code "B" with status "A".
    if (code != null)
      result = result ^ code.hashCode();
    if (status != null)
      result = result ^ status.hashCode();
    return result;
  }

  public boolean hasCode() {
    // An empty string counts as no code.
    return code != null && !code.equals("");
  }

  public String getCode() {
    return code;
  }

  public void setCode(String value) {
    code = value;
  }

  public void unsetCode() {
    code = null;
  }

  public boolean hasStatus() {
    return status != null && !status.equals("");
  }

  public String getStatus() {
    return status;
  }

  public void setStatus(String value) {
    status = value;
  }

  public void unsetStatus() {
    status = null;
  }

  @Override
  public void listProperties(List<Integer> list) {
    // The order is code, then status, then the superclass's ids.
    list.add(PROPERTY_ID_CODE);
    list.add(PROPERTY_ID_STATUS);
    super.listProperties(list);
  }

  @Override
  public String getPropertyName(int id) throws H3ETException {
    switch (id) {
    case PROPERTY_ID_CODE: return "Code";
    case PROPERTY_ID_STATUS: return "Status";
    }
    return super.getPropertyName(id);
  }

  @Override
  public MIFPropertyType getPropertyType(int id) throws H3ETException {
    switch (id) {
    case PROPERTY_ID_CODE: return MIFPropertyType.PROPERTY_TYPE_STRING;
    case PROPERTY_ID_STATUS: return MIFPropertyType.PROPERTY_TYPE_STRING;
    }
    return super.getPropertyType(id);
  }

  @Override
  public Object getProperty(int id) throws H3ETException {
    switch (id) {
    case PROPERTY_ID_CODE: return this.code;
    case PROPERTY_ID_STATUS: return this.status;
    }
    return super.getProperty(id);
  }

  @Override
  public void setProperty(int id, Object value) throws H3ETException {
    switch (id) {
    // Any object is stored through toString. For example, an Integer 7 becomes "7".
    case PROPERTY_ID_CODE: this.code = value.toString(); break;
    case PROPERTY_ID_STATUS: this.status = value.toString(); break;
    default: super.setProperty(id, value);
    }
  }

  @Override
  public void setProperty(int id, String value) throws H3ETException {
    switch (id) {
    // The String overload stores the value unchanged, null included.
    case PROPERTY_ID_CODE: this.code = value; break;
    case PROPERTY_ID_STATUS: this.status = value; break;
    default: super.setProperty(id, value);
    }
  }
}
