/*
 * Reads and writes the application-information block of a MIF element: mapping, formal constraint,
 * static example and change request children, each added to its list in document order, and
 * deprecationInfo, which each occurrence sets. For each child, MIFTypeRegistry picks the parser
 * from the element type and the child's xsi:type, so a subtype parser can fill a subclass. The new
 * object is added to its owner before its content is read. Composing writes the four lists and
 * then the deprecation info, grouped by kind, so mixed input comes back grouped.
 */
package org.eclipse.ohf.h3et.mif.core.formats;

import java.io.IOException;
import java.util.Map;
import org.eclipse.ohf.h3et.mif.core.MIFDOMParserException;
import org.eclipse.ohf.h3et.mif.core.MIFTypeRegistry;
import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;
import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObjectXML;
import org.eclipse.ohf.h3et.mif.core.base.ParsingInformation;
import org.eclipse.ohf.h3et.mif.core.model.MIFAppInfo;
import org.eclipse.ohf.h3et.mif.core.model.MIFChangeRequest;
import org.eclipse.ohf.h3et.mif.core.model.MIFElementType;
import org.eclipse.ohf.h3et.mif.core.model.MIFFormalConstraint;
import org.eclipse.ohf.h3et.mif.core.model.MIFMapping;
import org.eclipse.ohf.h3et.mif.core.model.MIFStaticExample;
import org.eclipse.ohf.utilities.OHFException;
import org.eclipse.ohf.utilities.xml.XMLWriter;
import org.w3c.dom.Element;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Parser and composer for MIFAppInfo.
 * 
 * Elements: mapping (repeating), formalConstraint (repeating), staticExample (repeating), changeRequest (repeating), deprecationInfo
 */
public class MIFAppInfoXML extends MIFBaseObjectXML {

  /**
   * The super constructor calls createElement, so item() is a fresh MIFAppInfo owned by owner
   * before any parse call.
   */
  public MIFAppInfoXML(MIFBaseObject owner, ParsingInformation information, Map<String, MIFBaseObject> idMap) {
    super(owner, information, idMap);
  }

  protected MIFBaseObject createElement(MIFBaseObject owner) {
    return new MIFAppInfo(owner);
  }

  public MIFAppInfo item() {
    return (MIFAppInfo) element;
  }

  /**
   * Called by the inherited pull parse for each child start tag. It must leave the parser after
   * the child's end tag, which each child's parse does, and the name passed to parse must match
   * the tag tested.
   */
  public void parseElement(XmlPullParser xpp) throws XmlPullParserException, IOException, OHFException {
    if (xpp.getName().equals("mapping")) {
      // xsi:type is read while still on the start tag, before parse moves on. The cast expects the
      // registry to return a MIFMappingXML or a subclass for this element type. Because the child
      // is added before it is parsed, it stays in the list even if its parse throws.
      MIFMappingXML parser = (MIFMappingXML) MIFTypeRegistry.getPullParser(MIFElementType.MIFMAPPING, xpp.getAttributeValue(NS_XSI, "type"), item(), information, idMap);
      item().getMappingList().add(parser.item());
      parser.parse(xpp, "mapping");
    } else if (xpp.getName().equals("formalConstraint")) {
      MIFFormalConstraintXML parser = (MIFFormalConstraintXML) MIFTypeRegistry.getPullParser(MIFElementType.MIFFORMAL_CONSTRAINT, xpp.getAttributeValue(NS_XSI, "type"), item(), information, idMap);
      item().getFormalConstraintList().add(parser.item());
      parser.parse(xpp, "formalConstraint");
    } else if (xpp.getName().equals("staticExample")) {
      MIFStaticExampleXML parser = (MIFStaticExampleXML) MIFTypeRegistry.getPullParser(MIFElementType.MIFSTATIC_EXAMPLE, xpp.getAttributeValue(NS_XSI, "type"), item(), information, idMap);
      item().getStaticExampleList().add(parser.item());
      parser.parse(xpp, "staticExample");
    } else if (xpp.getName().equals("changeRequest")) {
      MIFChangeRequestXML parser = (MIFChangeRequestXML) MIFTypeRegistry.getPullParser(MIFElementType.MIFCHANGE_REQUEST, xpp.getAttributeValue(NS_XSI, "type"), item(), information, idMap);
      item().getChangeRequestList().add(parser.item());
      parser.parse(xpp, "changeRequest");
    } else if (xpp.getName().equals("deprecationInfo")) {
      MIFDeprecationInfoXML parser = (MIFDeprecationInfoXML) MIFTypeRegistry.getPullParser(MIFElementType.MIFDEPRECATION_INFO, xpp.getAttributeValue(NS_XSI, "type"), item(), information, idMap);
      item().setDeprecationInfo(parser.item());
      parser.parse(xpp, "deprecationInfo");
    } else
      super.parseElement(xpp);
  }

  /**
   * Must name the same children that parseElement and parseChild accept; the inherited names
   * follow.
   */
  public String getElementNames() {
    return ", mapping, formalConstraint, staticExample, changeRequest, deprecationInfo"+super.getElementNames();
  }

  /**
   * DOM counterpart of parseElement, matching on the local name so any prefix is accepted.
   * getAttributeNS gives an empty string, not null, when no xsi:type is present.
   */
  public void parseChild(Element child, Map<MIFBaseObject, Element> elemMap) throws MIFDOMParserException {
    if (child.getLocalName().equals("mapping")) {
      MIFMappingXML parser = (MIFMappingXML) MIFTypeRegistry.getDomParser(MIFElementType.MIFMAPPING, child.getAttributeNS(NS_XSI, "type"), item(), information, idMap, child);
      item().getMappingList().add(parser.item());
      // parseContent records the child in elemMap, tags it, and wraps any failure in an exception
      // naming the child.
      parser.parseContent(child, elemMap);
    } else if (child.getLocalName().equals("formalConstraint")) {
      MIFFormalConstraintXML parser = (MIFFormalConstraintXML) MIFTypeRegistry.getDomParser(MIFElementType.MIFFORMAL_CONSTRAINT, child.getAttributeNS(NS_XSI, "type"), item(), information, idMap, child);
      item().getFormalConstraintList().add(parser.item());
      parser.parseContent(child, elemMap);
    } else if (child.getLocalName().equals("staticExample")) {
      MIFStaticExampleXML parser = (MIFStaticExampleXML) MIFTypeRegistry.getDomParser(MIFElementType.MIFSTATIC_EXAMPLE, child.getAttributeNS(NS_XSI, "type"), item(), information, idMap, child);
      item().getStaticExampleList().add(parser.item());
      parser.parseContent(child, elemMap);
    } else if (child.getLocalName().equals("changeRequest")) {
      MIFChangeRequestXML parser = (MIFChangeRequestXML) MIFTypeRegistry.getDomParser(MIFElementType.MIFCHANGE_REQUEST, child.getAttributeNS(NS_XSI, "type"), item(), information, idMap, child);
      item().getChangeRequestList().add(parser.item());
      parser.parseContent(child, elemMap);
    } else if (child.getLocalName().equals("deprecationInfo")) {
      MIFDeprecationInfoXML parser = (MIFDeprecationInfoXML) MIFTypeRegistry.getDomParser(MIFElementType.MIFDEPRECATION_INFO, child.getAttributeNS(NS_XSI, "type"), item(), information, idMap, child);
      item().setDeprecationInfo(parser.item());
      parser.parseContent(child, elemMap);
    } else
      super.parseChild(child, elemMap);
  }

  public MIFAppInfoXML(XMLWriter xml) {
    super(xml);
  }

  public void compose(String name, MIFBaseObject object) throws OHFException, XmlPullParserException, IOException {
    composeAppInfo(name, (MIFAppInfo) object);
  }

  /**
   * composeAttributes comes before open, so an xsi:type set on this composer goes on the element
   * opened here.
   */
  public void composeAppInfo(String name, MIFAppInfo object) throws OHFException, XmlPullParserException, IOException {
    composeAttributes(object);
    xml.open(NS_MIF, name);
    composeElements(object);
    xml.close();
  }

  /**
   * super runs first, so inherited children are written before these ones. Each child gets a
   * composer that the registry chooses from the element type and the object itself.
   */
  @Override
  protected void composeElements(MIFBaseObject object) throws OHFException, XmlPullParserException, IOException {
    super.composeElements(object);
    MIFAppInfo item = (MIFAppInfo) object;
    // The has... guards skip empty lists, so no element is written for them.
    if (item.hasMappings())
      for (MIFMapping e : item.getMappingList())
        MIFTypeRegistry.getComposer(MIFElementType.MIFMAPPING, e, xml).compose("mapping", e);
    if (item.hasFormalConstraints())
      for (MIFFormalConstraint e : item.getFormalConstraintList())
        MIFTypeRegistry.getComposer(MIFElementType.MIFFORMAL_CONSTRAINT, e, xml).compose("formalConstraint", e);
    if (item.hasStaticExamples())
      for (MIFStaticExample e : item.getStaticExampleList())
        MIFTypeRegistry.getComposer(MIFElementType.MIFSTATIC_EXAMPLE, e, xml).compose("staticExample", e);
    if (item.hasChangeRequests())
      for (MIFChangeRequest e : item.getChangeRequestList())
        MIFTypeRegistry.getComposer(MIFElementType.MIFCHANGE_REQUEST, e, xml).compose("changeRequest", e);
    // Written last, whatever its position in the source document.
    if (item.hasDeprecationInfo())
      MIFTypeRegistry.getComposer(MIFElementType.MIFDEPRECATION_INFO, item.getDeprecationInfo(), xml).compose("deprecationInfo", item.getDeprecationInfo());
  }
}
