/*
 * Reads and writes node-with-connection graphic information as XML, adding one graphElement child
 * to the graphic information base. That child is a graph node with an optional connection, and its
 * parser and composer come from MIFTypeRegistry rather than being fixed here. On reading, the
 * registry choice depends on the child's xsi:type; on writing, it depends on the child object. On
 * both reading paths, the new child is attached to this item before its own parser fills it, and
 * unknown children go to the base class.
 */
package org.eclipse.ohf.h3et.mif.core.formats;

import java.io.IOException;
import java.util.Map;
import org.eclipse.ohf.h3et.mif.core.MIFDOMParserException;
import org.eclipse.ohf.h3et.mif.core.MIFTypeRegistry;
import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;
import org.eclipse.ohf.h3et.mif.core.base.ParsingInformation;
import org.eclipse.ohf.h3et.mif.core.model.MIFElementType;
import org.eclipse.ohf.h3et.mif.core.model.MIFNodeWithConnectionGraphicInformation;
import org.eclipse.ohf.utilities.OHFException;
import org.eclipse.ohf.utilities.xml.XMLWriter;
import org.w3c.dom.Element;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Parser and composer for MIFNodeWithConnectionGraphicInformation.
 * 
 * Elements: graphElement
 */
public class MIFNodeWithConnectionGraphicInformationXML extends MIFGraphicInformationXML {

  public MIFNodeWithConnectionGraphicInformationXML(MIFBaseObject owner, ParsingInformation information, Map<String, MIFBaseObject> idMap) {
    super(owner, information, idMap);
  }

  protected MIFBaseObject createElement(MIFBaseObject owner) {
    return new MIFNodeWithConnectionGraphicInformation(owner);
  }

  public MIFNodeWithConnectionGraphicInformation item() {
    return (MIFNodeWithConnectionGraphicInformation) element;
  }

  public void parseElement(XmlPullParser xpp) throws XmlPullParserException, IOException, OHFException {
    if (xpp.getName().equals("graphElement")) {
      // The registry result is cast to the optional-connection graph node parser; a different
      // class returned for this xsi:type would raise ClassCastException here.
      MIFGraphNodeWithOptionalConnectionXML parser = (MIFGraphNodeWithOptionalConnectionXML) MIFTypeRegistry.getPullParser(MIFElementType.MIFGRAPH_NODE_WITH_OPTIONAL_CONNECTION, xpp.getAttributeValue(NS_XSI, "type"), item(), information, idMap);
      item().setGraphElement(parser.item());
      parser.parse(xpp, "graphElement");
    } else
      super.parseElement(xpp);
  }

  /**
   * Prepends graphElement to the base element names in the same form, e.g. ", x" gives ",
   * graphElement, x".
   */
  public String getElementNames() {
    return ", graphElement"+super.getElementNames();
  }

  public void parseChild(Element child, Map<MIFBaseObject, Element> elemMap) throws MIFDOMParserException {
    if (child.getLocalName().equals("graphElement")) {
      // DOM variant of the pull lookup: xsi:type comes from getAttributeNS, the child element is
      // passed along, and parseContent fills the attached object.
      MIFGraphNodeWithOptionalConnectionXML parser = (MIFGraphNodeWithOptionalConnectionXML) MIFTypeRegistry.getDomParser(MIFElementType.MIFGRAPH_NODE_WITH_OPTIONAL_CONNECTION, child.getAttributeNS(NS_XSI, "type"), item(), information, idMap, child);
      item().setGraphElement(parser.item());
      parser.parseContent(child, elemMap);
    } else
      super.parseChild(child, elemMap);
  }

  public MIFNodeWithConnectionGraphicInformationXML(XMLWriter xml) {
    super(xml);
  }

  public void compose(String name, MIFBaseObject object) throws OHFException, XmlPullParserException, IOException {
    composeNodeWithConnectionGraphicInformation(name, (MIFNodeWithConnectionGraphicInformation) object);
  }

  /**
   * Attributes are set before open so they belong to the start tag; children are written between
   * open and close.
   */
  public void composeNodeWithConnectionGraphicInformation(String name, MIFNodeWithConnectionGraphicInformation object) throws OHFException, XmlPullParserException, IOException {
    composeAttributes(object);
    xml.open(NS_MIF, name);
    composeElements(object);
    xml.close();
  }

  @Override
  protected void composeElements(MIFBaseObject object) throws OHFException, XmlPullParserException, IOException {
    super.composeElements(object);
    MIFNodeWithConnectionGraphicInformation item = (MIFNodeWithConnectionGraphicInformation) object;
    // Written only when hasGraphElement is true and after the base elements; the composer is
    // chosen from the child object itself.
    if (item.hasGraphElement())
      MIFTypeRegistry.getComposer(MIFElementType.MIFGRAPH_NODE_WITH_OPTIONAL_CONNECTION, item.getGraphElement(), xml).compose("graphElement", item.getGraphElement());
  }
}
