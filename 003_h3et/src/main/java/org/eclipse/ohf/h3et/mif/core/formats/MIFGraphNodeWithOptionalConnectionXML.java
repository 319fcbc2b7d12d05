/*
 * Parses and writes a MIFGraphNodeWithOptionalConnection, adding one anchorage child to what
 * MIFContainedGraphNodeXML handles. The anchorage is parsed and composed as a
 * MIFGraphConnectorWithEdge, so it brings its own shapeId, graphEdge and anchor with it. Anchorage
 * is matched first in the pull and DOM parsers, and every other child goes to the superclass. When
 * writing, the inherited content comes first and anchorage is added only if the node has one.
 */
package org.eclipse.ohf.h3et.mif.core.formats;

import java.io.IOException;
import java.util.Map;
import org.eclipse.ohf.h3et.mif.core.MIFDOMParserException;
import org.eclipse.ohf.h3et.mif.core.MIFTypeRegistry;
import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;
import org.eclipse.ohf.h3et.mif.core.base.ParsingInformation;
import org.eclipse.ohf.h3et.mif.core.model.MIFElementType;
import org.eclipse.ohf.h3et.mif.core.model.MIFGraphNodeWithOptionalConnection;
import org.eclipse.ohf.utilities.OHFException;
import org.eclipse.ohf.utilities.xml.XMLWriter;
import org.w3c.dom.Element;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Parser and composer for MIFGraphNodeWithOptionalConnection.
 * 
 * Elements: anchorage
 */
public class MIFGraphNodeWithOptionalConnectionXML extends MIFContainedGraphNodeXML {

  public MIFGraphNodeWithOptionalConnectionXML(MIFBaseObject owner, ParsingInformation information, Map<String, MIFBaseObject> idMap) {
    super(owner, information, idMap);
  }

  protected MIFBaseObject createElement(MIFBaseObject owner) {
    return new MIFGraphNodeWithOptionalConnection(owner);
  }

  public MIFGraphNodeWithOptionalConnection item() {
    return (MIFGraphNodeWithOptionalConnection) element;
  }

  public void parseElement(XmlPullParser xpp) throws XmlPullParserException, IOException, OHFException {
    if (xpp.getName().equals("anchorage")) {
      // The registry picks a parser for MIFGRAPH_CONNECTOR_WITH_EDGE according to xsi:type. The
      // cast requires MIFGraphConnectorWithEdgeXML or a subclass, otherwise ClassCastException is
      // thrown. The parser is owned by item() and shares idMap.
      MIFGraphConnectorWithEdgeXML parser = (MIFGraphConnectorWithEdgeXML) MIFTypeRegistry.getPullParser(MIFElementType.MIFGRAPH_CONNECTOR_WITH_EDGE, xpp.getAttributeValue(NS_XSI, "type"), item(), information, idMap);
      // The anchorage is set before its content is parsed, so a failure inside parse leaves a
      // partly filled connector attached. A second anchorage element calls setAnchorage again.
      item().setAnchorage(parser.item());
      parser.parse(xpp, "anchorage");
    } else
      super.parseElement(xpp);
  }

  public String getElementNames() {
    // For example, the result is ", anchorage" followed by the names of MIFContainedGraphNodeXML
    // and its superclasses.
    return ", anchorage"+super.getElementNames();
  }

  public void parseChild(Element child, Map<MIFBaseObject, Element> elemMap) throws MIFDOMParserException {
    if (child.getLocalName().equals("anchorage")) {
      // DOM counterpart of the pull branch. A missing xsi:type arrives as an empty string from
      // getAttributeNS rather than null.
      MIFGraphConnectorWithEdgeXML parser = (MIFGraphConnectorWithEdgeXML) MIFTypeRegistry.getDomParser(MIFElementType.MIFGRAPH_CONNECTOR_WITH_EDGE, child.getAttributeNS(NS_XSI, "type"), item(), information, idMap, child);
      item().setAnchorage(parser.item());
      parser.parseContent(child, elemMap);
    } else
      super.parseChild(child, elemMap);
  }

  public MIFGraphNodeWithOptionalConnectionXML(XMLWriter xml) {
    super(xml);
  }

  public void compose(String name, MIFBaseObject object) throws OHFException, XmlPullParserException, IOException {
    // The cast throws ClassCastException for any object that is not a
    // MIFGraphNodeWithOptionalConnection.
    composeGraphNodeWithOptionalConnection(name, (MIFGraphNodeWithOptionalConnection) object);
  }

  public void composeGraphNodeWithOptionalConnection(String name, MIFGraphNodeWithOptionalConnection object) throws OHFException, XmlPullParserException, IOException {
    composeAttributes(object);
    xml.open(NS_MIF, name);
    composeElements(object);
    xml.close();
  }

  @Override
  protected void composeElements(MIFBaseObject object) throws OHFException, XmlPullParserException, IOException {
    // The superclass children are written first, so anchorage is the last child of the node.
    super.composeElements(object);
    MIFGraphNodeWithOptionalConnection item = (MIFGraphNodeWithOptionalConnection) object;
    // If hasAnchorage is false, nothing is written, so a node with no connection gets no anchorage
    // element at all.
    if (item.hasAnchorage())
      MIFTypeRegistry.getComposer(MIFElementType.MIFGRAPH_CONNECTOR_WITH_EDGE, item.getAnchorage(), xml).compose("anchorage", item.getAnchorage());
  }
}
