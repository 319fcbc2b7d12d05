/*
 * Parses and writes a MIFGraphConnector, adding the single connectToShapeId attribute to the
 * position child handled by MIFGraphElementXML. Attributes are handled here and then passed up the
 * superclass chain. Child elements are not overridden, so all of them are processed by
 * MIFGraphElementXML and the classes above it.
 */
package org.eclipse.ohf.h3et.mif.core.formats;

import java.io.IOException;
import java.util.Map;
import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;
import org.eclipse.ohf.h3et.mif.core.base.ParsingInformation;
import org.eclipse.ohf.h3et.mif.core.model.MIFGraphConnector;
import org.eclipse.ohf.utilities.OHFException;
import org.eclipse.ohf.utilities.xml.XMLWriter;
import org.w3c.dom.Element;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Parser and composer for MIFGraphConnector.
 * 
 * Attributes: connectToShapeId
 */
public class MIFGraphConnectorXML extends MIFGraphElementXML {

  public MIFGraphConnectorXML(MIFBaseObject owner, ParsingInformation information, Map<String, MIFBaseObject> idMap) {
    super(owner, information, idMap);
  }

  protected MIFBaseObject createElement(MIFBaseObject owner) {
    return new MIFGraphConnector(owner);
  }

  public MIFGraphConnector item() {
    return (MIFGraphConnector) element;
  }

  public void parseAttributes(XmlPullParser xpp) throws XmlPullParserException {
    // A missing attribute reaches setConnectToShapeId as null, because getAttributeValue returns
    // null when the name is absent.
    item().setConnectToShapeId(xpp.getAttributeValue(null, "connectToShapeId"));
    super.parseAttributes(xpp);
  }

  /**
   * An attribute is taken and marked only when present and of a valid form.
   */
  public void parse(Element elem, Map<MIFBaseObject, Element> elemMap) throws H3ETException, XmlPullParserException {
    // On the DOM path the attribute is read and marked only if present. No format check is made,
    // so any string is taken as the shape id.
    if (elem.hasAttribute("connectToShapeId")) {
      item().setConnectToShapeId(elem.getAttribute("connectToShapeId"));
      markAttribute(elem.getAttributeNode("connectToShapeId"));
    }
    super.parse(elem, elemMap);
  }

  public MIFGraphConnectorXML(XMLWriter xml) {
    super(xml);
  }

  public void compose(String name, MIFBaseObject object) throws OHFException, XmlPullParserException, IOException {
    // The cast throws ClassCastException for any object that is not a MIFGraphConnector.
    composeGraphConnector(name, (MIFGraphConnector) object);
  }

  /**
   * Call order: attributes, then xml.open, then child elements, then close. The attributes are
   * given to the writer before the element they belong to is opened.
   */
  public void composeGraphConnector(String name, MIFGraphConnector object) throws OHFException, XmlPullParserException, IOException {
    composeAttributes(object);
    xml.open(NS_MIF, name);
    composeElements(object);
    xml.close();
  }

  @Override
  protected void composeAttributes(MIFBaseObject object) throws OHFException, IOException {
    super.composeAttributes(object);
    MIFGraphConnector item = (MIFGraphConnector) object;
    // connectToShapeId is written after the attributes of the parent classes.
    xml.attribute("connectToShapeId", item.getConnectToShapeId(), true);
  }
}
