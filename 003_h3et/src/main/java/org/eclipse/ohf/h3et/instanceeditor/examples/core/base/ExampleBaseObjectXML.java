package org.eclipse.ohf.h3et.instanceeditor.examples.core.base;

import java.io.IOException;
import java.util.Map;

import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.utilities.OHFException;
import org.eclipse.ohf.utilities.xml.XMLWriter;
import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.Text;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Base of the example parsers and composers. One instance either parses (built with an owner and
 * the id map of the document; it creates the object it fills) or composes (built with an
 * XMLWriter). Subclasses read their own attributes and children and hand the rest to super, so a
 * class's parser extends its parent class's parser. Elements of the testing namespace may appear
 * anywhere; they belong to the test tools and are passed over.
 */
public abstract class ExampleBaseObjectXML {

  public static final String NS_EXAMPLE = "urn:hl7-org/v3-example";
  public static final String NS_TESTING = "urn:hl7-org/v3-testing";
  public static final String NS_XSI = "http://www.w3.org/2001/XMLSchema-instance";
  /**
   * DOM user data key: parseContent stores the object read from an element under it, and
   * markAttribute stores the owning object on each attribute that was understood.
   */
  public static final String EXAMPLE_DOM = "EXAMPLE_DOM";

  protected ExampleBaseObject element;
  protected Map<String, ExampleBaseObject> idMap;
  protected XMLWriter xml;
  private String xsiType;

  public ExampleBaseObjectXML(ExampleBaseObject owner, Map<String, ExampleBaseObject> idMap) {
    this.idMap = idMap;
    this.element = createElement(owner);
  }

  public ExampleBaseObjectXML(XMLWriter xml) {
    this.xml = xml;
  }

  protected abstract ExampleBaseObject createElement(ExampleBaseObject owner);

  public ExampleBaseObject getElement() {
    return element;
  }

  // pull parser

  /**
   * Entered on the start tag; leaves the parser on the event after the end tag named name.
   */
  public void parse(XmlPullParser xpp, String name) throws XmlPullParserException, IOException, OHFException {
    parseAttributes(xpp);
    xpp.next();
    element.setEndColumnNumber(xpp.getColumnNumber());
    while (xpp.getEventType() == XmlPullParser.START_TAG || xpp.getEventType() == XmlPullParser.TEXT) {
      if (xpp.getEventType() == XmlPullParser.TEXT)
        parseText(xpp);
      else if (!parseElement(xpp))
        throw new XmlPullParserException("Found unknown element name "+xpp.getName()+". Allowed Element names in this context are "+getElementNames());
    }
    if (xpp.getEventType() != XmlPullParser.END_TAG)
      throw new XmlPullParserException("\tXML is wrongly formed");
    if (!xpp.getName().equals(name))
      throw new XmlPullParserException("\tXML has been wrongly processed - expected '"+name+"' found '"+xpp.getName()+"'");
    xpp.next();
  }

  public void parseAttributes(XmlPullParser xpp) throws XmlPullParserException {
  }

  /**
   * Text where the element holds no text (layout white space) is passed over.
   */
  protected void parseText(XmlPullParser xpp) throws XmlPullParserException, IOException {
    xpp.next();
  }

  /**
   * Reached by a child that no class in the chain knows. A child in the testing namespace is
   * skipped with all its content; any other is refused (false), which the caller reports.
   */
  public boolean parseElement(XmlPullParser xpp) throws XmlPullParserException, IOException, OHFException {
    if (!NS_TESTING.equals(xpp.getNamespace()))
      return false;
    skip(xpp);
    return true;
  }

  /**
   * Moves from a start tag to the event after its matching end tag.
   */
  protected void skip(XmlPullParser xpp) throws XmlPullParserException, IOException {
    int depth = 1;
    while (depth > 0) {
      int event = xpp.next();
      if (event == XmlPullParser.START_TAG)
        depth++;
      else if (event == XmlPullParser.END_TAG)
        depth--;
      else if (event == XmlPullParser.END_DOCUMENT)
        throw new XmlPullParserException("\tXML is wrongly formed");
    }
    xpp.next();
  }

  /**
   * Names of the children this parser reads, for error messages; null when there are none.
   * Subclasses append theirs to super's.
   */
  public String getElementNames() {
    return null;
  }

  // DOM parser

  /**
   * Reads element into the object: records the pair in map (when given), tags the element, and
   * turns any failure into an ExampleDOMParserException that names the element.
   */
  public void parseContent(Element src, Map<ExampleBaseObject, Element> map) throws ExampleDOMParserException {
    if (map != null)
      map.put(element, src);
    src.setUserData(EXAMPLE_DOM, element, null);
    try {
      parse(src, map);
    } catch (ExampleDOMParserException e) {
      throw e;
    } catch (H3ETException e) {
      throw new ExampleDOMParserException(e, src);
    } catch (XmlPullParserException e) {
      throw new ExampleDOMParserException(e, src);
    } catch (RuntimeException e) {
      throw new ExampleDOMParserException(e, src);
    }
  }

  /**
   * Subclasses read their attributes and call super; here the children are walked, elements to
   * parseChild and text to parseText. A document being edited may hold elements no class knows:
   * they stay untagged.
   */
  public void parse(Element src, Map<ExampleBaseObject, Element> map) throws H3ETException, XmlPullParserException {
    for (Node child = src.getFirstChild(); child != null; child = child.getNextSibling()) {
      if (child.getNodeType() == Node.ELEMENT_NODE)
        parseChild((Element) child, map);
      else if (child.getNodeType() == Node.TEXT_NODE || child.getNodeType() == Node.CDATA_SECTION_NODE)
        parseText((Text) child);
    }
  }

  /**
   * Reached by a child no class in the chain knows. A child in the testing namespace is accepted
   * (true) and any other is not (false); both are left untagged.
   */
  public boolean parseChild(Element child, Map<ExampleBaseObject, Element> map) throws ExampleDOMParserException {
    return NS_TESTING.equals(child.getNamespaceURI());
  }

  /**
   * Text where the element holds no text (layout white space) is passed over.
   */
  protected void parseText(Text text) throws ExampleDOMParserException {
  }

  protected void markAttribute(Attr attr) {
    if (attr != null)
      attr.setUserData(EXAMPLE_DOM, element, null);
  }

  public static boolean toBoolean(String value) {
    return "true".equals(value) || "1".equals(value);
  }

  // composer

  public abstract void compose(String name, ExampleBaseObject object) throws OHFException, XmlPullParserException, IOException;

  /**
   * Set when the object written is a subclass of the type its place expects.
   */
  public void setXsiType(String xsiType) {
    this.xsiType = xsiType;
  }

  protected void composeAttributes(ExampleBaseObject object) throws OHFException, IOException {
    if (xsiType != null)
      xml.attribute(NS_XSI, "type", xsiType);
  }

  /**
   * Whether the element is written with child elements; comments then go inside it.
   */
  protected boolean hasElements() {
    return false;
  }

  protected void composeElements(ExampleBaseObject object) throws OHFException, XmlPullParserException, IOException {
  }
}
