/*
 * Reads and writes a reference to a common model element: the name, cmetName and graphicLinkId
 * attributes plus a repeating derivedFrom child, on top of MIFClassifierXML. Pull parsing sets all
 * three attributes and then defers to the superclass. DOM parsing sets and marks only the
 * attributes that are present. Each derivedFrom element is parsed by a MIFClassDerivationXML from
 * MIFTypeRegistry and appended to the derivedFrom list in document order. Composing places these
 * attributes after the inherited ones and the derivations after the inherited children.
 */
package org.eclipse.ohf.h3et.mif.core.formats;

import java.io.IOException;
import java.util.Map;
import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.mif.core.MIFDOMParserException;
import org.eclipse.ohf.h3et.mif.core.MIFTypeRegistry;
import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;
import org.eclipse.ohf.h3et.mif.core.base.ParsingInformation;
import org.eclipse.ohf.h3et.mif.core.model.MIFClassDerivation;
import org.eclipse.ohf.h3et.mif.core.model.MIFCommonModelElementRef;
import org.eclipse.ohf.h3et.mif.core.model.MIFElementType;
import org.eclipse.ohf.utilities.OHFException;
import org.eclipse.ohf.utilities.xml.XMLWriter;
import org.w3c.dom.Element;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Parser and composer for MIFCommonModelElementRef.
 * 
 * Attributes: name, cmetName, graphicLinkId
 * 
 * Elements: derivedFrom (repeating)
 */
public class MIFCommonModelElementRefXML extends MIFClassifierXML {

  /**
   * Constructor for parsing.
   */
  public MIFCommonModelElementRefXML(MIFBaseObject owner, ParsingInformation information, Map<String, MIFBaseObject> idMap) {
    super(owner, information, idMap);
  }

  /**
   * Creates the MIFCommonModelElementRef that item() casts to.
   */
  protected MIFBaseObject createElement(MIFBaseObject owner) {
    return new MIFCommonModelElementRef(owner);
  }

  public MIFCommonModelElementRef item() {
    return (MIFCommonModelElementRef) element;
  }

  public void parseAttributes(XmlPullParser xpp) throws XmlPullParserException {
    // All three setters run unconditionally. getAttributeValue returns null for a missing
    // attribute, so an absent name, cmetName or graphicLinkId is stored as null.
    item().setName(xpp.getAttributeValue(null, "name"));
    item().setCmetName(xpp.getAttributeValue(null, "cmetName"));
    item().setGraphicLinkId(xpp.getAttributeValue(null, "graphicLinkId"));
    // The classifier attributes from the superclass are read after these three.
    super.parseAttributes(xpp);
  }

  /**
   * An attribute is taken and marked only when present and of a valid form.
   */
  public void parse(Element elem, Map<MIFBaseObject, Element> elemMap) throws H3ETException, XmlPullParserException {
    // The DOM path differs from the pull path. An absent attribute means the setter is not called
    // at all, instead of being called with null.
    if (elem.hasAttribute("name")) {
      item().setName(elem.getAttribute("name"));
      markAttribute(elem.getAttributeNode("name"));
    }
    if (elem.hasAttribute("cmetName")) {
      item().setCmetName(elem.getAttribute("cmetName"));
      markAttribute(elem.getAttributeNode("cmetName"));
    }
    if (elem.hasAttribute("graphicLinkId")) {
      item().setGraphicLinkId(elem.getAttribute("graphicLinkId"));
      markAttribute(elem.getAttributeNode("graphicLinkId"));
    }
    // The superclass then handles its own attributes from the same element.
    super.parse(elem, elemMap);
  }

  public void parseElement(XmlPullParser xpp) throws XmlPullParserException, IOException, OHFException {
    // A repeated derivedFrom element appends another entry. The entry is added before parser.parse
    // reads its content.
    if (xpp.getName().equals("derivedFrom")) {
      MIFClassDerivationXML parser = (MIFClassDerivationXML) MIFTypeRegistry.getPullParser(MIFElementType.MIFCLASS_DERIVATION, xpp.getAttributeValue(NS_XSI, "type"), item(), information, idMap);
      item().getDerivedFromList().add(parser.item());
      parser.parse(xpp, "derivedFrom");
    } else
      super.parseElement(xpp);
  }

  public String getElementNames() {
    // For example, the result is ", derivedFrom" followed by the superclass's names, with a
    // leading ", ".
    return ", derivedFrom"+super.getElementNames();
  }

  public void parseChild(Element child, Map<MIFBaseObject, Element> elemMap) throws MIFDOMParserException {
    // DOM counterpart of parseElement. The child goes to getDomParser, and its content is read
    // with parseContent.
    if (child.getLocalName().equals("derivedFrom")) {
      MIFClassDerivationXML parser = (MIFClassDerivationXML) MIFTypeRegistry.getDomParser(MIFElementType.MIFCLASS_DERIVATION, child.getAttributeNS(NS_XSI, "type"), item(), information, idMap, child);
      item().getDerivedFromList().add(parser.item());
      parser.parseContent(child, elemMap);
    } else
      super.parseChild(child, elemMap);
  }

  /**
   * Constructor for composing.
   */
  public MIFCommonModelElementRefXML(XMLWriter xml) {
    super(xml);
  }

  public void compose(String name, MIFBaseObject object) throws OHFException, XmlPullParserException, IOException {
    composeCommonModelElementRef(name, (MIFCommonModelElementRef) object);
  }

  public void composeCommonModelElementRef(String name, MIFCommonModelElementRef object) throws OHFException, XmlPullParserException, IOException {
    // Attributes are composed before xml.open. Children go between the open and xml.close.
    composeAttributes(object);
    xml.open(NS_MIF, name);
    composeElements(object);
    xml.close();
  }

  @Override
  protected void composeAttributes(MIFBaseObject object) throws OHFException, IOException {
    // Inherited attributes are written before name, cmetName and graphicLinkId. All three are
    // passed to the writer even when null.
    super.composeAttributes(object);
    MIFCommonModelElementRef item = (MIFCommonModelElementRef) object;
    xml.attribute("name", item.getName(), true);
    xml.attribute("cmetName", item.getCmetName(), true);
    xml.attribute("graphicLinkId", item.getGraphicLinkId(), true);
  }

  @Override
  protected void composeElements(MIFBaseObject object) throws OHFException, XmlPullParserException, IOException {
    // Inherited children are written first. Derivations follow in list order, each under the name
    // derivedFrom. With no derivations, nothing extra is written.
    super.composeElements(object);
    MIFCommonModelElementRef item = (MIFCommonModelElementRef) object;
    if (item.hasDerivedFroms())
      for (MIFClassDerivation e : item.getDerivedFromList())
        MIFTypeRegistry.getComposer(MIFElementType.MIFCLASS_DERIVATION, e, xml).compose("derivedFrom", e);
  }
}
