package org.eclipse.ohf.h3et.instanceeditor.examples.core.model;

import java.util.List;

import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.instanceeditor.core.datatypes.PropertyId;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.base.ChildNodeInfo;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.base.ExampleBaseObject;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.base.ExamplePropertyType;

/**
 * Example of a ContentElementDefinition (or any subclass)
 * 
 * This class specifies content to be used in cases where the parameter is not represented by a single property or a single element, but is instead represented by multiple complex data, including values of multiple properties.
 */
public class ExampleContentElementDefinition extends ExampleContentType {

	// properties for class ContentElementDefinition
	/** PROPERTY_NAME_STUB_ELEMENT_NAME - Indicates the name of the parameter that this contentElement is for. */
	public final static String PROPERTY_NAME_STUB_ELEMENT_NAME = "stubElementName";
	/**
	 * The number 6 is also used by attributeName in the sibling ExampleContentDefinition, so
	 * callers must check the concrete type before reading ID 6.
	 */
	public final static int PROPERTY_ID_STUB_ELEMENT_NAME = 6;

	/** PROPERTY_ID_LAST_EXAMPLECONTENTELEMENTDEFINITION */
	protected static final int PROPERTY_ID_LAST_EXAMPLECONTENTELEMENTDEFINITION = PROPERTY_ID_STUB_ELEMENT_NAME;

	// internal fields for ContentElementDefinition
	private String stubElementName;

	/** 
	 * Constructor, should only be called by derived classes in their 'make()' method
	 * @param owner the owning object
	 */
	public ExampleContentElementDefinition(ExampleBaseObject owner) {
		super(owner);
	}

	/**
	 * provide type information..
	 */
	public ExampleElementType elementType() {
		return ExampleElementType.EXAMPLE_CONTENT_ELEMENT_DEFINITION;
	}

	/**
	 * make the kind of element that is this one
	 */
	protected ExampleBaseObject make(ExampleBaseObject owner) {
		return new ExampleContentElementDefinition(owner);
	}

	/**
	 * 
	 * @return a clone of the ExampleContentElementDefinition
	 */
	public ExampleContentElementDefinition cloneContentElementDefinition() {
		return (ExampleContentElementDefinition) clone();
	}


	/**
	 * copy the values of the object
	 * 
	 * @param source the object to copy
	 */
	public void copy(ExampleBaseObject source, ExampleBaseObject owner) {
		super.copy(source, owner);
		// Casts without checking, so a source of another ExampleContentType subclass throws
		// ClassCastException.
		this.stubElementName = ((ExampleContentElementDefinition) source).stubElementName;
	}

	/**
	 * set the value of all properties to null.
	 */
	public void defaults() {
		super.defaults();
		this.stubElementName = null;
	}

	/**
	 * Compare to another ExampleContentElementDefinition, and see if it's got the same properties.
	 * 
	 * @param other the other ExampleContentElementDefinition to compare against
	 * 
	 * @return *true* if the fields all have the same values
	 */
	public boolean equals(ExampleBaseObject other) {
		boolean result = super.equals(other);
		// Casts only once super.equals has found other of this type.
		if (!result)
			return false;
		ExampleContentElementDefinition comp = (ExampleContentElementDefinition) other;
		result = result && ((stubElementName == null && comp.stubElementName == null) || (stubElementName != null && stubElementName.equals(comp.stubElementName)));
		return result;
	}

	/**
	 * Calculate a hash code that will help as keys in collections - 
	 * always equal if "equals" returns true
	 */
	public int hashCode() {
		int result = super.hashCode();
		// Null contributes nothing to the hash, in line with equals treating two nulls as equal.
		if (stubElementName != null)
			result = result ^ stubElementName.hashCode();
		return result;
	}

	/**
	 * Returns true if the stubElementName is not null. This means that the
	 * optional property is set.
	 */
	public boolean hasStubElementName() {
		if (stubElementName != null) return true;
		return false;
	}

	/**
	 * @return the stubElementName attribute of ContentElementDefinition 
	 */
	public String getStubElementName() {
		return stubElementName;
	}

	/**
	 * set the stubElementName attribute of ContentElementDefinition 
	 */
	public void setStubElementName(String value) {
		this.stubElementName = value;
	}

	/** clear the stubElementName attribute of ContentElementDefinition */
	public void unsetStubElementName() {
		this.stubElementName = null;
	}

	/**
	 * list the IDs of properties for the class
	 * 
	 * @param list currently known list of property IDs for the class
	 */
	public void listProperties(List<Integer> list) {
		// The own ID goes first, ahead of the superclass IDs.
		list.add(PROPERTY_ID_STUB_ELEMENT_NAME);
		super.listProperties(list);
	}

	/** get the short code name for a property with a given id */
	public String getPropertyName(int id) throws H3ETException {
		switch (id) {
		case PROPERTY_ID_STUB_ELEMENT_NAME:
			return "Stub Element Name";
		}
		return super.getPropertyName(id);
	}

	/** 
	 * get the type of the property - the kind of value found there
	 */
	public ExamplePropertyType getPropertyType(int id) throws H3ETException {
		switch (id) {
		case PROPERTY_ID_STUB_ELEMENT_NAME:
			return ExamplePropertyType.PROPERTY_TYPE_MNTOKEN;
		}
		return super.getPropertyType(id);
	}

	/** 
	 * return the documentation for the property with the given id
	 */
	public String getPropertyDoco(int id) throws H3ETException {
		switch (id) {
		case PROPERTY_ID_STUB_ELEMENT_NAME:
			return "Indicates the name of the parameter that this contentElement is for.";
		}
		return super.getPropertyDoco(id);
	}

	/** 
	 * return whether the property is serialised as an XML attribute
	 */
	public boolean getPropertyIsXMLAttr(int id) throws H3ETException {
		switch (id) {
		case PROPERTY_ID_STUB_ELEMENT_NAME:
			return true;
		}
		return super.getPropertyIsXMLAttr(id);
	}

	/**
	 * get the name to use in the XML serialisation of the property
	 * 
	 * @param id - the property to get the name for
	 */
	public String getXMLName(int id) {
		switch (id) {
		case PROPERTY_ID_STUB_ELEMENT_NAME:
			return "stubElementName";
		}
		return super.getXMLName(id);
	}

	/**
	 * determine the ID for a given XML Name 
	 *
	 * @param name the XML name
	 * @return 0 if the name is null
	 */
	public int getPropForXMLName(String name) {
		// Null returns 0 without asking the superclass. "stubElementName" must match exactly,
		// including case.
		if (name == null)
			return 0;
		else if (name.equals("stubElementName"))
			return PROPERTY_ID_STUB_ELEMENT_NAME;
		return super.getPropForXMLName(name);
	}

	/** 
	 * get the value of the property with the given id
	 * Note that this returns an Object - on primitives,
	 * use the strongly typed classes above to get better
	 * performance
	 */
	public Object getProperty(int id) throws H3ETException {
		switch (id) {
		case PROPERTY_ID_STUB_ELEMENT_NAME:
			return stubElementName;
		}
		return super.getProperty(id);
	}

	/** 
	 * set the value of the property with the given id
	 * from the string form of the given Object
	 */
	public void setProperty(int id, Object value) throws H3ETException {
		switch (id) {
		case PROPERTY_ID_STUB_ELEMENT_NAME:
			// A null value through the Object overload throws NullPointerException; the String
			// overload stores null.
			this.stubElementName = value.toString();
			break;
		default:
			super.setProperty(id, value);
		}
	}

	/** 
	 * set the value of the property with the given id
	 */
	public void setProperty(int id, String value) throws H3ETException {
		switch (id) {
		case PROPERTY_ID_STUB_ELEMENT_NAME:
			this.stubElementName = value;
			break;
		default:
			super.setProperty(id, value);
		}
	}

	/** 
	 * list the information about a child (or collection of children)
	 * 
	 * @param list - to add to
	 */
	protected void listChildInformation(List<ChildNodeInfo> list) {
		super.listChildInformation(list);
	}

	/** "type", "abstract" and "appendTo" are never accepted here */
	@Override
	public boolean acceptPropertyAgainstExisting(String name, List<String> existingProps) {
		// These names are refused before the superclass is consulted, whatever is already present
		// in existingProps. A null name matches none of them.
		if ("type".equals(name) || "abstract".equals(name) || "appendTo".equals(name))
			return false;
		return super.acceptPropertyAgainstExisting(name, existingProps);
	}

	/** "value" and "generate" are never accepted here */
	@Override
	public boolean acceptPropertyForType(String propName, String type, PropertyId id) {
		// Unlike ExampleContentDefinition, "generate" is refused here in every case, even with
		// stubElementName set. Both names are rejected before the superclass sees them.
		if ("value".equals(propName) || "generate".equals(propName))
			return false;
		return super.acceptPropertyForType(propName, type, id);
	}
}
