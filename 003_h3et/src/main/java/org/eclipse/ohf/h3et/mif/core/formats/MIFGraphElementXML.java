/*
 * Parses and writes a MIFGraphElement, adding one position child, a MIFPoint, to what
 * MIFDiagramElementXML handles. Subclasses such as MIFGraphConnectorXML and MIFGraphNodeXML
 * inherit this handling and add their own children around it. Each child name is checked here
 * first and every other name is passed up to MIFDiagramElementXML.
 */
package org.eclipse.ohf.h3et.mif.core.formats;

import java.io.IOException;
import java.util.Map;
import org.eclipse.ohf.h3et.mif.core.MIFDOMParserException;
import org.eclipse.ohf.h3et.mif.core.MIFTypeRegistry;
import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;
import org.eclipse.ohf.h3et.mif.core.base.ParsingInformation;
import org.eclipse.ohf.h3et.mif.core.model.MIFElementType;
import org.eclipse.ohf.h3et.mif.core.model.MIFGraphElement;
import org.eclipse.ohf.utilities.OHFException;
import org.eclipse.ohf.utilities.xml.XMLWriter;
import org.w3c.dom.Element;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Parser and composer for MIFGraphElement.
 * 
 * Elements: position
 */
public class MIFGraphElementXML extends MIFDiagramElementXML {

  public MIFGraphElementXML(MIFBaseObject owner, ParsingInformation information, Map<String, MIFBaseObject> idMap) {
    super(owner, information, idMap);
  }

  protected MIFBaseObject createElement(MIFBaseObject owner) {
    return new MIFGraphElement(owner);
  }

  public MIFGraphElement item() {
    return (MIFGraphElement) element;
  }

  public void parseElement(XmlPullParser xpp) throws XmlPullParserException, IOException, OHFException {
    // The match is an exact comparison of the local name, so position in any namespace lands here.
    if (xpp.getName().equals("position")) {
      // The registry picks a parser for MIFPOINT according to xsi:type. The cast requires
      // MIFPointXML or a subclass, otherwise ClassCastException is thrown. The parser shares this
      // one's information and idMap.
      MIFPointXML parser = (MIFPointXML) MIFTypeRegistry.getPullParser(MIFElementType.MIFPOINT, xpp.getAttributeValue(NS_XSI, "type"), item(), information, idMap);
      // The point is set before parse fills it, so it stays attached if parsing fails. Each
      // further position element calls setPosition again.
      item().setPosition(parser.item());
      parser.parse(xpp, "position");
    } else
      super.parseElement(xpp);
  }

  public String getElementNames() {
    // For example, the result is ", position" followed by whatever MIFDiagramElementXML lists.
    // Subclasses put their own names in front, such as ", size, position".
    return ", position"+super.getElementNames();
  }

  public void parseChild(Element child, Map<MIFBaseObject, Element> elemMap) throws MIFDOMParserException {
    if (child.getLocalName().equals("position")) {
      MIFPointXML parser = (MIFPointXML) MIFTypeRegistry.getDomParser(MIFElementType.MIFPOINT, child.getAttributeNS(NS_XSI, "type"), item(), information, idMap, child);
      // Same as the pull branch, with the DOM node given to the registry and an empty string in
      // place of a missing xsi:type.
      item().setPosition(parser.item());
      parser.parseContent(child, elemMap);
    } else
      super.parseChild(child, elemMap);
  }

  public MIFGraphElementXML(XMLWriter xml) {
    super(xml);
  }

  public void compose(String name, MIFBaseObject object) throws OHFException, XmlPullParserException, IOException {
    // The cast throws ClassCastException for any object that is not a MIFGraphElement.
    composeGraphElement(name, (MIFGraphElement) object);
  }

  public void composeGraphElement(String name, MIFGraphElement object) throws OHFException, XmlPullParserException, IOException {
    composeAttributes(object);
    xml.open(NS_MIF, name);
    composeElements(object);
    xml.close();
  }

  @Override
  protected void composeElements(MIFBaseObject object) throws OHFException, XmlPullParserException, IOException {
    // The superclass content is written first, and position follows only if hasPosition is true.
    // In subclasses that call super, position therefore comes before their own children, such as
    // size or graphEdge.
    super.composeElements(object);
    MIFGraphElement item = (MIFGraphElement) object;
    if (item.hasPosition())
      MIFTypeRegistry.getComposer(MIFElementType.MIFPOINT, item.getPosition(), xml).compose("position", item.getPosition());
  }
}
