/*
 * Converts an include model object to and from XML, carrying the fileName and parameterPrefix
 * attributes alongside those handled by ExampleBaseObjectXML. Reading uses the (owner, modified)
 * constructor, either stepping a pull parser through one element or copying attributes from a DOM
 * element. Writing uses the XMLWriter constructor and emits the element with its attributes,
 * children and comments. Attributes of this class are handled before the superclass's when
 * reading, and after them when writing.
 */
package org.eclipse.ohf.h3et.instanceeditor.examples.core.formats;

import java.io.IOException;
import java.util.Map;

import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.base.ExampleBaseObject;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.base.ExampleBaseObjectXML;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.model.ExampleInclude;
import org.eclipse.ohf.utilities.OHFException;
import org.eclipse.ohf.utilities.xml.XMLWriter;
import org.w3c.dom.Element;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class ExampleIncludeXML extends ExampleBaseObjectXML {

  public ExampleIncludeXML(ExampleBaseObject owner, Map<String, ExampleBaseObject> modified) {
    super(owner, modified);
  }

  /**
   * Creates the ExampleInclude that reading fills, owned by the given object.
   */
  protected ExampleBaseObject createElement(ExampleBaseObject owner) {
    return new ExampleInclude(owner);
  }

  /**
   * Returns the inherited element cast to ExampleInclude.
   */
  public ExampleInclude item() {
    return (ExampleInclude) element;
  }
  
  /**
   * Entry point for pull parsing; the parser must sit on this element's start tag, where
   * attributes are still readable.
   */
  public void parse(XmlPullParser xpp, String endName) throws XmlPullParserException, IOException, OHFException {
    parseAttributes(xpp);
    xpp.next();
    // Notes the parser column just after the start tag.
    item().setEndColumnNumber(xpp.getColumnNumber());

        // Loops over text and child start tags; each handler must consume its event so the loop
        // can progress.
        while (xpp.getEventType() == XmlPullParser.START_TAG || xpp.getEventType() == XmlPullParser.TEXT) {
          if (xpp.getEventType() == XmlPullParser.TEXT) {
            parseText(xpp);
          } else if (!parseElement(xpp)) {
            throw new XmlPullParserException("Found unknown element name "+xpp.getName()+". Allowed Element names in this context are "+getElementNames());
          }
        }
        // Reaching anything but an end tag means the element's content was not properly closed.
        if (xpp.getEventType() != XmlPullParser.END_TAG) {
          throw new XmlPullParserException("\tXML is wrongly formed");
        }
        // The end tag must close this element by name, or the read is rejected as out of step.
        if (!xpp.getName().equals(endName)) {
          throw new XmlPullParserException("\tXML has been wrongly processed - expected '"+endName+"' found '"+xpp.getName()+"'");
        }
        // Moves past this element's end tag for the caller's benefit.
        xpp.next();
  }

	public void parseAttributes(XmlPullParser xpp) throws XmlPullParserException {
		// A missing attribute yields null from getAttributeValue, which is passed to the setter.
		item().setFileName(xpp.getAttributeValue(null, "fileName"));
		item().setParameterPrefix(xpp.getAttributeValue(null, "parameterPrefix"));
		super.parseAttributes(xpp);
	}
  
	/**
	 * reads this element's attributes from a DOM element, marking each one as processed
	 */
  public void parse(Element section, Map<ExampleBaseObject, Element> elementMap) throws H3ETException, XmlPullParserException {

    // Present attributes replace the item's value, and absent ones keep whatever it had.
    if (section.hasAttribute("fileName"))
      item().setFileName(section.getAttribute("fileName"));
    // markAttribute is called whether or not the attribute exists, receiving null when it does
    // not.
    markAttribute(section.getAttributeNode("fileName"));
    if (section.hasAttribute("parameterPrefix"))
      item().setParameterPrefix(section.getAttribute("parameterPrefix"));
    markAttribute(section.getAttributeNode("parameterPrefix"));

    super.parse(section, elementMap);
  }

  public ExampleIncludeXML(XMLWriter xml) {
    super(xml);
  }

  public void compose(String name, ExampleBaseObject type) throws  OHFException,
       XmlPullParserException, IOException {
    composeInclude(name, (ExampleInclude) type);
  }

  public void composeInclude(String name, ExampleInclude type) throws  OHFException,
       XmlPullParserException, IOException {
    // Attributes are declared first so that open writes them on this element.
    composeAttributes(type);
    xml.open("urn:hl7-org/v3-example", name);
    // When there are children, comments go right after the start tag; otherwise they follow the
    // closed element.
    if (hasElements() && type.hasComments())
      xml.comment(type.getComments(), true);
    composeElements(type);
    xml.close();
    if (!hasElements() && type.hasComments())
      xml.comment(type.getComments(), false);
  }

  protected void composeAttributes(ExampleBaseObject type) throws OHFException, IOException {
    super.composeAttributes(type);
    ExampleInclude e = (ExampleInclude) type;
    xml.attribute("fileName", e.getFileName(), true);
    xml.attribute("parameterPrefix", e.getParameterPrefix(), true);
  }
  
}
