/*
 * Reads and writes MIFInteraction, extending MIFPackageArtifactXML with an invokingTriggerEventId
 * attribute and the child elements businessName, invokingTriggerEvent, argumentMessage and
 * receiverResponsibilities. When reading, the attribute is taken before the base class runs. Each
 * child name is matched in parseElement (pull) or parseChild (DOM), where MIFTypeRegistry supplies
 * a parser for the element kind and xsi:type, and unknown names go to MIFPackageArtifactXML.
 * Writing runs the base attributes and elements first and then this class's, each child through a
 * registry composer.
 */
package org.eclipse.ohf.h3et.mif.core.formats;

import java.io.IOException;
import java.util.Map;
import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.mif.core.MIFDOMParserException;
import org.eclipse.ohf.h3et.mif.core.MIFTypeRegistry;
import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;
import org.eclipse.ohf.h3et.mif.core.base.ParsingInformation;
import org.eclipse.ohf.h3et.mif.core.model.MIFBusinessName;
import org.eclipse.ohf.h3et.mif.core.model.MIFElementType;
import org.eclipse.ohf.h3et.mif.core.model.MIFInteraction;
import org.eclipse.ohf.h3et.mif.core.model.MIFReceiverResponsibility;
import org.eclipse.ohf.utilities.OHFException;
import org.eclipse.ohf.utilities.xml.XMLWriter;
import org.w3c.dom.Element;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Parser and composer for MIFInteraction.
 * 
 * Attributes: invokingTriggerEventId
 * 
 * Elements: businessName (repeating), invokingTriggerEvent, argumentMessage, receiverResponsibilities (repeating)
 */
public class MIFInteractionXML extends MIFPackageArtifactXML {

  public MIFInteractionXML(MIFBaseObject owner, ParsingInformation information, Map<String, MIFBaseObject> idMap) {
    super(owner, information, idMap);
  }

  protected MIFBaseObject createElement(MIFBaseObject owner) {
    return new MIFInteraction(owner);
  }

  public MIFInteraction item() {
    return (MIFInteraction) element;
  }

  public void parseAttributes(XmlPullParser xpp) throws XmlPullParserException {
    // The id attribute and the invokingTriggerEvent element are read independently; neither is
    // derived from or checked against the other. A missing attribute sets the id to null here.
    item().setInvokingTriggerEventId(xpp.getAttributeValue(null, "invokingTriggerEventId"));
    super.parseAttributes(xpp);
  }

  /**
   * An attribute is taken and marked only when present and of a valid form.
   */
  public void parse(Element elem, Map<MIFBaseObject, Element> elemMap) throws H3ETException, XmlPullParserException {
    if (elem.hasAttribute("invokingTriggerEventId")) {
      item().setInvokingTriggerEventId(elem.getAttribute("invokingTriggerEventId"));
      markAttribute(elem.getAttributeNode("invokingTriggerEventId"));
    }
    super.parse(elem, elemMap);
  }

  public void parseElement(XmlPullParser xpp) throws XmlPullParserException, IOException, OHFException {
    // Each businessName tag adds one entry in document order. The cast to MIFBusinessNameXML
    // throws ClassCastException if the registry returns another class for the given xsi:type.
    if (xpp.getName().equals("businessName")) {
      MIFBusinessNameXML parser = (MIFBusinessNameXML) MIFTypeRegistry.getPullParser(MIFElementType.MIFBUSINESS_NAME, xpp.getAttributeValue(NS_XSI, "type"), item(), information, idMap);
      item().getBusinessNameList().add(parser.item());
      parser.parse(xpp, "businessName");
    } else if (xpp.getName().equals("invokingTriggerEvent")) {
      MIFPackageRefXML parser = (MIFPackageRefXML) MIFTypeRegistry.getPullParser(MIFElementType.MIFPACKAGE_REF, xpp.getAttributeValue(NS_XSI, "type"), item(), information, idMap);
      item().setInvokingTriggerEvent(parser.item());
      parser.parse(xpp, "invokingTriggerEvent");
    } else if (xpp.getName().equals("argumentMessage")) {
      MIFBoundStaticModelXML parser = (MIFBoundStaticModelXML) MIFTypeRegistry.getPullParser(MIFElementType.MIFBOUND_STATIC_MODEL, xpp.getAttributeValue(NS_XSI, "type"), item(), information, idMap);
      item().setArgumentMessage(parser.item());
      parser.parse(xpp, "argumentMessage");
    } else if (xpp.getName().equals("receiverResponsibilities")) {
      MIFReceiverResponsibilityXML parser = (MIFReceiverResponsibilityXML) MIFTypeRegistry.getPullParser(MIFElementType.MIFRECEIVER_RESPONSIBILITY, xpp.getAttributeValue(NS_XSI, "type"), item(), information, idMap);
      item().getReceiverResponsibilitiesList().add(parser.item());
      parser.parse(xpp, "receiverResponsibilities");
    } else
      super.parseElement(xpp);
  }

  public String getElementNames() {
    // Returns ", businessName, invokingTriggerEvent, argumentMessage, receiverResponsibilities"
    // followed by the names MIFPackageArtifactXML reports.
    return ", businessName, invokingTriggerEvent, argumentMessage, receiverResponsibilities"+super.getElementNames();
  }

  public void parseChild(Element child, Map<MIFBaseObject, Element> elemMap) throws MIFDOMParserException {
    // The DOM path handles the same four names. getDomParser also receives the child node, and
    // parseContent fills each item after it has been attached to the interaction.
    if (child.getLocalName().equals("businessName")) {
      MIFBusinessNameXML parser = (MIFBusinessNameXML) MIFTypeRegistry.getDomParser(MIFElementType.MIFBUSINESS_NAME, child.getAttributeNS(NS_XSI, "type"), item(), information, idMap, child);
      item().getBusinessNameList().add(parser.item());
      parser.parseContent(child, elemMap);
    } else if (child.getLocalName().equals("invokingTriggerEvent")) {
      MIFPackageRefXML parser = (MIFPackageRefXML) MIFTypeRegistry.getDomParser(MIFElementType.MIFPACKAGE_REF, child.getAttributeNS(NS_XSI, "type"), item(), information, idMap, child);
      item().setInvokingTriggerEvent(parser.item());
      parser.parseContent(child, elemMap);
    } else if (child.getLocalName().equals("argumentMessage")) {
      MIFBoundStaticModelXML parser = (MIFBoundStaticModelXML) MIFTypeRegistry.getDomParser(MIFElementType.MIFBOUND_STATIC_MODEL, child.getAttributeNS(NS_XSI, "type"), item(), information, idMap, child);
      item().setArgumentMessage(parser.item());
      parser.parseContent(child, elemMap);
    } else if (child.getLocalName().equals("receiverResponsibilities")) {
      MIFReceiverResponsibilityXML parser = (MIFReceiverResponsibilityXML) MIFTypeRegistry.getDomParser(MIFElementType.MIFRECEIVER_RESPONSIBILITY, child.getAttributeNS(NS_XSI, "type"), item(), information, idMap, child);
      item().getReceiverResponsibilitiesList().add(parser.item());
      parser.parseContent(child, elemMap);
    } else
      super.parseChild(child, elemMap);
  }

  public MIFInteractionXML(XMLWriter xml) {
    super(xml);
  }

  public void compose(String name, MIFBaseObject object) throws OHFException, XmlPullParserException, IOException {
    composeInteraction(name, (MIFInteraction) object);
  }

  public void composeInteraction(String name, MIFInteraction object) throws OHFException, XmlPullParserException, IOException {
    // Attributes are passed to the writer before open so that they land on this element; child
    // elements are written before close.
    composeAttributes(object);
    xml.open(NS_MIF, name);
    composeElements(object);
    xml.close();
  }

  @Override
  protected void composeAttributes(MIFBaseObject object) throws OHFException, IOException {
    super.composeAttributes(object);
    MIFInteraction item = (MIFInteraction) object;
    // The attribute is written regardless of whether an invokingTriggerEvent element is written
    // below.
    xml.attribute("invokingTriggerEventId", item.getInvokingTriggerEventId(), true);
  }

  /**
   * After the base elements, the output order is fixed: business names, trigger event, argument
   * message, receiver responsibilities, whatever order they were read in. Absent parts are skipped
   * by their has-checks.
   */
  @Override
  protected void composeElements(MIFBaseObject object) throws OHFException, XmlPullParserException, IOException {
    super.composeElements(object);
    MIFInteraction item = (MIFInteraction) object;
    if (item.hasBusinessNames())
      for (MIFBusinessName e : item.getBusinessNameList())
        MIFTypeRegistry.getComposer(MIFElementType.MIFBUSINESS_NAME, e, xml).compose("businessName", e);
    if (item.hasInvokingTriggerEvent())
      MIFTypeRegistry.getComposer(MIFElementType.MIFPACKAGE_REF, item.getInvokingTriggerEvent(), xml).compose("invokingTriggerEvent", item.getInvokingTriggerEvent());
    if (item.hasArgumentMessage())
      MIFTypeRegistry.getComposer(MIFElementType.MIFBOUND_STATIC_MODEL, item.getArgumentMessage(), xml).compose("argumentMessage", item.getArgumentMessage());
    // hasReceiverResponsibilitieses guards the loop; each entry is written under the element name
    // receiverResponsibilities.
    if (item.hasReceiverResponsibilitieses())
      for (MIFReceiverResponsibility e : item.getReceiverResponsibilitiesList())
        MIFTypeRegistry.getComposer(MIFElementType.MIFRECEIVER_RESPONSIBILITY, e, xml).compose("receiverResponsibilities", e);
  }
}
