package org.eclipse.ohf.h3et.instanceeditor.examples.core.model;

import java.util.List;

import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.base.ChildNodeInfo;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.base.ExampleBaseObject;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.base.ExamplePropertyType;

/**
 * A content type that adds the outputFile and elementName attributes.
 */
public class ExampleExampleDefinition extends ExampleContentType {

	/**
	 * Ids 6 and 7 must stay clear of those used by ExampleContentType and its superclasses. Each
	 * switch below answers matching ids before delegating, so a repeated id would hide the
	 * superclass property.
	 */
	public static final int PROPERTY_ID_OUTPUT_FILE = 6;
	public static final String PROPERTY_NAME_OUTPUT_FILE = "outputFile";
	public static final int PROPERTY_ID_ELEMENT_NAME = 7;
	public static final String PROPERTY_NAME_ELEMENT_NAME = "elementName";

	protected static final int PROPERTY_ID_LAST_EXAMPLEEXAMPLEDEFINITION = PROPERTY_ID_ELEMENT_NAME;

	private String outputFile;
	private String elementName;




	// simple constructor
	public ExampleExampleDefinition(ExampleBaseObject owner) {
		super(owner);
	}

	@Override
	public ExampleElementType elementType() {
		return ExampleElementType.EXAMPLE_EXAMPLE_DEFINITION;
	}

	@Override
	protected ExampleBaseObject make(ExampleBaseObject owner) {
		return new ExampleExampleDefinition(owner);
	}

	// Returns a copy of this object.
	public ExampleExampleDefinition cloneExampleDefinition() {
		return (ExampleExampleDefinition) clone();
	}

	@Override
	public void copy(ExampleBaseObject source, ExampleBaseObject owner) {
		// Superclass state is copied first. The source must be an ExampleExampleDefinition, or the
		// cast throws ClassCastException.
		super.copy(source, owner);

		outputFile = ((ExampleExampleDefinition) source).outputFile;
		elementName = ((ExampleExampleDefinition) source).elementName;
	}

	// Assign default values to this object as if it had been newly created
	// (ie. all values will be cleared)
	@Override
	public void defaults() {
		super.defaults();

		outputFile = null;
		elementName = null;
	}

	@Override
	public boolean equals(ExampleBaseObject other) {
		boolean result = super.equals(other);
		// The cast runs only once super.equals has found other of this type.
		if (!result)
			return false;
		ExampleExampleDefinition comp = (ExampleExampleDefinition)other;
		// for each child item, compare if required
		result = result && ((outputFile == null && comp.outputFile == null) || (outputFile != null && outputFile.equals(comp.outputFile)));
		result = result && ((elementName == null && comp.elementName == null) || (elementName != null && elementName.equals(comp.elementName)));
		return result;
	}

	@Override
	public int hashCode() {
		// Null fields add nothing. Equal outputFile and elementName values cancel out under XOR,
		// giving the same hash as both unset.
		int result = super.hashCode();
		if (outputFile != null)
		{
			result = result ^ outputFile.hashCode();		
		}
		if (elementName != null)
		{
			result = result ^ elementName.hashCode();		
		}
		return result;
	}



	// outputFile
	/**
	 * Indicates the name of the file to write the example to.  Should be relative to the target output file of the transform rendering this content.
	 */
	public boolean hasOutputFile()
	{
		// Only null counts as unset. An empty string still reports true.
		if (outputFile == null)
		{
			return false;
		} else
		{
			return true;
		}
	}

	/**
	 * Indicates the name of the file to write the example to.  Should be relative to the target output file of the transform rendering this content.
	 */
	public String getOutputFile()
	{
		return this.outputFile;
	}

	/**
	 * Indicates the name of the file to write the example to.  Should be relative to the target output file of the transform rendering this content.
	 */
	public void setOutputFile(String value)
	{
		this.outputFile = value;
	}

	/**
	 * Indicates the name of the file to write the example to.  Should be relative to the target output file of the transform rendering this content.
	 */
	public void unsetOutputFile()
	{
		this.outputFile = null;
	}




	// elementName
	/**
	 * Indicates the name of the element to use as the root element for this example.
	 */
	public boolean hasElementName()
	{
		if (elementName == null)
		{
			return false;
		} else
		{
			return true;
		}
	}

	/**
	 * Indicates the name of the element to use as the root element for this example.
	 */
	public String getElementName()
	{
		return this.elementName;
	}

	/**
	 * Indicates the name of the element to use as the root element for this example.
	 */
	@Override
	public void setElementName(String value)
	{
		// This overrides the superclass setter, so calls made through an ExampleContentType
		// reference also store into this field.
		this.elementName = value;
	}

	/**
	 * Indicates the name of the element to use as the root element for this example.
	 */
	public void unsetElementName()
	{
		this.elementName = null;
	}





	@Override
	public void listProperties(List<Integer> properties) {
		// This class's ids are added before the superclass's, so its properties come first in the
		// list.
		properties.add(PROPERTY_ID_OUTPUT_FILE);
		properties.add(PROPERTY_ID_ELEMENT_NAME);
		super.listProperties(properties);
	}



	@Override
	public String getPropertyName(int id) throws H3ETException {
		switch (id) {
			case PROPERTY_ID_OUTPUT_FILE:
				return "Output File";
			case PROPERTY_ID_ELEMENT_NAME:
				return "Element Name";
			default:
				return super.getPropertyName(id);
		}
	}

	@Override
	public ExamplePropertyType getPropertyType(int id) throws H3ETException {
		switch (id) {
			case PROPERTY_ID_OUTPUT_FILE:
				// These properties are typed as URI and MNTOKEN rather than plain string, but the
				// stored value is still a String.
				return ExamplePropertyType.PROPERTY_TYPE_URI;
			case PROPERTY_ID_ELEMENT_NAME:
				return ExamplePropertyType.PROPERTY_TYPE_MNTOKEN;
			default:
				return super.getPropertyType(id);
		}
	}

	@Override
	public String getPropertyDoco(int id) throws H3ETException {
		switch (id) {
			case PROPERTY_ID_OUTPUT_FILE:
				return "Indicates the name of the file to write the example to.  Should be relative to the target output file of the transform rendering this content.";
			case PROPERTY_ID_ELEMENT_NAME:
				return "Indicates the name of the element to use as the root element for this example.";
			default:
				return super.getPropertyDoco(id);
		}
	}

	@Override
	public boolean getPropertyIsXMLAttr(int id) throws H3ETException {
		switch (id) {
			case PROPERTY_ID_OUTPUT_FILE:
				return true;
			case PROPERTY_ID_ELEMENT_NAME:
				return true;
			default:
				return super.getPropertyIsXMLAttr(id);
		}
	}

	@Override
	public String getXMLName(int id) {
		switch (id) {
			case PROPERTY_ID_OUTPUT_FILE:
				return PROPERTY_NAME_OUTPUT_FILE;
			case PROPERTY_ID_ELEMENT_NAME:
				return PROPERTY_NAME_ELEMENT_NAME;
			default:
				return super.getXMLName(id);
		}
	}

	@Override
	public int getPropForXMLName(String name) {
		// A null name gives 0, and the superclass is not consulted. Matching is case-sensitive.
		if (name == null)
		{
			return 0;
		}
		if (name.equals(PROPERTY_NAME_OUTPUT_FILE))
		{
			return PROPERTY_ID_OUTPUT_FILE;
		}
		if (name.equals(PROPERTY_NAME_ELEMENT_NAME))
		{
			return PROPERTY_ID_ELEMENT_NAME;
		}
		return super.getPropForXMLName(name);
	}




	@Override
	public Object getProperty(int id) throws H3ETException {
		switch (id) {
			case PROPERTY_ID_OUTPUT_FILE:
				return this.outputFile;
			case PROPERTY_ID_ELEMENT_NAME:
				return this.elementName;
			default:
				return super.getProperty(id);
		}
	}

	@Override
	public void setProperty(int id, Object value) throws H3ETException {
		switch (id) {
			case PROPERTY_ID_OUTPUT_FILE:
				// This overload stores value.toString(), so a null value throws
				// NullPointerException. To clear a property, use the String overload or unset.
				this.outputFile = value.toString();
				break;
			case PROPERTY_ID_ELEMENT_NAME:
				this.elementName = value.toString();
				break;
			default:
				super.setProperty(id, value);
				break;
		}
	}


	@Override
	public void setProperty(int id, String value) throws H3ETException {
		switch (id) {
			case PROPERTY_ID_OUTPUT_FILE:
				// The value is stored as given, so null clears the property.
				this.outputFile = value;
				break;
			case PROPERTY_ID_ELEMENT_NAME:
				this.elementName = value;
				break;
			default:
				super.setProperty(id, value);
				break;
		}
	}




	@Override
	protected void listChildInformation(List<ChildNodeInfo> results) {
		// This type has no children, so only the superclass's child information is listed.
		super.listChildInformation(results);

		// no children for this type
	}

}
