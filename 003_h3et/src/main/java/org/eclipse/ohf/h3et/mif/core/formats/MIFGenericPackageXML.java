/*
 * Reads and writes a MIF generic package. It adds an optional isSubPackage flag and a repeating
 * commonModelElement child, and passes everything else to MIFPackageXML. Pull-parser reading goes
 * through parseAttributes and parseElement, and DOM reading goes through parse and parseChild.
 * Writing goes through compose, which writes attributes, opens the element, writes the children
 * and closes it.
 */
package org.eclipse.ohf.h3et.mif.core.formats;

import java.io.IOException;
import java.util.Map;
import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.mif.core.MIFDOMParserException;
import org.eclipse.ohf.h3et.mif.core.MIFTypeRegistry;
import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;
import org.eclipse.ohf.h3et.mif.core.base.ParsingInformation;
import org.eclipse.ohf.h3et.mif.core.model.MIFCommonModelElementDefinition;
import org.eclipse.ohf.h3et.mif.core.model.MIFElementType;
import org.eclipse.ohf.h3et.mif.core.model.MIFGenericPackage;
import org.eclipse.ohf.utilities.OHFException;
import org.eclipse.ohf.utilities.xml.XMLWriter;
import org.w3c.dom.Element;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Parser and composer for MIFGenericPackage.
 * 
 * Attributes: isSubPackage
 * 
 * Elements: commonModelElement (repeating)
 */
public class MIFGenericPackageXML extends MIFPackageXML {

  public MIFGenericPackageXML(MIFBaseObject owner, ParsingInformation information, Map<String, MIFBaseObject> idMap) {
    super(owner, information, idMap);
  }

  protected MIFBaseObject createElement(MIFBaseObject owner) {
    // Makes the MIFGenericPackage that item() casts element to. MIFGlobalGenericPackageXML
    // overrides this in turn.
    return new MIFGenericPackage(owner);
  }

  public MIFGenericPackage item() {
    return (MIFGenericPackage) element;
  }

  public void parseAttributes(XmlPullParser xpp) throws XmlPullParserException {
    // The flag is set only when the attribute is present, so a missing one leaves the current
    // value unchanged. This path does not call isBoolean before toBoolean.
    if (xpp.getAttributeValue(null, "isSubPackage") != null)
      item().setIsSubPackage(toBoolean(xpp.getAttributeValue(null, "isSubPackage")));
    super.parseAttributes(xpp);
  }

  /**
   * An attribute is taken and marked only when present and of a valid form.
   */
  public void parse(Element elem, Map<MIFBaseObject, Element> elemMap) throws H3ETException, XmlPullParserException {
    // The value has to pass isBoolean; otherwise it is neither stored nor marked.
    if (elem.hasAttribute("isSubPackage") && isBoolean(elem.getAttribute("isSubPackage"))) {
      item().setIsSubPackage(toBoolean(elem.getAttribute("isSubPackage")));
      markAttribute(elem.getAttributeNode("isSubPackage"));
    }
    super.parse(elem, elemMap);
  }

  public void parseElement(XmlPullParser xpp) throws XmlPullParserException, IOException, OHFException {
    // Each commonModelElement is appended to the list before its parser reads it, so the list
    // keeps document order. Other names go to the superclass.
    if (xpp.getName().equals("commonModelElement")) {
      MIFCommonModelElementDefinitionXML parser = (MIFCommonModelElementDefinitionXML) MIFTypeRegistry.getPullParser(MIFElementType.MIFCOMMON_MODEL_ELEMENT_DEFINITION, xpp.getAttributeValue(NS_XSI, "type"), item(), information, idMap);
      item().getCommonModelElementList().add(parser.item());
      parser.parse(xpp, "commonModelElement");
    } else
      super.parseElement(xpp);
  }

  public String getElementNames() {
    // Adds ", commonModelElement" in front of the superclass's list of accepted names.
    return ", commonModelElement"+super.getElementNames();
  }

  public void parseChild(Element child, Map<MIFBaseObject, Element> elemMap) throws MIFDOMParserException {
    // DOM counterpart of parseElement, matching on local name and reading the child through
    // parseContent.
    if (child.getLocalName().equals("commonModelElement")) {
      MIFCommonModelElementDefinitionXML parser = (MIFCommonModelElementDefinitionXML) MIFTypeRegistry.getDomParser(MIFElementType.MIFCOMMON_MODEL_ELEMENT_DEFINITION, child.getAttributeNS(NS_XSI, "type"), item(), information, idMap, child);
      item().getCommonModelElementList().add(parser.item());
      parser.parseContent(child, elemMap);
    } else
      super.parseChild(child, elemMap);
  }

  public MIFGenericPackageXML(XMLWriter xml) {
    super(xml);
  }

  public void compose(String name, MIFBaseObject object) throws OHFException, XmlPullParserException, IOException {
    // Throws ClassCastException for any other model type.
    composeGenericPackage(name, (MIFGenericPackage) object);
  }

  public void composeGenericPackage(String name, MIFGenericPackage object) throws OHFException, XmlPullParserException, IOException {
    // Attributes are written before open, and children are written between open and close.
    composeAttributes(object);
    xml.open(NS_MIF, name);
    composeElements(object);
    xml.close();
  }

  @Override
  protected void composeAttributes(MIFBaseObject object) throws OHFException, IOException {
    super.composeAttributes(object);
    MIFGenericPackage item = (MIFGenericPackage) object;
    // isSubPackage is written only when set, as "true" or "false", after the inherited attributes.
    if (item.hasIsSubPackage())
      xml.attribute("isSubPackage", Boolean.toString(item.getIsSubPackage()), true);
  }

  @Override
  protected void composeElements(MIFBaseObject object) throws OHFException, XmlPullParserException, IOException {
    super.composeElements(object);
    MIFGenericPackage item = (MIFGenericPackage) object;
    // Common model elements are written after the inherited children, one per list entry in list
    // order.
    if (item.hasCommonModelElements())
      for (MIFCommonModelElementDefinition e : item.getCommonModelElementList())
        MIFTypeRegistry.getComposer(MIFElementType.MIFCOMMON_MODEL_ELEMENT_DEFINITION, e, xml).compose("commonModelElement", e);
  }
}
