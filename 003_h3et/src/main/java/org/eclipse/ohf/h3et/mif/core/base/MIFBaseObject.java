package org.eclipse.ohf.h3et.mif.core.base;

import java.util.List;

import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.mif.core.model.MIFElementType;

/**
 * Root of the MIF object model. Every object knows its owner (null for a global root), can make a
 * fresh instance of its own class (make), and copies, compares and hashes its state level by level
 * through the overridden copy, defaults, equals and hashCode. Scalar values are also reachable
 * through numbered properties: each class claims the ids after its parent's
 * PROPERTY_ID_LAST_..., and hands any other id to super, which ends here with an exception.
 */
public abstract class MIFBaseObject {

  private MIFBaseObject owner;

  /**
   * Puts the new object in its default state: defaults() runs here, before the field initializers
   * of the subclasses, so a value that defaults() sets to other than null holds from the start.
   */
  public MIFBaseObject(MIFBaseObject owner) {
    this.owner = owner;
    defaults();
  }

  public MIFBaseObject getOwner() {
    return owner;
  }

  public void setOwner(MIFBaseObject owner) {
    this.owner = owner;
  }

  public abstract MIFElementType elementType();

  /**
   * @return a new, empty object of the same class as this one, owned by owner
   */
  protected abstract MIFBaseObject make(MIFBaseObject owner);

  /**
   * A deep copy with the same owner: make, then copy.
   */
  @Override
  public MIFBaseObject clone() {
    MIFBaseObject result = make(owner);
    result.copy(this, owner);
    return result;
  }

  /**
   * Subclasses copy their own state after calling super. Here only the owner is set.
   */
  public void copy(MIFBaseObject source, MIFBaseObject owner) {
    this.owner = owner;
  }

  /**
   * Puts every value back to its initial state. The owner is kept.
   */
  public void defaults() {
  }

  /**
   * Overload, not an override of Object.equals, which stays identity (objects are map keys, as in
   * the element maps of the DOM parse). Objects of different classes are never equal. The owner is
   * not compared.
   */
  public boolean equals(MIFBaseObject other) {
    return other != null && other.getClass() == getClass();
  }

  @Override
  public int hashCode() {
    return getClass().getName().hashCode();
  }

  // property protocol. Subclasses add their ids first and then call super.

  public void listProperties(List<Integer> list) {
  }

  public String getPropertyName(int id) throws H3ETException {
    throw new H3ETException("Unknown property id "+Integer.toString(id)+" on "+elementType().toString());
  }

  public MIFPropertyType getPropertyType(int id) throws H3ETException {
    throw new H3ETException("Unknown property id "+Integer.toString(id)+" on "+elementType().toString());
  }

  public Object getProperty(int id) throws H3ETException {
    throw new H3ETException("Unknown property id "+Integer.toString(id)+" on "+elementType().toString());
  }

  public void setProperty(int id, Object value) throws H3ETException {
    throw new H3ETException("Unknown property id "+Integer.toString(id)+" on "+elementType().toString());
  }

  public void setProperty(int id, String value) throws H3ETException {
    throw new H3ETException("Unknown property id "+Integer.toString(id)+" on "+elementType().toString());
  }

  /**
   * The property value as text: null stays null, an enumerated value gives its attribute content,
   * anything else its toString.
   */
  public String getPropertyAsString(int id) throws H3ETException {
    Object value = getProperty(id);
    if (value == null)
      return null;
    if (value instanceof Enum) {
      try {
        return (String) value.getClass().getMethod("asAttributeContent").invoke(value);
      } catch (Exception e) {
        return value.toString();
      }
    }
    return value.toString();
  }
}
