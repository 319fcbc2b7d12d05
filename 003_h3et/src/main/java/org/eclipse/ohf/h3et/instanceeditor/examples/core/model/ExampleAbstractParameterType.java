package org.eclipse.ohf.h3et.instanceeditor.examples.core.model;

import java.util.List;

import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.base.ChildNodeInfo;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.base.ExampleBaseObject;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.base.ExamplePropertyType;

/**
 * Example of a AbstractParameterType (or any subclass)
 * 
 * This specifies a parameter for which generation is not fully specified but must be added elsewhere (or used abstractly as a template for its members).
 */
public class ExampleAbstractParameterType extends ExampleBaseObject {

	// properties for class AbstractParameterType
	/** PROPERTY_NAME_NAME - the name of the parameter that will be defined later */
	public final static String PROPERTY_NAME_NAME = "name";
	/**
	 * IDs 1 and 2 are matched in every switch below before the superclass is asked, so an
	 * inherited property with the same number would be hidden on this type.
	 */
	public final static int PROPERTY_ID_NAME = 1;
	/** PROPERTY_NAME_TYPE - The v3 type associated with the parameter - should be either a datatype or a RIM Type. Although the type is labelled optional, it must be included if the parameter has not already been defined elsewhere */
	public final static String PROPERTY_NAME_TYPE = "type";
	public final static int PROPERTY_ID_TYPE = 2;

	/** PROPERTY_ID_LAST_EXAMPLEABSTRACTPARAMETERTYPE */
	protected static final int PROPERTY_ID_LAST_EXAMPLEABSTRACTPARAMETERTYPE = PROPERTY_ID_TYPE;

	// internal fields for AbstractParameterType
	private String name;
	private String type;

	/** 
	 * Constructor, should only be called by derived classes in their 'make()' method
	 * @param owner the owning object
	 */
	public ExampleAbstractParameterType(ExampleBaseObject owner) {
		super(owner);
	}

	/**
	 * provide type information..
	 */
	public ExampleElementType elementType() {
		return ExampleElementType.EXAMPLE_ABSTRACT_PARAMETER_TYPE;
	}

	/**
	 * make the kind of element that is this one
	 */
	protected ExampleBaseObject make(ExampleBaseObject owner) {
		return new ExampleAbstractParameterType(owner);
	}

	/**
	 * 
	 * @return a clone of the ExampleAbstractParameterType
	 */
	public ExampleAbstractParameterType cloneAbstractParameterType() {
		return (ExampleAbstractParameterType) clone();
	}


	/**
	 * copy the values of the object
	 * 
	 * @param source the object to copy
	 */
	public void copy(ExampleBaseObject source, ExampleBaseObject owner) {
		super.copy(source, owner);
		// Casts without checking, so a source of another type throws ClassCastException. The
		// strings are shared by reference, which is fine because String is immutable.
		this.name = ((ExampleAbstractParameterType) source).name;
		this.type = ((ExampleAbstractParameterType) source).type;
	}

	/**
	 * set the value of all properties to null.
	 */
	public void defaults() {
		super.defaults();
		this.name = null;
		this.type = null;
	}

	/**
	 * Compare to another ExampleAbstractParameterType, and see if it's got the same properties.
	 * 
	 * @param other the other ExampleAbstractParameterType to compare against
	 * 
	 * @return *true* if the fields all have the same values
	 */
	public boolean equals(ExampleBaseObject other) {
		boolean result = super.equals(other);
		// The cast runs only once super.equals has found other of this type.
		if (!result)
			return false;
		ExampleAbstractParameterType comp = (ExampleAbstractParameterType) other;
		// Two nulls count as equal; null against any set value, including the empty string, counts
		// as different.
		result = result && ((name == null && comp.name == null) || (name != null && name.equals(comp.name)));
		result = result && ((type == null && comp.type == null) || (type != null && type.equals(comp.type)));
		return result;
	}

	/**
	 * Calculate a hash code that will help as keys in collections - 
	 * always equal if "equals" returns true
	 */
	public int hashCode() {
		// Unset fields add nothing, which keeps this in line with equals treating two nulls as
		// equal. If name and type hold the same text, their hashes cancel under XOR and the result
		// is just super.hashCode().
		int result = super.hashCode();
		if (name != null)
			result = result ^ name.hashCode();
		if (type != null)
			result = result ^ type.hashCode();
		return result;
	}

	/**
	 * Returns true if the name is not null. This means that the
	 * optional property is set.
	 */
	public boolean hasName() {
		// An empty string still counts as set; only null means absent.
		if (name != null) return true;
		return false;
	}

	/**
	 * @return the name attribute of AbstractParameterType 
	 */
	public String getName() {
		return name;
	}

	/**
	 * set the name attribute of AbstractParameterType 
	 */
	public void setName(String value) {
		this.name = value;
	}

	/** clear the name attribute of AbstractParameterType */
	public void unsetName() {
		this.name = null;
	}

	/**
	 * Returns true if the type is not null. This means that the
	 * optional property is set.
	 */
	public boolean hasType() {
		if (type != null) return true;
		return false;
	}

	/**
	 * @return the type attribute of AbstractParameterType 
	 */
	public String getType() {
		return type;
	}

	/**
	 * set the type attribute of AbstractParameterType 
	 */
	public void setType(String value) {
		this.type = value;
	}

	/** clear the type attribute of AbstractParameterType */
	public void unsetType() {
		this.type = null;
	}

	/**
	 * list the IDs of properties for the class
	 * 
	 * @param list currently known list of property IDs for the class
	 */
	public void listProperties(List<Integer> list) {
		// This class's IDs go in before the superclass's, so the list runs from most derived to
		// base.
		list.add(PROPERTY_ID_NAME);
		list.add(PROPERTY_ID_TYPE);
		super.listProperties(list);
	}

	/** get the short code name for a property with a given id */
	public String getPropertyName(int id) throws H3ETException {
		// Any ID not listed here goes to the superclass, which decides how to handle an unknown
		// one.
		switch (id) {
		case PROPERTY_ID_NAME:
			return "Name";
		case PROPERTY_ID_TYPE:
			return "Type";
		}
		return super.getPropertyName(id);
	}

	/** 
	 * get the type of the property - the kind of value found there
	 */
	public ExamplePropertyType getPropertyType(int id) throws H3ETException {
		switch (id) {
		case PROPERTY_ID_NAME:
			return ExamplePropertyType.PROPERTY_TYPE_MNTOKEN;
		case PROPERTY_ID_TYPE:
			return ExamplePropertyType.PROPERTY_TYPE_STRING;
		}
		return super.getPropertyType(id);
	}

	/** 
	 * return the documentation for the property with the given id
	 */
	public String getPropertyDoco(int id) throws H3ETException {
		switch (id) {
		case PROPERTY_ID_NAME:
			return "The name of the parameter that will be defined later";
		case PROPERTY_ID_TYPE:
			return "The v3 type associated with the parameter - should be either a datatype or a RIM Type. Although the type is labelled optional, it must be included if the parameter has not already been defined elsewhere";
		}
		return super.getPropertyDoco(id);
	}

	/** 
	 * return whether the property is serialised as an XML attribute
	 */
	public boolean getPropertyIsXMLAttr(int id) throws H3ETException {
		switch (id) {
		case PROPERTY_ID_NAME:
			return true;
		case PROPERTY_ID_TYPE:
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
		case PROPERTY_ID_NAME:
			return "name";
		case PROPERTY_ID_TYPE:
			return "type";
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
		// Null returns 0 without asking the superclass, and 0 is not one of this class's IDs. The
		// match is case-sensitive, so "Name" falls through to the superclass.
		if (name == null)
			return 0;
		else if (name.equals("name"))
			return PROPERTY_ID_NAME;
		else if (name.equals("type"))
			return PROPERTY_ID_TYPE;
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
		case PROPERTY_ID_NAME:
			return name;
		case PROPERTY_ID_TYPE:
			return type;
		}
		return super.getProperty(id);
	}

	/** 
	 * set the value of the property with the given id
	 * from the string form of the given Object
	 */
	public void setProperty(int id, Object value) throws H3ETException {
		switch (id) {
		case PROPERTY_ID_NAME:
			// A null value reaching this Object overload throws NullPointerException. A literal
			// null picks the String overload instead, which stores null and so unsets the
			// property.
			this.name = value.toString();
			break;
		case PROPERTY_ID_TYPE:
			this.type = value.toString();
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
		case PROPERTY_ID_NAME:
			this.name = value;
			break;
		case PROPERTY_ID_TYPE:
			this.type = value;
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
		// This type adds no children of its own, so the list holds only inherited entries.
		super.listChildInformation(list);
	}

}
