/*
 * Reads and writes a mapping annotation as XML, adding one sourceName string attribute to what the
 * basic annotation parser handles. The pull path sets it in parseAttributes and the DOM path in
 * parse, and both then defer to the base class. compose writes attributes, opens the element,
 * writes the inherited children and closes it.
 */
package org.eclipse.ohf.h3et.mif.core.formats;

import java.io.IOException;
import java.util.Map;
import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;
import org.eclipse.ohf.h3et.mif.core.base.ParsingInformation;
import org.eclipse.ohf.h3et.mif.core.model.MIFMapping;
import org.eclipse.ohf.utilities.OHFException;
import org.eclipse.ohf.utilities.xml.XMLWriter;
import org.w3c.dom.Element;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Parser and composer for MIFMapping.
 * 
 * Attributes: sourceName
 */
public class MIFMappingXML extends MIFBasicAnnotationXML {

  public MIFMappingXML(MIFBaseObject owner, ParsingInformation information, Map<String, MIFBaseObject> idMap) {
    super(owner, information, idMap);
  }

  protected MIFBaseObject createElement(MIFBaseObject owner) {
    return new MIFMapping(owner);
  }

  public MIFMapping item() {
    return (MIFMapping) element;
  }

  /**
   * Sets sourceName before the base attributes are read; an absent attribute gives null here and
   * so replaces any earlier value.
   */
  public void parseAttributes(XmlPullParser xpp) throws XmlPullParserException {
    item().setSourceName(xpp.getAttributeValue(null, "sourceName"));
    super.parseAttributes(xpp);
  }

  /**
   * An attribute is taken and marked only when present and of a valid form.
   */
  public void parse(Element elem, Map<MIFBaseObject, Element> elemMap) throws H3ETException, XmlPullParserException {
    // Only a present attribute is copied, and its node is handed to markAttribute; when it is
    // absent the value stays as it was.
    if (elem.hasAttribute("sourceName")) {
      item().setSourceName(elem.getAttribute("sourceName"));
      markAttribute(elem.getAttributeNode("sourceName"));
    }
    super.parse(elem, elemMap);
  }

  public MIFMappingXML(XMLWriter xml) {
    super(xml);
  }

  public void compose(String name, MIFBaseObject object) throws OHFException, XmlPullParserException, IOException {
    composeMapping(name, (MIFMapping) object);
  }

  /**
   * Attributes are set before open so they are written on this element's start tag.
   */
  public void composeMapping(String name, MIFMapping object) throws OHFException, XmlPullParserException, IOException {
    composeAttributes(object);
    xml.open(NS_MIF, name);
    composeElements(object);
    xml.close();
  }

  @Override
  protected void composeAttributes(MIFBaseObject object) throws OHFException, IOException {
    // Inherited attributes are written before sourceName.
    super.composeAttributes(object);
    MIFMapping item = (MIFMapping) object;
    xml.attribute("sourceName", item.getSourceName(), true);
  }
}
