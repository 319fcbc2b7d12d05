/*
 * Reads and writes an ExampleModifyTimestampType as one XML element whose modification, years,
 * months, days, hours, minutes, seconds and timePrecision values are attributes. The date parts
 * and seconds match the date and time formats, and each is read only when present. The (owner,
 * index) constructor serves reading: createElement supplies the object, and the XmlPull parse or
 * the DOM parse fills these eight attributes before the base class takes over. The XMLWriter
 * constructor serves writing: compose casts and delegates to composeModifyTimestampType, which
 * sets attributes, opens the element, places comments, writes children and closes.
 */
package org.eclipse.ohf.h3et.instanceeditor.examples.core.formats;

import java.io.IOException;
import java.util.Map;

import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.base.ExampleBaseObject;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.base.ExampleBaseObjectXML;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.model.ExampleModification;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.model.ExampleModifyTimestampType;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.model.ExampleTimePrecision;
import org.eclipse.ohf.utilities.OHFException;
import org.eclipse.ohf.utilities.xml.XMLWriter;
import org.w3c.dom.Element;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class ExampleModifyTimestampTypeXML extends ExampleBaseObjectXML {

  /**
   * Reading-side constructor; owner and index are passed unchanged to the base class.
   */
  public ExampleModifyTimestampTypeXML(ExampleBaseObject owner, Map<String, ExampleBaseObject> index) {
    super(owner, index);
  }

  /**
   * Makes the timestamp model object that parsing fills, constructed with the given owner.
   */
  protected ExampleBaseObject createElement(ExampleBaseObject owner) {
    return new ExampleModifyTimestampType(owner);
  }

  /**
   * Narrows the base element field to the timestamp type; the cast throws ClassCastException
   * unless createElement made that type.
   */
  public ExampleModifyTimestampType item() {
    return (ExampleModifyTimestampType) element;
  }


  /**
   * Precondition: the parser sits on this element's start tag, the only event where attributes are
   * readable. Postcondition: it sits on the event right after the matching end tag.
   */
  public void parse(XmlPullParser xpp, String name) throws XmlPullParserException, IOException, OHFException {
    parseAttributes(xpp);
    // Moves off the start tag; the column of the following event is saved as the end column.
    xpp.next();
    item().setEndColumnNumber(xpp.getColumnNumber());
    // Interleaved text and child elements are dispatched to the base class one event at a time.
    // The loop depends on each handler advancing the parser, and a child unknown to parseElement
    // aborts with the allowed names listed.
    while (xpp.getEventType() == XmlPullParser.START_TAG || xpp.getEventType() == XmlPullParser.TEXT) {
      if (xpp.getEventType() == XmlPullParser.TEXT)
        parseText(xpp);
      else if (!parseElement(xpp))
        throw new XmlPullParserException("Found unknown element name "+xpp.getName()+". Allowed Element names in this context are "+getElementNames());
    }
    // Once content ends, only an end tag is acceptable; for example, reaching the end of the
    // document is reported as wrongly formed.
    if (xpp.getEventType() != XmlPullParser.END_TAG)
      throw new XmlPullParserException("\tXML is wrongly formed");
    // The end tag's name must equal the name given to this call. A different name shows that
    // nested parsing went out of step.
    if (!xpp.getName().equals(name))
      throw new XmlPullParserException("\tXML has been wrongly processed - expected '"+name+"' found '"+xpp.getName()+"'");
    // Consumes the end tag so the caller resumes at the next sibling.
    xpp.next();
  }


  /**
   * modification and timePrecision are always set, from null when the attribute is absent. The six
   * numeric attributes are set only when present: years through minutes via Integer.parseInt, so
   * "12" gives 12 and "12.0" throws NumberFormatException, and seconds via Float.parseFloat, so
   * "12.0" gives 12.0.
   */
  public void parseAttributes(XmlPullParser xpp) throws XmlPullParserException {
    item().setModification(ExampleModification.valueFromAttributeContent(xpp.getAttributeValue(null, "modification")));
    if (xpp.getAttributeValue(null, "years") != null)
      item().setYears(Integer.parseInt(xpp.getAttributeValue(null, "years")));
    if (xpp.getAttributeValue(null, "months") != null)
      item().setMonths(Integer.parseInt(xpp.getAttributeValue(null, "months")));
    if (xpp.getAttributeValue(null, "days") != null)
      item().setDays(Integer.parseInt(xpp.getAttributeValue(null, "days")));
    if (xpp.getAttributeValue(null, "hours") != null)
      item().setHours(Integer.parseInt(xpp.getAttributeValue(null, "hours")));
    if (xpp.getAttributeValue(null, "minutes") != null)
      item().setMinutes(Integer.parseInt(xpp.getAttributeValue(null, "minutes")));
    if (xpp.getAttributeValue(null, "seconds") != null)
      item().setSeconds(Float.parseFloat(xpp.getAttributeValue(null, "seconds")));
    item().setTimePrecision(ExampleTimePrecision.valueFromAttributeContent(xpp.getAttributeValue(null, "timePrecision")));
    // The base class reads its attributes after these eight.
    super.parseAttributes(xpp);
  }

  /**
   * DOM path mirroring parseAttributes. Each value is set only when its attribute exists, while
   * markAttribute is called for all eight names, with null from getAttributeNode for missing ones.
   * The base parse runs after all eight are marked.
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
   * Writing-side constructor; everything is written through this XMLWriter.
   */
  public ExampleModifyTimestampTypeXML(XMLWriter xml) {
    super(xml);
  }

  /**
   * Called through the base type; an argument of any other class fails the cast with
   * ClassCastException.
   */
  public void compose(String elementName, ExampleBaseObject element) throws OHFException, XmlPullParserException, IOException {
    composeModifyTimestampType(elementName, (ExampleModifyTimestampType) element);
  }

  public void composeModifyTimestampType(String elementName, ExampleModifyTimestampType element) throws OHFException, XmlPullParserException, IOException {
    // The attributes are prepared before open writes the start tag, so they attach to this
    // element; open must not come first.
    composeAttributes(element);
    xml.open("urn:hl7-org/v3-example", elementName);
    // For an element with children, the comments go inside it before the children; for an empty
    // element they follow close.
    if (hasElements() && element.hasComments())
      xml.comment(element.getComments(), true);
    composeElements(element);
    xml.close();
    if (!hasElements() && element.hasComments())
      xml.comment(element.getComments(), false);
  }

  /**
   * Base attributes first, then this type's in fixed order, each only when its has-check passes.
   * Whole numbers use toString, so days=3 gives "3", while seconds uses Float.toString, so 5 gives
   * "5.0" and 0.5 gives "0.5", and both round-trip through parseFloat.
   */
  protected void composeAttributes(ExampleBaseObject elem) throws OHFException, IOException {
    super.composeAttributes(elem);
    ExampleModifyTimestampType element = (ExampleModifyTimestampType) elem;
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
