/*
 * Converts between MIF XML and MIFDatatypeParameter objects, which MIFDatatypeXML builds for each
 * parameter child of a datatype. name is its only attribute. Its type and defaultValue children
 * are both datatype references, read and written by MIFDatatypeRefXML through the registry under
 * MIFDATATYPE_REF. Reading goes through parseAttributes and parseElement on the pull path, or
 * parse and parseChild on the DOM path. Writing goes through compose, composeAttributes and
 * composeElements.
 */
package org.eclipse.ohf.h3et.mif.core.formats;

import java.io.IOException;
import java.util.Map;
import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.mif.core.MIFDOMParserException;
import org.eclipse.ohf.h3et.mif.core.MIFTypeRegistry;
import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;
import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObjectXML;
import org.eclipse.ohf.h3et.mif.core.base.ParsingInformation;
import org.eclipse.ohf.h3et.mif.core.model.MIFDatatypeParameter;
import org.eclipse.ohf.h3et.mif.core.model.MIFElementType;
import org.eclipse.ohf.utilities.OHFException;
import org.eclipse.ohf.utilities.xml.XMLWriter;
import org.w3c.dom.Element;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Parser and composer for MIFDatatypeParameter.
 * 
 * Attributes: name
 * 
 * Elements: type, defaultValue
 */
public class MIFDatatypeParameterXML extends MIFBaseObjectXML {

  /**
   * Parsing constructor; information and idMap are handed to the reference parsers created for the
   * type and defaultValue children.
   */
  public MIFDatatypeParameterXML(MIFBaseObject owner, ParsingInformation information, Map<String, MIFBaseObject> idMap) {
    super(owner, information, idMap);
  }

  protected MIFBaseObject createElement(MIFBaseObject owner) {
    return new MIFDatatypeParameter(owner);
  }

  public MIFDatatypeParameter item() {
    return (MIFDatatypeParameter) element;
  }

  /**
   * name is set even when absent, to the null that XmlPullParser returns; the superclass
   * attributes are read afterwards.
   */
  public void parseAttributes(XmlPullParser xpp) throws XmlPullParserException {
    item().setName(xpp.getAttributeValue(null, "name"));
    super.parseAttributes(xpp);
  }

  /**
   * An attribute is taken and marked only when present and of a valid form.
   */
  public void parse(Element elem, Map<MIFBaseObject, Element> elemMap) throws H3ETException, XmlPullParserException {
    // There is no form check for name, so any present value is taken.
    if (elem.hasAttribute("name")) {
      item().setName(elem.getAttribute("name"));
      markAttribute(elem.getAttributeNode("name"));
    }
    // This class's attribute comes before the superclass ones.
    super.parse(elem, elemMap);
  }

  /**
   * Both children are single-valued, so a second type or defaultValue tag replaces the first. The
   * default value is held as a MIFDatatypeRef built by a reference parser, not as text.
   */
  public void parseElement(XmlPullParser xpp) throws XmlPullParserException, IOException, OHFException {
    if (xpp.getName().equals("type")) {
      MIFDatatypeRefXML parser = (MIFDatatypeRefXML) MIFTypeRegistry.getPullParser(MIFElementType.MIFDATATYPE_REF, xpp.getAttributeValue(NS_XSI, "type"), item(), information, idMap);
      item().setType(parser.item());
      parser.parse(xpp, "type");
    } else if (xpp.getName().equals("defaultValue")) {
      MIFDatatypeRefXML parser = (MIFDatatypeRefXML) MIFTypeRegistry.getPullParser(MIFElementType.MIFDATATYPE_REF, xpp.getAttributeValue(NS_XSI, "type"), item(), information, idMap);
      item().setDefaultValue(parser.item());
      parser.parse(xpp, "defaultValue");
    } else
      super.parseElement(xpp);
  }

  public String getElementNames() {
    return ", type, defaultValue"+super.getElementNames();
  }

  /**
   * DOM counterpart of parseElement with the same names and the same replace-on-repeat rule.
   */
  public void parseChild(Element child, Map<MIFBaseObject, Element> elemMap) throws MIFDOMParserException {
    if (child.getLocalName().equals("type")) {
      MIFDatatypeRefXML parser = (MIFDatatypeRefXML) MIFTypeRegistry.getDomParser(MIFElementType.MIFDATATYPE_REF, child.getAttributeNS(NS_XSI, "type"), item(), information, idMap, child);
      item().setType(parser.item());
      parser.parseContent(child, elemMap);
    } else if (child.getLocalName().equals("defaultValue")) {
      MIFDatatypeRefXML parser = (MIFDatatypeRefXML) MIFTypeRegistry.getDomParser(MIFElementType.MIFDATATYPE_REF, child.getAttributeNS(NS_XSI, "type"), item(), information, idMap, child);
      item().setDefaultValue(parser.item());
      parser.parseContent(child, elemMap);
    } else
      super.parseChild(child, elemMap);
  }

  public MIFDatatypeParameterXML(XMLWriter xml) {
    super(xml);
  }

  public void compose(String name, MIFBaseObject object) throws OHFException, XmlPullParserException, IOException {
    composeDatatypeParameter(name, (MIFDatatypeParameter) object);
  }

  /**
   * Attributes first, then xml.open, the child elements, and xml.close.
   */
  public void composeDatatypeParameter(String name, MIFDatatypeParameter object) throws OHFException, XmlPullParserException, IOException {
    composeAttributes(object);
    xml.open(NS_MIF, name);
    composeElements(object);
    xml.close();
  }

  @Override
  protected void composeAttributes(MIFBaseObject object) throws OHFException, IOException {
    super.composeAttributes(object);
    MIFDatatypeParameter item = (MIFDatatypeParameter) object;
    // Called after the superclass attributes; name is passed to the writer whether or not it is
    // set.
    xml.attribute("name", item.getName(), true);
  }

  @Override
  protected void composeElements(MIFBaseObject object) throws OHFException, XmlPullParserException, IOException {
    // Inherited children first, then type before defaultValue, each written only when its
    // has-method is true.
    super.composeElements(object);
    MIFDatatypeParameter item = (MIFDatatypeParameter) object;
    if (item.hasType())
      MIFTypeRegistry.getComposer(MIFElementType.MIFDATATYPE_REF, item.getType(), xml).compose("type", item.getType());
    if (item.hasDefaultValue())
      MIFTypeRegistry.getComposer(MIFElementType.MIFDATATYPE_REF, item.getDefaultValue(), xml).compose("defaultValue", item.getDefaultValue());
  }
}
