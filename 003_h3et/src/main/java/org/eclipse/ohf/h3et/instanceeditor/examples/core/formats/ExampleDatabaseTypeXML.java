/*
 * Converts a database model object to and from XML in the urn:hl7-org/v3-example namespace,
 * carrying the name, dsn, user and password attributes. The (owner, modified) constructor is used
 * for reading, either by pull parsing through parse(XmlPullParser, String) or from a DOM element
 * through parse(Element, Map). The XMLWriter constructor is used for writing through compose. Each
 * reading path sets these four attributes on item() and then hands on to the superclass, while
 * writing emits the superclass attributes before these four.
 */
package org.eclipse.ohf.h3et.instanceeditor.examples.core.formats;

import java.io.IOException;
import java.util.Map;

import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.base.ExampleBaseObject;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.base.ExampleBaseObjectXML;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.model.ExampleDatabaseType;
import org.eclipse.ohf.utilities.OHFException;
import org.eclipse.ohf.utilities.xml.XMLWriter;
import org.w3c.dom.Element;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class ExampleDatabaseTypeXML extends ExampleBaseObjectXML {

  public ExampleDatabaseTypeXML(ExampleBaseObject owner, Map<String, ExampleBaseObject> modified) {
    super(owner, modified);
  }

  /**
   * Builds the model object that this reader fills, tied to the given owner.
   */
  protected ExampleBaseObject createElement(ExampleBaseObject owner) {
    return new ExampleDatabaseType(owner);
  }

  /**
   * Casts the inherited element to the database model type, so callers get its typed setters and
   * getters.
   */
  public ExampleDatabaseType item() {
    return (ExampleDatabaseType) element;
  }
  
  /**
   * The parser must be on this element's start tag, because attributes can only be read there
   * before next() moves off it.
   */
  public void parse(XmlPullParser xpp, String endName) throws XmlPullParserException, IOException, OHFException {
    parseAttributes(xpp);
    xpp.next();
    // Records the column the parser reached just past the start tag.
    item().setEndColumnNumber(xpp.getColumnNumber());

        // Each pass relies on parseText or parseElement to advance the parser; otherwise the event
        // type never changes and the loop never ends.
        while (xpp.getEventType() == XmlPullParser.START_TAG || xpp.getEventType() == XmlPullParser.TEXT) {
          if (xpp.getEventType() == XmlPullParser.TEXT) {
            parseText(xpp);
          } else if (!parseElement(xpp)) {
            throw new XmlPullParserException("Found unknown element name "+xpp.getName()+". Allowed Element names in this context are "+getElementNames());
          }
        }
        if (xpp.getEventType() != XmlPullParser.END_TAG) {
          throw new XmlPullParserException("\tXML is wrongly formed");
        }
        // A different closing name means child parsing stopped at the wrong level, so the document
        // is rejected instead of being read out of step.
        if (!xpp.getName().equals(endName)) {
          throw new XmlPullParserException("\tXML has been wrongly processed - expected '"+endName+"' found '"+xpp.getName()+"'");
        }
        // Steps past the end tag so the caller resumes at the next sibling event.
        xpp.next();
  }

	public void parseAttributes(XmlPullParser xpp) throws XmlPullParserException {
		// getAttributeValue returns null for an absent attribute, so each setter here may receive
		// null.
		item().setName(xpp.getAttributeValue(null, "name"));
		item().setDsn(xpp.getAttributeValue(null, "dsn"));
		item().setUser(xpp.getAttributeValue(null, "user"));
		item().setPassword(xpp.getAttributeValue(null, "password"));
		super.parseAttributes(xpp);
	}
  
	/**
	 * reads this element's attributes from a DOM element, marking each one as processed
	 */
  public void parse(Element section, Map<ExampleBaseObject, Element> elementMap) throws H3ETException, XmlPullParserException {

    // The hasAttribute guard leaves the current value untouched when the attribute is absent,
    // unlike the pull path, which sets null.
    if (section.hasAttribute("name"))
      item().setName(section.getAttribute("name"));
    // getAttributeNode returns null for a missing attribute, so markAttribute may be passed null.
    markAttribute(section.getAttributeNode("name"));
    if (section.hasAttribute("dsn"))
      item().setDsn(section.getAttribute("dsn"));
    markAttribute(section.getAttributeNode("dsn"));
    if (section.hasAttribute("user"))
      item().setUser(section.getAttribute("user"));
    markAttribute(section.getAttributeNode("user"));
    if (section.hasAttribute("password"))
      item().setPassword(section.getAttribute("password"));
    markAttribute(section.getAttributeNode("password"));

    super.parse(section, elementMap);
  }

  public ExampleDatabaseTypeXML(XMLWriter xml) {
    super(xml);
  }

  public void compose(String name, ExampleBaseObject type) throws  OHFException,
       XmlPullParserException, IOException {
    composeDatabaseType(name, (ExampleDatabaseType) type);
  }

  public void composeDatabaseType(String name, ExampleDatabaseType type) throws  OHFException,
       XmlPullParserException, IOException {
    // Attributes are declared before open so that they belong to the element that open starts.
    composeAttributes(type);
    xml.open("urn:hl7-org/v3-example", name);
    // With child elements, the comments go inside the element right after its start; without
    // children, they are written after the close instead.
    if (hasElements() && type.hasComments())
      xml.comment(type.getComments(), true);
    composeElements(type);
    xml.close();
    if (!hasElements() && type.hasComments())
      xml.comment(type.getComments(), false);
  }

  protected void composeAttributes(ExampleBaseObject type) throws OHFException, IOException {
    super.composeAttributes(type);
    ExampleDatabaseType e = (ExampleDatabaseType) type;
    // The trailing true is passed the same way for all four attributes.
    xml.attribute("name", e.getName(), true);
    xml.attribute("dsn", e.getDsn(), true);
    xml.attribute("user", e.getUser(), true);
    xml.attribute("password", e.getPassword(), true);
  }
  
}
