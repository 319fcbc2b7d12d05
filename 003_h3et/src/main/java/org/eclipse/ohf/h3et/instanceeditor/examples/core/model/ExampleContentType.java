/*
 * Models one content element of an example: five string attributes (generate, type,
 * fragmentLocation, fromParameter, value), two child lists (include and parameter) and single
 * optional children (modifyDate, modifyTime, modifyTimestamp, appendTo and content). Property ids
 * 1 to 5 are handled by parallel switch methods that map each id to its display name, property
 * type, help text, XML-attribute flag, XML name, field value and setter. Each id a switch does not
 * handle is passed on to the superclass. copy deep-clones every child, and equals and hashCode
 * compare the fields. The accept and allow methods decide which attributes, children and text may
 * be added, given the names already present and the data type in use.
 */
package org.eclipse.ohf.h3et.instanceeditor.examples.core.model;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.instanceeditor.core.datatypes.PropertyId;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.base.ChildNodeInfo;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.base.ExampleBaseObject;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.base.ExamplePropertyType;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.base.ExampleXmlContent;

/**
 * A base part of schema object model for Examples.
 */
public class ExampleContentType extends ExampleBaseObject {

	public static final int PROPERTY_ID_GENERATE = 1;
	public static final String PROPERTY_NAME_GENERATE = "generate";
	public static final int PROPERTY_ID_TYPE = 2;
	public static final String PROPERTY_NAME_TYPE = "type";
	public static final int PROPERTY_ID_FRAGMENT_LOCATION = 3;
	public static final String PROPERTY_NAME_FRAGMENT_LOCATION = "fragmentLocation";
	public static final int PROPERTY_ID_FROM_PARAMETER = 4;
	public static final String PROPERTY_NAME_FROM_PARAMETER = "fromParameter";
	public static final int PROPERTY_ID_VALUE = 5;
	public static final String PROPERTY_NAME_VALUE = "value";
	
	/**
	 * Highest property id this class defines. Ids 1 to 5 are the ones the switches below answer
	 * themselves before delegating to the superclass.
	 */
	protected static final int PROPERTY_ID_LAST_EXAMPLECONTENTTYPE = 5;
	private String generate;
	private String type;
	private String fragmentLocation;
	private String fromParameter;
	private String value;
	/**
	 * Null and empty mean the same thing to hasIncludes and equals. getIncludeList creates the
	 * list on first use, so code should go through it rather than reading this field.
	 */
	private List<ExampleInclude> includeList;
	private List<ExampleParameterType> parameterList;
	private ExampleModifyDateType modifyDate;
	private ExampleModifyTimeType modifyTime;
	private ExampleModifyTimestampType modifyTimestamp;
	private ExampleContentType appendTo;
	private ExampleXmlContent content;


	public ExampleContentType(ExampleBaseObject owner) {
		super(owner);
		modifyDate = null;
		modifyTime = null;
		modifyTimestamp = null;
	}


	public ExampleElementType elementType() { 
		return ExampleElementType.EXAMPLE_CONTENT_TYPE;
	}
	
	/**
	 * Returns a new, empty instance of this same type under the given owner.
	 */
	protected ExampleBaseObject make(ExampleBaseObject owner)
	{
		return new ExampleContentType(owner);
	}
	
	/**
	 * Casts the result of the inherited clone() to this type.
	 */
	public ExampleContentType cloneContentType()
	{
		return (ExampleContentType) clone();
	}
	
	/**
	 * The source must be an ExampleContentType, or the casts throw ClassCastException. Strings are
	 * shared by reference, while the lists and single children are cloned. A null source list
	 * leaves this list null, and a non-null but empty source list leaves this list non-null and
	 * empty.
	 */
	public void copy(ExampleBaseObject source, ExampleBaseObject owner)
	{
		super.copy(source, owner);
		generate = ((ExampleContentType) source).generate;
		type = ((ExampleContentType) source).type;
		fragmentLocation = ((ExampleContentType) source).fragmentLocation;
		fromParameter = ((ExampleContentType) source).fromParameter;
		value = ((ExampleContentType) source).value;
		if (((ExampleContentType) source).includeList != null) {
			// Clearing first matters because getIncludeList may return a list this object already
			// held, and the source items would otherwise be added after its old entries.
			this.getIncludeList().clear();
			for (ExampleInclude item : ((ExampleContentType) source).includeList) {
				this.getIncludeList().add(item.cloneInclude());
			}
		} else {
			includeList = null;
		}
		if (((ExampleContentType) source).parameterList != null) {
			this.getParameterList().clear();
			for (ExampleParameterType item : ((ExampleContentType) source).parameterList) {
				this.getParameterList().add(item.cloneParameterType());
			}
		} else {
			parameterList = null;
		}
		if (((ExampleContentType) source).hasModifyDate()) {
			modifyDate = ((ExampleContentType) source).modifyDate.cloneModifyDateType();
		} else {
			modifyDate = null;
		}
		if (((ExampleContentType) source).hasModifyTime()) {
			modifyTime = ((ExampleContentType) source).modifyTime.cloneModifyTimeType();
		} else {
			modifyTime = null;
		}
		if (((ExampleContentType) source).hasModifyTimestamp()) {
			modifyTimestamp = ((ExampleContentType) source).modifyTimestamp.cloneModifyTimestampType();
		} else {
			modifyTimestamp = null;
		}
		if (((ExampleContentType) source).hasAppendTo()) {
			appendTo = ((ExampleContentType) source).appendTo.cloneContentType();
		} else {
			appendTo = null;
		}
		if (((ExampleContentType) source).hasContent()) {
			content = ((ExampleContentType) source).content.cloneXmlContent();
		} else {
			content = null;
		}
	}
	
	/**
	 * Resets every field of this class to null after the superclass has reset its own.
	 */
	public void defaults() 
	{ 
		super.defaults(); 
		this.generate = null;
		this.type = null;
		this.fragmentLocation = null;
		this.fromParameter = null;
		this.value = null;
		this.includeList = null;
		this.parameterList = null;
		this.modifyDate = null;
		this.modifyTime = null;
		this.modifyTimestamp = null;
		this.appendTo = null;
		this.content = null;
	}
	
	/**
	 * Another type is unequal, without a cast. Strings and single children match
	 * when both are null or when they are equal.
	 */
	public boolean equals(ExampleBaseObject other) {
		// The cast below depends on super.equals returning false for another type, which makes the
		// early return necessary.
		boolean result = super.equals(other);
		if (!result)
			return false;
		ExampleContentType comp = (ExampleContentType) other;
		result = result && ((generate == null && comp.generate == null) || (generate != null && generate.equals(comp.generate)));
		result = result && ((type == null && comp.type == null) || (type != null && type.equals(comp.type)));
		result = result && ((fragmentLocation == null && comp.fragmentLocation == null) || (fragmentLocation != null && fragmentLocation.equals(comp.fragmentLocation)));
		result = result && ((fromParameter == null && comp.fromParameter == null) || (fromParameter != null && fromParameter.equals(comp.fromParameter)));
		result = result && ((value == null && comp.value == null) || (value != null && value.equals(comp.value)));
		// Lists are compared item by item in order, and a size mismatch turns result false. Once
		// result is false, the && stops evaluation, so get(i) is never called past the shorter
		// list.
		if (includeList != null && comp.includeList != null) {		
			result = result && includeList.size() == comp.includeList.size();
			for (int i = 0; i < includeList.size(); i++) {
				result = result && includeList.get(i).equals(comp.includeList.get(i));
			}
		} else {
			// When either list is null, both sides must be empty. For example, a null list and an
			// empty list compare equal, while a null list and a one-item list do not.
			result = result && !hasIncludes() && !comp.hasIncludes();
		}
		if (parameterList != null && comp.parameterList != null) {		
			result = result && parameterList.size() == comp.parameterList.size();
			for (int i = 0; i < parameterList.size(); i++) {
				result = result && parameterList.get(i).equals(comp.parameterList.get(i));
			}
		} else {
			result = result && !hasParameters() && !comp.hasParameters();
		}
		// Single children are compared with their own equals, and two nulls count as a match.
		result = result && ((modifyDate == null && comp.modifyDate == null) || (modifyDate != null && modifyDate.equals(comp.modifyDate)));
		result = result && ((modifyTime == null && comp.modifyTime == null) || (modifyTime != null && modifyTime.equals(comp.modifyTime)));
		result = result && ((modifyTimestamp == null && comp.modifyTimestamp == null) || (modifyTimestamp != null && modifyTimestamp.equals(comp.modifyTimestamp)));
		result = result && ((appendTo == null && comp.appendTo == null) || (appendTo != null && appendTo.equals(comp.appendTo)));
		result = result && ((content == null && comp.content == null) || (content != null && content.equals(comp.content)));
		return result;
	}
	
	/**
	 * Combines the superclass hash with XOR of the strings and list items. The single children are
	 * left out, which still keeps equal objects on equal hashes. Because XOR ignores order, equal
	 * strings in two fields cancel: type "ST" plus value "ST" hashes the same as neither being
	 * set.
	 */
	public int hashCode() {
		int result = super.hashCode();
		if (generate != null) 
			result ^= generate.hashCode();
		if (type != null) 
			result ^= type.hashCode();
		if (fragmentLocation != null) 
			result ^= fragmentLocation.hashCode();
		if (fromParameter != null) 
			result ^= fromParameter.hashCode();
		if (value != null) 
			result ^= value.hashCode();
		if (includeList != null) {
			for (int i = 0; i < includeList.size(); i++) {
				result ^= includeList.get(i).hashCode();
			}
		}
		if (parameterList != null) {
			for (int i = 0; i < parameterList.size(); i++) {
				result ^= parameterList.get(i).hashCode();
			}
		}
		return result;
	}
	
	public boolean hasGenerate() { 
		if (generate != null) { return true; } 
		return false;
	}
	public String getGenerate() {
		return generate;
	}
	public void setGenerate(String value) {
		this.generate = value;
	}

	public void unsetGenerate()  {
		this.generate = null;
	}
	
	public boolean hasType() { 
		if (type != null) { return true; } 
		return false;
	}
	public String getType() {
		return type;
	}
	public void setType(String value) {
		this.type = value;
	}

	public void unsetType()  {
		this.type = null;
	}
	
	public boolean hasFragmentLocation() { 
		if (fragmentLocation != null) { return true; } 
		return false;
	}
	public String getFragmentLocation() {
		return fragmentLocation;
	}
	public void setFragmentLocation(String value) {
		this.fragmentLocation = value;
	}

	public void unsetFragmentLocation()  {
		this.fragmentLocation = null;
	}
	
	public boolean hasFromParameter() { 
		if (fromParameter != null) { return true; } 
		return false;
	}
	public String getFromParameter() {
		return fromParameter;
	}
	public void setFromParameter(String value) {
		this.fromParameter = value;
	}

	public void unsetFromParameter()  {
		this.fromParameter = null;
	}
	
	public boolean hasValue() { 
		if (value != null) { return true; } 
		return false;
	}
	public String getValue() {
		return value;
	}
	public void setValue(String value) {
		this.value = value;
	}

	public void unsetValue()  {
		this.value = null;
	}
	
	public boolean hasIncludes()
	{
		if (includeList != null && includeList.size() > 0) { return true; }
		return false;
	}
	
	/**
	 * Never returns null. Calling it creates an empty list, but hasIncludes stays false until an
	 * item is added.
	 */
	public List<ExampleInclude> getIncludeList() {
		if (includeList == null) {
			includeList = new ArrayList<ExampleInclude>();
		}
		return includeList;
	}
	
	public boolean hasParameters()
	{
		if (parameterList != null && parameterList.size() > 0) { return true; }
		return false;
	}
	
	/**
	 * Never returns null, and the list is created on first call in the same way as getIncludeList.
	 */
	public List<ExampleParameterType> getParameterList() {
		if (parameterList == null) {
			parameterList = new ArrayList<ExampleParameterType>();
		}
		return parameterList;
	}
	
	public boolean hasModifyDate() { 
		if (modifyDate != null) { return true; } 
		return false;
	}

	public ExampleModifyDateType getModifyDate() {
		return modifyDate;
	}
	public void setModifyDate(ExampleModifyDateType value) {
		this.modifyDate = value;
	}

	public void unsetModifyDate()  {
		this.modifyDate = null;
	}
	public boolean hasModifyTime() { 
		if (modifyTime != null) { return true; } 
		return false;
	}

	public ExampleModifyTimeType getModifyTime() {
		return modifyTime;
	}
	public void setModifyTime(ExampleModifyTimeType value) {
		this.modifyTime = value;
	}

	public void unsetModifyTime()  {
		this.modifyTime = null;
	}
	public boolean hasModifyTimestamp() { 
		if (modifyTimestamp != null) { return true; } 
		return false;
	}

	public ExampleModifyTimestampType getModifyTimestamp() {
		return modifyTimestamp;
	}
	public void setModifyTimestamp(ExampleModifyTimestampType value) {
		this.modifyTimestamp = value;
	}

	public void unsetModifyTimestamp()  {
		this.modifyTimestamp = null;
	}
	public boolean hasAppendTo() { 
		if (appendTo != null) { return true; } 
		return false;
	}

	public ExampleContentType getAppendTo() {
		return appendTo;
	}
	public void setAppendTo(ExampleContentType value) {
		this.appendTo = value;
	}

	public void unsetAppendTo()  {
		this.appendTo = null;
	}
	public boolean hasContent() { 
		if (content != null) { return true; } 
		return false;
	}

	public ExampleXmlContent getContent() {
		return content;
	}
	public void setContent(ExampleXmlContent value) {
		this.content = value;
	}

	public void unsetContent()  {
		this.content = null;
	}
	

	/**
	 * Adds this class's ids ahead of those the superclass contributes.
	 */
	public void listProperties(List<Integer> list) {
		list.add(PROPERTY_ID_GENERATE);
		list.add(PROPERTY_ID_TYPE);
		list.add(PROPERTY_ID_FRAGMENT_LOCATION);
		list.add(PROPERTY_ID_FROM_PARAMETER);
		list.add(PROPERTY_ID_VALUE);
		super.listProperties(list);
	}
	
	public String getPropertyName(int id) throws H3ETException {
		switch (id) {
			case PROPERTY_ID_GENERATE: return "Generate";
			case PROPERTY_ID_TYPE: return "Type";
			case PROPERTY_ID_FRAGMENT_LOCATION: return "Fragment Location";
			case PROPERTY_ID_FROM_PARAMETER: return "From Parameter";
			case PROPERTY_ID_VALUE: return "Value";
			default:
				return super.getPropertyName(id);
		}

	}

	/**
	 * fragmentLocation is typed as a URI and fromParameter as an MNTOKEN. The other three are
	 * plain strings.
	 */
	public ExamplePropertyType getPropertyType(int id) throws H3ETException {
		switch (id) {
			case PROPERTY_ID_GENERATE: return ExamplePropertyType.PROPERTY_TYPE_STRING;
			case PROPERTY_ID_TYPE: return ExamplePropertyType.PROPERTY_TYPE_STRING;
			case PROPERTY_ID_FRAGMENT_LOCATION: return ExamplePropertyType.PROPERTY_TYPE_URI;
			case PROPERTY_ID_FROM_PARAMETER: return ExamplePropertyType.PROPERTY_TYPE_MNTOKEN;
			case PROPERTY_ID_VALUE: return ExamplePropertyType.PROPERTY_TYPE_STRING;
			default:
				return super.getPropertyType(id);
		}

	}

	public String getPropertyDoco(int id) throws H3ETException {
		switch (id) {
			case PROPERTY_ID_GENERATE: return "Indicates that the parameter value should be a generated value of the specified type";
			case PROPERTY_ID_TYPE: return "The v3 type associated with the parameter - should be either a datatype or a RIM Type. Although the type is labelled optional, it must be included if the parameter has not already been defined elsewhere";
			case PROPERTY_ID_FRAGMENT_LOCATION: return "If specified, the content for the parameter will be taken from the fragment file referenced by this filename.  (Path should be relative to the current fragment.)  If present, this will override any mixed content specified inside the parameterDefinition";
			case PROPERTY_ID_FROM_PARAMETER: return "The name of the parameter from which the content should be extracted";
			case PROPERTY_ID_VALUE: return "The string to use as the value of the parameter.  (For complex element content, include it directly as a child of this element.)";
			default:
				return super.getPropertyDoco(id);
		}

	}

	/**
	 * All five properties of this class are written as XML attributes rather than child elements.
	 */
	public boolean getPropertyIsXMLAttr(int id) throws H3ETException {
		switch (id) {
			case PROPERTY_ID_GENERATE: return true;
			case PROPERTY_ID_TYPE: return true;
			case PROPERTY_ID_FRAGMENT_LOCATION: return true;
			case PROPERTY_ID_FROM_PARAMETER: return true;
			case PROPERTY_ID_VALUE: return true;
			default:
				return super.getPropertyIsXMLAttr(id);
		}

	}


	
	public String getXMLName(int id) {
		switch (id) {
			case PROPERTY_ID_GENERATE: return "generate";
			case PROPERTY_ID_TYPE: return "type";
			case PROPERTY_ID_FRAGMENT_LOCATION: return "fragmentLocation";
			case PROPERTY_ID_FROM_PARAMETER: return "fromParameter";
			case PROPERTY_ID_VALUE: return "value";
			default:
				return super.getXMLName(id); 
		}
	}
	
	/**
	 * A null name yields 0. Matching is exact and case-sensitive, and unknown names fall through
	 * to the superclass.
	 */
	public int getPropForXMLName(String name) 
	{ 
		if (name == null)
			return 0; 
		if (name.equals("generate")) return PROPERTY_ID_GENERATE;
		if (name.equals("type")) return PROPERTY_ID_TYPE;
		if (name.equals("fragmentLocation")) return PROPERTY_ID_FRAGMENT_LOCATION;
		if (name.equals("fromParameter")) return PROPERTY_ID_FROM_PARAMETER;
		if (name.equals("value")) return PROPERTY_ID_VALUE;
		return super.getPropForXMLName(name); 
	}

	public Object getProperty(int id) throws H3ETException{
		switch (id) {
			case PROPERTY_ID_GENERATE: return generate;
			case PROPERTY_ID_TYPE: return type;
			case PROPERTY_ID_FRAGMENT_LOCATION: return fragmentLocation;
			case PROPERTY_ID_FROM_PARAMETER: return fromParameter;
			case PROPERTY_ID_VALUE: return value;
			default: 
				return super.getProperty(id);
		}
	}

	/**
	 * For ids 1 to 5 the value must be non-null, because toString() is called on it. Whatever that
	 * call returns is stored.
	 */
	public void setProperty(int id, Object value) throws H3ETException{
		switch (id) {
			case PROPERTY_ID_GENERATE: this.generate = value.toString(); break;
			case PROPERTY_ID_TYPE: this.type = value.toString(); break;
			case PROPERTY_ID_FRAGMENT_LOCATION: this.fragmentLocation = value.toString(); break;
			case PROPERTY_ID_FROM_PARAMETER: this.fromParameter = value.toString(); break;
			case PROPERTY_ID_VALUE: this.value = value.toString(); break;
			default: 
				super.setProperty(id, value);
		}
	}

	/**
	 * Chosen over the Object overload whenever the argument's static type is String. Here null is
	 * stored as given, which has the same effect as the matching unset method.
	 */
	public void setProperty(int id, String value) throws H3ETException{
		switch (id) {
			case PROPERTY_ID_GENERATE: this.generate = value; break;
			case PROPERTY_ID_TYPE: this.type = value; break;
			case PROPERTY_ID_FRAGMENT_LOCATION: this.fragmentLocation = value; break;
			case PROPERTY_ID_FROM_PARAMETER: this.fromParameter = value; break;
			case PROPERTY_ID_VALUE: this.value = value; break;
			default: 
				super.setProperty(id, value);
		}
	}

	/**
	 * Lists this type's child element names ahead of the superclass's: include and parameter with
	 * true, and the modify children and appendTo with false.
	 */
	protected void listChildInformation(List<ChildNodeInfo> result) {
		result.add(new ChildNodeInfo("include", true));
		result.add(new ChildNodeInfo("parameter", true));
		result.add(new ChildNodeInfo("modifyDate", false)); 
		result.add(new ChildNodeInfo("modifyTime", false)); 
		result.add(new ChildNodeInfo("modifyTimestamp", false)); 
		result.add(new ChildNodeInfo("appendTo", false)); 
    	super.listChildInformation(result);
    	
	}


	/**
	 * generate takes priority over value. If both are set, the type comes from
	 * ExampleGenerateUtility for the generate string. If only value is set, the result is "ST",
	 * and with neither set it is null.
	 */
	public String implicitType() {
		if (hasGenerate()) {
			return ExampleGenerateUtility.getType(getGenerate());
		} else if (hasValue()) {
			return "ST";
		} else {
			return null;
		}
	}
	
	/**
	 * Checks run in order, and name must not be null. Only one modify child may exist. parameter
	 * and include are refused until fragmentLocation is present. Then the first of value,
	 * generate, fromParameter and fragmentLocation found among the existing names picks the
	 * exclusion helper. For example, with existing ["value","fragmentLocation"] a new "include"
	 * passes the first two checks but is refused by the value helper.
	 */
	@Override
	public boolean acceptPropertyAgainstExisting(String name, List<String> existingProps) {
		// only one of the modify* children may be present
		if ((name.equals("modifyDate") || name.equals("modifyTime") || name.equals("modifyTimestamp")) && (existingProps.contains("modifyDate") || existingProps.contains("modifyTime") || existingProps.contains("modifyTimestamp"))) {
			return false;
		} else if ((name.equals("parameter") || name.equals("include")) && !existingProps.contains("fragmentLocation")) 
			return false;
		else {
			// Child names such as include get whatever id the superclass returns for them, so the
			// helpers below test those names directly.
			int id = getPropForXMLName(name);
			if (existingProps.contains(getXMLName(PROPERTY_ID_VALUE))) {
				return acceptPropertyAgainstExistingValue(id, name, existingProps);
			} else if (existingProps.contains(getXMLName(PROPERTY_ID_GENERATE))) {
				return acceptAttributeAgainstExistingGenerate(id, name, existingProps);
			} else if (existingProps.contains(getXMLName(PROPERTY_ID_FROM_PARAMETER))) {
				return acceptAttributeAgainstExistingParam(id, name, existingProps);
			} else if (existingProps.contains(getXMLName(PROPERTY_ID_FRAGMENT_LOCATION))) {
				return acceptAttributeAgainstExistingFragment(id, name, existingProps);
			} else {
		        return super.acceptPropertyAgainstExisting(name, existingProps);
			}
		}
	}
	
	/**
	 * With value present, generate, fromParameter, fragmentLocation, parameter and include are
	 * refused. Anything else, such as type or a modify child, is accepted.
	 */
	private boolean acceptPropertyAgainstExistingValue(int id, String name, List<String> existingProps) {
		return !(id == PROPERTY_ID_GENERATE || id == PROPERTY_ID_FROM_PARAMETER || id == PROPERTY_ID_FRAGMENT_LOCATION || name.equals("parameter") || name.equals("include"));
	}
	
	/**
	 * With generate present, value, fromParameter, fragmentLocation, parameter and include are
	 * refused.
	 */
	private boolean acceptAttributeAgainstExistingGenerate(int id, String name, List<String> existingProps) {
		return !(id == PROPERTY_ID_VALUE || id == PROPERTY_ID_FROM_PARAMETER || id == PROPERTY_ID_FRAGMENT_LOCATION || name.equals("parameter") || name.equals("include"));
	}
	
	/**
	 * With fromParameter present, value, generate, fragmentLocation, parameter and include are
	 * refused.
	 */
	private boolean acceptAttributeAgainstExistingParam(int id, String name, List<String> existingProps) {
		return !(id == PROPERTY_ID_VALUE || id == PROPERTY_ID_GENERATE || id == PROPERTY_ID_FRAGMENT_LOCATION || name.equals("parameter") || name.equals("include"));
	}
	
	/**
	 * With fragmentLocation present, parameter and include stay allowed. Only the other three
	 * source attributes are refused.
	 */
	private boolean acceptAttributeAgainstExistingFragment(int id, String name, List<String> existingProps) {
		return !(id == PROPERTY_ID_VALUE || id == PROPERTY_ID_GENERATE || id == PROPERTY_ID_FROM_PARAMETER);
	}
	
	/**
	 * generate is allowed only when type is null, ST, II or UID, or when id is piII_extension. The
	 * modify children are allowed only when type is null or TS. For example, type "CD" refuses
	 * generate, while type "TS" with modifyDate goes on to the superclass.
	 */
	@Override
	public boolean acceptPropertyForType(String propName, String type, PropertyId id)
	{
		if (type != null && !"ST".equals(type) && !"II".equals(type) && !"UID".equals(type) && id != PropertyId.piII_extension) {
			if ("generate".equals(propName)) {
				return false;
			}
		}
		if (type != null && !type.equals("TS")) {
			if ("modifyDate".equals(propName) || "modifyTime".equals(propName) || "modifyTimestamp".equals(propName)) {
				return false;
			}
		}
		return super.acceptPropertyForType(propName, type, id);
	}

	/**
	 * A null list allows text. Otherwise text is refused as soon as value, generate,
	 * fragmentLocation or baseParameter is among the existing names.
	 */
	@Override
	public boolean allowsXmlText(List<String> existingProps) {
		if (existingProps == null) {
			return true;
		}
		return !existingProps.contains("value") && !existingProps.contains("generate") && !existingProps.contains("fragmentLocation") && !existingProps.contains("baseParameter");
	}
}
