/*
 * Converts an example definition model object to and from XML, carrying the outputFile and
 * elementName attributes on top of what ExampleContentTypeXML handles. Reading uses the (owner,
 * modified) constructor, either pull parsing from the start tag to its matching end tag or copying
 * attributes from a DOM element. Writing uses the XMLWriter constructor and composes one element
 * with its attributes, child elements and comments. Every method sets or emits this class's
 * attributes and calls the superclass at a fixed point.
 */
package org.eclipse.ohf.h3et.instanceeditor.examples.core.formats;

import java.io.IOException;
import java.util.Map;

import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.base.ExampleBaseObject;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.model.ExampleExampleDefinition;
import org.eclipse.ohf.utilities.OHFException;
import org.eclipse.ohf.utilities.xml.XMLWriter;
import org.w3c.dom.Element;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class ExampleExampleDefinitionXML extends ExampleContentTypeXML {

  public ExampleExampleDefinitionXML(ExampleBaseObject owner, Map<String, ExampleBaseObject> modified) {
    super(owner, modified);
  }

  /**
   * Supplies a new ExampleExampleDefinition bound to the given owner as the object being read.
   */
  protected ExampleBaseObject createElement(ExampleBaseObject owner) {
    return new ExampleExampleDefinition(owner);
  }

  /**
   * Typed view of the inherited element for the setters and getters below.
   */
  public ExampleExampleDefinition item() {
    return (ExampleExampleDefinition) element;
  }
  
  /**
   * Call this with the parser on the start tag; reading attributes is only possible before the
   * next() that follows.
   */
  public void parse(XmlPullParser xpp, String endName) throws XmlPullParserException, IOException, OHFException {
    parseAttributes(xpp);
    xpp.next();
    // Stores the column position reached after leaving the start tag.
    item().setEndColumnNumber(xpp.getColumnNumber());

        // parseText or parseElement must move the parser forward on every pass, or the loop
        // repeats on the same event.
        while (xpp.getEventType() == XmlPullParser.START_TAG || xpp.getEventType() == XmlPullParser.TEXT) {
          if (xpp.getEventType() == XmlPullParser.TEXT) {
            parseText(xpp);
          } else if (!parseElement(xpp)) {
            throw new XmlPullParserException("Found unknown element name "+xpp.getName()+". Allowed Element names in this context are "+getElementNames());
          }
        }
        // Any event other than an end tag here, such as end of document, stops parsing.
        if (xpp.getEventType() != XmlPullParser.END_TAG) {
          throw new XmlPullParserException("\tXML is wrongly formed");
        }
        // Guards against nested parsing having consumed too many or too few end tags.
        if (!xpp.getName().equals(endName)) {
          throw new XmlPullParserException("\tXML has been wrongly processed - expected '"+endName+"' found '"+xpp.getName()+"'");
        }
        // Leaves the parser on the event after this element for the enclosing reader.
        xpp.next();
  }

	public void parseAttributes(XmlPullParser xpp) throws XmlPullParserException {
		// Absent attributes come back from getAttributeValue as null and are set as such.
		item().setOutputFile(xpp.getAttributeValue(null, "outputFile"));
		item().setElementName(xpp.getAttributeValue(null, "elementName"));
		super.parseAttributes(xpp);
	}
  
	/**
	 * reads this element's attributes from a DOM element, marking each one as processed
	 */
  public void parse(Element section, Map<ExampleBaseObject, Element> elementMap) throws H3ETException, XmlPullParserException {

    // Only present attributes overwrite the item's values on the DOM path.
    if (section.hasAttribute("outputFile"))
      item().setOutputFile(section.getAttribute("outputFile"));
    // Called even when the attribute is missing, in which case it receives a null node.
    markAttribute(section.getAttributeNode("outputFile"));
    if (section.hasAttribute("elementName"))
      item().setElementName(section.getAttribute("elementName"));
    markAttribute(section.getAttributeNode("elementName"));

    super.parse(section, elementMap);
  }

  public ExampleExampleDefinitionXML(XMLWriter xml) {
    super(xml);
  }

  public void compose(String name, ExampleBaseObject type) throws  OHFException,
       XmlPullParserException, IOException {
    composeExampleDefinition(name, (ExampleExampleDefinition) type);
  }

  /**
   * The element is opened only after its attributes are declared, so they attach to it.
   */
  public void composeExampleDefinition(String name, ExampleExampleDefinition type) throws  OHFException,
       XmlPullParserException, IOException {
    composeAttributes(type);
    xml.open("urn:hl7-org/v3-example", name);
    // Comments sit inside the element when it has children, and after its close when it has none.
    if (hasElements() && type.hasComments())
      xml.comment(type.getComments(), true);
    composeElements(type);
    xml.close();
    if (!hasElements() && type.hasComments())
      xml.comment(type.getComments(), false);
  }

  protected void composeAttributes(ExampleBaseObject type) throws OHFException, IOException {
    super.composeAttributes(type);
    ExampleExampleDefinition e = (ExampleExampleDefinition) type;
    xml.attribute("outputFile", e.getOutputFile(), true);
    xml.attribute("elementName", e.getElementName(), true);
  }
  
}
