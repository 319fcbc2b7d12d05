/*
 * Transfers the x and y attributes of a MIFPoint between XML and the model, through a pull parser,
 * a DOM element, or an XMLWriter. Each path handles these two attributes and then defers to
 * MIFBaseObjectXML. Composing writes attributes before opening the element and writes inherited
 * child elements before closing it.
 */
package org.eclipse.ohf.h3et.mif.core.formats;

import java.io.IOException;
import java.util.Map;
import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;
import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObjectXML;
import org.eclipse.ohf.h3et.mif.core.base.ParsingInformation;
import org.eclipse.ohf.h3et.mif.core.model.MIFPoint;
import org.eclipse.ohf.utilities.OHFException;
import org.eclipse.ohf.utilities.xml.XMLWriter;
import org.w3c.dom.Element;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Parser and composer for MIFPoint.
 * 
 * Attributes: x, y
 */
public class MIFPointXML extends MIFBaseObjectXML {

  public MIFPointXML(MIFBaseObject owner, ParsingInformation information, Map<String, MIFBaseObject> idMap) {
    super(owner, information, idMap);
  }

  protected MIFBaseObject createElement(MIFBaseObject owner) {
    return new MIFPoint(owner);
  }

  public MIFPoint item() {
    return (MIFPoint) element;
  }

  public void parseAttributes(XmlPullParser xpp) throws XmlPullParserException {
    // x and y are passed on as the raw attribute strings, or null when absent; no numeric
    // conversion happens here.
    item().setX(xpp.getAttributeValue(null, "x"));
    item().setY(xpp.getAttributeValue(null, "y"));
    super.parseAttributes(xpp);
  }

  /**
   * An attribute is taken and marked only when present and of a valid form.
   */
  public void parse(Element elem, Map<MIFBaseObject, Element> elemMap) throws H3ETException, XmlPullParserException {
    // Only attributes actually present are copied and passed to markAttribute, and the superclass
    // parse runs after both checks.
    if (elem.hasAttribute("x")) {
      item().setX(elem.getAttribute("x"));
      markAttribute(elem.getAttributeNode("x"));
    }
    if (elem.hasAttribute("y")) {
      item().setY(elem.getAttribute("y"));
      markAttribute(elem.getAttributeNode("y"));
    }
    super.parse(elem, elemMap);
  }

  public MIFPointXML(XMLWriter xml) {
    super(xml);
  }

  public void compose(String name, MIFBaseObject object) throws OHFException, XmlPullParserException, IOException {
    composePoint(name, (MIFPoint) object);
  }

  public void composePoint(String name, MIFPoint object) throws OHFException, XmlPullParserException, IOException {
    composeAttributes(object);
    xml.open(NS_MIF, name);
    composeElements(object);
    xml.close();
  }

  @Override
  protected void composeAttributes(MIFBaseObject object) throws OHFException, IOException {
    // Inherited attributes are written first, so x and y follow them in the output.
    super.composeAttributes(object);
    MIFPoint item = (MIFPoint) object;
    xml.attribute("x", item.getX(), true);
    xml.attribute("y", item.getY(), true);
  }
}
