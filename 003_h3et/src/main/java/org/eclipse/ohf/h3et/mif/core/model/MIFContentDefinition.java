/*
 * Holds one optional string, the code system, on top of MIFBaseObject. It makes the string
 * reachable through plain getters and setters and through the numbered-property interface of
 * getPropertyName, getPropertyType, getProperty and setProperty. copy, defaults, equals and
 * hashCode each delegate to the base class first and then handle codeSystem.
 */
package org.eclipse.ohf.h3et.mif.core.model;

import java.util.List;
import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;
import org.eclipse.ohf.h3et.mif.core.base.MIFPropertyType;

public class MIFContentDefinition extends MIFBaseObject {

  public static final int PROPERTY_ID_CODE_SYSTEM = 1;
  /**
   * Last property id used by this class; with a single property it equals PROPERTY_ID_CODE_SYSTEM.
   */
  protected static final int PROPERTY_ID_LAST_MIFCONTENTDEFINITION = 1;

  private String codeSystem;

  public MIFContentDefinition(MIFBaseObject owner) {
    super(owner);
  }

  @Override
  public MIFElementType elementType() {
    return MIFElementType.MIFCONTENT_DEFINITION;
  }

  @Override
  protected MIFBaseObject make(MIFBaseObject owner) {
    return new MIFContentDefinition(owner);
  }

  public MIFContentDefinition cloneContentDefinition() {
    return (MIFContentDefinition) clone();
  }

  @Override
  public void copy(MIFBaseObject source, MIFBaseObject owner) {
    super.copy(source, owner);
    // The cast requires source to be a MIFContentDefinition; the string reference is shared, and
    // since Java strings are immutable the two objects stay independent.
    MIFContentDefinition src = (MIFContentDefinition) source;
    codeSystem = src.codeSystem;
  }

  @Override
  public void defaults() {
    super.defaults();
    codeSystem = null;
  }

  @Override
  public boolean equals(MIFBaseObject other) {
    boolean result = super.equals(other);
    if (result) {
      MIFContentDefinition comp = (MIFContentDefinition) other;
      result = result && ((codeSystem == null && comp.codeSystem == null) || (codeSystem != null && codeSystem.equals(comp.codeSystem)));
    }
    return result;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // XOR folds the string hash into the base hash; a null code system leaves the base hash
    // unchanged.
    if (codeSystem != null)
      result = result ^ codeSystem.hashCode();
    return result;
  }

  public boolean hasCodeSystem() {
    // Treats both null and the empty string as not set.
    return codeSystem != null && !codeSystem.equals("");
  }

  public String getCodeSystem() {
    return codeSystem;
  }

  public void setCodeSystem(String value) {
    codeSystem = value;
  }

  public void unsetCodeSystem() {
    codeSystem = null;
  }

  @Override
  public void listProperties(List<Integer> list) {
    list.add(PROPERTY_ID_CODE_SYSTEM);
    super.listProperties(list);
  }

  @Override
  public String getPropertyName(int id) throws H3ETException {
    switch (id) {
    case PROPERTY_ID_CODE_SYSTEM: return "Code System";
    }
    // Ids not handled here, including unknown ones, are resolved by the superclass.
    return super.getPropertyName(id);
  }

  @Override
  public MIFPropertyType getPropertyType(int id) throws H3ETException {
    switch (id) {
    case PROPERTY_ID_CODE_SYSTEM: return MIFPropertyType.PROPERTY_TYPE_STRING;
    }
    return super.getPropertyType(id);
  }


  @Override
  public Object getProperty(int id) throws H3ETException {
    switch (id) {
    case PROPERTY_ID_CODE_SYSTEM: return this.codeSystem;
    }
    return super.getProperty(id);
  }

  @Override
  public void setProperty(int id, Object value) throws H3ETException {
    switch (id) {
    // Stores value.toString(), so a null value throws NullPointerException before anything is
    // changed.
    case PROPERTY_ID_CODE_SYSTEM: this.codeSystem = value.toString(); break;
    default: super.setProperty(id, value);
    }
  }

  @Override
  public void setProperty(int id, String value) throws H3ETException {
    switch (id) {
    case PROPERTY_ID_CODE_SYSTEM: this.codeSystem = value; break;
    default: super.setProperty(id, value);
    }
  }
}
