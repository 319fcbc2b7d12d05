/*
 * Parses and writes a MIFGraphConnectorWithEdge. It adds a shapeId attribute and one nested
 * graphEdge child to what MIFGraphConnectorXML and MIFGraphElementXML already handle. Each child
 * element name is matched here first, and any name not matched falls through to the superclass, so
 * position and connectToShapeId are still processed by the parent classes. The graphEdge child
 * gets its own parser from MIFTypeRegistry, keyed by MIFGRAPH_EDGE_WITH_ANCHOR and the element's
 * xsi:type, so nested anchors are handled by that parser.
 */
package org.eclipse.ohf.h3et.mif.core.formats;

import java.io.IOException;
import java.util.Map;
import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.mif.core.MIFDOMParserException;
import org.eclipse.ohf.h3et.mif.core.MIFTypeRegistry;
import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;
import org.eclipse.ohf.h3et.mif.core.base.ParsingInformation;
import org.eclipse.ohf.h3et.mif.core.model.MIFElementType;
import org.eclipse.ohf.h3et.mif.core.model.MIFGraphConnectorWithEdge;
import org.eclipse.ohf.utilities.OHFException;
import org.eclipse.ohf.utilities.xml.XMLWriter;
import org.w3c.dom.Element;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Parser and composer for MIFGraphConnectorWithEdge.
 * 
 * Attributes: shapeId
 * 
 * Elements: graphEdge
 */
public class MIFGraphConnectorWithEdgeXML extends MIFGraphConnectorXML {

  public MIFGraphConnectorWithEdgeXML(MIFBaseObject owner, ParsingInformation information, Map<String, MIFBaseObject> idMap) {
    super(owner, information, idMap);
  }

  protected MIFBaseObject createElement(MIFBaseObject owner) {
    return new MIFGraphConnectorWithEdge(owner);
  }

  public MIFGraphConnectorWithEdge item() {
    return (MIFGraphConnectorWithEdge) element;
  }

  public void parseAttributes(XmlPullParser xpp) throws XmlPullParserException {
    // getAttributeValue gives null for a missing shapeId, and that null is still passed to
    // setShapeId.
    item().setShapeId(xpp.getAttributeValue(null, "shapeId"));
    super.parseAttributes(xpp);
  }

  /**
   * An attribute is taken and marked only when present and of a valid form.
   */
  public void parse(Element elem, Map<MIFBaseObject, Element> elemMap) throws H3ETException, XmlPullParserException {
    // When shapeId is absent, the model keeps its current value and nothing is marked.
    if (elem.hasAttribute("shapeId")) {
      item().setShapeId(elem.getAttribute("shapeId"));
      markAttribute(elem.getAttributeNode("shapeId"));
    }
    super.parse(elem, elemMap);
  }

  public void parseElement(XmlPullParser xpp) throws XmlPullParserException, IOException, OHFException {
    if (xpp.getName().equals("graphEdge")) {
      // The registry picks a parser class from the element type and the xsi:type value, which may
      // be null. The cast requires that class to be MIFGraphEdgeWithAnchorXML or a subclass,
      // otherwise ClassCastException is thrown. The parser is created with item() as its owner and
      // shares this parser's information and idMap.
      MIFGraphEdgeWithAnchorXML parser = (MIFGraphEdgeWithAnchorXML) MIFTypeRegistry.getPullParser(MIFElementType.MIFGRAPH_EDGE_WITH_ANCHOR, xpp.getAttributeValue(NS_XSI, "type"), item(), information, idMap);
      // The child model is attached before its content is read, so it is already set on the
      // connector if parse throws partway through. Each graphEdge element calls setGraphEdge
      // again.
      item().setGraphEdge(parser.item());
      parser.parse(xpp, "graphEdge");
    } else
      super.parseElement(xpp);
  }

  public String getElementNames() {
    // Each class puts its own names in front of its superclass's list. For example, this yields ",
    // graphEdge, position" followed by whatever MIFDiagramElementXML returns, because
    // MIFGraphConnectorXML adds no element names of its own.
    return ", graphEdge"+super.getElementNames();
  }

  public void parseChild(Element child, Map<MIFBaseObject, Element> elemMap) throws MIFDOMParserException {
    if (child.getLocalName().equals("graphEdge")) {
      // This is the DOM counterpart of the pull branch above. It reads xsi:type with
      // getAttributeNS, which returns an empty string rather than null when the attribute is
      // missing, and passes the child node to the registry as well.
      MIFGraphEdgeWithAnchorXML parser = (MIFGraphEdgeWithAnchorXML) MIFTypeRegistry.getDomParser(MIFElementType.MIFGRAPH_EDGE_WITH_ANCHOR, child.getAttributeNS(NS_XSI, "type"), item(), information, idMap, child);
      item().setGraphEdge(parser.item());
      parser.parseContent(child, elemMap);
    } else
      super.parseChild(child, elemMap);
  }

  public MIFGraphConnectorWithEdgeXML(XMLWriter xml) {
    super(xml);
  }

  public void compose(String name, MIFBaseObject object) throws OHFException, XmlPullParserException, IOException {
    composeGraphConnectorWithEdge(name, (MIFGraphConnectorWithEdge) object);
  }

  public void composeGraphConnectorWithEdge(String name, MIFGraphConnectorWithEdge object) throws OHFException, XmlPullParserException, IOException {
    // Attributes are handed over before xml.open and children after it, so shapeId is written
    // together with the inherited connectToShapeId.
    composeAttributes(object);
    xml.open(NS_MIF, name);
    composeElements(object);
    xml.close();
  }

  @Override
  protected void composeAttributes(MIFBaseObject object) throws OHFException, IOException {
    super.composeAttributes(object);
    MIFGraphConnectorWithEdge item = (MIFGraphConnectorWithEdge) object;
    xml.attribute("shapeId", item.getShapeId(), true);
  }

  @Override
  protected void composeElements(MIFBaseObject object) throws OHFException, XmlPullParserException, IOException {
    // The inherited children, such as position, are written first, so graphEdge always comes after
    // them in the output.
    super.composeElements(object);
    MIFGraphConnectorWithEdge item = (MIFGraphConnectorWithEdge) object;
    // The composer is looked up from the runtime object, so a subtype of MIFGraphEdgeWithAnchor
    // can get its own composer.
    if (item.hasGraphEdge())
      MIFTypeRegistry.getComposer(MIFElementType.MIFGRAPH_EDGE_WITH_ANCHOR, item.getGraphEdge(), xml).compose("graphEdge", item.getGraphEdge());
  }
}
