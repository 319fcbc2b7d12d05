/*
 * Maps a scenario file element, either the root or a nested group, to and from its model object.
 * Readers take the attributes and then dispatch each child by name to a parser from
 * ExampleTypeRegistry. Each child parser builds a model object owned by this item and shares this
 * parser's idMap. Groups use this same class again, so scenario files nest. Pull reading starts on
 * the start tag in parse(xpp, name), DOM reading goes through parseChild, and writing goes
 * compose, composeScenarioFile, then composeElements in a fixed child order.
 */
package org.eclipse.ohf.h3et.instanceeditor.examples.core.formats;

import java.io.IOException;
import java.util.Map;

import org.eclipse.ohf.h3et.instanceeditor.examples.core.base.ExampleBaseObject;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.base.ExampleBaseObjectXML;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.base.ExampleDOMParserException;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.model.ExampleDataQueryType;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.model.ExampleElementType;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.model.ExampleExampleDefinition;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.model.ExampleInclude;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.model.ExampleParameterType;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.model.ExampleScenarioFile;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.model.ExampleTypeRegistry;
import org.eclipse.ohf.utilities.OHFException;
import org.eclipse.ohf.utilities.xml.XMLWriter;
import org.w3c.dom.Element;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Reads and writes a scenario file element (the root scenarioFile or a nested group) and its
 * database, dataQuery, include, parameter, v3Instance, group children, with both a pull parser and a DOM parser.
 */
public class ExampleScenarioFileXML extends ExampleBaseObjectXML {

  /**
   * Root form: no owner or id map is passed in, so the id map is taken from the item afterwards.
   */
  public ExampleScenarioFileXML() {
    // The superclass must already have created the element when it returns, because item() is read
    // on the next line. The map held by that root item then becomes the idMap handed to every
    // child parser.
    super(null, null);
    idMap = item().getIdMap();
  }

  public ExampleScenarioFileXML(ExampleBaseObject owner, Map<String, ExampleBaseObject> idMap) {
    super(owner, idMap);
  }

  protected ExampleBaseObject createElement(ExampleBaseObject owner) {
    return new ExampleScenarioFile(owner);
  }

  public ExampleScenarioFile item() {
    return (ExampleScenarioFile) element;
  }

  /**
   * Entered on the start tag; leaves the parser on the event after the matching end tag.
   */
  public void parse(XmlPullParser xpp, String name) throws XmlPullParserException, IOException, OHFException {
    parseAttributes(xpp);
    xpp.next();
    // The value is read after next(), so it is the parser's column once the event after the start
    // tag has been read.
    item().setEndColumnNumber(xpp.getColumnNumber());
    // Child parsers leave the parser past their end tag, so each pass consumes one child or one
    // text run. Any other event ends the loop and must then be this element's END_TAG.
    while (xpp.getEventType() == XmlPullParser.START_TAG || xpp.getEventType() == XmlPullParser.TEXT) {
      if (xpp.getEventType() == XmlPullParser.TEXT)
        parseText(xpp);
      else if (!parseElement(xpp))
        throw new XmlPullParserException("Found unknown element name "+xpp.getName()+". Allowed Element names in this context are "+getElementNames());
    }
    if (xpp.getEventType() != XmlPullParser.END_TAG)
      throw new XmlPullParserException("\tXML is wrongly formed");
    // name is the tag the caller matched, such as "group" for a nested group, so a mismatch means
    // a child stopped at the wrong end tag.
    if (!xpp.getName().equals(name))
      throw new XmlPullParserException("\tXML has been wrongly processed - expected '"+name+"' found '"+xpp.getName()+"'");
    xpp.next();
  }

  /**
   * Each child gets its own parser from the registry, chosen by element type and xsi:type, and is
   * attached before its content is parsed, so list order follows document order.
   */
  public boolean parseElement(XmlPullParser xpp) throws XmlPullParserException, IOException, OHFException {
    // Names are compared without checking the namespace, unlike ExampleContentTypeXML, so a child
    // named group in any namespace is read as a group.
    if (xpp.getName().equals("database")) {
      ExampleDatabaseTypeXML p = (ExampleDatabaseTypeXML) ExampleTypeRegistry.getPullParser(ExampleElementType.EXAMPLE_DATABASE_TYPE, xpp.getAttributeValue(NS_XSI, "type"), item(), idMap);
      // database is held through a setter rather than a list, unlike the other five children.
      item().setDatabase(p.item());
      p.parse(xpp, "database");
    } else if (xpp.getName().equals("dataQuery")) {
      ExampleDataQueryTypeXML p = (ExampleDataQueryTypeXML) ExampleTypeRegistry.getPullParser(ExampleElementType.EXAMPLE_DATA_QUERY_TYPE, xpp.getAttributeValue(NS_XSI, "type"), item(), idMap);
      item().getDataQueryList().add(p.item());
      p.parse(xpp, "dataQuery");
    } else if (xpp.getName().equals("include")) {
      ExampleIncludeXML p = (ExampleIncludeXML) ExampleTypeRegistry.getPullParser(ExampleElementType.EXAMPLE_INCLUDE, xpp.getAttributeValue(NS_XSI, "type"), item(), idMap);
      item().getIncludeList().add(p.item());
      p.parse(xpp, "include");
    } else if (xpp.getName().equals("parameter")) {
      ExampleParameterTypeXML p = (ExampleParameterTypeXML) ExampleTypeRegistry.getPullParser(ExampleElementType.EXAMPLE_PARAMETER_TYPE, xpp.getAttributeValue(NS_XSI, "type"), item(), idMap);
      item().getParameterList().add(p.item());
      p.parse(xpp, "parameter");
    } else if (xpp.getName().equals("v3Instance")) {
      ExampleExampleDefinitionXML p = (ExampleExampleDefinitionXML) ExampleTypeRegistry.getPullParser(ExampleElementType.EXAMPLE_EXAMPLE_DEFINITION, xpp.getAttributeValue(NS_XSI, "type"), item(), idMap);
      item().getV3InstanceList().add(p.item());
      p.parse(xpp, "v3Instance");
    } else if (xpp.getName().equals("group")) {
      // The cast requires the registry to return an ExampleScenarioFileXML or a subclass. The
      // nested parser gets this item as owner and the same idMap, so every level of nesting writes
      // into one map.
      ExampleScenarioFileXML p = (ExampleScenarioFileXML) ExampleTypeRegistry.getPullParser(ExampleElementType.EXAMPLE_SCENARIO_FILE, xpp.getAttributeValue(NS_XSI, "type"), item(), idMap);
      item().getGroupList().add(p.item());
      p.parse(xpp, "group");
    } else
      return super.parseElement(xpp);
    return true;
  }

  /**
   * If the superclass returns, say, "x", the result is "x, database, dataQuery, include,
   * parameter, v3Instance, group". If it returns null, only the six names come back.
   */
  public String getElementNames() {
    String s = super.getElementNames();
    if (s == null)
      return "database, dataQuery, include, parameter, v3Instance, group";
    else
      return s + ", " + "database, dataQuery, include, parameter, v3Instance, group";
  }

  /**
   * DOM version of parseElement.
   */
  public boolean parseChild(Element e, Map<ExampleBaseObject, Element> map) throws ExampleDOMParserException {
    // The DOM version matches on getLocalName, again without a namespace check, and reads each
    // child with parseContent once the child has been attached.
    if (e.getLocalName().equals("database")) {
      ExampleDatabaseTypeXML p = (ExampleDatabaseTypeXML) ExampleTypeRegistry.getDomParser(ExampleElementType.EXAMPLE_DATABASE_TYPE, e.getAttributeNS(NS_XSI, "type"), item(), idMap, e);
      item().setDatabase(p.item());
      p.parseContent(e, map);
    } else if (e.getLocalName().equals("dataQuery")) {
      ExampleDataQueryTypeXML p = (ExampleDataQueryTypeXML) ExampleTypeRegistry.getDomParser(ExampleElementType.EXAMPLE_DATA_QUERY_TYPE, e.getAttributeNS(NS_XSI, "type"), item(), idMap, e);
      item().getDataQueryList().add(p.item());
      p.parseContent(e, map);
    } else if (e.getLocalName().equals("include")) {
      ExampleIncludeXML p = (ExampleIncludeXML) ExampleTypeRegistry.getDomParser(ExampleElementType.EXAMPLE_INCLUDE, e.getAttributeNS(NS_XSI, "type"), item(), idMap, e);
      item().getIncludeList().add(p.item());
      p.parseContent(e, map);
    } else if (e.getLocalName().equals("parameter")) {
      ExampleParameterTypeXML p = (ExampleParameterTypeXML) ExampleTypeRegistry.getDomParser(ExampleElementType.EXAMPLE_PARAMETER_TYPE, e.getAttributeNS(NS_XSI, "type"), item(), idMap, e);
      item().getParameterList().add(p.item());
      p.parseContent(e, map);
    } else if (e.getLocalName().equals("v3Instance")) {
      ExampleExampleDefinitionXML p = (ExampleExampleDefinitionXML) ExampleTypeRegistry.getDomParser(ExampleElementType.EXAMPLE_EXAMPLE_DEFINITION, e.getAttributeNS(NS_XSI, "type"), item(), idMap, e);
      item().getV3InstanceList().add(p.item());
      p.parseContent(e, map);
    } else if (e.getLocalName().equals("group")) {
      ExampleScenarioFileXML p = (ExampleScenarioFileXML) ExampleTypeRegistry.getDomParser(ExampleElementType.EXAMPLE_SCENARIO_FILE, e.getAttributeNS(NS_XSI, "type"), item(), idMap, e);
      item().getGroupList().add(p.item());
      p.parseContent(e, map);
    } else
      return super.parseChild(e, map);
    return true;
  }

  public ExampleScenarioFileXML(XMLWriter xml) {
    super(xml);
  }

  public void compose(String name, ExampleBaseObject element) throws OHFException, XmlPullParserException, IOException {
    composeScenarioFile(name, (ExampleScenarioFile) element);
  }

  public void composeScenarioFile(String name, ExampleScenarioFile element) throws OHFException, XmlPullParserException, IOException {
    // Attributes are set on the writer before xml.open so they land on the element it opens.
    composeAttributes(element);
    xml.open(NS_EXAMPLE, name);
    // hasElements is always true here, so comments are written inside the element before its
    // children.
    if (hasElements() && element.hasComments())
      xml.comment(element.getComments(), true);
    composeElements(element);
    xml.close();
    if (!hasElements() && element.hasComments())
      xml.comment(element.getComments(), false);
  }

  protected boolean hasElements() {
    return true;
  }

  /**
   * Children are written in a fixed order, whatever order they had in the input: database, dataQuery, include, parameter, v3Instance, group.
   */
  protected void composeElements(ExampleBaseObject element) throws OHFException, XmlPullParserException, IOException {
    // Superclass children are written ahead of database and the lists that follow.
    super.composeElements(element);
    ExampleScenarioFile e = (ExampleScenarioFile) element;
    // For example, an input that lists group, include, database is written back as database,
    // include, group. Within each list, model order is kept, which is the document order set while
    // parsing.
    if (e.hasDatabase())
      ExampleTypeRegistry.getComposer(ExampleElementType.EXAMPLE_DATABASE_TYPE, e.getDatabase(), xml).compose("database", e.getDatabase());
    if (e.hasDataQuerys())
      for (ExampleDataQueryType item : e.getDataQueryList())
        ExampleTypeRegistry.getComposer(ExampleElementType.EXAMPLE_DATA_QUERY_TYPE, item, xml).compose("dataQuery", item);
    if (e.hasIncludes())
      for (ExampleInclude item : e.getIncludeList())
        ExampleTypeRegistry.getComposer(ExampleElementType.EXAMPLE_INCLUDE, item, xml).compose("include", item);
    if (e.hasParameters())
      for (ExampleParameterType item : e.getParameterList())
        ExampleTypeRegistry.getComposer(ExampleElementType.EXAMPLE_PARAMETER_TYPE, item, xml).compose("parameter", item);
    if (e.hasV3Instances())
      for (ExampleExampleDefinition item : e.getV3InstanceList())
        ExampleTypeRegistry.getComposer(ExampleElementType.EXAMPLE_EXAMPLE_DEFINITION, item, xml).compose("v3Instance", item);
    // Groups come last. Each group composes its own children the same way, so nested groups are
    // written depth first.
    if (e.hasGroups())
      for (ExampleScenarioFile item : e.getGroupList())
        ExampleTypeRegistry.getComposer(ExampleElementType.EXAMPLE_SCENARIO_FILE, item, xml).compose("group", item);
  }
}
