/*
 * Reads and writes an ExampleModifyDateType as one XML element whose modification, years, months,
 * days and datePrecision values travel as attributes. The (owner, index) constructor serves
 * reading: createElement supplies the model object, and either parse overload fills this type's
 * attributes before handing over to the base class. The XMLWriter constructor serves writing:
 * compose casts and forwards to composeModifyDateType, which sets the attributes, opens the
 * element, writes comments and children, then closes it. On write, each value is emitted only when
 * its has-check passes.
 */
package org.eclipse.ohf.h3et.instanceeditor.examples.core.formats;

import java.io.IOException;
import java.util.Map;

import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.base.ExampleBaseObject;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.base.ExampleBaseObjectXML;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.model.ExampleDatePrecision;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.model.ExampleModification;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.model.ExampleModifyDateType;
import org.eclipse.ohf.utilities.OHFException;
import org.eclipse.ohf.utilities.xml.XMLWriter;
import org.w3c.dom.Element;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class ExampleModifyDateTypeXML extends ExampleBaseObjectXML {

  /**
   * Reading-side constructor; owner and index go to the base class unchanged.
   */
  public ExampleModifyDateTypeXML(ExampleBaseObject owner, Map<String, ExampleBaseObject> index) {
    super(owner, index);
  }

  /**
   * Builds the concrete model object for this format, passing the given owner to its constructor.
   */
  protected ExampleBaseObject createElement(ExampleBaseObject owner) {
    return new ExampleModifyDateType(owner);
  }

  /**
   * Typed view of the base class's element field; if element holds any other class the cast throws
   * ClassCastException, so this cast and createElement must name the same type.
   */
  public ExampleModifyDateType item() {
    return (ExampleModifyDateType) element;
  }


  /**
   * Expects the parser on this element's start tag, because XmlPull only exposes attributes there.
   * It returns with the parser on the event after the matching end tag, so the caller can go on
   * with the next sibling.
   */
  public void parse(XmlPullParser xpp, String name) throws XmlPullParserException, IOException, OHFException {
    parseAttributes(xpp);
    // Steps off the start tag; the column of the event that follows is stored as the element's end
    // column.
    xpp.next();
    item().setEndColumnNumber(xpp.getColumnNumber());
    // Text and child start tags go to the base class in document order. The loop ends only once
    // parseText and parseElement have moved the parser on; a child name that parseElement rejects
    // aborts with the allowed names in the message.
    while (xpp.getEventType() == XmlPullParser.START_TAG || xpp.getEventType() == XmlPullParser.TEXT) {
      if (xpp.getEventType() == XmlPullParser.TEXT)
        parseText(xpp);
      else if (!parseElement(xpp))
        throw new XmlPullParserException("Found unknown element name "+xpp.getName()+". Allowed Element names in this context are "+getElementNames());
    }
    // Anything other than an end tag here, for example the end of the document, means the content
    // is malformed.
    if (xpp.getEventType() != XmlPullParser.END_TAG)
      throw new XmlPullParserException("\tXML is wrongly formed");
    // The end tag must carry the name this call was given. A mismatch means a child consumed too
    // many or too few events.
    if (!xpp.getName().equals(name))
      throw new XmlPullParserException("\tXML has been wrongly processed - expected '"+name+"' found '"+xpp.getName()+"'");
    xpp.next();
  }


  /**
   * modification and datePrecision always go through valueFromAttributeContent, receiving null
   * when the attribute is absent. years, months and days are set only when present, and
   * Integer.parseInt turns "-2" into -2 but throws NumberFormatException for "1.5" or "".
   */
  public void parseAttributes(XmlPullParser xpp) throws XmlPullParserException {
    item().setModification(ExampleModification.valueFromAttributeContent(xpp.getAttributeValue(null, "modification")));
    if (xpp.getAttributeValue(null, "years") != null)
      item().setYears(Integer.parseInt(xpp.getAttributeValue(null, "years")));
    if (xpp.getAttributeValue(null, "months") != null)
      item().setMonths(Integer.parseInt(xpp.getAttributeValue(null, "months")));
    if (xpp.getAttributeValue(null, "days") != null)
      item().setDays(Integer.parseInt(xpp.getAttributeValue(null, "days")));
    item().setDatePrecision(ExampleDatePrecision.valueFromAttributeContent(xpp.getAttributeValue(null, "datePrecision")));
    // The base class's attributes are read after this type's own.
    super.parseAttributes(xpp);
  }

  /**
   * DOM counterpart of parseAttributes. Each of the five attributes is applied only when present,
   * yet markAttribute is called for every name; for a missing attribute getAttributeNode returns
   * null. The base parse runs last.
   */
  public void parse(Element element, Map<ExampleBaseObject, Element> map) throws H3ETException, XmlPullParserException {
    if (element.hasAttribute("modification"))
      item().setModification(ExampleModification.valueFromAttributeContent(element.getAttribute("modification")));
    markAttribute(element.getAttributeNode("modification"));
    if (element.hasAttribute("years"))
      item().setYears(Integer.parseInt(element.getAttribute("years")));
    markAttribute(element.getAttributeNode("years"));
    if (element.hasAttribute("months"))
      item().setMonths(Integer.parseInt(element.getAttribute("months")));
    markAttribute(element.getAttributeNode("months"));
    if (element.hasAttribute("days"))
      item().setDays(Integer.parseInt(element.getAttribute("days")));
    markAttribute(element.getAttributeNode("days"));
    if (element.hasAttribute("datePrecision"))
      item().setDatePrecision(ExampleDatePrecision.valueFromAttributeContent(element.getAttribute("datePrecision")));
    markAttribute(element.getAttributeNode("datePrecision"));
    super.parse(element, map);
  }





  /**
   * Writing-side constructor; all output goes to the given writer.
   */
  public ExampleModifyDateTypeXML(XMLWriter xml) {
    super(xml);
  }

  /**
   * Entry point reached through the base type. An argument of another class fails the cast with
   * ClassCastException.
   */
  public void compose(String elementName, ExampleBaseObject element) throws OHFException, XmlPullParserException, IOException {
    composeModifyDateType(elementName, (ExampleModifyDateType) element);
  }

  public void composeModifyDateType(String elementName, ExampleModifyDateType element) throws OHFException, XmlPullParserException, IOException {
    // Attributes are composed before open writes the start tag, so they belong to that tag; keep
    // this order.
    composeAttributes(element);
    xml.open("urn:hl7-org/v3-example", elementName);
    // With child elements present, the comments go inside the element ahead of the children.
    // Otherwise they are written after close.
    if (hasElements() && element.hasComments())
      xml.comment(element.getComments(), true);
    composeElements(element);
    xml.close();
    if (!hasElements() && element.hasComments())
      xml.comment(element.getComments(), false);
  }

  /**
   * Base attributes are written first, then this type's values in fixed order. An object holding
   * only days=3 adds just days="3".
   */
  protected void composeAttributes(ExampleBaseObject elem) throws OHFException, IOException {
    super.composeAttributes(elem);
    ExampleModifyDateType element = (ExampleModifyDateType) elem;
    if (element.hasModification()) {
      xml.attribute("modification", element.getModification().asAttributeContent(), true);
    }    
    if (element.hasYears()) {
      xml.attribute("years", element.getYears().toString(), true);
    }    
    if (element.hasMonths()) {
      xml.attribute("months", element.getMonths().toString(), true);
    }    
    if (element.hasDays()) {
      xml.attribute("days", element.getDays().toString(), true);
    }    
    if (element.hasDatePrecision()) {
      xml.attribute("datePrecision", element.getDatePrecision().asAttributeContent(), true);
    }    
  }



}
