/*
 * Reads a parameter-file element of the example format into an ExampleParameterFileType, using
 * either an XML pull parser or a DOM element, and writes it back out through an XMLWriter. Both
 * parse paths treat child elements the same way. Children named include, externalParameter and
 * parameter get a parser from ExampleTypeRegistry, chosen by the element kind and the child's
 * xsi:type attribute. Each child's item is added to the matching list before that child parses
 * itself, and any other child name is passed to the superclass. Every child parser receives this
 * object's item as owner and the same idMap instance. Composing writes the attributes, the opening
 * tag, any comments, then the children as includes, external parameters and parameters, and
 * finally the closing tag.
 */
package org.eclipse.ohf.h3et.instanceeditor.examples.core.formats;

import java.util.Map;

import org.eclipse.ohf.h3et.instanceeditor.examples.core.base.ExampleBaseObject;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.base.ExampleBaseObjectXML;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.base.ExampleDOMParserException;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.model.ExampleAbstractParameterType;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.model.ExampleElementType;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.model.ExampleInclude;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.model.ExampleParameterFileType;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.model.ExampleParameterType;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.model.ExampleTypeRegistry;
import org.eclipse.ohf.utilities.OHFException;
import org.eclipse.ohf.utilities.xml.XMLWriter;
import org.w3c.dom.Element;
import org.xmlpull.v1.XmlPullParser;

public class ExampleParameterFileTypeXML extends ExampleBaseObjectXML {

  /**
   * Top-level constructor: the superclass gets no owner and no id map, so the id map is then taken
   * from the item itself; this needs element to be set once super returns.
   */
  public ExampleParameterFileTypeXML() {
    super(null, null);
    idMap = item().getIdMap();
  }

  public ExampleParameterFileTypeXML(ExampleBaseObject owner, Map<String, ExampleBaseObject> idMap) {
    super(owner, idMap);
  }

  /**
   * Factory hook giving the model object this parser fills, owned by parent.
   */
  protected ExampleBaseObject createElement(ExampleBaseObject parent) {
    return new ExampleParameterFileType(parent);
  }

  public ExampleParameterFileType item() {
    return (ExampleParameterFileType) element;
  }

  public void parse(org.xmlpull.v1.XmlPullParser xpp, String fmtName) throws org.xmlpull.v1.XmlPullParserException,
      java.io.IOException, OHFException {
    parseAttributes(xpp);
    // Moves past the start tag, so the recorded column is the parser's position just after the
    // opening tag.
    xpp.next();
    item().setEndColumnNumber(xpp.getColumnNumber());

    {
      // Consumes child elements and text until neither is current. This needs parseText and each
      // child parse to leave xpp on the event after what they consumed, as the final next() in
      // this method does.
      while (xpp.getEventType() == XmlPullParser.START_TAG || xpp.getEventType() == XmlPullParser.TEXT) {
        if (xpp.getEventType() == XmlPullParser.TEXT) {
          parseText(xpp);
        } else if (!parseElement(xpp))
          throw new org.xmlpull.v1.XmlPullParserException("Found unknown element name " + xpp.getName() + ". Allowed Element names in this context are " + getElementNames());
      }
    }
    // When the loop ends, the parser must be on this element's own end tag; any other event, such
    // as END_DOCUMENT, means the input was cut short.
    if (xpp.getEventType() != XmlPullParser.END_TAG)
      throw new org.xmlpull.v1.XmlPullParserException("\tXML is wrongly formed");
    if (!xpp.getName().equals(fmtName))
      throw new org.xmlpull.v1.XmlPullParserException("\tXML has been wrongly processed - expected '" + fmtName + "' found '" + xpp.getName()
          + "'");
    // Steps past the end tag so the caller's loop sees the next sibling.
    xpp.next();

  }

  public boolean parseElement(org.xmlpull.v1.XmlPullParser xpp) throws org.xmlpull.v1.XmlPullParserException,
      java.io.IOException, OHFException {
    // The item is added to its list before its content is parsed, so list order follows document
    // order.
    if (xpp.getName().equals("include")) {
      ExampleIncludeXML p = (ExampleIncludeXML) ExampleTypeRegistry.getPullParser(ExampleElementType.EXAMPLE_INCLUDE,
          xpp.getAttributeValue("http://www.w3.org/2001/XMLSchema-instance", "type"), item(), idMap);
      item().getIncludeList().add(p.item());
      p.parse(xpp, "include");
    } else if (xpp.getName().equals("externalParameter")) {
      ExampleAbstractParameterTypeXML p = (ExampleAbstractParameterTypeXML) ExampleTypeRegistry.getPullParser(
          ExampleElementType.EXAMPLE_ABSTRACT_PARAMETER_TYPE, xpp.getAttributeValue("http://www.w3.org/2001/XMLSchema-instance", "type"), item(),
          idMap);
      item().getExternalParameterList().add(p.item());
      p.parse(xpp, "externalParameter");
    } else if (xpp.getName().equals("parameter")) {
      ExampleParameterTypeXML p = (ExampleParameterTypeXML) ExampleTypeRegistry.getPullParser(ExampleElementType.EXAMPLE_PARAMETER_TYPE,
          xpp.getAttributeValue("http://www.w3.org/2001/XMLSchema-instance", "type"), item(), idMap);
      item().getParameterList().add(p.item());
      p.parse(xpp, "parameter");
    } else
      return super.parseElement(xpp);
    return true;
  }

  /**
   * Used in the unknown-element message. If the superclass returns "a, b", the result is "a, b,
   * include, externalParameter, parameter"; if it returns null, only the three names are given.
   */
  public String getElementNames() {
    String s = super.getElementNames();
    if (s == null)
      return "include, externalParameter, parameter";
    else
      return s + ", " + "include, externalParameter, parameter";
  }

  /**
   * DOM counterpart of parseElement. It matches on local name, so a namespace prefix does not
   * matter, and it also passes the element itself to the registry.
   */
  public boolean parseChild(Element e, Map<ExampleBaseObject, Element> map) throws ExampleDOMParserException {
    if (e.getLocalName().equals("include")) {
      ExampleIncludeXML p = (ExampleIncludeXML) ExampleTypeRegistry.getDomParser(ExampleElementType.EXAMPLE_INCLUDE,
          e.getAttributeNS("http://www.w3.org/2001/XMLSchema-instance", "type"), item(), idMap, e);
      item().getIncludeList().add(p.item());
      p.parseContent(e, map);
    } else if (e.getLocalName().equals("externalParameter")) {
      ExampleAbstractParameterTypeXML p = (ExampleAbstractParameterTypeXML) ExampleTypeRegistry.getDomParser(
          ExampleElementType.EXAMPLE_ABSTRACT_PARAMETER_TYPE, e.getAttributeNS("http://www.w3.org/2001/XMLSchema-instance", "type"), item(), idMap, e);
      item().getExternalParameterList().add(p.item());
      p.parseContent(e, map);
    } else if (e.getLocalName().equals("parameter")) {
      ExampleParameterTypeXML p = (ExampleParameterTypeXML) ExampleTypeRegistry.getDomParser(ExampleElementType.EXAMPLE_PARAMETER_TYPE,
          e.getAttributeNS("http://www.w3.org/2001/XMLSchema-instance", "type"), item(), idMap, e);
      item().getParameterList().add(p.item());
      p.parseContent(e, map);
    } else
      return super.parseChild(e, map);
    return true;
  }

  /**
   * Writer-side constructor, used when composing rather than parsing.
   */
  public ExampleParameterFileTypeXML(XMLWriter xml) {
    super(xml);
  }

  public void compose(String name, ExampleBaseObject element) throws OHFException, org.xmlpull.v1.XmlPullParserException, java.io.IOException {
    composeParameterFileType(name, (ExampleParameterFileType) element);
  }

  public void composeParameterFileType(String name, ExampleParameterFileType element) throws OHFException,
      org.xmlpull.v1.XmlPullParserException, java.io.IOException {
    // Attributes are composed before open, the order in which they reach the element being opened.
    composeAttributes(element);
    xml.open("urn:hl7-org/v3-example", name);
    // hasElements is fixed to true here, so comments go inside the element ahead of the children.
    // The branch after close only runs if a subclass returns false.
    if (hasElements()) {
      if (element.hasComments())
        xml.comment(element.getComments(), true);
    }
    composeElements(element);
    xml.close();
    if (!hasElements()) {
      if (element.hasComments())
        xml.comment(element.getComments(), false);
    }

  }

  protected boolean hasElements() {
    return true;
  }

  protected void composeElements(ExampleBaseObject element) throws OHFException, org.xmlpull.v1.XmlPullParserException,
      java.io.IOException {
    // The superclass's elements come first. Then the three child kinds follow in a fixed order,
    // whatever their order in the source: a parameter followed by an include is written back as
    // the include, then the parameter.
    super.composeElements(element);
    ExampleParameterFileType e = (ExampleParameterFileType) element;
    if (e.hasIncludes())
      for (ExampleInclude item : e.getIncludeList()) {
        ExampleTypeRegistry.getComposer(ExampleElementType.EXAMPLE_INCLUDE, item, xml).compose("include", item);
      }
    if (e.hasExternalParameters())
      for (ExampleAbstractParameterType item : e.getExternalParameterList()) {
        ExampleTypeRegistry.getComposer(ExampleElementType.EXAMPLE_ABSTRACT_PARAMETER_TYPE, item, xml).compose("externalParameter", item);
      }
    if (e.hasParameters())
      for (ExampleParameterType item : e.getParameterList()) {
        ExampleTypeRegistry.getComposer(ExampleElementType.EXAMPLE_PARAMETER_TYPE, item, xml).compose("parameter", item);
      }
  }
}
