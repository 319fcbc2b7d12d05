/*
 * Reads and writes the XML form of a MIFAssociation. It adds the graphicLinkId and sortKey
 * attributes and the annotations, traversableConnection and nonTraversableConnection children to
 * what the relationship handler already covers. The constructor chosen sets the mode. With an
 * owner, parsing information and an id map, it fills a new model object either from a pull parser
 * (parseAttributes, then parseElement per child) or from a DOM element (parse, then parseChild per
 * child). With an XMLWriter, it writes an object back out. Each method handles its own names first
 * and passes the rest to the superclass.
 */
package org.eclipse.ohf.h3et.mif.core.formats;

import java.io.IOException;
import java.util.Map;
import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.mif.core.MIFDOMParserException;
import org.eclipse.ohf.h3et.mif.core.MIFTypeRegistry;
import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;
import org.eclipse.ohf.h3et.mif.core.base.ParsingInformation;
import org.eclipse.ohf.h3et.mif.core.model.MIFAssociation;
import org.eclipse.ohf.h3et.mif.core.model.MIFAssociationEnd;
import org.eclipse.ohf.h3et.mif.core.model.MIFElementType;
import org.eclipse.ohf.h3et.mif.core.model.MIFNonTraversableAssociationEnd;
import org.eclipse.ohf.utilities.OHFException;
import org.eclipse.ohf.utilities.xml.XMLWriter;
import org.w3c.dom.Element;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Parser and composer for MIFAssociation.
 * 
 * Attributes: graphicLinkId, sortKey
 * 
 * Elements: annotations, traversableConnection (repeating), nonTraversableConnection (repeating)
 */
public class MIFAssociationXML extends MIFRelationshipXML {

  /**
   * Parse-mode constructor. The idMap given here is passed unchanged to every nested parser this
   * class creates, so they all share one map.
   */
  public MIFAssociationXML(MIFBaseObject owner, ParsingInformation information, Map<String, MIFBaseObject> idMap) {
    super(owner, information, idMap);
  }

  /**
   * Supplies the model type; item() casts element to MIFAssociation, the type built here.
   */
  protected MIFBaseObject createElement(MIFBaseObject owner) {
    return new MIFAssociation(owner);
  }

  public MIFAssociation item() {
    return (MIFAssociation) element;
  }

  /**
   * This class reads its own attributes before the superclass does. An absent attribute reaches
   * the setter as null rather than being skipped.
   */
  public void parseAttributes(XmlPullParser xpp) throws XmlPullParserException {
    item().setGraphicLinkId(xpp.getAttributeValue(null, "graphicLinkId"));
    item().setSortKey(xpp.getAttributeValue(null, "sortKey"));
    super.parseAttributes(xpp);
  }

  /**
   * An attribute is taken and marked only when present and of a valid form.
   */
  public void parse(Element elem, Map<MIFBaseObject, Element> elemMap) throws H3ETException, XmlPullParserException {
    // Unlike the pull path, an absent attribute leaves the field as it was. Each attribute taken
    // is passed to markAttribute before the superclass reads its own.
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
    // Each known child gets a nested parser from MIFTypeRegistry, chosen by element type and the
    // child's xsi:type value. The new model object is attached before parser.parse reads the
    // content. A second annotations child replaces the first, while connections pile up in
    // document order.
    if (xpp.getName().equals("annotations")) {
      MIFAssociationAnnotationsXML parser = (MIFAssociationAnnotationsXML) MIFTypeRegistry.getPullParser(MIFElementType.MIFASSOCIATION_ANNOTATIONS, xpp.getAttributeValue(NS_XSI, "type"), item(), information, idMap);
      item().setAnnotations(parser.item());
      parser.parse(xpp, "annotations");
    } else if (xpp.getName().equals("traversableConnection")) {
      MIFAssociationEndXML parser = (MIFAssociationEndXML) MIFTypeRegistry.getPullParser(MIFElementType.MIFASSOCIATION_END, xpp.getAttributeValue(NS_XSI, "type"), item(), information, idMap);
      item().getTraversableConnectionList().add(parser.item());
      parser.parse(xpp, "traversableConnection");
    } else if (xpp.getName().equals("nonTraversableConnection")) {
      MIFNonTraversableAssociationEndXML parser = (MIFNonTraversableAssociationEndXML) MIFTypeRegistry.getPullParser(MIFElementType.MIFNON_TRAVERSABLE_ASSOCIATION_END, xpp.getAttributeValue(NS_XSI, "type"), item(), information, idMap);
      item().getNonTraversableConnectionList().add(parser.item());
      parser.parse(xpp, "nonTraversableConnection");
    } else
      super.parseElement(xpp);
  }

  /**
   * Returns this level's child names as a comma-led list, own names first: ", annotations,
   * traversableConnection, nonTraversableConnection" followed by the superclass's list.
   */
  public String getElementNames() {
    return ", annotations, traversableConnection, nonTraversableConnection"+super.getElementNames();
  }

  public void parseChild(Element child, Map<MIFBaseObject, Element> elemMap) throws MIFDOMParserException {
    // DOM counterpart of parseElement. It handles the same three names and registry lookups, but
    // the parser also receives the child node and reads it through parseContent.
    if (child.getLocalName().equals("annotations")) {
      MIFAssociationAnnotationsXML parser = (MIFAssociationAnnotationsXML) MIFTypeRegistry.getDomParser(MIFElementType.MIFASSOCIATION_ANNOTATIONS, child.getAttributeNS(NS_XSI, "type"), item(), information, idMap, child);
      item().setAnnotations(parser.item());
      parser.parseContent(child, elemMap);
    } else if (child.getLocalName().equals("traversableConnection")) {
      MIFAssociationEndXML parser = (MIFAssociationEndXML) MIFTypeRegistry.getDomParser(MIFElementType.MIFASSOCIATION_END, child.getAttributeNS(NS_XSI, "type"), item(), information, idMap, child);
      item().getTraversableConnectionList().add(parser.item());
      parser.parseContent(child, elemMap);
    } else if (child.getLocalName().equals("nonTraversableConnection")) {
      MIFNonTraversableAssociationEndXML parser = (MIFNonTraversableAssociationEndXML) MIFTypeRegistry.getDomParser(MIFElementType.MIFNON_TRAVERSABLE_ASSOCIATION_END, child.getAttributeNS(NS_XSI, "type"), item(), information, idMap, child);
      item().getNonTraversableConnectionList().add(parser.item());
      parser.parseContent(child, elemMap);
    } else
      super.parseChild(child, elemMap);
  }

  /**
   * Compose-mode constructor; every write goes through this XMLWriter.
   */
  public MIFAssociationXML(XMLWriter xml) {
    super(xml);
  }

  public void compose(String name, MIFBaseObject object) throws OHFException, XmlPullParserException, IOException {
    composeAssociation(name, (MIFAssociation) object);
  }

  /**
   * Attributes are handed to the writer before open starts the element, then the children are
   * written and the element is closed.
   */
  public void composeAssociation(String name, MIFAssociation object) throws OHFException, XmlPullParserException, IOException {
    composeAttributes(object);
    xml.open(NS_MIF, name);
    composeElements(object);
    xml.close();
  }

  @Override
  protected void composeAttributes(MIFBaseObject object) throws OHFException, IOException {
    super.composeAttributes(object);
    MIFAssociation item = (MIFAssociation) object;
    xml.attribute("graphicLinkId", item.getGraphicLinkId(), true);
    xml.attribute("sortKey", item.getSortKey(), true);
  }

  @Override
  protected void composeElements(MIFBaseObject object) throws OHFException, XmlPullParserException, IOException {
    // Inherited children come first. After them come annotations, then each traversable
    // connection, then each non-traversable one, with each list in stored order. Each composer is
    // looked up by element type and the object itself.
    super.composeElements(object);
    MIFAssociation item = (MIFAssociation) object;
    if (item.hasAnnotations())
      MIFTypeRegistry.getComposer(MIFElementType.MIFASSOCIATION_ANNOTATIONS, item.getAnnotations(), xml).compose("annotations", item.getAnnotations());
    if (item.hasTraversableConnections())
      for (MIFAssociationEnd e : item.getTraversableConnectionList())
        MIFTypeRegistry.getComposer(MIFElementType.MIFASSOCIATION_END, e, xml).compose("traversableConnection", e);
    if (item.hasNonTraversableConnections())
      for (MIFNonTraversableAssociationEnd e : item.getNonTraversableConnectionList())
        MIFTypeRegistry.getComposer(MIFElementType.MIFNON_TRAVERSABLE_ASSOCIATION_END, e, xml).compose("nonTraversableConnection", e);
  }
}
