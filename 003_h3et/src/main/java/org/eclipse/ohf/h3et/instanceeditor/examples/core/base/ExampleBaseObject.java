package org.eclipse.ohf.h3et.instanceeditor.examples.core.base;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.instanceeditor.core.datatypes.PropertyId;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.model.ExampleElementType;

/**
 * Root of the example/scenario object model. Every object knows its owner (null for a document
 * root), can make a fresh instance of its own class (make), and copies, compares and hashes its
 * state level by level through the overridden copy, defaults, equals and hashCode. Attribute
 * values are also reachable through numbered properties: each class claims the ids after its
 * parent's PROPERTY_ID_LAST_..., and hands any other id to super, which ends here with an
 * exception. The accept... and check... rules tell an editor what may be added or removed; here
 * everything is allowed.
 */
public abstract class ExampleBaseObject {

  protected static final int PROPERTY_ID_LAST_EXAMPLEBASEOBJECT = 0;

  private ExampleBaseObject owner;
  private String comments;
  private int endColumnNumber;

  public ExampleBaseObject(ExampleBaseObject owner) {
    this.owner = owner;
  }

  public ExampleBaseObject getOwner() {
    return owner;
  }

  public abstract ExampleElementType elementType();

  /**
   * @return a new, empty object of the same class as this one, owned by owner
   */
  protected abstract ExampleBaseObject make(ExampleBaseObject owner);

  /**
   * A deep copy with the same owner: make, then copy.
   */
  @Override
  public ExampleBaseObject clone() {
    ExampleBaseObject result = make(owner);
    result.copy(this, owner);
    return result;
  }

  /**
   * Subclasses copy their own state after calling super. Here the owner is set and the comments
   * are taken over.
   */
  public void copy(ExampleBaseObject source, ExampleBaseObject owner) {
    this.owner = owner;
    this.comments = source.comments;
  }

  /**
   * Puts every value back to its initial state. The owner is kept.
   */
  public void defaults() {
    comments = null;
  }

  /**
   * Overload, not an override of Object.equals: objects of different classes are never equal.
   * Neither the owner nor the comments are compared, since comments are not read back from a file.
   */
  public boolean equals(ExampleBaseObject other) {
    return other != null && other.getClass() == getClass();
  }

  @Override
  public boolean equals(Object other) {
    if (other instanceof ExampleBaseObject)
      return equals((ExampleBaseObject) other);
    return false;
  }

  @Override
  public int hashCode() {
    return getClass().getName().hashCode();
  }

  /**
   * Comments are written as XML comments with the element.
   */
  public boolean hasComments() {
    return comments != null && !comments.equals("");
  }

  public String getComments() {
    return comments;
  }

  public void setComments(String comments) {
    this.comments = comments;
  }

  /**
   * The column where the element's start tag ended in the file it was read from.
   */
  public void setEndColumnNumber(int endColumnNumber) {
    this.endColumnNumber = endColumnNumber;
  }

  /**
   * Sets the name of the element that an object stands for. Only the classes with an elementName
   * attribute (example definitions and parameters) keep it; the others have none and ignore it.
   */
  public void setElementName(String value) {
  }

  // property protocol. Subclasses add their ids first and then call super.

  public void listProperties(List<Integer> list) {
  }

  public String getPropertyName(int id) throws H3ETException {
    throw new H3ETException("Unknown property id "+Integer.toString(id)+" on "+elementType().toString());
  }

  public ExamplePropertyType getPropertyType(int id) throws H3ETException {
    throw new H3ETException("Unknown property id "+Integer.toString(id)+" on "+elementType().toString());
  }

  public String getPropertyDoco(int id) throws H3ETException {
    throw new H3ETException("Unknown property id "+Integer.toString(id)+" on "+elementType().toString());
  }

  public boolean getPropertyIsXMLAttr(int id) throws H3ETException {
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
   * @return the XML name of the property, or null for an id no class in the chain knows
   */
  public String getXMLName(int id) {
    return null;
  }

  /**
   * @return the property id for the XML name, or 0 for a name no class in the chain knows
   */
  public int getPropForXMLName(String name) {
    return 0;
  }

  /**
   * Subclasses add their child elements and then call super.
   */
  protected void listChildInformation(List<ChildNodeInfo> list) {
  }

  /**
   * @return the child elements this object's element may hold, most derived class first
   */
  public List<ChildNodeInfo> getChildInformation() {
    List<ChildNodeInfo> result = new ArrayList<ChildNodeInfo>();
    listChildInformation(result);
    return result;
  }

  /**
   * Whether the attribute or child element name may be added next to the ones already present.
   */
  public boolean acceptPropertyAgainstExisting(String name, List<String> existingProps) {
    return true;
  }

  /**
   * Whether the attribute or child element name makes sense for a value of the HL7 type (and,
   * when known, the datatype property) it stands for.
   */
  public boolean acceptPropertyForType(String propName, String type, PropertyId id) {
    return true;
  }

  /**
   * Whether the element may hold text. Only content carrying elements do.
   */
  public boolean allowsXmlText(List<String> existingProps) {
    return false;
  }

  /**
   * Whether the attribute or child element name may be removed from the ones present.
   */
  public boolean checkRemoveProperty(String name, List<String> existingProps) {
    return true;
  }
}
