package org.eclipse.ohf.h3et.instanceeditor.examples.core.model;

import java.util.List;

import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.instanceeditor.core.datatypes.PropertyId;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.base.ChildNodeInfo;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.base.ExampleBaseObject;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.base.ExamplePropertyType;

/**
 * Example of a ContentDefinition (or any subclass)
 * 
 * This class specifies the value contribution of a parameter, and how it is represented in the <Content> part of the model..
 */
public class ExampleContentDefinition extends ExampleContentType {

	// properties for class ContentDefinition
	/** PROPERTY_NAME_ATTRIBUTE_NAME - Indicates the name of the property whose value is being specified.  If not specified, this will populate the mixed content of the element.  The presence of this element will override any content present in the element. */
	public final static String PROPERTY_NAME_ATTRIBUTE_NAME = "attributeName";
	/**
	 * ExampleContentElementDefinition uses the same number, 6, for stubElementName. IDs only have
	 * to be unique along one class chain, so ID 6 means different properties on the two sibling
	 * types.
	 */
	public final static int PROPERTY_ID_ATTRIBUTE_NAME = 6;

	/** PROPERTY_ID_LAST_EXAMPLECONTENTDEFINITION */
	protected static final int PROPERTY_ID_LAST_EXAMPLECONTENTDEFINITION = PROPERTY_ID_ATTRIBUTE_NAME;

	// internal fields for ContentDefinition
	private String attributeName;

	/** 
	 * Constructor, should only be called by derived classes in their 'make()' method
	 * @param owner the owning object
	 */
	public ExampleContentDefinition(ExampleBaseObject owner) {
		super(owner);
	}

	/**
	 * provide type information..
	 */
	public ExampleElementType elementType() {
		return ExampleElementType.EXAMPLE_CONTENT_DEFINITION;
	}

	/**
	 * make the kind of element that is this one
	 */
	protected ExampleBaseObject make(ExampleBaseObject owner) {
		return new ExampleContentDefinition(owner);
	}

	/**
	 * 
	 * @return a clone of the ExampleContentDefinition
	 */
	public ExampleContentDefinition cloneContentDefinition() {
		return (ExampleContentDefinition) clone();
	}


	/**
	 * copy the values of the object
	 * 
	 * @param source the object to copy
	 */
	public void copy(ExampleBaseObject source, ExampleBaseObject owner) {
		super.copy(source, owner);
		// Casts without checking, so copying from a different ExampleContentType subclass throws
		// ClassCastException.
		this.attributeName = ((ExampleContentDefinition) source).attributeName;
	}

	/**
	 * set the value of all properties to null.
	 */
	public void defaults() {
		super.defaults();
		this.attributeName = null;
	}

	/**
	 * Compare to another ExampleContentDefinition, and see if it's got the same properties.
	 * 
	 * @param other the other ExampleContentDefinition to compare against
	 * 
	 * @return *true* if the fields all have the same values
	 */
	public boolean equals(ExampleBaseObject other) {
		boolean result = super.equals(other);
		// Casts only once super.equals has found other of this type.
		if (!result)
			return false;
		ExampleContentDefinition comp = (ExampleContentDefinition) other;
		result = result && ((attributeName == null && comp.attributeName == null) || (attributeName != null && attributeName.equals(comp.attributeName)));
		return result;
	}

	/**
	 * Calculate a hash code that will help as keys in collections - 
	 * always equal if "equals" returns true
	 */
	public int hashCode() {
		int result = super.hashCode();
		// An unset attributeName contributes nothing, matching equals, where two nulls are equal.
		if (attributeName != null)
			result = result ^ attributeName.hashCode();
		return result;
	}

	/**
	 * Returns true if the attributeName is not null. This means that the
	 * optional property is set.
	 */
	public boolean hasAttributeName() {
		if (attributeName != null) return true;
		return false;
	}

	/**
	 * @return the attributeName attribute of ContentDefinition 
	 */
	public String getAttributeName() {
		return attributeName;
	}

	/**
	 * set the attributeName attribute of ContentDefinition 
	 */
	public void setAttributeName(String value) {
		this.attributeName = value;
	}

	/** clear the attributeName attribute of ContentDefinition */
	public void unsetAttributeName() {
		this.attributeName = null;
	}

	/**
	 * list the IDs of properties for the class
	 * 
	 * @param list currently known list of property IDs for the class
	 */
	public void listProperties(List<Integer> list) {
		// This ID is added ahead of the inherited ones, so the most derived property is listed
		// first.
		list.add(PROPERTY_ID_ATTRIBUTE_NAME);
		super.listProperties(list);
	}

	/** get the short code name for a property with a given id */
	public String getPropertyName(int id) throws H3ETException {
		switch (id) {
		case PROPERTY_ID_ATTRIBUTE_NAME:
			return "Attribute Name";
		}
		return super.getPropertyName(id);
	}

	/** 
	 * get the type of the property - the kind of value found there
	 */
	public ExamplePropertyType getPropertyType(int id) throws H3ETException {
		switch (id) {
		case PROPERTY_ID_ATTRIBUTE_NAME:
			return ExamplePropertyType.PROPERTY_TYPE_MNTOKEN;
		}
		return super.getPropertyType(id);
	}

	/** 
	 * return the documentation for the property with the given id
	 */
	public String getPropertyDoco(int id) throws H3ETException {
		switch (id) {
		case PROPERTY_ID_ATTRIBUTE_NAME:
			return "Indicates the name of the property whose value is being specified.  If not specified, this will populate the mixed content of the element.  The presence of this element will override any content present in the element.";
		}
		return super.getPropertyDoco(id);
	}

	/** 
	 * return whether the property is serialised as an XML attribute
	 */
	public boolean getPropertyIsXMLAttr(int id) throws H3ETException {
		switch (id) {
		case PROPERTY_ID_ATTRIBUTE_NAME:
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
		case PROPERTY_ID_ATTRIBUTE_NAME:
			return "attributeName";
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
		// Null returns 0 at once and never reaches the superclass. The match is case-sensitive.
		if (name == null)
			return 0;
		else if (name.equals("attributeName"))
			return PROPERTY_ID_ATTRIBUTE_NAME;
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
		case PROPERTY_ID_ATTRIBUTE_NAME:
			return attributeName;
		}
		return super.getProperty(id);
	}

	/** 
	 * set the value of the property with the given id
	 * from the string form of the given Object
	 */
	public void setProperty(int id, Object value) throws H3ETException {
		switch (id) {
		case PROPERTY_ID_ATTRIBUTE_NAME:
			// A null value arriving as Object throws NullPointerException here; the String
			// overload stores null instead.
			this.attributeName = value.toString();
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
		case PROPERTY_ID_ATTRIBUTE_NAME:
			this.attributeName = value;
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

	/** "type" and "abstract" are never accepted here */
	@Override
	public boolean acceptPropertyAgainstExisting(String name, List<String> existingProps) {
		// These two names are refused before the superclass is asked, so nothing it allows can
		// bring them back. A null name matches neither and passes through.
		if ("type".equals(name) || "abstract".equals(name))
			return false;
		return super.acceptPropertyAgainstExisting(name, existingProps);
	}

	/** "generate" is always accepted once an attribute name is set */
	@Override
	public boolean acceptPropertyForType(String propName, String type, PropertyId id) {
		// This applies only while attributeName is set, and then it skips the superclass for any
		// type and id. With attributeName unset, the superclass alone decides about "generate".
		if ("generate".equals(propName) && hasAttributeName())
			return true;
		return super.acceptPropertyForType(propName, type, id);
	}
}
