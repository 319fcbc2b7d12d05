/*
 * Records an association-end specialization as two optional strings, a class name and a traversal
 * name. The class derives straight from MIFBaseObject. copy and defaults start with the base-class
 * step, equals checks the base part first and then both names, and hashCode XORs in whichever
 * names are set. The numbered property methods make both names reachable by ids 1 and 2, and every
 * other id is passed to MIFBaseObject.
 */
package org.eclipse.ohf.h3et.mif.core.model;

import java.util.List;
import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;
import org.eclipse.ohf.h3et.mif.core.base.MIFPropertyType;

public class MIFAssociationEndSpecialization extends MIFBaseObject {

  public static final int PROPERTY_ID_CLASS_NAME = 1;
  public static final int PROPERTY_ID_TRAVERSAL_NAME = 2;
  /**
   * Equals the highest id declared here, PROPERTY_ID_TRAVERSAL_NAME.
   */
  protected static final int PROPERTY_ID_LAST_MIFASSOCIATIONENDSPECIALIZATION = 2;

  private String className;
  private String traversalName;

  public MIFAssociationEndSpecialization(MIFBaseObject owner) {
    super(owner);
  }

  @Override
  public MIFElementType elementType() {
    return MIFElementType.MIFASSOCIATION_END_SPECIALIZATION;
  }

  @Override
  protected MIFBaseObject make(MIFBaseObject owner) {
    return new MIFAssociationEndSpecialization(owner);
  }

  public MIFAssociationEndSpecialization cloneAssociationEndSpecialization() {
    return (MIFAssociationEndSpecialization) clone();
  }

  @Override
  public void copy(MIFBaseObject source, MIFBaseObject owner) {
    super.copy(source, owner);
    MIFAssociationEndSpecialization src = (MIFAssociationEndSpecialization) source;
    // Strings are immutable, so sharing them with the source leaves nothing that either object
    // could change for the other.
    className = src.className;
    traversalName = src.traversalName;
  }

  @Override
  public void defaults() {
    super.defaults();
    className = null;
    traversalName = null;
  }

  @Override
  public boolean equals(MIFBaseObject other) {
    boolean result = super.equals(other);
    if (result) {
      MIFAssociationEndSpecialization comp = (MIFAssociationEndSpecialization) other;
      // Each name matches when both are null or both hold equal text; the cast runs only after
      // super.equals has accepted other.
      result = result && ((className == null && comp.className == null) || (className != null && className.equals(comp.className)));
      result = result && ((traversalName == null && comp.traversalName == null) || (traversalName != null && traversalName.equals(comp.traversalName)));
    }
    return result;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Example: with only className set, the result is the base hash XOR className.hashCode(); an
    // unset name adds nothing.
    if (className != null)
      result = result ^ className.hashCode();
    if (traversalName != null)
      result = result ^ traversalName.hashCode();
    return result;
  }

  public boolean hasClassName() {
    // Null and empty text both read as absent.
    return className != null && !className.equals("");
  }

  public String getClassName() {
    return className;
  }

  public void setClassName(String value) {
    className = value;
  }

  public void unsetClassName() {
    className = null;
  }

  public boolean hasTraversalName() {
    return traversalName != null && !traversalName.equals("");
  }

  public String getTraversalName() {
    return traversalName;
  }

  public void setTraversalName(String value) {
    traversalName = value;
  }

  public void unsetTraversalName() {
    traversalName = null;
  }

  @Override
  public void listProperties(List<Integer> list) {
    // Own ids come before the inherited ones in the list.
    list.add(PROPERTY_ID_CLASS_NAME);
    list.add(PROPERTY_ID_TRAVERSAL_NAME);
    super.listProperties(list);
  }

  @Override
  public String getPropertyName(int id) throws H3ETException {
    switch (id) {
    case PROPERTY_ID_CLASS_NAME: return "Class Name";
    case PROPERTY_ID_TRAVERSAL_NAME: return "Traversal Name";
    }
    return super.getPropertyName(id);
  }

  @Override
  public MIFPropertyType getPropertyType(int id) throws H3ETException {
    switch (id) {
    case PROPERTY_ID_CLASS_NAME: return MIFPropertyType.PROPERTY_TYPE_STRING;
    case PROPERTY_ID_TRAVERSAL_NAME: return MIFPropertyType.PROPERTY_TYPE_STRING;
    }
    return super.getPropertyType(id);
  }


  @Override
  public Object getProperty(int id) throws H3ETException {
    switch (id) {
    case PROPERTY_ID_CLASS_NAME: return this.className;
    case PROPERTY_ID_TRAVERSAL_NAME: return this.traversalName;
    }
    return super.getProperty(id);
  }

  @Override
  public void setProperty(int id, Object value) throws H3ETException {
    switch (id) {
    // value must not be null, because its text is what gets stored.
    case PROPERTY_ID_CLASS_NAME: this.className = value.toString(); break;
    case PROPERTY_ID_TRAVERSAL_NAME: this.traversalName = value.toString(); break;
    default: super.setProperty(id, value);
    }
  }

  @Override
  public void setProperty(int id, String value) throws H3ETException {
    switch (id) {
    // This overload stores the string as given, null included, so it can also clear a name.
    case PROPERTY_ID_CLASS_NAME: this.className = value; break;
    case PROPERTY_ID_TRAVERSAL_NAME: this.traversalName = value; break;
    default: super.setProperty(id, value);
    }
  }
}
