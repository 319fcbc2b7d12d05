/*
 * Parses and writes a MIFGraphEdgeWithAnchor, adding one anchor child to the repeating waypoints
 * handled by MIFGraphEdgeXML. The anchor is parsed and composed as a MIFGraphConnector, so it
 * carries a connectToShapeId and a position. Unmatched child names go to the superclass in both
 * the pull and DOM parsers. This type is reached as the graphEdge of a MIFGraphConnectorWithEdge,
 * which is what ties edges to the connectors at their ends.
 */
package org.eclipse.ohf.h3et.mif.core.formats;

import java.io.IOException;
import java.util.Map;
import org.eclipse.ohf.h3et.mif.core.MIFDOMParserException;
import org.eclipse.ohf.h3et.mif.core.MIFTypeRegistry;
import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;
import org.eclipse.ohf.h3et.mif.core.base.ParsingInformation;
import org.eclipse.ohf.h3et.mif.core.model.MIFElementType;
import org.eclipse.ohf.h3et.mif.core.model.MIFGraphEdgeWithAnchor;
import org.eclipse.ohf.utilities.OHFException;
import org.eclipse.ohf.utilities.xml.XMLWriter;
import org.w3c.dom.Element;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Parser and composer for MIFGraphEdgeWithAnchor.
 * 
 * Elements: anchor
 */
public class MIFGraphEdgeWithAnchorXML extends MIFGraphEdgeXML {

  public MIFGraphEdgeWithAnchorXML(MIFBaseObject owner, ParsingInformation information, Map<String, MIFBaseObject> idMap) {
    super(owner, information, idMap);
  }

  protected MIFBaseObject createElement(MIFBaseObject owner) {
    return new MIFGraphEdgeWithAnchor(owner);
  }

  public MIFGraphEdgeWithAnchor item() {
    return (MIFGraphEdgeWithAnchor) element;
  }

  public void parseElement(XmlPullParser xpp) throws XmlPullParserException, IOException, OHFException {
    // Only an exact local-name match goes to the anchor branch, and any other child, including
    // waypoint, is passed to MIFGraphEdgeXML.
    if (xpp.getName().equals("anchor")) {
      // The registry picks a parser for MIFGRAPH_CONNECTOR according to xsi:type. The cast
      // requires MIFGraphConnectorXML or a subclass, otherwise ClassCastException is thrown.
      MIFGraphConnectorXML parser = (MIFGraphConnectorXML) MIFTypeRegistry.getPullParser(MIFElementType.MIFGRAPH_CONNECTOR, xpp.getAttributeValue(NS_XSI, "type"), item(), information, idMap);
      // The anchor is set before its content is parsed, so it stays on the edge even if parse
      // throws. A second anchor element calls setAnchor again.
      item().setAnchor(parser.item());
      parser.parse(xpp, "anchor");
    } else
      super.parseElement(xpp);
  }

  public String getElementNames() {
    // The names build up along the chain, for example ", anchor, waypoint" followed by whatever
    // MIFDiagramElementXML lists.
    return ", anchor"+super.getElementNames();
  }

  public void parseChild(Element child, Map<MIFBaseObject, Element> elemMap) throws MIFDOMParserException {
    if (child.getLocalName().equals("anchor")) {
      // Same as the pull branch, except that getAttributeNS gives an empty string rather than null
      // when xsi:type is missing.
      MIFGraphConnectorXML parser = (MIFGraphConnectorXML) MIFTypeRegistry.getDomParser(MIFElementType.MIFGRAPH_CONNECTOR, child.getAttributeNS(NS_XSI, "type"), item(), information, idMap, child);
      item().setAnchor(parser.item());
      parser.parseContent(child, elemMap);
    } else
      super.parseChild(child, elemMap);
  }

  public MIFGraphEdgeWithAnchorXML(XMLWriter xml) {
    super(xml);
  }

  public void compose(String name, MIFBaseObject object) throws OHFException, XmlPullParserException, IOException {
    // The cast throws ClassCastException for any object that is not a MIFGraphEdgeWithAnchor.
    composeGraphEdgeWithAnchor(name, (MIFGraphEdgeWithAnchor) object);
  }

  public void composeGraphEdgeWithAnchor(String name, MIFGraphEdgeWithAnchor object) throws OHFException, XmlPullParserException, IOException {
    composeAttributes(object);
    xml.open(NS_MIF, name);
    composeElements(object);
    xml.close();
  }

  @Override
  protected void composeElements(MIFBaseObject object) throws OHFException, XmlPullParserException, IOException {
    // Waypoints are written first through super, so anchor always comes after every waypoint in
    // the output.
    super.composeElements(object);
    MIFGraphEdgeWithAnchor item = (MIFGraphEdgeWithAnchor) object;
    if (item.hasAnchor())
      MIFTypeRegistry.getComposer(MIFElementType.MIFGRAPH_CONNECTOR, item.getAnchor(), xml).compose("anchor", item.getAnchor());
  }
}
