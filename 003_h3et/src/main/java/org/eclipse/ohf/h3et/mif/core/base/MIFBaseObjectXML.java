package org.eclipse.ohf.h3et.mif.core.base;

import java.io.IOException;
import java.util.Map;

import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.mif.core.MIFDOMParserException;
import org.eclipse.ohf.utilities.OHFException;
import org.eclipse.ohf.utilities.xml.XMLWriter;
import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Base of the MIF parsers and composers. One instance either parses (built with an owner, the
 * parse information and the id map; it creates the object it fills) or composes (built with an
 * XMLWriter). Subclasses read their own attributes and children and hand the rest to super, so a
 * class's parser extends its parent class's parser.
 */
public abstract class MIFBaseObjectXML {

  public static final String NS_MIF = "urn:hl7-org:v3/mif2";
  public static final String NS_XSI = "http://www.w3.org/2001/XMLSchema-instance";
  /**
   * DOM user data key: parseContent stores the object read from an element under it, and
   * markAttribute stores the owning object on each attribute that was understood.
   */
  public static final String MIF_DOM = "MIF_DOM";

  protected MIFBaseObject element;
  protected ParsingInformation information;
  protected Map<String, MIFBaseObject> idMap;
  protected XMLWriter xml;
  private String xsiType;

  public MIFBaseObjectXML(MIFBaseObject owner, ParsingInformation information, Map<String, MIFBaseObject> idMap) {
    this.information = information;
    this.idMap = idMap;
    this.element = createElement(owner);
  }

  public MIFBaseObjectXML(XMLWriter xml) {
    this.xml = xml;
  }

  protected abstract MIFBaseObject createElement(MIFBaseObject owner);

  public MIFBaseObject item() {
    return element;
  }

  public MIFBaseObject getElement() {
    return element;
  }

  // pull parser

  /**
   * Entered on the start tag; leaves the parser on the event after the end tag named name.
   */
  public void parse(XmlPullParser xpp, String name) throws XmlPullParserException, IOException, OHFException {
    parseAttributes(xpp);
    xpp.next();
    while (xpp.getEventType() == XmlPullParser.START_TAG || xpp.getEventType() == XmlPullParser.TEXT) {
      if (xpp.getEventType() == XmlPullParser.TEXT)
        xpp.next();
      else
        parseElement(xpp);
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
   * Reached by a child that no class in the chain knows: it is skipped with all its content.
   */
  public void parseElement(XmlPullParser xpp) throws XmlPullParserException, IOException, OHFException {
    skip(xpp);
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
   * Names of the children this parser reads, each led by ", ", subclasses first.
   */
  public String getElementNames() {
    return "";
  }

  /**
   * Remembers id under key in the id map of the document, if there is one and the key is set.
   */
  protected void registerId(String key, MIFBaseObject object) {
    if (idMap != null && key != null && !key.equals(""))
      idMap.put(key, object);
  }

  // DOM parser

  /**
   * Reads element into the object: records the pair in map (when given), tags the element, and
   * turns any failure into an MIFDOMParserException that names the element.
   */
  public void parseContent(Element src, Map<MIFBaseObject, Element> map) throws MIFDOMParserException {
    if (map != null)
      map.put(element, src);
    src.setUserData(MIF_DOM, element, null);
    try {
      parse(src, map);
    } catch (MIFDOMParserException e) {
      throw e;
    } catch (H3ETException e) {
      throw new MIFDOMParserException(e, src);
    } catch (XmlPullParserException e) {
      throw new MIFDOMParserException(e, src);
    } catch (RuntimeException e) {
      throw new MIFDOMParserException(e, src);
    }
  }

  /**
   * Subclasses read their attributes and call super; here the child elements are walked, each to
   * parseChild.
   */
  public void parse(Element src, Map<MIFBaseObject, Element> map) throws H3ETException, XmlPullParserException {
    for (Node child = src.getFirstChild(); child != null; child = child.getNextSibling()) {
      if (child.getNodeType() == Node.ELEMENT_NODE)
        parseChild((Element) child, map);
    }
  }

  /**
   * Reached by a child no class in the chain knows. It is left untagged.
   */
  public void parseChild(Element child, Map<MIFBaseObject, Element> map) throws MIFDOMParserException {
  }

  protected void markAttribute(Attr attr) {
    if (attr != null)
      attr.setUserData(MIF_DOM, element, null);
  }

  // value helpers

  public static boolean isBoolean(String value) {
    return "true".equals(value) || "false".equals(value) || "1".equals(value) || "0".equals(value);
  }

  public static boolean toBoolean(String value) {
    return "true".equals(value) || "1".equals(value);
  }

  public static boolean isNumeric(String value) {
    if (value == null || value.equals(""))
      return false;
    try {
      Integer.parseInt(value);
      return true;
    } catch (NumberFormatException e) {
      return false;
    }
  }

  /**
   * Multiplicity text: "*" is unbounded (-1), anything else a decimal number.
   */
  public static Integer toMultiplicity(String value) {
    if (value == null || value.equals(""))
      return null;
    if (value.equals("*"))
      return Integer.valueOf(-1);
    return Integer.valueOf(value);
  }

  public static boolean isMultiplicity(String value) {
    return "*".equals(value) || isNumeric(value);
  }

  public static String fromMultiplicity(Integer value) {
    if (value == null)
      return null;
    if (value.intValue() == -1)
      return "*";
    return value.toString();
  }

  // composer

  public abstract void compose(String name, MIFBaseObject object) throws OHFException, XmlPullParserException, IOException;

  /**
   * Set when the object written is a subclass of the type its place expects.
   */
  public void setXsiType(String xsiType) {
    this.xsiType = xsiType;
  }

  public String getXsiType() {
    return xsiType;
  }

  protected void composeAttributes(MIFBaseObject object) throws OHFException, IOException {
    if (xsiType != null)
      xml.attribute(NS_XSI, "type", xsiType);
  }

  protected void composeElements(MIFBaseObject object) throws OHFException, XmlPullParserException, IOException {
  }
}
