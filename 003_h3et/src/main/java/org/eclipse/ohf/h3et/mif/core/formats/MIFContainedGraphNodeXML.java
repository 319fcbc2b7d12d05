/*
 * Reads and writes a contained graph node, which extends a graph node with one shapeId attribute.
 * Parsing sets shapeId first and then defers to MIFGraphNodeXML for everything inherited.
 * Composing writes inherited attributes before shapeId, then opens the named MIF element, writes
 * inherited elements and closes it.
 */
package org.eclipse.ohf.h3et.mif.core.formats;

import java.io.IOException;
import java.util.Map;
import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;
import org.eclipse.ohf.h3et.mif.core.base.ParsingInformation;
import org.eclipse.ohf.h3et.mif.core.model.MIFContainedGraphNode;
import org.eclipse.ohf.utilities.OHFException;
import org.eclipse.ohf.utilities.xml.XMLWriter;
import org.w3c.dom.Element;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Parser and composer for MIFContainedGraphNode.
 * 
 * Attributes: shapeId
 */
public class MIFContainedGraphNodeXML extends MIFGraphNodeXML {

  public MIFContainedGraphNodeXML(MIFBaseObject owner, ParsingInformation information, Map<String, MIFBaseObject> idMap) {
    super(owner, information, idMap);
  }

  protected MIFBaseObject createElement(MIFBaseObject owner) {
    return new MIFContainedGraphNode(owner);
  }

  public MIFContainedGraphNode item() {
    return (MIFContainedGraphNode) element;
  }

  /**
   * Pull path sets shapeId unconditionally; XmlPullParser returns null for an absent attribute, so
   * a node without shapeId has its value replaced with null.
   */
  public void parseAttributes(XmlPullParser xpp) throws XmlPullParserException {
    item().setShapeId(xpp.getAttributeValue(null, "shapeId"));
    super.parseAttributes(xpp);
  }

  /**
   * An attribute is taken and marked only when present and of a valid form.
   */
  public void parse(Element elem, Map<MIFBaseObject, Element> elemMap) throws H3ETException, XmlPullParserException {
    // DOM path takes shapeId only when present; an empty shapeId="" is still present, so it is
    // stored as an empty string and marked.
    if (elem.hasAttribute("shapeId")) {
      item().setShapeId(elem.getAttribute("shapeId"));
      markAttribute(elem.getAttributeNode("shapeId"));
    }
    super.parse(elem, elemMap);
  }

  public MIFContainedGraphNodeXML(XMLWriter xml) {
    super(xml);
  }

  public void compose(String name, MIFBaseObject object) throws OHFException, XmlPullParserException, IOException {
    composeContainedGraphNode(name, (MIFContainedGraphNode) object);
  }

  /**
   * Attributes first, then open, then child elements, then close; the child elements come from the
   * inherited composeElements because this class adds none.
   */
  public void composeContainedGraphNode(String name, MIFContainedGraphNode object) throws OHFException, XmlPullParserException, IOException {
    composeAttributes(object);
    xml.open(NS_MIF, name);
    composeElements(object);
    xml.close();
  }

  @Override
  protected void composeAttributes(MIFBaseObject object) throws OHFException, IOException {
    super.composeAttributes(object);
    MIFContainedGraphNode item = (MIFContainedGraphNode) object;
    // shapeId is passed to the writer on every compose with whatever getShapeId returns, null
    // included; there is no has-check before it.
    xml.attribute("shapeId", item.getShapeId(), true);
  }
}
