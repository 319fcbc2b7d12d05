/*
 * Reads and writes a parameter element of the example format, using an XML pull parser, a DOM
 * element or an XMLWriter, with ExampleParameterType as the model. Both parse paths copy eight
 * attributes (name, elementName, modelName, className, attributeName, fromQuery, dataColumn,
 * toBeComment) into the item, then hand the rest to the superclass. In the pull path, child
 * elements and text go through the inherited parseElement and parseText, and any unrecognised
 * child name stops parsing with an exception. Composing writes seven attributes through
 * composeAttributes. When toBeComment is true, the whole output element is placed inside a comment
 * block.
 */
package org.eclipse.ohf.h3et.instanceeditor.examples.core.formats;

import java.util.Map;

import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.base.ExampleBaseObject;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.model.ExampleParameterType;
import org.eclipse.ohf.utilities.OHFException;
import org.eclipse.ohf.utilities.xml.XMLWriter;
import org.w3c.dom.Element;
import org.xmlpull.v1.XmlPullParser;

public class ExampleParameterTypeXML extends ExampleContentTypeXML {
  public ExampleParameterTypeXML(ExampleBaseObject owner, Map<String, ExampleBaseObject> idMap) {
    super(owner, idMap);
  }

  protected ExampleBaseObject createElement(ExampleBaseObject parent) {
    return new ExampleParameterType(parent);
  }

  public ExampleParameterType item() {
    return (ExampleParameterType) element;
  }

  public void parse(org.xmlpull.v1.XmlPullParser xpp, String fmtName) throws org.xmlpull.v1.XmlPullParserException, java.io.IOException,
      org.eclipse.ohf.utilities.OHFException {
    // Attributes must be read before next(), while the parser is still on the start tag.
    parseAttributes(xpp);
    xpp.next();
    item().setEndColumnNumber(xpp.getColumnNumber());

    {
      // Same loop as the other element parsers. It runs while a child start tag or text is current
      // and needs each handler to advance past what it consumed.
      while (xpp.getEventType() == XmlPullParser.START_TAG || xpp.getEventType() == XmlPullParser.TEXT) {
        if (xpp.getEventType() == XmlPullParser.TEXT) {
          parseText(xpp);
        } else if (!parseElement(xpp))
          throw new org.xmlpull.v1.XmlPullParserException("Found unknown element name " + xpp.getName() + ". Allowed Element names in this context are " + getElementNames());
      }
    }
    // The loop must stop on the end tag named fmtName; any other event or name means the input
    // does not match.
    if (xpp.getEventType() != XmlPullParser.END_TAG)
      throw new org.xmlpull.v1.XmlPullParserException("\tXML is wrongly formed");
    if (!xpp.getName().equals(fmtName))
      throw new org.xmlpull.v1.XmlPullParserException("\tXML has been wrongly processed - expected '" + fmtName + "' found '" + xpp.getName()
          + "'");
    xpp.next();

  }

  /**
   * An absent string attribute gives null from getAttributeValue, so its field is set to null.
   * toBeComment is set only when present, so the item's existing value stays otherwise. This
   * class's attributes are read before the superclass's.
   */
  public void parseAttributes(XmlPullParser xpp) throws org.xmlpull.v1.XmlPullParserException {
    item().setName(xpp.getAttributeValue(null, "name")); // name
    item().setElementName(xpp.getAttributeValue(null, "elementName")); // elementName
    item().setModelName(xpp.getAttributeValue(null, "modelName")); // modelName
    item().setClassName(xpp.getAttributeValue(null, "className")); // className
    item().setAttributeName(xpp.getAttributeValue(null, "attributeName")); // attributeName
    item().setFromQuery(xpp.getAttributeValue(null, "fromQuery")); // fromQuery
    item().setDataColumn(xpp.getAttributeValue(null, "dataColumn")); // dataColumn
    if (!(xpp.getAttributeValue(null, "toBeComment") == null))
      item().setToBeComment(toBoolean(xpp.getAttributeValue(null, "toBeComment"))); // toBeComment
    super.parseAttributes(xpp);
  }

  /**
   * DOM version: each setter runs only when the attribute is present, so absent ones keep the
   * item's prior value. markAttribute is called for all eight names, receiving null from
   * getAttributeNode when one is absent.
   */
  @Override
  public void parse(Element element, Map<ExampleBaseObject, Element> map) throws H3ETException, org.xmlpull.v1.XmlPullParserException {
    if (element.hasAttribute("name"))
      item().setName(element.getAttribute("name"));
    markAttribute(element.getAttributeNode("name"));
    if (element.hasAttribute("elementName"))
      item().setElementName(element.getAttribute("elementName"));
    markAttribute(element.getAttributeNode("elementName"));
    if (element.hasAttribute("modelName"))
      item().setModelName(element.getAttribute("modelName"));
    markAttribute(element.getAttributeNode("modelName"));
    if (element.hasAttribute("className"))
      item().setClassName(element.getAttribute("className"));
    markAttribute(element.getAttributeNode("className"));
    if (element.hasAttribute("attributeName"))
      item().setAttributeName(element.getAttribute("attributeName"));
    markAttribute(element.getAttributeNode("attributeName"));
    if (element.hasAttribute("fromQuery"))
      item().setFromQuery(element.getAttribute("fromQuery"));
    markAttribute(element.getAttributeNode("fromQuery"));
    if (element.hasAttribute("dataColumn"))
      item().setDataColumn(element.getAttribute("dataColumn"));
    markAttribute(element.getAttributeNode("dataColumn"));
    if (element.hasAttribute("toBeComment"))
      item().setToBeComment(toBoolean(element.getAttribute("toBeComment")));
    markAttribute(element.getAttributeNode("toBeComment"));
    super.parse(element, map);
  }

  /**
   * Writer-side constructor, used only for composing.
   */
  public ExampleParameterTypeXML(XMLWriter xml) {
    super(xml);
  }

  public void compose(String name, ExampleBaseObject element) throws OHFException, org.xmlpull.v1.XmlPullParserException, java.io.IOException {
    composeParameterType(name, (ExampleParameterType) element);
  }

  public void composeParameterType(String name, ExampleParameterType element) throws OHFException, org.xmlpull.v1.XmlPullParserException,
      java.io.IOException {
    // The comment block opens before the attributes and closes after the element and its trailing
    // comments, so everything written for this parameter falls inside it.
    if (element.isToBeCommentTrue())
      xml.startCommentBlock();
    composeAttributes(element);
    xml.open("urn:hl7-org/v3-example", name);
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
    if (element.isToBeCommentTrue())
      xml.endCommentBlock();
  }

  /**
   * Superclass attributes are written first, then this type's seven in a fixed order.
   */
  protected void composeAttributes(ExampleBaseObject element) throws OHFException, java.io.IOException {
    super.composeAttributes(element);
    ExampleParameterType e = (ExampleParameterType) element;
    xml.attribute("name", e.getName(), true);
    xml.attribute("elementName", e.getElementName(), true);
    xml.attribute("modelName", e.getModelName(), true);
    xml.attribute("className", e.getClassName(), true);
    xml.attribute("attributeName", e.getAttributeName(), true);
    xml.attribute("fromQuery", e.getFromQuery(), true);
    xml.attribute("dataColumn", e.getDataColumn(), true);
  }
}
