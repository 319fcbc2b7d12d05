/*
 * Reads and writes a MIFHeader: one primaryRepository attribute plus child elements for rendering
 * information, legalese, responsible groups, contributors, subjects, approval info and realm
 * namespaces. Pull parsing sees the children tag by tag in parseElement, and DOM parsing sees them
 * node by node in parseChild. Apart from subject, both paths ask MIFTypeRegistry for a child
 * parser by element kind and xsi:type, hook its item into the header, and then let it read the
 * subtree. Names that match nothing fall through to MIFBaseObjectXML. Composition mirrors this and
 * asks the registry for a composer for each child object.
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
import org.eclipse.ohf.h3et.mif.core.model.MIFContributor;
import org.eclipse.ohf.h3et.mif.core.model.MIFElementType;
import org.eclipse.ohf.h3et.mif.core.model.MIFHeader;
import org.eclipse.ohf.h3et.mif.core.model.MIFRealmElement;
import org.eclipse.ohf.h3et.mif.core.model.MIFResponsibleGroup;
import org.eclipse.ohf.utilities.OHFException;
import org.eclipse.ohf.utilities.xml.XMLWriter;
import org.w3c.dom.Element;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Parser and composer for MIFHeader.
 * 
 * Attributes: primaryRepository
 * 
 * Elements: renderingInformation, legalese, responsibleGroup (repeating), contributor (repeating), subject (repeating), approvalInfo, realmNamespace (repeating)
 */
public class MIFHeaderXML extends MIFBaseObjectXML {

  public MIFHeaderXML(MIFBaseObject owner, ParsingInformation information, Map<String, MIFBaseObject> idMap) {
    super(owner, information, idMap);
  }

  protected MIFBaseObject createElement(MIFBaseObject owner) {
    return new MIFHeader(owner);
  }

  public MIFHeader item() {
    return (MIFHeader) element;
  }

  public void parseAttributes(XmlPullParser xpp) throws XmlPullParserException {
    // getAttributeValue returns null when primaryRepository is missing, so this call overwrites
    // any earlier value with null.
    item().setPrimaryRepository(xpp.getAttributeValue(null, "primaryRepository"));
    super.parseAttributes(xpp);
  }

  /**
   * An attribute is taken and marked only when present and of a valid form.
   */
  public void parse(Element elem, Map<MIFBaseObject, Element> elemMap) throws H3ETException, XmlPullParserException {
    if (elem.hasAttribute("primaryRepository")) {
      item().setPrimaryRepository(elem.getAttribute("primaryRepository"));
      markAttribute(elem.getAttributeNode("primaryRepository"));
    }
    super.parse(elem, elemMap);
  }

  public void parseElement(XmlPullParser xpp) throws XmlPullParserException, IOException, OHFException {
    // The xsi:type value, or null when it is absent, lets the registry choose the parser class.
    // The cast throws ClassCastException if the registry returns something other than a
    // MIFRenderingInformationXML. The new item is set on the header before parse reads the
    // renderingInformation content.
    if (xpp.getName().equals("renderingInformation")) {
      MIFRenderingInformationXML parser = (MIFRenderingInformationXML) MIFTypeRegistry.getPullParser(MIFElementType.MIFRENDERING_INFORMATION, xpp.getAttributeValue(NS_XSI, "type"), item(), information, idMap);
      item().setRenderingInformation(parser.item());
      parser.parse(xpp, "renderingInformation");
    } else if (xpp.getName().equals("legalese")) {
      MIFLegaleseXML parser = (MIFLegaleseXML) MIFTypeRegistry.getPullParser(MIFElementType.MIFLEGALESE, xpp.getAttributeValue(NS_XSI, "type"), item(), information, idMap);
      item().setLegalese(parser.item());
      parser.parse(xpp, "legalese");
    } else if (xpp.getName().equals("responsibleGroup")) {
      MIFResponsibleGroupXML parser = (MIFResponsibleGroupXML) MIFTypeRegistry.getPullParser(MIFElementType.MIFRESPONSIBLE_GROUP, xpp.getAttributeValue(NS_XSI, "type"), item(), information, idMap);
      item().getResponsibleGroupList().add(parser.item());
      parser.parse(xpp, "responsibleGroup");
    } else if (xpp.getName().equals("contributor")) {
      MIFContributorXML parser = (MIFContributorXML) MIFTypeRegistry.getPullParser(MIFElementType.MIFCONTRIBUTOR, xpp.getAttributeValue(NS_XSI, "type"), item(), information, idMap);
      item().getContributorList().add(parser.item());
      parser.parse(xpp, "contributor");
    } else if (xpp.getName().equals("subject")) {
      item().getSubjectList().add(xpp.nextText());
      xpp.next();
    } else if (xpp.getName().equals("approvalInfo")) {
      MIFApprovalInfoXML parser = (MIFApprovalInfoXML) MIFTypeRegistry.getPullParser(MIFElementType.MIFAPPROVAL_INFO, xpp.getAttributeValue(NS_XSI, "type"), item(), information, idMap);
      item().setApprovalInfo(parser.item());
      parser.parse(xpp, "approvalInfo");
    } else if (xpp.getName().equals("realmNamespace")) {
      MIFRealmElementXML parser = (MIFRealmElementXML) MIFTypeRegistry.getPullParser(MIFElementType.MIFREALM_ELEMENT, xpp.getAttributeValue(NS_XSI, "type"), item(), information, idMap);
      item().getRealmNamespaceList().add(parser.item());
      parser.parse(xpp, "realmNamespace");
    } else
      super.parseElement(xpp);
  }

  public String getElementNames() {
    // Returns this class's accepted names led by a comma, with the base names appended. The result
    // always starts with ", renderingInformation", followed by whatever
    // MIFBaseObjectXML.getElementNames returns.
    return ", renderingInformation, legalese, responsibleGroup, contributor, subject, approvalInfo, realmNamespace"+super.getElementNames();
  }

  public void parseChild(Element child, Map<MIFBaseObject, Element> elemMap) throws MIFDOMParserException {
    // This is the DOM counterpart of parseElement. getDomParser also receives the child node
    // itself, and parseContent fills the item only after it has been attached to the header.
    if (child.getLocalName().equals("renderingInformation")) {
      MIFRenderingInformationXML parser = (MIFRenderingInformationXML) MIFTypeRegistry.getDomParser(MIFElementType.MIFRENDERING_INFORMATION, child.getAttributeNS(NS_XSI, "type"), item(), information, idMap, child);
      item().setRenderingInformation(parser.item());
      parser.parseContent(child, elemMap);
    } else if (child.getLocalName().equals("legalese")) {
      MIFLegaleseXML parser = (MIFLegaleseXML) MIFTypeRegistry.getDomParser(MIFElementType.MIFLEGALESE, child.getAttributeNS(NS_XSI, "type"), item(), information, idMap, child);
      item().setLegalese(parser.item());
      parser.parseContent(child, elemMap);
    } else if (child.getLocalName().equals("responsibleGroup")) {
      MIFResponsibleGroupXML parser = (MIFResponsibleGroupXML) MIFTypeRegistry.getDomParser(MIFElementType.MIFRESPONSIBLE_GROUP, child.getAttributeNS(NS_XSI, "type"), item(), information, idMap, child);
      item().getResponsibleGroupList().add(parser.item());
      parser.parseContent(child, elemMap);
    } else if (child.getLocalName().equals("contributor")) {
      MIFContributorXML parser = (MIFContributorXML) MIFTypeRegistry.getDomParser(MIFElementType.MIFCONTRIBUTOR, child.getAttributeNS(NS_XSI, "type"), item(), information, idMap, child);
      item().getContributorList().add(parser.item());
      parser.parseContent(child, elemMap);
    } else if (child.getLocalName().equals("subject")) {
      item().getSubjectList().add(child.getTextContent());
      child.setUserData(MIF_DOM, item(), null);
    } else if (child.getLocalName().equals("approvalInfo")) {
      MIFApprovalInfoXML parser = (MIFApprovalInfoXML) MIFTypeRegistry.getDomParser(MIFElementType.MIFAPPROVAL_INFO, child.getAttributeNS(NS_XSI, "type"), item(), information, idMap, child);
      item().setApprovalInfo(parser.item());
      parser.parseContent(child, elemMap);
    } else if (child.getLocalName().equals("realmNamespace")) {
      MIFRealmElementXML parser = (MIFRealmElementXML) MIFTypeRegistry.getDomParser(MIFElementType.MIFREALM_ELEMENT, child.getAttributeNS(NS_XSI, "type"), item(), information, idMap, child);
      item().getRealmNamespaceList().add(parser.item());
      parser.parseContent(child, elemMap);
    } else
      super.parseChild(child, elemMap);
  }

  public MIFHeaderXML(XMLWriter xml) {
    super(xml);
  }

  public void compose(String name, MIFBaseObject object) throws OHFException, XmlPullParserException, IOException {
    composeHeader(name, (MIFHeader) object);
  }

  /**
   * Attributes must reach the writer before open so that they go on the element open starts; child
   * elements follow, and close ends the header element.
   */
  public void composeHeader(String name, MIFHeader object) throws OHFException, XmlPullParserException, IOException {
    composeAttributes(object);
    xml.open(NS_MIF, name);
    composeElements(object);
    xml.close();
  }

  @Override
  protected void composeAttributes(MIFBaseObject object) throws OHFException, IOException {
    super.composeAttributes(object);
    MIFHeader item = (MIFHeader) object;
    xml.attribute("primaryRepository", item.getPrimaryRepository(), true);
  }

  /**
   * Base elements are written first, then the header children in this fixed order, whatever order
   * they were read in. Each has-check skips an absent part, and each list writes one element per
   * entry in list order.
   */
  @Override
  protected void composeElements(MIFBaseObject object) throws OHFException, XmlPullParserException, IOException {
    super.composeElements(object);
    MIFHeader item = (MIFHeader) object;
    if (item.hasRenderingInformation())
      MIFTypeRegistry.getComposer(MIFElementType.MIFRENDERING_INFORMATION, item.getRenderingInformation(), xml).compose("renderingInformation", item.getRenderingInformation());
    if (item.hasLegalese())
      MIFTypeRegistry.getComposer(MIFElementType.MIFLEGALESE, item.getLegalese(), xml).compose("legalese", item.getLegalese());
    if (item.hasResponsibleGroups())
      for (MIFResponsibleGroup e : item.getResponsibleGroupList())
        MIFTypeRegistry.getComposer(MIFElementType.MIFRESPONSIBLE_GROUP, e, xml).compose("responsibleGroup", e);
    if (item.hasContributors())
      for (MIFContributor e : item.getContributorList())
        MIFTypeRegistry.getComposer(MIFElementType.MIFCONTRIBUTOR, e, xml).compose("contributor", e);
    // Subjects bypass the registry and are written straight to the writer as plain text elements,
    // one element per string.
    if (item.hasSubjects())
      for (String e : item.getSubjectList())
        xml.element("subject", e, false);
    if (item.hasApprovalInfo())
      MIFTypeRegistry.getComposer(MIFElementType.MIFAPPROVAL_INFO, item.getApprovalInfo(), xml).compose("approvalInfo", item.getApprovalInfo());
    if (item.hasRealmNamespaces())
      for (MIFRealmElement e : item.getRealmNamespaceList())
        MIFTypeRegistry.getComposer(MIFElementType.MIFREALM_ELEMENT, e, xml).compose("realmNamespace", e);
  }
}
