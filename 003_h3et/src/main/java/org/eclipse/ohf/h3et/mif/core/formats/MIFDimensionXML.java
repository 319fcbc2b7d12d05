/*
 * Reads and writes the width and height attributes of a MIFDimension, both kept as strings, on top
 * of the MIFBaseObjectXML handling. Each parse path sets the two attributes first and then calls
 * the superclass. Composing writes the base attributes, then width and height, before opening the
 * element.
 */
package org.eclipse.ohf.h3et.mif.core.formats;

import java.io.IOException;
import java.util.Map;
import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;
import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObjectXML;
import org.eclipse.ohf.h3et.mif.core.base.ParsingInformation;
import org.eclipse.ohf.h3et.mif.core.model.MIFDimension;
import org.eclipse.ohf.utilities.OHFException;
import org.eclipse.ohf.utilities.xml.XMLWriter;
import org.w3c.dom.Element;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Parser and composer for MIFDimension.
 * 
 * Attributes: width, height
 */
public class MIFDimensionXML extends MIFBaseObjectXML {

  public MIFDimensionXML(MIFBaseObject owner, ParsingInformation information, Map<String, MIFBaseObject> idMap) {
    super(owner, information, idMap);
  }

  protected MIFBaseObject createElement(MIFBaseObject owner) {
    return new MIFDimension(owner);
  }

  public MIFDimension item() {
    return (MIFDimension) element;
  }

  public void parseAttributes(XmlPullParser xpp) throws XmlPullParserException {
    // XmlPullParser returns null for an absent attribute, so a missing width or height reaches the
    // setter as null.
    item().setWidth(xpp.getAttributeValue(null, "width"));
    item().setHeight(xpp.getAttributeValue(null, "height"));
    super.parseAttributes(xpp);
  }

  /**
   * An attribute is taken and marked only when present and of a valid form.
   */
  public void parse(Element elem, Map<MIFBaseObject, Element> elemMap) throws H3ETException, XmlPullParserException {
    // Any present value is accepted unchanged, with no numeric form checked. An absent attribute
    // leaves the field as it was.
    if (elem.hasAttribute("width")) {
      item().setWidth(elem.getAttribute("width"));
      markAttribute(elem.getAttributeNode("width"));
    }
    if (elem.hasAttribute("height")) {
      item().setHeight(elem.getAttribute("height"));
      markAttribute(elem.getAttributeNode("height"));
    }
    super.parse(elem, elemMap);
  }

  public MIFDimensionXML(XMLWriter xml) {
    super(xml);
  }

  public void compose(String name, MIFBaseObject object) throws OHFException, XmlPullParserException, IOException {
    composeDimension(name, (MIFDimension) object);
  }

  public void composeDimension(String name, MIFDimension object) throws OHFException, XmlPullParserException, IOException {
    composeAttributes(object);
    xml.open(NS_MIF, name);
    composeElements(object);
    xml.close();
  }

  @Override
  protected void composeAttributes(MIFBaseObject object) throws OHFException, IOException {
    super.composeAttributes(object);
    MIFDimension item = (MIFDimension) object;
    // Unlike MIFDerivationXML, both attributes are written with no has-check, so the writer
    // receives them even when they are unset.
    xml.attribute("width", item.getWidth(), true);
    xml.attribute("height", item.getHeight(), true);
  }
}
