/*
 * Reads and writes a MIF entry point element. Reading can go two ways: a pull-parser path through
 * parseAttributes and parseElement, or a DOM path through parse and parseChild. Each path handles
 * this class's five string attributes and its annotations child, then passes everything else up
 * the superclass chain. Writing starts at compose. It hands the attributes to the writer, opens
 * the element, fills it through composeElements and closes it. The constructor that takes an owner
 * is used for reading, and the one that takes an XMLWriter is used for writing.
 */
package org.eclipse.ohf.h3et.mif.core.formats;

import java.io.IOException;
import java.util.Map;
import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.mif.core.MIFDOMParserException;
import org.eclipse.ohf.h3et.mif.core.MIFTypeRegistry;
import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;
import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObjectXML;
import org.eclipse.ohf.h3et.mif.core.base.ParsingInformation;
import org.eclipse.ohf.h3et.mif.core.model.MIFElementType;
import org.eclipse.ohf.h3et.mif.core.model.MIFEntryPoint;
import org.eclipse.ohf.utilities.OHFException;
import org.eclipse.ohf.utilities.xml.XMLWriter;
import org.w3c.dom.Element;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Parser and composer for MIFEntryPoint.
 * 
 * Attributes: id, name, className, graphicLinkId, sortKey
 * 
 * Elements: annotations
 */
public class MIFEntryPointXML extends MIFBaseObjectXML {

  public MIFEntryPointXML(MIFBaseObject owner, ParsingInformation information, Map<String, MIFBaseObject> idMap) {
    super(owner, information, idMap);
  }

  /**
   * Supplies the model object that this parser fills; item() casts element to MIFEntryPoint, and
   * that cast depends on this override.
   */
  protected MIFBaseObject createElement(MIFBaseObject owner) {
    return new MIFEntryPoint(owner);
  }

  public MIFEntryPoint item() {
    return (MIFEntryPoint) element;
  }

  /**
   * Each value is looked up with no namespace. XmlPullParser returns null for an absent attribute,
   * so on this path a missing attribute sets its field to null. This class's fields are set before
   * the superclass reads its own.
   */
  public void parseAttributes(XmlPullParser xpp) throws XmlPullParserException {
    item().setId(xpp.getAttributeValue(null, "id"));
    item().setName(xpp.getAttributeValue(null, "name"));
    item().setClassName(xpp.getAttributeValue(null, "className"));
    item().setGraphicLinkId(xpp.getAttributeValue(null, "graphicLinkId"));
    item().setSortKey(xpp.getAttributeValue(null, "sortKey"));
    super.parseAttributes(xpp);
  }

  /**
   * An attribute is taken and marked only when present and of a valid form.
   */
  public void parse(Element elem, Map<MIFBaseObject, Element> elemMap) throws H3ETException, XmlPullParserException {
    // None of these five attributes has a form check, so presence alone decides. An absent one
    // leaves its field untouched, which differs from the pull path, where it becomes null.
    if (elem.hasAttribute("id")) {
      item().setId(elem.getAttribute("id"));
      markAttribute(elem.getAttributeNode("id"));
    }
    if (elem.hasAttribute("name")) {
      item().setName(elem.getAttribute("name"));
      markAttribute(elem.getAttributeNode("name"));
    }
    if (elem.hasAttribute("className")) {
      item().setClassName(elem.getAttribute("className"));
      markAttribute(elem.getAttributeNode("className"));
    }
    if (elem.hasAttribute("graphicLinkId")) {
      item().setGraphicLinkId(elem.getAttribute("graphicLinkId"));
      markAttribute(elem.getAttributeNode("graphicLinkId"));
    }
    if (elem.hasAttribute("sortKey")) {
      item().setSortKey(elem.getAttribute("sortKey"));
      markAttribute(elem.getAttributeNode("sortKey"));
    }
    // The superclass runs only after this class's attributes have been taken and marked.
    super.parse(elem, elemMap);
  }

  public void parseElement(XmlPullParser xpp) throws XmlPullParserException, IOException, OHFException {
    // The registry picks the concrete parser from the element type and the child's xsi:type. Its
    // item is attached to this entry point before its content is parsed. Any other element name
    // goes to the superclass.
    if (xpp.getName().equals("annotations")) {
      MIFAnnotationsXML parser = (MIFAnnotationsXML) MIFTypeRegistry.getPullParser(MIFElementType.MIFANNOTATIONS, xpp.getAttributeValue(NS_XSI, "type"), item(), information, idMap);
      item().setAnnotations(parser.item());
      parser.parse(xpp, "annotations");
    } else
      super.parseElement(xpp);
  }

  public String getElementNames() {
    // Puts this class's child names, led by ", ", in front of the superclass's list; for example,
    // if the superclass returns an empty string, the result is ", annotations".
    return ", annotations"+super.getElementNames();
  }

  public void parseChild(Element child, Map<MIFBaseObject, Element> elemMap) throws MIFDOMParserException {
    // Matches the DOM child by local name, so a namespace prefix makes no difference. The parser
    // is built from the child element itself, and parseContent then reads that child.
    if (child.getLocalName().equals("annotations")) {
      MIFAnnotationsXML parser = (MIFAnnotationsXML) MIFTypeRegistry.getDomParser(MIFElementType.MIFANNOTATIONS, child.getAttributeNS(NS_XSI, "type"), item(), information, idMap, child);
      item().setAnnotations(parser.item());
      parser.parseContent(child, elemMap);
    } else
      super.parseChild(child, elemMap);
  }

  public MIFEntryPointXML(XMLWriter xml) {
    super(xml);
  }

  /**
   * The cast throws ClassCastException when given any other model type.
   */
  public void compose(String name, MIFBaseObject object) throws OHFException, XmlPullParserException, IOException {
    composeEntryPoint(name, (MIFEntryPoint) object);
  }

  public void composeEntryPoint(String name, MIFEntryPoint object) throws OHFException, XmlPullParserException, IOException {
    // Attributes go to the writer before open, and child elements are written between open and
    // close, so the children nest inside this element.
    composeAttributes(object);
    xml.open(NS_MIF, name);
    composeElements(object);
    xml.close();
  }

  @Override
  protected void composeAttributes(MIFBaseObject object) throws OHFException, IOException {
    // The superclass's attributes are written first, so they come before these five in the output.
    super.composeAttributes(object);
    MIFEntryPoint item = (MIFEntryPoint) object;
    xml.attribute("id", item.getId(), true);
    xml.attribute("name", item.getName(), true);
    xml.attribute("className", item.getClassName(), true);
    xml.attribute("graphicLinkId", item.getGraphicLinkId(), true);
    xml.attribute("sortKey", item.getSortKey(), true);
  }

  @Override
  protected void composeElements(MIFBaseObject object) throws OHFException, XmlPullParserException, IOException {
    super.composeElements(object);
    MIFEntryPoint item = (MIFEntryPoint) object;
    // The annotations child is written only when present, after all of the superclass's elements.
    if (item.hasAnnotations())
      MIFTypeRegistry.getComposer(MIFElementType.MIFANNOTATIONS, item.getAnnotations(), xml).compose("annotations", item.getAnnotations());
  }
}
