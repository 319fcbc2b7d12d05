/*
 * Parses and writes a MIFGraphNode, adding two boolean autosize attributes, a nodeOrientation
 * attribute and one size child, a MIFDimension, to what MIFGraphElementXML handles. The two
 * parsing paths check values differently. The DOM parse checks each attribute's form before
 * storing and marking it. The pull parseAttributes skips the boolean checks and always passes
 * nodeOrientation on for conversion. When composing, each attribute and the size child is written
 * only when the model reports it as set, so unset values are left out of the output.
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
import org.eclipse.ohf.h3et.mif.core.model.MIFGraphNode;
import org.eclipse.ohf.h3et.mif.core.model.MIFNodeOrientation;
import org.eclipse.ohf.utilities.OHFException;
import org.eclipse.ohf.utilities.xml.XMLWriter;
import org.w3c.dom.Element;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Parser and composer for MIFGraphNode.
 * 
 * Attributes: isHeightAutoSize, isWidthAutoSize, nodeOrientation
 * 
 * Elements: size
 */
public class MIFGraphNodeXML extends MIFGraphElementXML {

  public MIFGraphNodeXML(MIFBaseObject owner, ParsingInformation information, Map<String, MIFBaseObject> idMap) {
    super(owner, information, idMap);
  }

  protected MIFBaseObject createElement(MIFBaseObject owner) {
    return new MIFGraphNode(owner);
  }

  public MIFGraphNode item() {
    return (MIFGraphNode) element;
  }

  public void parseAttributes(XmlPullParser xpp) throws XmlPullParserException {
    // The booleans are set only when the attribute is present. toBoolean gets the raw text with no
    // isBoolean check on this path.
    if (xpp.getAttributeValue(null, "isHeightAutoSize") != null)
      item().setIsHeightAutoSize(toBoolean(xpp.getAttributeValue(null, "isHeightAutoSize")));
    if (xpp.getAttributeValue(null, "isWidthAutoSize") != null)
      item().setIsWidthAutoSize(toBoolean(xpp.getAttributeValue(null, "isWidthAutoSize")));
    // There is no null check here: a missing nodeOrientation still reaches
    // valueFromAttributeContent as null, and the result is passed to the setter.
    item().setNodeOrientation(MIFNodeOrientation.valueFromAttributeContent(xpp.getAttributeValue(null, "nodeOrientation")));
    super.parseAttributes(xpp);
  }

  /**
   * An attribute is taken and marked only when present and of a valid form.
   */
  public void parse(Element elem, Map<MIFBaseObject, Element> elemMap) throws H3ETException, XmlPullParserException {
    // Both conditions must hold. A value that fails isBoolean is neither stored nor marked, and
    // the model keeps its previous value.
    if (elem.hasAttribute("isHeightAutoSize") && isBoolean(elem.getAttribute("isHeightAutoSize"))) {
      item().setIsHeightAutoSize(toBoolean(elem.getAttribute("isHeightAutoSize")));
      markAttribute(elem.getAttributeNode("isHeightAutoSize"));
    }
    if (elem.hasAttribute("isWidthAutoSize") && isBoolean(elem.getAttribute("isWidthAutoSize"))) {
      item().setIsWidthAutoSize(toBoolean(elem.getAttribute("isWidthAutoSize")));
      markAttribute(elem.getAttributeNode("isWidthAutoSize"));
    }
    // The text is converted only after MIFNodeOrientation.isValid accepts it, so an unknown
    // orientation is neither stored nor marked.
    if (elem.hasAttribute("nodeOrientation") && MIFNodeOrientation.isValid(elem.getAttribute("nodeOrientation"))) {
      item().setNodeOrientation(MIFNodeOrientation.valueFromAttributeContent(elem.getAttribute("nodeOrientation")));
      markAttribute(elem.getAttributeNode("nodeOrientation"));
    }
    super.parse(elem, elemMap);
  }

  public void parseElement(XmlPullParser xpp) throws XmlPullParserException, IOException, OHFException {
    if (xpp.getName().equals("size")) {
      // The registry picks a parser for MIFDIMENSION according to xsi:type. The cast requires
      // MIFDimensionXML or a subclass, otherwise ClassCastException is thrown. The size is set
      // before its content is parsed.
      MIFDimensionXML parser = (MIFDimensionXML) MIFTypeRegistry.getPullParser(MIFElementType.MIFDIMENSION, xpp.getAttributeValue(NS_XSI, "type"), item(), information, idMap);
      item().setSize(parser.item());
      parser.parse(xpp, "size");
    } else
      super.parseElement(xpp);
  }

  public String getElementNames() {
    // For example, this gives ", size, position" followed by whatever MIFDiagramElementXML
    // returns, because MIFGraphElementXML adds position.
    return ", size"+super.getElementNames();
  }

  public void parseChild(Element child, Map<MIFBaseObject, Element> elemMap) throws MIFDOMParserException {
    if (child.getLocalName().equals("size")) {
      // DOM counterpart of the pull branch: the node is given to the registry, and a missing
      // xsi:type comes back from getAttributeNS as an empty string.
      MIFDimensionXML parser = (MIFDimensionXML) MIFTypeRegistry.getDomParser(MIFElementType.MIFDIMENSION, child.getAttributeNS(NS_XSI, "type"), item(), information, idMap, child);
      item().setSize(parser.item());
      parser.parseContent(child, elemMap);
    } else
      super.parseChild(child, elemMap);
  }

  public MIFGraphNodeXML(XMLWriter xml) {
    super(xml);
  }

  public void compose(String name, MIFBaseObject object) throws OHFException, XmlPullParserException, IOException {
    // The cast throws ClassCastException for any object that is not a MIFGraphNode.
    composeGraphNode(name, (MIFGraphNode) object);
  }

  public void composeGraphNode(String name, MIFGraphNode object) throws OHFException, XmlPullParserException, IOException {
    composeAttributes(object);
    xml.open(NS_MIF, name);
    composeElements(object);
    xml.close();
  }

  @Override
  protected void composeAttributes(MIFBaseObject object) throws OHFException, IOException {
    super.composeAttributes(object);
    MIFGraphNode item = (MIFGraphNode) object;
    // Each boolean is written only if hasIsHeightAutoSize or hasIsWidthAutoSize reports it as set.
    // Boolean.toString writes "true" or "false", so a node whose flag was never set gets no
    // attribute.
    if (item.hasIsHeightAutoSize())
      xml.attribute("isHeightAutoSize", Boolean.toString(item.getIsHeightAutoSize()), true);
    if (item.hasIsWidthAutoSize())
      xml.attribute("isWidthAutoSize", Boolean.toString(item.getIsWidthAutoSize()), true);
    // asAttributeContent supplies the text for the orientation, which the DOM parser then checks
    // again with isValid.
    if (item.hasNodeOrientation())
      xml.attribute("nodeOrientation", item.getNodeOrientation().asAttributeContent(), true);
  }

  @Override
  protected void composeElements(MIFBaseObject object) throws OHFException, XmlPullParserException, IOException {
    // The superclass writes position first, so the order of children is position, then size.
    super.composeElements(object);
    MIFGraphNode item = (MIFGraphNode) object;
    if (item.hasSize())
      MIFTypeRegistry.getComposer(MIFElementType.MIFDIMENSION, item.getSize(), xml).compose("size", item.getSize());
  }
}
