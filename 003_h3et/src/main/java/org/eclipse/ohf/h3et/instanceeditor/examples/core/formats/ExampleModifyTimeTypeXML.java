/*
 * Reads and writes an ExampleModifyTimeType as one XML element carrying modification, hours,
 * minutes, seconds and timePrecision as attributes. Reading starts from the (owner, index)
 * constructor: createElement makes the model object, and either the XmlPull parse or the DOM parse
 * sets these attributes before the base class handles its own part. Writing starts from the
 * XMLWriter constructor: compose casts and delegates to composeModifyTimeType, which sets
 * attributes, opens the element, places comments, writes children and closes. Seconds is the one
 * fractional value, parsed and written as a float, while hours and minutes are whole integers.
 */
package org.eclipse.ohf.h3et.instanceeditor.examples.core.formats;

import java.io.IOException;
import java.util.Map;

import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.base.ExampleBaseObject;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.base.ExampleBaseObjectXML;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.model.ExampleModification;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.model.ExampleModifyTimeType;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.model.ExampleTimePrecision;
import org.eclipse.ohf.utilities.OHFException;
import org.eclipse.ohf.utilities.xml.XMLWriter;
import org.w3c.dom.Element;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class ExampleModifyTimeTypeXML extends ExampleBaseObjectXML {

  /**
   * Used when reading; both arguments are passed to the base class as given.
   */
  public ExampleModifyTimeTypeXML(ExampleBaseObject owner, Map<String, ExampleBaseObject> index) {
    super(owner, index);
  }

  /**
   * Supplies the model type this format fills, built with the given owner.
   */
  protected ExampleBaseObject createElement(ExampleBaseObject owner) {
    return new ExampleModifyTimeType(owner);
  }

  /**
   * Casts the base element field to the time type; it throws ClassCastException if createElement
   * ever produces a different class.
   */
  public ExampleModifyTimeType item() {
    return (ExampleModifyTimeType) element;
  }


  /**
   * Must be called with the parser on this element's start tag, where attributes can be read. It
   * finishes one event past the matching end tag.
   */
  public void parse(XmlPullParser xpp, String name) throws XmlPullParserException, IOException, OHFException {
    parseAttributes(xpp);
    // Leaves the start tag; the column number of the next event becomes the element's end column.
    xpp.next();
    item().setEndColumnNumber(xpp.getColumnNumber());
    // Text and child elements may interleave, and each event is passed to the base class. Progress
    // depends on parseText and parseElement advancing the parser; an unrecognised child raises an
    // exception naming the allowed children.
    while (xpp.getEventType() == XmlPullParser.START_TAG || xpp.getEventType() == XmlPullParser.TEXT) {
      if (xpp.getEventType() == XmlPullParser.TEXT)
        parseText(xpp);
      else if (!parseElement(xpp))
        throw new XmlPullParserException("Found unknown element name "+xpp.getName()+". Allowed Element names in this context are "+getElementNames());
    }
    // Any event other than an end tag after the content, such as end of document, is treated as
    // malformed XML.
    if (xpp.getEventType() != XmlPullParser.END_TAG)
      throw new XmlPullParserException("\tXML is wrongly formed");
    // Checks that the closing tag matches the name passed in, which catches children that read
    // past or short of their own end.
    if (!xpp.getName().equals(name))
      throw new XmlPullParserException("\tXML has been wrongly processed - expected '"+name+"' found '"+xpp.getName()+"'");
    // Steps over the end tag for the caller.
    xpp.next();
  }


  /**
   * modification and timePrecision are converted even when missing, with null passed in. hours,
   * minutes and seconds are set only if present. Float.parseFloat takes "7.25" as 7.25 and "1e1"
   * as 10.0; Integer.parseInt rejects "7.5" with NumberFormatException.
   */
  public void parseAttributes(XmlPullParser xpp) throws XmlPullParserException {
    item().setModification(ExampleModification.valueFromAttributeContent(xpp.getAttributeValue(null, "modification")));
    if (xpp.getAttributeValue(null, "hours") != null)
      item().setHours(Integer.parseInt(xpp.getAttributeValue(null, "hours")));
    if (xpp.getAttributeValue(null, "minutes") != null)
      item().setMinutes(Integer.parseInt(xpp.getAttributeValue(null, "minutes")));
    if (xpp.getAttributeValue(null, "seconds") != null)
      item().setSeconds(Float.parseFloat(xpp.getAttributeValue(null, "seconds")));
    item().setTimePrecision(ExampleTimePrecision.valueFromAttributeContent(xpp.getAttributeValue(null, "timePrecision")));
    // This type's attributes are read before the base class's.
    super.parseAttributes(xpp);
  }

  /**
   * DOM path: each attribute is set only if present, but markAttribute runs for all five names,
   * getting null from getAttributeNode when an attribute is absent. super.parse comes after the
   * marking.
   */
  public void parse(Element element, Map<ExampleBaseObject, Element> map) throws H3ETException, XmlPullParserException {
    if (element.hasAttribute("modification"))
      item().setModification(ExampleModification.valueFromAttributeContent(element.getAttribute("modification")));
    markAttribute(element.getAttributeNode("modification"));
    if (element.hasAttribute("hours"))
      item().setHours(Integer.parseInt(element.getAttribute("hours")));
    markAttribute(element.getAttributeNode("hours"));
    if (element.hasAttribute("minutes"))
      item().setMinutes(Integer.parseInt(element.getAttribute("minutes")));
    markAttribute(element.getAttributeNode("minutes"));
    if (element.hasAttribute("seconds"))
      item().setSeconds(Float.parseFloat(element.getAttribute("seconds")));
    markAttribute(element.getAttributeNode("seconds"));
    if (element.hasAttribute("timePrecision"))
      item().setTimePrecision(ExampleTimePrecision.valueFromAttributeContent(element.getAttribute("timePrecision")));
    markAttribute(element.getAttributeNode("timePrecision"));
    super.parse(element, map);
  }





  /**
   * Used when writing; output goes through the supplied XMLWriter.
   */
  public ExampleModifyTimeTypeXML(XMLWriter xml) {
    super(xml);
  }

  /**
   * Accepts the base type and casts it; a wrong class throws ClassCastException.
   */
  public void compose(String elementName, ExampleBaseObject element) throws OHFException, XmlPullParserException, IOException {
    composeModifyTimeType(elementName, (ExampleModifyTimeType) element);
  }

  public void composeModifyTimeType(String elementName, ExampleModifyTimeType element) throws OHFException, XmlPullParserException, IOException {
    // Attribute values are set before open emits the start tag they belong to.
    composeAttributes(element);
    xml.open("urn:hl7-org/v3-example", elementName);
    // Comments land inside the element before its children when it has elements, and after the
    // closing tag when it has none.
    if (hasElements() && element.hasComments())
      xml.comment(element.getComments(), true);
    composeElements(element);
    xml.close();
    if (!hasElements() && element.hasComments())
      xml.comment(element.getComments(), false);
  }

  /**
   * The base class writes first, then the present values follow in fixed order. Seconds uses
   * Float.toString, so 7.25 becomes "7.25" and 30 becomes "30.0", both of which parseFloat reads
   * back unchanged.
   */
  protected void composeAttributes(ExampleBaseObject elem) throws OHFException, IOException {
    super.composeAttributes(elem);
    ExampleModifyTimeType element = (ExampleModifyTimeType) elem;
    if (element.hasModification()) {
      xml.attribute("modification", element.getModification().asAttributeContent(), true);
    }    
    if (element.hasHours()) {
      xml.attribute("hours", element.getHours().toString(), true);
    }    
    if (element.hasMinutes()) {
      xml.attribute("minutes", element.getMinutes().toString(), true);
    }    
    if (element.hasSeconds()) {
      xml.attribute("seconds", Float.toString(element.getSeconds()), true);
    }    
    if (element.hasTimePrecision()) {
      xml.attribute("timePrecision", element.getTimePrecision().asAttributeContent(), true);
    }    
  }



}
