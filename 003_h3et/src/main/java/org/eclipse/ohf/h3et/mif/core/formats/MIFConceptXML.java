/*
 * Reads a MIF concept element, either with a pull parser or from a DOM tree, and writes it back
 * out through an XMLWriter. On input, the isSelectable attribute is taken first and then the
 * inherited attribute handling runs. Each printName or code child gets its own parser from
 * MIFTypeRegistry, chosen by the child's xsi:type, and that parser's item is appended to the
 * concept's list before the child's content is read. On output, compose writes the attributes,
 * opens the element, writes the inherited children, then every print name and every code through
 * registry composers, and closes the element.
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
import org.eclipse.ohf.h3et.mif.core.model.MIFConcept;
import org.eclipse.ohf.h3et.mif.core.model.MIFConceptCode;
import org.eclipse.ohf.h3et.mif.core.model.MIFElementType;
import org.eclipse.ohf.h3et.mif.core.model.MIFPrintName;
import org.eclipse.ohf.utilities.OHFException;
import org.eclipse.ohf.utilities.xml.XMLWriter;
import org.w3c.dom.Element;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Parser and composer for MIFConcept.
 * 
 * Attributes: isSelectable
 * 
 * Elements: printName (repeating), code (repeating)
 */
public class MIFConceptXML extends MIFBaseObjectXML {

  /**
   * Parsing constructor; the information and idMap it passes up are the same fields later handed
   * to every printName and code parser that parseElement and parseChild obtain.
   */
  public MIFConceptXML(MIFBaseObject owner, ParsingInformation information, Map<String, MIFBaseObject> idMap) {
    super(owner, information, idMap);
  }

  protected MIFBaseObject createElement(MIFBaseObject owner) {
    return new MIFConcept(owner);
  }

  /**
   * Narrows the inherited element field to MIFConcept; the cast throws ClassCastException if
   * element holds any other type.
   */
  public MIFConcept item() {
    return (MIFConcept) element;
  }

  /**
   * Pull path: the value is read only when the attribute is present, because XmlPullParser returns
   * null for a missing attribute; a concept without isSelectable keeps whatever value it already
   * had.
   */
  public void parseAttributes(XmlPullParser xpp) throws XmlPullParserException {
    if (xpp.getAttributeValue(null, "isSelectable") != null)
      item().setIsSelectable(toBoolean(xpp.getAttributeValue(null, "isSelectable")));
    super.parseAttributes(xpp);
  }

  /**
   * An attribute is taken and marked only when present and of a valid form.
   */
  public void parse(Element elem, Map<MIFBaseObject, Element> elemMap) throws H3ETException, XmlPullParserException {
    // DOM path: a present but non-boolean isSelectable is neither stored nor marked, and an absent
    // one leaves the concept untouched.
    if (elem.hasAttribute("isSelectable") && isBoolean(elem.getAttribute("isSelectable"))) {
      item().setIsSelectable(toBoolean(elem.getAttribute("isSelectable")));
      markAttribute(elem.getAttributeNode("isSelectable"));
    }
    super.parse(elem, elemMap);
  }

  public void parseElement(XmlPullParser xpp) throws XmlPullParserException, IOException, OHFException {
    if (xpp.getName().equals("printName")) {
      // The xsi:type of the child picks the parser from the registry, and the cast requires it to
      // be MIFPrintNameXML or a subclass. The new print name is added to the list before parse
      // reads its content, so it is already attached if parsing fails partway.
      MIFPrintNameXML parser = (MIFPrintNameXML) MIFTypeRegistry.getPullParser(MIFElementType.MIFPRINT_NAME, xpp.getAttributeValue(NS_XSI, "type"), item(), information, idMap);
      item().getPrintNameList().add(parser.item());
      parser.parse(xpp, "printName");
    } else if (xpp.getName().equals("code")) {
      // Same pattern as printName, with MIFCONCEPT_CODE as the registry key and the code list as
      // the target; any number of code children each add one entry.
      MIFConceptCodeXML parser = (MIFConceptCodeXML) MIFTypeRegistry.getPullParser(MIFElementType.MIFCONCEPT_CODE, xpp.getAttributeValue(NS_XSI, "type"), item(), information, idMap);
      item().getCodeList().add(parser.item());
      parser.parse(xpp, "code");
    } else
      super.parseElement(xpp);
  }

  /**
   * Own names come first, each preceded by ", ", and then the inherited names; if the base
   * returned ", x", the result would be ", printName, code, x".
   */
  public String getElementNames() {
    return ", printName, code"+super.getElementNames();
  }

  public void parseChild(Element child, Map<MIFBaseObject, Element> elemMap) throws MIFDOMParserException {
    if (child.getLocalName().equals("printName")) {
      // DOM counterpart of the pull branch: the registry also receives the child element itself,
      // and parseContent reads that child after its print name is already in the list.
      MIFPrintNameXML parser = (MIFPrintNameXML) MIFTypeRegistry.getDomParser(MIFElementType.MIFPRINT_NAME, child.getAttributeNS(NS_XSI, "type"), item(), information, idMap, child);
      item().getPrintNameList().add(parser.item());
      parser.parseContent(child, elemMap);
    } else if (child.getLocalName().equals("code")) {
      MIFConceptCodeXML parser = (MIFConceptCodeXML) MIFTypeRegistry.getDomParser(MIFElementType.MIFCONCEPT_CODE, child.getAttributeNS(NS_XSI, "type"), item(), information, idMap, child);
      item().getCodeList().add(parser.item());
      parser.parseContent(child, elemMap);
    } else
      super.parseChild(child, elemMap);
  }

  /**
   * Composing constructor; only the writer is supplied, so instances built this way are meant for
   * compose, not for parsing.
   */
  public MIFConceptXML(XMLWriter xml) {
    super(xml);
  }

  public void compose(String name, MIFBaseObject object) throws OHFException, XmlPullParserException, IOException {
    composeConcept(name, (MIFConcept) object);
  }

  /**
   * Attributes go to the writer before open, the order every composer in this package follows, and
   * the children are written between open and close so they nest inside the element called name.
   */
  public void composeConcept(String name, MIFConcept object) throws OHFException, XmlPullParserException, IOException {
    composeAttributes(object);
    xml.open(NS_MIF, name);
    composeElements(object);
    xml.close();
  }

  @Override
  protected void composeAttributes(MIFBaseObject object) throws OHFException, IOException {
    super.composeAttributes(object);
    MIFConcept item = (MIFConcept) object;
    // isSelectable is written only when hasIsSelectable reports it as set, as the text "true" or
    // "false" from Boolean.toString.
    if (item.hasIsSelectable())
      xml.attribute("isSelectable", Boolean.toString(item.getIsSelectable()), true);
  }

  @Override
  protected void composeElements(MIFBaseObject object) throws OHFException, XmlPullParserException, IOException {
    // Inherited children are written first, so the output order is base elements, then all print
    // names, then all codes, each list in its stored order.
    super.composeElements(object);
    MIFConcept item = (MIFConcept) object;
    if (item.hasPrintNames())
      for (MIFPrintName e : item.getPrintNameList())
        MIFTypeRegistry.getComposer(MIFElementType.MIFPRINT_NAME, e, xml).compose("printName", e);
    if (item.hasCodes())
      for (MIFConceptCode e : item.getCodeList())
        MIFTypeRegistry.getComposer(MIFElementType.MIFCONCEPT_CODE, e, xml).compose("code", e);
  }
}
