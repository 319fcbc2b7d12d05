/*
 * Parses and writes a MIFGraphEdgeGraphicInformation, adding one graphElement child to what
 * MIFGraphicInformationXML handles. The graphElement is a MIFGraphConnectorWithEdge, whose parser
 * in turn handles its graphEdge, and that edge's parser handles its anchor. One graphElement
 * therefore carries a whole connector, edge and anchor chain. Both the pull and DOM parsers try
 * the graphElement name first and pass every other child to the superclass. Composing writes the
 * inherited content first and the graphElement last.
 */
package org.eclipse.ohf.h3et.mif.core.formats;

import java.io.IOException;
import java.util.Map;
import org.eclipse.ohf.h3et.mif.core.MIFDOMParserException;
import org.eclipse.ohf.h3et.mif.core.MIFTypeRegistry;
import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;
import org.eclipse.ohf.h3et.mif.core.base.ParsingInformation;
import org.eclipse.ohf.h3et.mif.core.model.MIFElementType;
import org.eclipse.ohf.h3et.mif.core.model.MIFGraphEdgeGraphicInformation;
import org.eclipse.ohf.utilities.OHFException;
import org.eclipse.ohf.utilities.xml.XMLWriter;
import org.w3c.dom.Element;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Parser and composer for MIFGraphEdgeGraphicInformation.
 * 
 * Elements: graphElement
 */
public class MIFGraphEdgeGraphicInformationXML extends MIFGraphicInformationXML {

  public MIFGraphEdgeGraphicInformationXML(MIFBaseObject owner, ParsingInformation information, Map<String, MIFBaseObject> idMap) {
    super(owner, information, idMap);
  }

  protected MIFBaseObject createElement(MIFBaseObject owner) {
    return new MIFGraphEdgeGraphicInformation(owner);
  }

  public MIFGraphEdgeGraphicInformation item() {
    return (MIFGraphEdgeGraphicInformation) element;
  }

  public void parseElement(XmlPullParser xpp) throws XmlPullParserException, IOException, OHFException {
    // Names are compared exactly and without a namespace check, so only the local name
    // graphElement matches.
    if (xpp.getName().equals("graphElement")) {
      // The registry returns a parser for MIFGRAPH_CONNECTOR_WITH_EDGE, chosen according to the
      // xsi:type value. The cast needs MIFGraphConnectorWithEdgeXML or a subclass, otherwise
      // ClassCastException is thrown. The new parser shares this one's information and idMap, so
      // ids found deeper in the tree go into the same map.
      MIFGraphConnectorWithEdgeXML parser = (MIFGraphConnectorWithEdgeXML) MIFTypeRegistry.getPullParser(MIFElementType.MIFGRAPH_CONNECTOR_WITH_EDGE, xpp.getAttributeValue(NS_XSI, "type"), item(), information, idMap);
      // The connector is attached to the model before parse reads its attributes and children, so
      // it stays attached if that parse fails.
      item().setGraphElement(parser.item());
      parser.parse(xpp, "graphElement");
    } else
      super.parseElement(xpp);
  }

  public String getElementNames() {
    // For example, the result is ", graphElement" followed by whatever MIFGraphicInformationXML
    // lists.
    return ", graphElement"+super.getElementNames();
  }

  public void parseChild(Element child, Map<MIFBaseObject, Element> elemMap) throws MIFDOMParserException {
    if (child.getLocalName().equals("graphElement")) {
      // DOM variant: getAttributeNS returns an empty string instead of null for a missing
      // xsi:type, and the child node itself is given to the registry.
      MIFGraphConnectorWithEdgeXML parser = (MIFGraphConnectorWithEdgeXML) MIFTypeRegistry.getDomParser(MIFElementType.MIFGRAPH_CONNECTOR_WITH_EDGE, child.getAttributeNS(NS_XSI, "type"), item(), information, idMap, child);
      item().setGraphElement(parser.item());
      parser.parseContent(child, elemMap);
    } else
      super.parseChild(child, elemMap);
  }

  public MIFGraphEdgeGraphicInformationXML(XMLWriter xml) {
    super(xml);
  }

  public void compose(String name, MIFBaseObject object) throws OHFException, XmlPullParserException, IOException {
    composeGraphEdgeGraphicInformation(name, (MIFGraphEdgeGraphicInformation) object);
  }

  public void composeGraphEdgeGraphicInformation(String name, MIFGraphEdgeGraphicInformation object) throws OHFException, XmlPullParserException, IOException {
    composeAttributes(object);
    xml.open(NS_MIF, name);
    composeElements(object);
    xml.close();
  }

  @Override
  protected void composeElements(MIFBaseObject object) throws OHFException, XmlPullParserException, IOException {
    // The superclass content is composed first, so graphElement is always the last child written
    // here.
    super.composeElements(object);
    MIFGraphEdgeGraphicInformation item = (MIFGraphEdgeGraphicInformation) object;
    // Nothing is written when hasGraphElement is false, so an information object without a
    // connector produces no empty graphElement tag.
    if (item.hasGraphElement())
      MIFTypeRegistry.getComposer(MIFElementType.MIFGRAPH_CONNECTOR_WITH_EDGE, item.getGraphElement(), xml).compose("graphElement", item.getGraphElement());
  }
}
