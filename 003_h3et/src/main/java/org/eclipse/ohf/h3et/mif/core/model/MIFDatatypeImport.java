/*
 * Datatype import that extends MIFDatatypeRef with a visibility kind and an optional alias string.
 * defaults sets visibility to PUBLIC and alias to null, and hasVisibility treats PUBLIC as the
 * unset state. Besides the typed accessors, both fields are exposed through the generic property
 * protocol: listProperties, getPropertyName, getPropertyType, getProperty and setProperty handle
 * IDs 3 and 4 here and pass every other ID to the superclass. equals and hashCode extend the
 * inherited comparison with the same two fields.
 */
package org.eclipse.ohf.h3et.mif.core.model;

import java.util.List;

import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;
import org.eclipse.ohf.h3et.mif.core.base.MIFPropertyType;

public class MIFDatatypeImport extends MIFDatatypeRef {

  public static final int PROPERTY_ID_VISIBILITY = 3;
  public static final int PROPERTY_ID_ALIAS = 4;
  /**
   * Equals the higher of the two IDs this class defines.
   */
  protected static final int PROPERTY_ID_LAST_MIFDATATYPEIMPORT = 4;
 
  private MIFVisibilityKind visibility;
  private String alias;
 
  public MIFDatatypeImport(MIFBaseObject owner) {
    super(owner);
  }

  public MIFElementType elementType() {
    return MIFElementType.MIFDATATYPE_IMPORT;
  }


  protected MIFBaseObject make(MIFBaseObject owner) {
    return new MIFDatatypeImport(owner);
  }

 
  public MIFDatatypeImport  cloneDatatypeImport() {
    return (MIFDatatypeImport) clone();
  }

 
  public void copy(MIFBaseObject _source, MIFBaseObject _owner) {
    super.copy(_source, _owner);
   
    // Both fields are copied by reference: one is an enum constant and the other an immutable
    // String.
    visibility =((MIFDatatypeImport) _source).visibility;
    alias =((MIFDatatypeImport) _source).alias;
  }

  public void defaults() {
    super.defaults();
    visibility = MIFVisibilityKind.PUBLIC;
    alias = null;
  }


  /**
   * Overloads equals for MIFBaseObject and looks at the two fields only when the inherited
   * comparison succeeds. At that point _other must be a MIFDatatypeImport for the cast to work.
   * Two null values count as equal.
   */
  public boolean equals(MIFBaseObject _other) {
    boolean result = super.equals(_other);
    if (result) {
      MIFDatatypeImport comp = (MIFDatatypeImport) _other;
      result = result && (((visibility == null) && (comp.visibility == null)) || ((visibility != null) && visibility.equals(comp.visibility)));
      result = result && (((alias == null) && (comp.alias == null)) || ((alias != null) && alias.equals(comp.alias)));
    }
    return result;
    }

  /**
   * XORs in the hash of each non-null field, matching the fields compared in equals. A null field
   * adds nothing.
   */
  public int hashCode() {
    int result = super.hashCode();
    if (visibility != null)
      result = result ^ visibility.hashCode();
    if (alias != null)
      result = result ^ alias.hashCode();
    return result;
  }


  // Class Properties
  // --- Visibility ------------------------------------------------------------------------
  public boolean hasVisibility() {
    // Returns true for any value other than PUBLIC, including null, since null is not PUBLIC.
    if (visibility != MIFVisibilityKind.PUBLIC)
      return true;
    return false;
  }
  public MIFVisibilityKind getVisibility() {
    return visibility;
  }
  public void setVisibility(MIFVisibilityKind value) {
    visibility = value;
  }
  public void unsetVisibility() {
    visibility = MIFVisibilityKind.PUBLIC;
  }
 
  // --- Alias ------------------------------------------------------------------------
  public boolean hasAlias() {
    // An empty string counts as absent, so after setAlias("") hasAlias is false while getAlias
    // still returns the stored string.
    if (alias != null && !alias.equals(""))
      return true;
    return false;
  }
  public String getAlias() {
    return alias;
  }
  public void setAlias(String value) {
    alias = value;
  }
  public void unsetAlias() {
    alias = null;
  }
 
 
  
  public void listProperties(List<Integer> properties)  {
    // Puts this class's two IDs ahead of those the superclass then appends.
    properties.add(PROPERTY_ID_VISIBILITY);
    properties.add(PROPERTY_ID_ALIAS);
    super.listProperties(properties);
  }
 
  public String getPropertyName(int id) throws H3ETException  {
    switch (id) {
    case PROPERTY_ID_VISIBILITY: return "Visibility";
    case PROPERTY_ID_ALIAS: return "Alias";
    default: return super.getPropertyName(id);
    }
  }

  public MIFPropertyType getPropertyType(int id) throws H3ETException  {
    switch (id) {
    case PROPERTY_ID_VISIBILITY: return MIFPropertyType.PROPERTY_TYPE_ENUM;
    case PROPERTY_ID_ALIAS: return MIFPropertyType.PROPERTY_TYPE_STRING;
    default: return super.getPropertyType(id);
    }
  }

  public Object getProperty(int id) throws H3ETException  {
    switch (id) {
    case PROPERTY_ID_VISIBILITY: return visibility;
    case PROPERTY_ID_ALIAS: return alias;
    default: return super.getProperty(id);
    }
  }
 
  public void setProperty(int id, Object value) throws H3ETException  {
    switch (id) {
    // Converts value with toString, so a null value throws NullPointerException. Visibility text
    // is parsed by MIFVisibilityKind.fromString.
    case PROPERTY_ID_VISIBILITY: visibility = MIFVisibilityKind.fromString(value.toString()); break;
    case PROPERTY_ID_ALIAS: alias = value.toString(); break;
    default: super.setProperty(id, value); 
    }
  }
  /**
   * String overload: the alias is stored exactly as given, null included.
   */
  public void setProperty(int id, String value) throws H3ETException  {
    switch (id) {
    case PROPERTY_ID_VISIBILITY: visibility = MIFVisibilityKind.fromString(value); break;
    case PROPERTY_ID_ALIAS: alias = value; break;
    default: super.setProperty(id, value); 
    }
  }
 
}
