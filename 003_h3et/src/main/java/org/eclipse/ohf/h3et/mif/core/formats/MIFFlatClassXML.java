/*
 * Reads and writes a MIF flat class. It handles three attributes of its own (name, isAbstract,
 * graphicLinkId), one annotations child and four repeating children, and passes everything else to
 * MIFClassifierXML. Pull-parser reading goes through parseAttributes and parseElement, and DOM
 * reading goes through parse and parseChild. Both paths dispatch children by tag name to a parser
 * that MIFTypeRegistry picks from the element type and xsi:type. Writing goes through compose. It
 * writes attributes, opens the element, writes the inherited children and then this class's
 * children in a fixed order, and closes the element.
 */
package org.eclipse.ohf.h3et.mif.core.formats;

import java.io.IOException;
import java.util.Map;
import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.mif.core.MIFDOMParserException;
import org.eclipse.ohf.h3et.mif.core.MIFTypeRegistry;
import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;
import org.eclipse.ohf.h3et.mif.core.base.ParsingInformation;
import org.eclipse.ohf.h3et.mif.core.model.MIFAttribute;
import org.eclipse.ohf.h3et.mif.core.model.MIFClassDerivation;
import org.eclipse.ohf.h3et.mif.core.model.MIFClassGeneralization;
import org.eclipse.ohf.h3et.mif.core.model.MIFElementType;
import org.eclipse.ohf.h3et.mif.core.model.MIFFlatClass;
import org.eclipse.ohf.utilities.OHFException;
import org.eclipse.ohf.utilities.xml.XMLWriter;
import org.w3c.dom.Element;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Parser and composer for MIFFlatClass.
 * 
 * Attributes: name, isAbstract, graphicLinkId
 * 
 * Elements: annotations, attribute (repeating), derivedFrom (repeating), childClass (repeating), parentClass (repeating)
 */
public class MIFFlatClassXML extends MIFClassifierXML {

  public MIFFlatClassXML(MIFBaseObject owner, ParsingInformation information, Map<String, MIFBaseObject> idMap) {
    super(owner, information, idMap);
  }

  /**
   * Supplies the MIFFlatClass that item() casts element to; every child parser below is given
   * item() as its owner.
   */
  protected MIFBaseObject createElement(MIFBaseObject owner) {
    return new MIFFlatClass(owner);
  }

  public MIFFlatClass item() {
    return (MIFFlatClass) element;
  }

  /**
   * name and graphicLinkId are copied even when absent, and then become null. isAbstract is set
   * only when present, so a missing one leaves the flag as it was. This path checks presence only
   * before calling toBoolean, while the DOM path also calls isBoolean.
   */
  public void parseAttributes(XmlPullParser xpp) throws XmlPullParserException {
    item().setName(xpp.getAttributeValue(null, "name"));
    if (xpp.getAttributeValue(null, "isAbstract") != null)
      item().setIsAbstract(toBoolean(xpp.getAttributeValue(null, "isAbstract")));
    item().setGraphicLinkId(xpp.getAttributeValue(null, "graphicLinkId"));
    super.parseAttributes(xpp);
  }

  /**
   * An attribute is taken and marked only when present and of a valid form.
   */
  public void parse(Element elem, Map<MIFBaseObject, Element> elemMap) throws H3ETException, XmlPullParserException {
    if (elem.hasAttribute("name")) {
      item().setName(elem.getAttribute("name"));
      markAttribute(elem.getAttributeNode("name"));
    }
    // isAbstract needs both presence and a passing isBoolean check. If the check fails, the
    // attribute is neither stored nor marked.
    if (elem.hasAttribute("isAbstract") && isBoolean(elem.getAttribute("isAbstract"))) {
      item().setIsAbstract(toBoolean(elem.getAttribute("isAbstract")));
      markAttribute(elem.getAttributeNode("isAbstract"));
    }
    if (elem.hasAttribute("graphicLinkId")) {
      item().setGraphicLinkId(elem.getAttribute("graphicLinkId"));
      markAttribute(elem.getAttributeNode("graphicLinkId"));
    }
    // The superclass reads its attributes only after these three are handled.
    super.parse(elem, elemMap);
  }

  public void parseElement(XmlPullParser xpp) throws XmlPullParserException, IOException, OHFException {
    // Each branch builds the child's parser, attaches its item to this class and then lets it
    // consume the element under the same tag name. Names not matched here fall through to the
    // superclass.
    if (xpp.getName().equals("annotations")) {
      MIFClassAnnotationsXML parser = (MIFClassAnnotationsXML) MIFTypeRegistry.getPullParser(MIFElementType.MIFCLASS_ANNOTATIONS, xpp.getAttributeValue(NS_XSI, "type"), item(), information, idMap);
      item().setAnnotations(parser.item());
      parser.parse(xpp, "annotations");
    } else if (xpp.getName().equals("attribute")) {
      // attribute, derivedFrom, childClass and parentClass repeat. Each occurrence is appended to
      // its list, so the list keeps document order.
      MIFAttributeXML parser = (MIFAttributeXML) MIFTypeRegistry.getPullParser(MIFElementType.MIFATTRIBUTE, xpp.getAttributeValue(NS_XSI, "type"), item(), information, idMap);
      item().getAttributeList().add(parser.item());
      parser.parse(xpp, "attribute");
    } else if (xpp.getName().equals("derivedFrom")) {
      MIFClassDerivationXML parser = (MIFClassDerivationXML) MIFTypeRegistry.getPullParser(MIFElementType.MIFCLASS_DERIVATION, xpp.getAttributeValue(NS_XSI, "type"), item(), information, idMap);
      item().getDerivedFromList().add(parser.item());
      parser.parse(xpp, "derivedFrom");
    } else if (xpp.getName().equals("childClass")) {
      // childClass and parentClass share the generalization type and parser. Only the tag name
      // decides which list receives the item.
      MIFClassGeneralizationXML parser = (MIFClassGeneralizationXML) MIFTypeRegistry.getPullParser(MIFElementType.MIFCLASS_GENERALIZATION, xpp.getAttributeValue(NS_XSI, "type"), item(), information, idMap);
      item().getChildClassList().add(parser.item());
      parser.parse(xpp, "childClass");
    } else if (xpp.getName().equals("parentClass")) {
      MIFClassGeneralizationXML parser = (MIFClassGeneralizationXML) MIFTypeRegistry.getPullParser(MIFElementType.MIFCLASS_GENERALIZATION, xpp.getAttributeValue(NS_XSI, "type"), item(), information, idMap);
      item().getParentClassList().add(parser.item());
      parser.parse(xpp, "parentClass");
    } else
      super.parseElement(xpp);
  }

  public String getElementNames() {
    // This class's five names come before the superclass's list, with each led by ", ".
    return ", annotations, attribute, derivedFrom, childClass, parentClass"+super.getElementNames();
  }

  public void parseChild(Element child, Map<MIFBaseObject, Element> elemMap) throws MIFDOMParserException {
    // Mirrors parseElement for DOM input, matching on local name. Each parser is built from the
    // child element, and parseContent reads it.
    if (child.getLocalName().equals("annotations")) {
      MIFClassAnnotationsXML parser = (MIFClassAnnotationsXML) MIFTypeRegistry.getDomParser(MIFElementType.MIFCLASS_ANNOTATIONS, child.getAttributeNS(NS_XSI, "type"), item(), information, idMap, child);
      item().setAnnotations(parser.item());
      parser.parseContent(child, elemMap);
    } else if (child.getLocalName().equals("attribute")) {
      MIFAttributeXML parser = (MIFAttributeXML) MIFTypeRegistry.getDomParser(MIFElementType.MIFATTRIBUTE, child.getAttributeNS(NS_XSI, "type"), item(), information, idMap, child);
      item().getAttributeList().add(parser.item());
      parser.parseContent(child, elemMap);
    } else if (child.getLocalName().equals("derivedFrom")) {
      MIFClassDerivationXML parser = (MIFClassDerivationXML) MIFTypeRegistry.getDomParser(MIFElementType.MIFCLASS_DERIVATION, child.getAttributeNS(NS_XSI, "type"), item(), information, idMap, child);
      item().getDerivedFromList().add(parser.item());
      parser.parseContent(child, elemMap);
    } else if (child.getLocalName().equals("childClass")) {
      // As on the pull path, the same generalization parser serves both childClass and
      // parentClass, and the tag name picks the list.
      MIFClassGeneralizationXML parser = (MIFClassGeneralizationXML) MIFTypeRegistry.getDomParser(MIFElementType.MIFCLASS_GENERALIZATION, child.getAttributeNS(NS_XSI, "type"), item(), information, idMap, child);
      item().getChildClassList().add(parser.item());
      parser.parseContent(child, elemMap);
    } else if (child.getLocalName().equals("parentClass")) {
      MIFClassGeneralizationXML parser = (MIFClassGeneralizationXML) MIFTypeRegistry.getDomParser(MIFElementType.MIFCLASS_GENERALIZATION, child.getAttributeNS(NS_XSI, "type"), item(), information, idMap, child);
      item().getParentClassList().add(parser.item());
      parser.parseContent(child, elemMap);
    } else
      super.parseChild(child, elemMap);
  }

  public MIFFlatClassXML(XMLWriter xml) {
    super(xml);
  }

  /**
   * Casts to MIFFlatClass and throws ClassCastException for any other model type.
   */
  public void compose(String name, MIFBaseObject object) throws OHFException, XmlPullParserException, IOException {
    composeFlatClass(name, (MIFFlatClass) object);
  }

  public void composeFlatClass(String name, MIFFlatClass object) throws OHFException, XmlPullParserException, IOException {
    // Attributes are handed over before open, and children are written between open and close, so
    // they nest inside the element named by name.
    composeAttributes(object);
    xml.open(NS_MIF, name);
    composeElements(object);
    xml.close();
  }

  @Override
  protected void composeAttributes(MIFBaseObject object) throws OHFException, IOException {
    // Inherited attributes are written first, followed by name, isAbstract and graphicLinkId.
    super.composeAttributes(object);
    MIFFlatClass item = (MIFFlatClass) object;
    xml.attribute("name", item.getName(), true);
    // isAbstract is written only when set. Boolean.toString turns it into "true" or "false", which
    // the read paths can take back in.
    if (item.hasIsAbstract())
      xml.attribute("isAbstract", Boolean.toString(item.getIsAbstract()), true);
    xml.attribute("graphicLinkId", item.getGraphicLinkId(), true);
  }

  @Override
  protected void composeElements(MIFBaseObject object) throws OHFException, XmlPullParserException, IOException {
    // Inherited children come first. After them come annotations, attribute, derivedFrom,
    // childClass and parentClass in that order, whatever order they had when read.
    super.composeElements(object);
    MIFFlatClass item = (MIFFlatClass) object;
    if (item.hasAnnotations())
      MIFTypeRegistry.getComposer(MIFElementType.MIFCLASS_ANNOTATIONS, item.getAnnotations(), xml).compose("annotations", item.getAnnotations());
    // Each repeating list is written only when its has-check passes, with one element per list
    // entry in list order and the same tag name used when reading.
    if (item.hasAttributes())
      for (MIFAttribute e : item.getAttributeList())
        MIFTypeRegistry.getComposer(MIFElementType.MIFATTRIBUTE, e, xml).compose("attribute", e);
    if (item.hasDerivedFroms())
      for (MIFClassDerivation e : item.getDerivedFromList())
        MIFTypeRegistry.getComposer(MIFElementType.MIFCLASS_DERIVATION, e, xml).compose("derivedFrom", e);
    // childClass and parentClass entries both go through the generalization composer, and only the
    // tag name passed to compose tells them apart.
    if (item.hasChildClasses())
      for (MIFClassGeneralization e : item.getChildClassList())
        MIFTypeRegistry.getComposer(MIFElementType.MIFCLASS_GENERALIZATION, e, xml).compose("childClass", e);
    if (item.hasParentClasses())
      for (MIFClassGeneralization e : item.getParentClassList())
        MIFTypeRegistry.getComposer(MIFElementType.MIFCLASS_GENERALIZATION, e, xml).compose("parentClass", e);
  }
}
