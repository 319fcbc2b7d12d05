/*
 * Converts a content element between XML and ExampleContentDefinition. It reads and writes
 * attributeName and leaves every other attribute and child to ExampleContentTypeXML. The builder
 * uses attributeName to decide whether a content element gives one named attribute of its parent
 * or the parent's whole content. Reading runs through a pull parser or a DOM element, and writing
 * runs through an XMLWriter. In every route this class handles attributeName before passing on to
 * the superclass.
 */
package org.eclipse.ohf.h3et.instanceeditor.examples.core.formats;

import java.io.IOException;
import java.util.Map;
import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.base.ExampleBaseObject;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.model.ExampleContentDefinition;
import org.eclipse.ohf.utilities.OHFException;
import org.eclipse.ohf.utilities.xml.XMLWriter;
import org.w3c.dom.Element;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Reads and writes a content element: attributeName on top of what ExampleContentTypeXML handles.
 */
public class ExampleContentDefinitionXML extends ExampleContentTypeXML {

  /**
   * The reading constructor takes the owner and the id map; the XMLWriter constructor further down
   * is the writing one.
   */
  public ExampleContentDefinitionXML(ExampleBaseObject owner, Map<String, ExampleBaseObject> idMap) {
    super(owner, idMap);
  }

  protected ExampleBaseObject createElement(ExampleBaseObject owner) {
    return new ExampleContentDefinition(owner);
  }

  /**
   * This cast holds because createElement builds an ExampleContentDefinition.
   */
  public ExampleContentDefinition item() {
    return (ExampleContentDefinition) element;
  }

  /**
   * Entered on the start tag; leaves the parser on the event after the matching end tag.
   */
  public void parse(XmlPullParser xpp, String endName) throws XmlPullParserException, IOException, OHFException {
    // Attributes are read while the parser is still on the start tag; next() then moves to the
    // first content event.
    parseAttributes(xpp);
    xpp.next();
    item().setEndColumnNumber(xpp.getColumnNumber());
    // The loop consumes text and known child elements; parseElement returns false for an unknown
    // name, which becomes an error.
    while (xpp.getEventType() == XmlPullParser.START_TAG || xpp.getEventType() == XmlPullParser.TEXT) {
      if (xpp.getEventType() == XmlPullParser.TEXT)
        parseText(xpp);
      else if (!parseElement(xpp))
        throw new XmlPullParserException("Found unknown element name "+xpp.getName()+". Allowed Element names in this context are "+getElementNames());
    }
    if (xpp.getEventType() != XmlPullParser.END_TAG)
      throw new XmlPullParserException("\tXML is wrongly formed");
    // The loop must stop on the end tag named endName; the final next() leaves the parser after
    // it, ready for the caller.
    if (!xpp.getName().equals(endName))
      throw new XmlPullParserException("\tXML has been wrongly processed - expected '"+endName+"' found '"+xpp.getName()+"'");
    xpp.next();
  }

  /**
   * Missing attributes are stored as null. The superclass reads its attributes last.
   */
  public void parseAttributes(XmlPullParser xpp) throws XmlPullParserException {
    // With no attributeName, null is stored, meaning the content stands for the whole parent.
    item().setAttributeName(xpp.getAttributeValue(null, "attributeName"));
    super.parseAttributes(xpp);
  }

  /**
   * Reads this element's attributes from a DOM element, marking each one as processed.
   */
  public void parse(Element section, Map<ExampleBaseObject, Element> elementMap) throws H3ETException, XmlPullParserException {
    if (section.hasAttribute("attributeName"))
      item().setAttributeName(section.getAttribute("attributeName"));
    // markAttribute is called whether or not the attribute exists, with null when it is absent.
    markAttribute(section.getAttributeNode("attributeName"));
    super.parse(section, elementMap);
  }

  public ExampleContentDefinitionXML(XMLWriter xml) {
    super(xml);
  }

  public void compose(String name, ExampleBaseObject type) throws OHFException, XmlPullParserException, IOException {
    composeContentDefinition(name, (ExampleContentDefinition) type);
  }

  public void composeContentDefinition(String name, ExampleContentDefinition type) throws OHFException, XmlPullParserException, IOException {
    // Attributes are set before open so they are written on this element's start tag.
    composeAttributes(type);
    xml.open(NS_EXAMPLE, name);
    // Comments go inside the element ahead of its children when it has any, and after the close
    // when it has none.
    if (hasElements() && type.hasComments())
      xml.comment(type.getComments(), true);
    composeElements(type);
    xml.close();
    if (!hasElements() && type.hasComments())
      xml.comment(type.getComments(), false);
  }

  protected void composeAttributes(ExampleBaseObject type) throws OHFException, IOException {
    super.composeAttributes(type);
    ExampleContentDefinition e = (ExampleContentDefinition) type;
    // attributeName follows the attributes the superclass writes.
    xml.attribute("attributeName", e.getAttributeName(), true);
  }
}
