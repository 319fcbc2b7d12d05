/*
 * Parses and writes a MIFGraphEdge, adding a repeating waypoint child to what MIFDiagramElementXML
 * handles. Each waypoint is parsed as a MIFPoint by a parser from MIFTypeRegistry and appended to
 * the edge's waypoint list as it is met. Composing goes through the list in the same order, so the
 * sequence of points survives reading and writing. Unmatched child names are passed to the
 * superclass.
 */
package org.eclipse.ohf.h3et.mif.core.formats;

import java.io.IOException;
import java.util.Map;
import org.eclipse.ohf.h3et.mif.core.MIFDOMParserException;
import org.eclipse.ohf.h3et.mif.core.MIFTypeRegistry;
import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;
import org.eclipse.ohf.h3et.mif.core.base.ParsingInformation;
import org.eclipse.ohf.h3et.mif.core.model.MIFElementType;
import org.eclipse.ohf.h3et.mif.core.model.MIFGraphEdge;
import org.eclipse.ohf.h3et.mif.core.model.MIFPoint;
import org.eclipse.ohf.utilities.OHFException;
import org.eclipse.ohf.utilities.xml.XMLWriter;
import org.w3c.dom.Element;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Parser and composer for MIFGraphEdge.
 * 
 * Elements: waypoint (repeating)
 */
public class MIFGraphEdgeXML extends MIFDiagramElementXML {

  public MIFGraphEdgeXML(MIFBaseObject owner, ParsingInformation information, Map<String, MIFBaseObject> idMap) {
    super(owner, information, idMap);
  }

  protected MIFBaseObject createElement(MIFBaseObject owner) {
    return new MIFGraphEdge(owner);
  }

  public MIFGraphEdge item() {
    return (MIFGraphEdge) element;
  }

  public void parseElement(XmlPullParser xpp) throws XmlPullParserException, IOException, OHFException {
    if (xpp.getName().equals("waypoint")) {
      // The registry picks a parser for MIFPOINT according to xsi:type. The cast requires
      // MIFPointXML or a subclass, otherwise ClassCastException is thrown.
      MIFPointXML parser = (MIFPointXML) MIFTypeRegistry.getPullParser(MIFElementType.MIFPOINT, xpp.getAttributeValue(NS_XSI, "type"), item(), information, idMap);
      // The point is appended before its content is parsed, so the list order follows the document
      // order. For example, three waypoint elements end up at indexes 0, 1 and 2. A point whose
      // parse throws is still in the list.
      item().getWaypointList().add(parser.item());
      parser.parse(xpp, "waypoint");
    } else
      super.parseElement(xpp);
  }

  public String getElementNames() {
    // For example, this gives ", waypoint" followed by whatever MIFDiagramElementXML returns.
    return ", waypoint"+super.getElementNames();
  }

  public void parseChild(Element child, Map<MIFBaseObject, Element> elemMap) throws MIFDOMParserException {
    if (child.getLocalName().equals("waypoint")) {
      MIFPointXML parser = (MIFPointXML) MIFTypeRegistry.getDomParser(MIFElementType.MIFPOINT, child.getAttributeNS(NS_XSI, "type"), item(), information, idMap, child);
      // DOM counterpart of the pull branch: it also appends in the order the children are visited,
      // and a missing xsi:type arrives as an empty string.
      item().getWaypointList().add(parser.item());
      parser.parseContent(child, elemMap);
    } else
      super.parseChild(child, elemMap);
  }

  public MIFGraphEdgeXML(XMLWriter xml) {
    super(xml);
  }

  public void compose(String name, MIFBaseObject object) throws OHFException, XmlPullParserException, IOException {
    // The cast throws ClassCastException for any object that is not a MIFGraphEdge.
    composeGraphEdge(name, (MIFGraphEdge) object);
  }

  public void composeGraphEdge(String name, MIFGraphEdge object) throws OHFException, XmlPullParserException, IOException {
    composeAttributes(object);
    xml.open(NS_MIF, name);
    composeElements(object);
    xml.close();
  }

  @Override
  protected void composeElements(MIFBaseObject object) throws OHFException, XmlPullParserException, IOException {
    super.composeElements(object);
    MIFGraphEdge item = (MIFGraphEdge) object;
    // hasWaypoints guards the loop. Each point is written as its own waypoint element in list
    // order, after the superclass children.
    if (item.hasWaypoints())
      for (MIFPoint e : item.getWaypointList())
        MIFTypeRegistry.getComposer(MIFElementType.MIFPOINT, e, xml).compose("waypoint", e);
  }
}
