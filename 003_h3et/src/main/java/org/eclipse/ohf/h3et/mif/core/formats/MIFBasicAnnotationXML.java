/*
 * Reads and writes the XML form of a MIFBasicAnnotation: the id, graphicLinkId and sortKey
 * attributes and one text child with XHTML content. The id is passed to registerId together with
 * this annotation as soon as it is stored. The text child is handled by a MIFXhtmlContentXML built
 * directly rather than one looked up from MIFTypeRegistry, both when parsing and when composing.
 */
package org.eclipse.ohf.h3et.mif.core.formats;

import java.io.IOException;
import java.util.Map;
import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.mif.core.MIFDOMParserException;
import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;
import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObjectXML;
import org.eclipse.ohf.h3et.mif.core.base.MIFXhtmlContent;
import org.eclipse.ohf.h3et.mif.core.base.MIFXhtmlContentXML;
import org.eclipse.ohf.h3et.mif.core.base.ParsingInformation;
import org.eclipse.ohf.h3et.mif.core.model.MIFBasicAnnotation;
import org.eclipse.ohf.utilities.OHFException;
import org.eclipse.ohf.utilities.xml.XMLWriter;
import org.w3c.dom.Element;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Parser and composer for MIFBasicAnnotation.
 * 
 * Attributes: id, graphicLinkId, sortKey
 * 
 * Elements: text
 */
public class MIFBasicAnnotationXML extends MIFBaseObjectXML {

  public MIFBasicAnnotationXML(MIFBaseObject owner, ParsingInformation information, Map<String, MIFBaseObject> idMap) {
    super(owner, information, idMap);
  }

  protected MIFBaseObject createElement(MIFBaseObject owner) {
    return new MIFBasicAnnotation(owner);
  }

  public MIFBasicAnnotation item() {
    return (MIFBasicAnnotation) element;
  }

  /**
   * registerId runs right after setId and reads the id back from the item. On this path it runs
   * even when the id attribute is absent, with a null id.
   */
  public void parseAttributes(XmlPullParser xpp) throws XmlPullParserException {
    item().setId(xpp.getAttributeValue(null, "id"));
    registerId(item().getId(), item());
    item().setGraphicLinkId(xpp.getAttributeValue(null, "graphicLinkId"));
    item().setSortKey(xpp.getAttributeValue(null, "sortKey"));
    super.parseAttributes(xpp);
  }

  /**
   * An attribute is taken and marked only when present and of a valid form.
   */
  public void parse(Element elem, Map<MIFBaseObject, Element> elemMap) throws H3ETException, XmlPullParserException {
    // On the DOM path the id is registered only when the attribute is present, after it has been
    // stored and marked.
    if (elem.hasAttribute("id")) {
      item().setId(elem.getAttribute("id"));
      markAttribute(elem.getAttributeNode("id"));
      registerId(item().getId(), item());
    }
    if (elem.hasAttribute("graphicLinkId")) {
      item().setGraphicLinkId(elem.getAttribute("graphicLinkId"));
      markAttribute(elem.getAttributeNode("graphicLinkId"));
    }
    if (elem.hasAttribute("sortKey")) {
      item().setSortKey(elem.getAttribute("sortKey"));
      markAttribute(elem.getAttributeNode("sortKey"));
    }
    super.parse(elem, elemMap);
  }

  public void parseElement(XmlPullParser xpp) throws XmlPullParserException, IOException, OHFException {
    // The text parser is built directly with this item as owner, so any xsi:type on the text child
    // is not consulted. The XHTML object is attached before its content is parsed.
    if (xpp.getName().equals("text")) {
      MIFXhtmlContentXML parser = new MIFXhtmlContentXML(item(), information, idMap);
      item().setText(parser.item());
      parser.parse(xpp, "text");
    } else
      super.parseElement(xpp);
  }

  /**
   * Adds ", text" in front of the superclass's comma-led names.
   */
  public String getElementNames() {
    return ", text"+super.getElementNames();
  }

  /**
   * Same handling as the pull path: a directly built MIFXhtmlContentXML attached first, then
   * parseContent reads the child.
   */
  public void parseChild(Element child, Map<MIFBaseObject, Element> elemMap) throws MIFDOMParserException {
    if (child.getLocalName().equals("text")) {
      MIFXhtmlContentXML parser = new MIFXhtmlContentXML(item(), information, idMap);
      item().setText(parser.item());
      parser.parseContent(child, elemMap);
    } else
      super.parseChild(child, elemMap);
  }

  public MIFBasicAnnotationXML(XMLWriter xml) {
    super(xml);
  }

  public void compose(String name, MIFBaseObject object) throws OHFException, XmlPullParserException, IOException {
    composeBasicAnnotation(name, (MIFBasicAnnotation) object);
  }

  /**
   * Attributes go to the writer before open, then the text child is written and the element is
   * closed.
   */
  public void composeBasicAnnotation(String name, MIFBasicAnnotation object) throws OHFException, XmlPullParserException, IOException {
    composeAttributes(object);
    xml.open(NS_MIF, name);
    composeElements(object);
    xml.close();
  }

  @Override
  protected void composeAttributes(MIFBaseObject object) throws OHFException, IOException {
    super.composeAttributes(object);
    MIFBasicAnnotation item = (MIFBasicAnnotation) object;
    // Written after the inherited attributes, in the order id, graphicLinkId, sortKey.
    xml.attribute("id", item.getId(), true);
    xml.attribute("graphicLinkId", item.getGraphicLinkId(), true);
    xml.attribute("sortKey", item.getSortKey(), true);
  }

  @Override
  protected void composeElements(MIFBaseObject object) throws OHFException, XmlPullParserException, IOException {
    super.composeElements(object);
    MIFBasicAnnotation item = (MIFBasicAnnotation) object;
    // Nothing is written when hasText is false. Otherwise a fresh MIFXhtmlContentXML writes the
    // content under the element name text.
    if (item.hasText())
      new MIFXhtmlContentXML(xml).compose("text", item.getText());
  }
}
