/*
 * Reads and writes the shared part of a class generalization: a conformance attribute kept as a
 * MIFConformanceKind, two string attributes (graphicLinkId and sortKey) and an optional
 * annotations child. The pull path converts attributes in parseAttributes and sends child elements
 * through parseElement. The DOM path takes attributes in parse and children in parseChild. Each
 * path hands anything it does not handle to the relationship parser above it. Composing writes the
 * attributes, opens the element, writes the inherited elements and then annotations, and closes
 * it.
 */
package org.eclipse.ohf.h3et.mif.core.formats;

import java.io.IOException;
import java.util.Map;
import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.mif.core.MIFDOMParserException;
import org.eclipse.ohf.h3et.mif.core.MIFTypeRegistry;
import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;
import org.eclipse.ohf.h3et.mif.core.base.ParsingInformation;
import org.eclipse.ohf.h3et.mif.core.model.MIFClassGeneralizationBase;
import org.eclipse.ohf.h3et.mif.core.model.MIFConformanceKind;
import org.eclipse.ohf.h3et.mif.core.model.MIFElementType;
import org.eclipse.ohf.utilities.OHFException;
import org.eclipse.ohf.utilities.xml.XMLWriter;
import org.w3c.dom.Element;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Parser and composer for MIFClassGeneralizationBase.
 * 
 * Attributes: conformance, graphicLinkId, sortKey
 * 
 * Elements: annotations
 */
public class MIFClassGeneralizationBaseXML extends MIFRelationshipXML {

  public MIFClassGeneralizationBaseXML(MIFBaseObject owner, ParsingInformation information, Map<String, MIFBaseObject> idMap) {
    super(owner, information, idMap);
  }

  protected MIFBaseObject createElement(MIFBaseObject owner) {
    return new MIFClassGeneralizationBase(owner);
  }

  public MIFClassGeneralizationBase item() {
    return (MIFClassGeneralizationBase) element;
  }

  public void parseAttributes(XmlPullParser xpp) throws XmlPullParserException {
    // Unlike the DOM path, which checks MIFConformanceKind.isValid first, this passes the raw
    // value (null when absent) straight to valueFromAttributeContent.
    item().setConformance(MIFConformanceKind.valueFromAttributeContent(xpp.getAttributeValue(null, "conformance")));
    item().setGraphicLinkId(xpp.getAttributeValue(null, "graphicLinkId"));
    item().setSortKey(xpp.getAttributeValue(null, "sortKey"));
    // The relationship parser's attributes are read after the three here.
    super.parseAttributes(xpp);
  }

  /**
   * An attribute is taken and marked only when present and of a valid form.
   */
  public void parse(Element elem, Map<MIFBaseObject, Element> elemMap) throws H3ETException, XmlPullParserException {
    // A conformance value that isValid rejects is neither stored nor marked, so the model keeps
    // whatever conformance it had before.
    if (elem.hasAttribute("conformance") && MIFConformanceKind.isValid(elem.getAttribute("conformance"))) {
      item().setConformance(MIFConformanceKind.valueFromAttributeContent(elem.getAttribute("conformance")));
      markAttribute(elem.getAttributeNode("conformance"));
    }
    if (elem.hasAttribute("graphicLinkId")) {
      item().setGraphicLinkId(elem.getAttribute("graphicLinkId"));
      markAttribute(elem.getAttributeNode("graphicLinkId"));
    }
    if (elem.hasAttribute("sortKey")) {
      item().setSortKey(elem.getAttribute("sortKey"));
      markAttribute(elem.getAttributeNode("sortKey"));
    }
    // Runs after the own attributes, so the relationship level and the levels above it see this
    // element with these three already marked.
    super.parse(elem, elemMap);
  }

  public void parseElement(XmlPullParser xpp) throws XmlPullParserException, IOException, OHFException {
    if (xpp.getName().equals("annotations")) {
      // The annotations child is parsed as MIFGeneralizationAnnotations, with its type refined by
      // xsi:type through the registry; the child is linked before its content is read.
      MIFGeneralizationAnnotationsXML parser = (MIFGeneralizationAnnotationsXML) MIFTypeRegistry.getPullParser(MIFElementType.MIFGENERALIZATION_ANNOTATIONS, xpp.getAttributeValue(NS_XSI, "type"), item(), information, idMap);
      item().setAnnotations(parser.item());
      parser.parse(xpp, "annotations");
    } else
      super.parseElement(xpp);
  }

  public String getElementNames() {
    // Prepends ", annotations" to the parent's list, so subclasses that add names keep a single
    // comma-led string.
    return ", annotations"+super.getElementNames();
  }

  public void parseChild(Element child, Map<MIFBaseObject, Element> elemMap) throws MIFDOMParserException {
    // DOM form of the same dispatch: link the annotations object, then let its parser read the
    // child with the shared elemMap.
    if (child.getLocalName().equals("annotations")) {
      MIFGeneralizationAnnotationsXML parser = (MIFGeneralizationAnnotationsXML) MIFTypeRegistry.getDomParser(MIFElementType.MIFGENERALIZATION_ANNOTATIONS, child.getAttributeNS(NS_XSI, "type"), item(), information, idMap, child);
      item().setAnnotations(parser.item());
      parser.parseContent(child, elemMap);
    } else
      super.parseChild(child, elemMap);
  }

  public MIFClassGeneralizationBaseXML(XMLWriter xml) {
    super(xml);
  }

  public void compose(String name, MIFBaseObject object) throws OHFException, XmlPullParserException, IOException {
    composeClassGeneralizationBase(name, (MIFClassGeneralizationBase) object);
  }

  public void composeClassGeneralizationBase(String name, MIFClassGeneralizationBase object) throws OHFException, XmlPullParserException, IOException {
    composeAttributes(object);
    xml.open(NS_MIF, name);
    composeElements(object);
    xml.close();
  }

  @Override
  protected void composeAttributes(MIFBaseObject object) throws OHFException, IOException {
    super.composeAttributes(object);
    MIFClassGeneralizationBase item = (MIFClassGeneralizationBase) object;
    // Conformance is written only when hasConformance is true, and asAttributeContent turns the
    // enum back into attribute text; graphicLinkId and sortKey go to the writer without a check.
    if (item.hasConformance())
      xml.attribute("conformance", item.getConformance().asAttributeContent(), true);
    xml.attribute("graphicLinkId", item.getGraphicLinkId(), true);
    xml.attribute("sortKey", item.getSortKey(), true);
  }

  @Override
  protected void composeElements(MIFBaseObject object) throws OHFException, XmlPullParserException, IOException {
    // The relationship elements are written first, so annotations always comes after them in the
    // output.
    super.composeElements(object);
    MIFClassGeneralizationBase item = (MIFClassGeneralizationBase) object;
    // Skipped when there is no annotations object; otherwise the registry picks the composer from
    // the type and the object.
    if (item.hasAnnotations())
      MIFTypeRegistry.getComposer(MIFElementType.MIFGENERALIZATION_ANNOTATIONS, item.getAnnotations(), xml).compose("annotations", item.getAnnotations());
  }
}
