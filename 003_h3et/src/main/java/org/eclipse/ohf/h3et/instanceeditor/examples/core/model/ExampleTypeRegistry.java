/*
 * Links the schema type names used in the XML, such as "ParameterType", to ExampleElementType
 * constants and back. It also builds the XML reader/writer class for each of the fourteen element
 * types. When reading, a non-empty schema type name overrides the element type the caller
 * expected, so the object built matches the named type; getDomParser wraps that path and attaches
 * the DOM source element to any failure. When writing, the class is chosen from the object's own
 * type, and an xsi type is set only when that type differs from the one expected.
 */
package org.eclipse.ohf.h3et.instanceeditor.examples.core.model;

import java.util.Map;

import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.base.ExampleBaseObject;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.base.ExampleBaseObjectXML;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.base.ExampleDOMParserException;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.formats.ExampleAbstractParameterTypeXML;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.formats.ExampleContentDefinitionXML;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.formats.ExampleContentElementDefinitionXML;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.formats.ExampleContentTypeXML;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.formats.ExampleDataQueryTypeXML;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.formats.ExampleDatabaseTypeXML;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.formats.ExampleExampleDefinitionXML;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.formats.ExampleIncludeXML;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.formats.ExampleModifyDateTypeXML;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.formats.ExampleModifyTimeTypeXML;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.formats.ExampleModifyTimestampTypeXML;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.formats.ExampleParameterFileTypeXML;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.formats.ExampleParameterTypeXML;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.formats.ExampleScenarioFileXML;
import org.eclipse.ohf.utilities.xml.XMLWriter;
import org.w3c.dom.Element;
import org.xmlpull.v1.XmlPullParserException;

public class ExampleTypeRegistry {
  
  /**
   * An exact, case-sensitive lookup; null, empty and unlisted names all throw
   * XmlPullParserException, so callers never get null back.
   */
  public static ExampleElementType getBySchemaType(String schemaType) throws XmlPullParserException {
    
    if (schemaType == null || schemaType.equals(""))
      throw new XmlPullParserException("schema type is empty");
    if (schemaType.equals("ParameterFileType"))
      return ExampleElementType.EXAMPLE_PARAMETER_FILE_TYPE;
    if (schemaType.equals("Include"))
      return ExampleElementType.EXAMPLE_INCLUDE;
    if (schemaType.equals("AbstractParameterType"))
      return ExampleElementType.EXAMPLE_ABSTRACT_PARAMETER_TYPE;
    if (schemaType.equals("ParameterType"))
      return ExampleElementType.EXAMPLE_PARAMETER_TYPE;
    if (schemaType.equals("ContentType"))
      return ExampleElementType.EXAMPLE_CONTENT_TYPE;
    if (schemaType.equals("ModifyDateType"))
      return ExampleElementType.EXAMPLE_MODIFY_DATE_TYPE;
    if (schemaType.equals("ModifyTimeType"))
      return ExampleElementType.EXAMPLE_MODIFY_TIME_TYPE;
    if (schemaType.equals("ModifyTimestampType"))
      return ExampleElementType.EXAMPLE_MODIFY_TIMESTAMP_TYPE;
    if (schemaType.equals("ScenarioFile"))
      return ExampleElementType.EXAMPLE_SCENARIO_FILE;
    if (schemaType.equals("DatabaseType"))
      return ExampleElementType.EXAMPLE_DATABASE_TYPE;
    if (schemaType.equals("DataQueryType"))
      return ExampleElementType.EXAMPLE_DATA_QUERY_TYPE;
    if (schemaType.equals("ExampleDefinition"))
      return ExampleElementType.EXAMPLE_EXAMPLE_DEFINITION;
    if (schemaType.equals("ContentDefinition"))
      return ExampleElementType.EXAMPLE_CONTENT_DEFINITION;
    if (schemaType.equals("ContentElementDefinition"))
      return ExampleElementType.EXAMPLE_CONTENT_ELEMENT_DEFINITION;
    throw new XmlPullParserException("unknown schema type"+schemaType);
   }
  
  /**
   * The inverse of getBySchemaType for the same fourteen names. A null argument fails with
   * NullPointerException from the enum switch, and any constant not listed reaches the Error
   * below.
   */
  public static String asSchemaType(ExampleElementType elementType) {
    switch (elementType) {
    case EXAMPLE_PARAMETER_FILE_TYPE: return "ParameterFileType";
    case EXAMPLE_INCLUDE: return "Include";
    case EXAMPLE_ABSTRACT_PARAMETER_TYPE: return "AbstractParameterType";
    case EXAMPLE_PARAMETER_TYPE: return "ParameterType";
    case EXAMPLE_CONTENT_TYPE: return "ContentType";
    case EXAMPLE_MODIFY_DATE_TYPE: return "ModifyDateType";
    case EXAMPLE_MODIFY_TIME_TYPE: return "ModifyTimeType";
    case EXAMPLE_MODIFY_TIMESTAMP_TYPE: return "ModifyTimestampType";
    case EXAMPLE_SCENARIO_FILE: return "ScenarioFile";
    case EXAMPLE_DATABASE_TYPE: return "DatabaseType";
    case EXAMPLE_DATA_QUERY_TYPE: return "DataQueryType";
    case EXAMPLE_EXAMPLE_DEFINITION: return "ExampleDefinition";
    case EXAMPLE_CONTENT_DEFINITION: return "ContentDefinition";
    case EXAMPLE_CONTENT_ELEMENT_DEFINITION: return "ContentElementDefinition";
    }
    throw new Error("unknown element type "+elementType.toString());
  }
  
	/**
	 * Returns what getPullParser returns. The one difference is that a lookup failure is rethrown
	 * as ExampleDOMParserException carrying src, so the error can point at the DOM element being
	 * read.
	 */
	public static ExampleBaseObjectXML getDomParser(ExampleElementType elementType, String schemaType, ExampleBaseObject parent, Map<String, ExampleBaseObject> xmlIdRegistry, Element src) throws ExampleDOMParserException {
		try {
		  return getPullParser(elementType, schemaType, parent, xmlIdRegistry);
		} catch (XmlPullParserException e) {
			throw new ExampleDOMParserException(e, src);
		}
	}

	public static ExampleBaseObjectXML getPullParser(ExampleElementType elementType, String schemaType, ExampleBaseObject parent, Map<String, ExampleBaseObject> xmlIdRegistry) throws XmlPullParserException {
    // The schema type name takes priority over the elementType passed in. For example, elementType
    // EXAMPLE_PARAMETER_TYPE with schemaType "ContentType" produces an ExampleContentTypeXML. An
    // unknown non-empty name throws inside getBySchemaType before the switch is reached.
    if (schemaType != null && !schemaType.equals(""))
      elementType = getBySchemaType(schemaType);
		switch (elementType) {
				// Every branch passes the same parent and xmlIdRegistry arguments to the
				// constructor; only the class differs.
				case EXAMPLE_PARAMETER_FILE_TYPE: return new ExampleParameterFileTypeXML(parent, xmlIdRegistry);
				case EXAMPLE_INCLUDE: return new ExampleIncludeXML(parent, xmlIdRegistry);
				case EXAMPLE_ABSTRACT_PARAMETER_TYPE: return new ExampleAbstractParameterTypeXML(parent, xmlIdRegistry);
				case EXAMPLE_PARAMETER_TYPE: return new ExampleParameterTypeXML(parent, xmlIdRegistry);
				case EXAMPLE_CONTENT_TYPE: return new ExampleContentTypeXML(parent, xmlIdRegistry);
				case EXAMPLE_MODIFY_DATE_TYPE: return new ExampleModifyDateTypeXML(parent, xmlIdRegistry);
				case EXAMPLE_MODIFY_TIME_TYPE: return new ExampleModifyTimeTypeXML(parent, xmlIdRegistry);
				case EXAMPLE_MODIFY_TIMESTAMP_TYPE: return new ExampleModifyTimestampTypeXML(parent, xmlIdRegistry);
				case EXAMPLE_SCENARIO_FILE: return new ExampleScenarioFileXML(parent, xmlIdRegistry);
				case EXAMPLE_DATABASE_TYPE: return new ExampleDatabaseTypeXML(parent, xmlIdRegistry);
				case EXAMPLE_DATA_QUERY_TYPE: return new ExampleDataQueryTypeXML(parent, xmlIdRegistry);
				case EXAMPLE_EXAMPLE_DEFINITION: return new ExampleExampleDefinitionXML(parent, xmlIdRegistry);
				case EXAMPLE_CONTENT_DEFINITION: return new ExampleContentDefinitionXML(parent, xmlIdRegistry);
				case EXAMPLE_CONTENT_ELEMENT_DEFINITION: return new ExampleContentElementDefinitionXML(parent, xmlIdRegistry);
				// Reached only for a constant not listed above.
				default: throw new XmlPullParserException("Unknown enumeration value"+ elementType.toString()); 
		}
	}
	
	/**
	 * The class comes from element.elementType(), not from the elementType parameter. The
	 * parameter is used only in the comparison at the end, to decide whether an explicit type name
	 * must be written.
	 */
	public static ExampleBaseObjectXML getComposer(ExampleElementType elementType, ExampleBaseObject element, XMLWriter xml) throws H3ETException {
		ExampleBaseObjectXML xc = null;
		switch (element.elementType()) { 
			case EXAMPLE_PARAMETER_FILE_TYPE: xc = new ExampleParameterFileTypeXML(xml); break;
			case EXAMPLE_INCLUDE: xc = new ExampleIncludeXML(xml); break;
			case EXAMPLE_ABSTRACT_PARAMETER_TYPE: xc = new ExampleAbstractParameterTypeXML(xml); break;
			case EXAMPLE_PARAMETER_TYPE: xc = new ExampleParameterTypeXML(xml); break;
			case EXAMPLE_CONTENT_TYPE: xc = new ExampleContentTypeXML(xml); break;
			case EXAMPLE_MODIFY_DATE_TYPE: xc = new ExampleModifyDateTypeXML(xml); break;
			case EXAMPLE_MODIFY_TIME_TYPE: xc = new ExampleModifyTimeTypeXML(xml); break;
			case EXAMPLE_MODIFY_TIMESTAMP_TYPE: xc = new ExampleModifyTimestampTypeXML(xml); break;
			case EXAMPLE_SCENARIO_FILE: xc = new ExampleScenarioFileXML(xml); break;
			case EXAMPLE_DATABASE_TYPE: xc = new ExampleDatabaseTypeXML(xml); break;
			case EXAMPLE_DATA_QUERY_TYPE: xc = new ExampleDataQueryTypeXML(xml); break;
			case EXAMPLE_EXAMPLE_DEFINITION: xc = new ExampleExampleDefinitionXML(xml); break;
			case EXAMPLE_CONTENT_DEFINITION: xc = new ExampleContentDefinitionXML(xml); break;
			case EXAMPLE_CONTENT_ELEMENT_DEFINITION: xc = new ExampleContentElementDefinitionXML(xml); break;
			// Every path that leaves the switch without throwing has set xc, so it is not null
			// below.
			default: throw new Error("unknown element type "+element.elementType().toString());
		}
		// When the object's type differs from the expected one, its schema name is set as the xsi
		// type. For example, an expected EXAMPLE_ABSTRACT_PARAMETER_TYPE with an element of type
		// EXAMPLE_PARAMETER_TYPE gives an ExampleParameterTypeXML with xsi type "ParameterType".
		// When the types match, no xsi type is set.
		if (element.elementType() != elementType)
	    xc.setXsiType(ExampleTypeRegistry.asSchemaType(element.elementType()));
		return xc;
	}
}
