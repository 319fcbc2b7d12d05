/*
 * Describes a parameter carried by a content type: its own name, the model, class, element or
 * attribute it refers to, an optional data query name and column, and a flag for writing it as a
 * comment. Ids 6 to 13 extend the content type's property calls, and every id-keyed method handles
 * these eight and hands any other id to ExampleContentType, so a parameter exposes both sets
 * through one interface. The XML mapping uses the PROPERTY_NAME_ constants in both directions,
 * which keeps getXMLName and getPropForXMLName in step. copy, defaults, equals and hashCode each
 * call the superclass and then cover all eight fields.
 */
package org.eclipse.ohf.h3et.instanceeditor.examples.core.model;

import java.util.List;

import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.base.ChildNodeInfo;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.base.ExampleBaseObject;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.base.ExamplePropertyType;

/**
 * A named parameter: a content type that also says which element or attribute of which model it
 * stands for, and may take its value from a data query. A parameter marked toBeComment is written
 * inside a comment.
 */
public class ExampleParameterType extends ExampleContentType {

	/**
	 * Ids 6 to 13 follow ExampleContentType's 1 to 5; ScenarioExampleStructureHelper.checkCooccurence
	 * relies on these numbers.
	 */
	public static final int PROPERTY_ID_NAME = 6;
	/**
	 * Each PROPERTY_NAME_ value also serves as the XML attribute name, since getXMLName returns
	 * these constants and getPropForXMLName compares against them.
	 */
	public static final String PROPERTY_NAME_NAME = "name";
	public static final int PROPERTY_ID_ELEMENT_NAME = 7;
	public static final String PROPERTY_NAME_ELEMENT_NAME = "elementName";
	public static final int PROPERTY_ID_MODEL_NAME = 8;
	public static final String PROPERTY_NAME_MODEL_NAME = "modelName";
	public static final int PROPERTY_ID_CLASS_NAME = 9;
	public static final String PROPERTY_NAME_CLASS_NAME = "className";
	public static final int PROPERTY_ID_ATTRIBUTE_NAME = 10;
	public static final String PROPERTY_NAME_ATTRIBUTE_NAME = "attributeName";
	public static final int PROPERTY_ID_FROM_QUERY = 11;
	public static final String PROPERTY_NAME_FROM_QUERY = "fromQuery";
	public static final int PROPERTY_ID_DATA_COLUMN = 12;
	public static final String PROPERTY_NAME_DATA_COLUMN = "dataColumn";
	public static final int PROPERTY_ID_TO_BE_COMMENT = 13;
	public static final String PROPERTY_NAME_TO_BE_COMMENT = "toBeComment";

	/**
	 * The last id defined here, currently 13.
	 */
	protected static final int PROPERTY_ID_LAST_EXAMPLEPARAMETERTYPE = PROPERTY_ID_TO_BE_COMMENT;

	/**
	 * All eight fields are null until set and again after defaults(); none of them falls back to a
	 * default value.
	 */
	private String name;
	private String elementName;
	private String modelName;
	private String className;
	private String attributeName;
	private String fromQuery;
	private String dataColumn;
	/**
	 * A Boolean rather than a boolean, so unset (null) stays distinct from false in equals and in
	 * hasToBeComment.
	 */
	private Boolean toBeComment;

	public ExampleParameterType(ExampleBaseObject owner) {
		super(owner);
	}

	@Override
	public ExampleElementType elementType() {
		return ExampleElementType.EXAMPLE_PARAMETER_TYPE;
	}

	@Override
	protected ExampleBaseObject make(ExampleBaseObject owner) {
		// Returns a new instance of this exact class, so superclass code that calls make gets a
		// parameter.
		return new ExampleParameterType(owner);
	}

	public ExampleParameterType cloneParameterType() {
		// Casts the base clone() result to this class.
		return (ExampleParameterType) clone();
	}

	@Override
	public void copy(ExampleBaseObject source, ExampleBaseObject owner) {
		// Content-type state copies first; the cast on the next line throws ClassCastException if
		// source is another class.
		super.copy(source, owner);
		ExampleParameterType src = (ExampleParameterType) source;
		// String and Boolean values are immutable, so the copy can share source's references and
		// still change independently through its own setters.
		name = src.name;
		elementName = src.elementName;
		modelName = src.modelName;
		className = src.className;
		attributeName = src.attributeName;
		fromQuery = src.fromQuery;
		dataColumn = src.dataColumn;
		toBeComment = src.toBeComment;
	}

	@Override
	public void defaults() {
		// After the superclass reset every field is null, so each has method here returns false
		// and isToBeCommentTrue() returns false.
		super.defaults();
		name = null;
		elementName = null;
		modelName = null;
		className = null;
		attributeName = null;
		fromQuery = null;
		dataColumn = null;
		toBeComment = null;
	}

	@Override
	public boolean equals(ExampleBaseObject other) {
		// A superclass mismatch returns false before other is cast.
		boolean result = super.equals(other);
		if (!result)
			return false;
		ExampleParameterType comp = (ExampleParameterType) other;
		// Both sides null, or both non-null and equal; for example name "a" against null fails,
		// and so does null against "a".
		result = result && ((name == null && comp.name == null) || (name != null && name.equals(comp.name)));
		result = result && ((elementName == null && comp.elementName == null) || (elementName != null && elementName.equals(comp.elementName)));
		result = result && ((modelName == null && comp.modelName == null) || (modelName != null && modelName.equals(comp.modelName)));
		result = result && ((className == null && comp.className == null) || (className != null && className.equals(comp.className)));
		result = result && ((attributeName == null && comp.attributeName == null) || (attributeName != null && attributeName.equals(comp.attributeName)));
		result = result && ((fromQuery == null && comp.fromQuery == null) || (fromQuery != null && fromQuery.equals(comp.fromQuery)));
		result = result && ((dataColumn == null && comp.dataColumn == null) || (dataColumn != null && dataColumn.equals(comp.dataColumn)));
		result = result && ((toBeComment == null && comp.toBeComment == null) || (toBeComment != null && toBeComment.equals(comp.toBeComment)));
		return result;
	}

	@Override
	public int hashCode() {
		// Each set field is XORed into the superclass hash; an unset field contributes nothing.
		int result = super.hashCode();
		if (name != null)
			result ^= name.hashCode();
		if (elementName != null)
			result ^= elementName.hashCode();
		if (modelName != null)
			result ^= modelName.hashCode();
		if (className != null)
			result ^= className.hashCode();
		if (attributeName != null)
			result ^= attributeName.hashCode();
		if (fromQuery != null)
			result ^= fromQuery.hashCode();
		if (dataColumn != null)
			result ^= dataColumn.hashCode();
		// True adds 0 and false adds 1, so toBeComment set to true hashes the same as unset, while
		// equals still tells the two apart.
		if (toBeComment != null)
			result ^= (toBeComment ? 0 : 1);
		return result;
	}

	/**
	 * The name of the parameter.
	 */
	public boolean hasName() {
		return name != null;
	}

	public String getName() {
		return name;
	}

	public void setName(String value) {
		this.name = value;
	}

	public void unsetName() {
		this.name = null;
	}

	/**
	 * The name of the element the parameter stands for.
	 */
	public boolean hasElementName() {
		return elementName != null;
	}

	public String getElementName() {
		return elementName;
	}

	/**
	 * Overrides a setter declared higher in the hierarchy, so a call made through the superclass
	 * type stores into this class's field.
	 */
	@Override
	public void setElementName(String value) {
		this.elementName = value;
	}

	public void unsetElementName() {
		this.elementName = null;
	}

	/**
	 * The static model the parameter's element or attribute belongs to.
	 */
	public boolean hasModelName() {
		return modelName != null;
	}

	public String getModelName() {
		return modelName;
	}

	public void setModelName(String value) {
		this.modelName = value;
	}

	public void unsetModelName() {
		this.modelName = null;
	}

	/**
	 * The model class the parameter's element or attribute belongs to.
	 */
	public boolean hasClassName() {
		return className != null;
	}

	public String getClassName() {
		return className;
	}

	public void setClassName(String value) {
		this.className = value;
	}

	public void unsetClassName() {
		this.className = null;
	}

	/**
	 * The name of the attribute the parameter stands for.
	 */
	public boolean hasAttributeName() {
		return attributeName != null;
	}

	public String getAttributeName() {
		return attributeName;
	}

	public void setAttributeName(String value) {
		this.attributeName = value;
	}

	public void unsetAttributeName() {
		this.attributeName = null;
	}

	/**
	 * The name of the dataQuery whose current row gives the value.
	 */
	public boolean hasFromQuery() {
		return fromQuery != null;
	}

	public String getFromQuery() {
		return fromQuery;
	}

	public void setFromQuery(String value) {
		this.fromQuery = value;
	}

	public void unsetFromQuery() {
		this.fromQuery = null;
	}

	/**
	 * The column of the dataQuery row that gives the value.
	 */
	public boolean hasDataColumn() {
		return dataColumn != null;
	}

	public String getDataColumn() {
		return dataColumn;
	}

	public void setDataColumn(String value) {
		this.dataColumn = value;
	}

	public void unsetDataColumn() {
		this.dataColumn = null;
	}

	/**
	 * Whether the parameter is written inside a comment, which takes it out of use without losing
	 * it.
	 */
	public boolean hasToBeComment() {
		return toBeComment != null;
	}

	public Boolean getToBeComment() {
		return toBeComment;
	}

	public void setToBeComment(Boolean value) {
		this.toBeComment = value;
	}

	public void unsetToBeComment() {
		this.toBeComment = null;
	}

	/**
	 * Unset counts as false.
	 */
	public boolean isToBeCommentTrue() {
		return toBeComment == null ? false : toBeComment;
	}

	@Override
	public void listProperties(List<Integer> list) {
		// These eight ids come before the content type's ids in the list.
		list.add(PROPERTY_ID_NAME);
		list.add(PROPERTY_ID_ELEMENT_NAME);
		list.add(PROPERTY_ID_MODEL_NAME);
		list.add(PROPERTY_ID_CLASS_NAME);
		list.add(PROPERTY_ID_ATTRIBUTE_NAME);
		list.add(PROPERTY_ID_FROM_QUERY);
		list.add(PROPERTY_ID_DATA_COLUMN);
		list.add(PROPERTY_ID_TO_BE_COMMENT);
		super.listProperties(list);
	}

	@Override
	public String getPropertyName(int id) throws H3ETException {
		// Labels for ids 6 to 13; every other id, including the content type's 1 to 5, goes to the
		// superclass.
		switch (id) {
			case PROPERTY_ID_NAME: return "Name";
			case PROPERTY_ID_ELEMENT_NAME: return "Element Name";
			case PROPERTY_ID_MODEL_NAME: return "Model Name";
			case PROPERTY_ID_CLASS_NAME: return "Class Name";
			case PROPERTY_ID_ATTRIBUTE_NAME: return "Attribute Name";
			case PROPERTY_ID_FROM_QUERY: return "From Query";
			case PROPERTY_ID_DATA_COLUMN: return "Data Column";
			case PROPERTY_ID_TO_BE_COMMENT: return "To Be Comment";
			default: return super.getPropertyName(id);
		}
	}

	@Override
	public ExamplePropertyType getPropertyType(int id) throws H3ETException {
		switch (id) {
			// Name, element name, attribute name and fromQuery are MNTOKEN; model name, class name
			// and data column are STRING; toBeComment is BOOLEAN.
			case PROPERTY_ID_NAME: return ExamplePropertyType.PROPERTY_TYPE_MNTOKEN;
			case PROPERTY_ID_ELEMENT_NAME: return ExamplePropertyType.PROPERTY_TYPE_MNTOKEN;
			case PROPERTY_ID_MODEL_NAME: return ExamplePropertyType.PROPERTY_TYPE_STRING;
			case PROPERTY_ID_CLASS_NAME: return ExamplePropertyType.PROPERTY_TYPE_STRING;
			case PROPERTY_ID_ATTRIBUTE_NAME: return ExamplePropertyType.PROPERTY_TYPE_MNTOKEN;
			case PROPERTY_ID_FROM_QUERY: return ExamplePropertyType.PROPERTY_TYPE_MNTOKEN;
			case PROPERTY_ID_DATA_COLUMN: return ExamplePropertyType.PROPERTY_TYPE_STRING;
			case PROPERTY_ID_TO_BE_COMMENT: return ExamplePropertyType.PROPERTY_TYPE_BOOLEAN;
			default: return super.getPropertyType(id);
		}
	}

	@Override
	public String getPropertyDoco(int id) throws H3ETException {
		switch (id) {
			case PROPERTY_ID_NAME: return "The name of the parameter";
			case PROPERTY_ID_ELEMENT_NAME: return "The name of the element the parameter stands for";
			case PROPERTY_ID_MODEL_NAME: return "The static model the parameter's element or attribute belongs to";
			case PROPERTY_ID_CLASS_NAME: return "The model class the parameter's element or attribute belongs to";
			case PROPERTY_ID_ATTRIBUTE_NAME: return "The name of the attribute the parameter stands for";
			case PROPERTY_ID_FROM_QUERY: return "The name of the dataQuery whose current row gives the value";
			case PROPERTY_ID_DATA_COLUMN: return "The column of the dataQuery row that gives the value";
			case PROPERTY_ID_TO_BE_COMMENT: return "Whether the parameter is written inside a comment";
			default: return super.getPropertyDoco(id);
		}
	}

	/**
	 * All eight properties are XML attributes.
	 */
	@Override
	public boolean getPropertyIsXMLAttr(int id) throws H3ETException {
		switch (id) {
			case PROPERTY_ID_NAME: return true;
			case PROPERTY_ID_ELEMENT_NAME: return true;
			case PROPERTY_ID_MODEL_NAME: return true;
			case PROPERTY_ID_CLASS_NAME: return true;
			case PROPERTY_ID_ATTRIBUTE_NAME: return true;
			case PROPERTY_ID_FROM_QUERY: return true;
			case PROPERTY_ID_DATA_COLUMN: return true;
			case PROPERTY_ID_TO_BE_COMMENT: return true;
			default: return super.getPropertyIsXMLAttr(id);
		}
	}

	@Override
	public String getXMLName(int id) {
		// Returns the PROPERTY_NAME_ constants that getPropForXMLName compares against, so every
		// name written here maps back to its id.
		switch (id) {
			case PROPERTY_ID_NAME: return PROPERTY_NAME_NAME;
			case PROPERTY_ID_ELEMENT_NAME: return PROPERTY_NAME_ELEMENT_NAME;
			case PROPERTY_ID_MODEL_NAME: return PROPERTY_NAME_MODEL_NAME;
			case PROPERTY_ID_CLASS_NAME: return PROPERTY_NAME_CLASS_NAME;
			case PROPERTY_ID_ATTRIBUTE_NAME: return PROPERTY_NAME_ATTRIBUTE_NAME;
			case PROPERTY_ID_FROM_QUERY: return PROPERTY_NAME_FROM_QUERY;
			case PROPERTY_ID_DATA_COLUMN: return PROPERTY_NAME_DATA_COLUMN;
			case PROPERTY_ID_TO_BE_COMMENT: return PROPERTY_NAME_TO_BE_COMMENT;
			default: return super.getXMLName(id);
		}
	}

	@Override
	public int getPropForXMLName(String name) {
		// Null gives 0, outside ids 6 to 13; names are compared exactly, so "Name" with a capital
		// goes to the superclass.
		if (name == null)
			return 0;
		if (name.equals(PROPERTY_NAME_NAME))
			return PROPERTY_ID_NAME;
		if (name.equals(PROPERTY_NAME_ELEMENT_NAME))
			return PROPERTY_ID_ELEMENT_NAME;
		if (name.equals(PROPERTY_NAME_MODEL_NAME))
			return PROPERTY_ID_MODEL_NAME;
		if (name.equals(PROPERTY_NAME_CLASS_NAME))
			return PROPERTY_ID_CLASS_NAME;
		if (name.equals(PROPERTY_NAME_ATTRIBUTE_NAME))
			return PROPERTY_ID_ATTRIBUTE_NAME;
		if (name.equals(PROPERTY_NAME_FROM_QUERY))
			return PROPERTY_ID_FROM_QUERY;
		if (name.equals(PROPERTY_NAME_DATA_COLUMN))
			return PROPERTY_ID_DATA_COLUMN;
		if (name.equals(PROPERTY_NAME_TO_BE_COMMENT))
			return PROPERTY_ID_TO_BE_COMMENT;
		return super.getPropForXMLName(name);
	}

	@Override
	public Object getProperty(int id) throws H3ETException {
		// Returns the stored field, so an unset value comes back as null; toBeComment comes back
		// as a Boolean, not a boolean.
		switch (id) {
			case PROPERTY_ID_NAME: return name;
			case PROPERTY_ID_ELEMENT_NAME: return elementName;
			case PROPERTY_ID_MODEL_NAME: return modelName;
			case PROPERTY_ID_CLASS_NAME: return className;
			case PROPERTY_ID_ATTRIBUTE_NAME: return attributeName;
			case PROPERTY_ID_FROM_QUERY: return fromQuery;
			case PROPERTY_ID_DATA_COLUMN: return dataColumn;
			case PROPERTY_ID_TO_BE_COMMENT: return toBeComment;
			default: return super.getProperty(id);
		}
	}

	/**
	 * value.toString() throws NullPointerException on null; use the String overload or unset to
	 * clear. toBeComment takes a Boolean.
	 */
	@Override
	public void setProperty(int id, Object value) throws H3ETException {
		switch (id) {
			// Any object is turned into text, so an Integer 5 is stored as the string "5".
			case PROPERTY_ID_NAME: this.name = value.toString(); break;
			case PROPERTY_ID_ELEMENT_NAME: this.elementName = value.toString(); break;
			case PROPERTY_ID_MODEL_NAME: this.modelName = value.toString(); break;
			case PROPERTY_ID_CLASS_NAME: this.className = value.toString(); break;
			case PROPERTY_ID_ATTRIBUTE_NAME: this.attributeName = value.toString(); break;
			case PROPERTY_ID_FROM_QUERY: this.fromQuery = value.toString(); break;
			case PROPERTY_ID_DATA_COLUMN: this.dataColumn = value.toString(); break;
			// Any non-Boolean, including the String "true", fails this cast with
			// ClassCastException; a null value clears the flag.
			case PROPERTY_ID_TO_BE_COMMENT: this.toBeComment = (Boolean) value; break;
			// Ids outside 6 to 13 go to the superclass with the value unchanged.
			default: super.setProperty(id, value);
		}
	}

	@Override
	public void setProperty(int id, String value) throws H3ETException {
		switch (id) {
			// Stores the text exactly as given, so a null value clears the field.
			case PROPERTY_ID_NAME: this.name = value; break;
			case PROPERTY_ID_ELEMENT_NAME: this.elementName = value; break;
			case PROPERTY_ID_MODEL_NAME: this.modelName = value; break;
			case PROPERTY_ID_CLASS_NAME: this.className = value; break;
			case PROPERTY_ID_ATTRIBUTE_NAME: this.attributeName = value; break;
			case PROPERTY_ID_FROM_QUERY: this.fromQuery = value; break;
			case PROPERTY_ID_DATA_COLUMN: this.dataColumn = value; break;
			// Boolean.valueOf gives true only for "true" in any letter case, so "yes" or "1" store
			// false; a null value leaves the flag unset.
			case PROPERTY_ID_TO_BE_COMMENT: this.toBeComment = value == null ? null : Boolean.valueOf(value); break;
			default: super.setProperty(id, value);
		}
	}

	@Override
	protected void listChildInformation(List<ChildNodeInfo> list) {
		// no children beyond those of a content type
		super.listChildInformation(list);
	}
}
