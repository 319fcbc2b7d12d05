/*
 * Extends the code-system-version parser and composer with the completeCodesIndicator attribute
 * and a repeating concept child. When parsing, this level handles its own attribute and then
 * defers to the base-version class. When composing, it writes the base attributes first and its
 * own after them. Concept children are handled by a MIFConceptXML obtained from MIFTypeRegistry,
 * in both pull and DOM mode, and appended to the concept list in document order. composeElements
 * writes them back after the inherited children.
 */
package org.eclipse.ohf.h3et.mif.core.formats;

import java.io.IOException;
import java.util.Map;
import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.mif.core.MIFDOMParserException;
import org.eclipse.ohf.h3et.mif.core.MIFTypeRegistry;
import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;
import org.eclipse.ohf.h3et.mif.core.base.ParsingInformation;
import org.eclipse.ohf.h3et.mif.core.model.MIFCodeSystemVersion;
import org.eclipse.ohf.h3et.mif.core.model.MIFConcept;
import org.eclipse.ohf.h3et.mif.core.model.MIFElementType;
import org.eclipse.ohf.utilities.OHFException;
import org.eclipse.ohf.utilities.xml.XMLWriter;
import org.w3c.dom.Element;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Parser and composer for MIFCodeSystemVersion.
 * 
 * Attributes: completeCodesIndicator
 * 
 * Elements: concept (repeating)
 */
public class MIFCodeSystemVersionXML extends MIFCodeSystemVersionBaseXML {

  /**
   * Constructor for parsing. It forwards the owner, parsing information and id map unchanged.
   */
  public MIFCodeSystemVersionXML(MIFBaseObject owner, ParsingInformation information, Map<String, MIFBaseObject> idMap) {
    super(owner, information, idMap);
  }

  /**
   * item() here overrides the base class's item() with a covariant return type, so
   * MIFCodeSystemVersion is a subtype of MIFCodeSystemVersionBase. The base-version setters
   * therefore act on this same object.
   */
  protected MIFBaseObject createElement(MIFBaseObject owner) {
    return new MIFCodeSystemVersion(owner);
  }

  public MIFCodeSystemVersion item() {
    return (MIFCodeSystemVersion) element;
  }

  public void parseAttributes(XmlPullParser xpp) throws XmlPullParserException {
    // The guard keeps toBoolean from receiving null when the attribute is missing. In that case
    // the indicator stays unset.
    if (xpp.getAttributeValue(null, "completeCodesIndicator") != null)
      item().setCompleteCodesIndicator(toBoolean(xpp.getAttributeValue(null, "completeCodesIndicator")));
    // The base-version attributes are read after completeCodesIndicator.
    super.parseAttributes(xpp);
  }

  /**
   * An attribute is taken and marked only when present and of a valid form.
   */
  public void parse(Element elem, Map<MIFBaseObject, Element> elemMap) throws H3ETException, XmlPullParserException {
    if (elem.hasAttribute("completeCodesIndicator") && isBoolean(elem.getAttribute("completeCodesIndicator"))) {
      item().setCompleteCodesIndicator(toBoolean(elem.getAttribute("completeCodesIndicator")));
      markAttribute(elem.getAttributeNode("completeCodesIndicator"));
    }
    // The superclass then reads the base-version attributes from the same element.
    super.parse(elem, elemMap);
  }

  public void parseElement(XmlPullParser xpp) throws XmlPullParserException, IOException, OHFException {
    // The registry picks the concrete concept parser from the xsi:type attribute. The new concept
    // is added to the list before its content is parsed, so it stays in the list even if that
    // parse throws. Any other element name is passed up to the superclass.
    if (xpp.getName().equals("concept")) {
      MIFConceptXML parser = (MIFConceptXML) MIFTypeRegistry.getPullParser(MIFElementType.MIFCONCEPT, xpp.getAttributeValue(NS_XSI, "type"), item(), information, idMap);
      item().getConceptList().add(parser.item());
      parser.parse(xpp, "concept");
    } else
      super.parseElement(xpp);
  }

  public String getElementNames() {
    // Each class level prefixes its own names, so the result always begins with ", ". For example,
    // it is ", concept" followed by whatever MIFCodeSystemVersionBaseXML returns.
    return ", concept"+super.getElementNames();
  }

  public void parseChild(Element child, Map<MIFBaseObject, Element> elemMap) throws MIFDOMParserException {
    // This is the DOM counterpart of parseElement. The child element itself goes to getDomParser,
    // and its content is read with parseContent instead of from the pull stream.
    if (child.getLocalName().equals("concept")) {
      MIFConceptXML parser = (MIFConceptXML) MIFTypeRegistry.getDomParser(MIFElementType.MIFCONCEPT, child.getAttributeNS(NS_XSI, "type"), item(), information, idMap, child);
      item().getConceptList().add(parser.item());
      parser.parseContent(child, elemMap);
    } else
      super.parseChild(child, elemMap);
  }

  /**
   * Constructor for composing. Only the writer is supplied.
   */
  public MIFCodeSystemVersionXML(XMLWriter xml) {
    super(xml);
  }

  public void compose(String name, MIFBaseObject object) throws OHFException, XmlPullParserException, IOException {
    composeCodeSystemVersion(name, (MIFCodeSystemVersion) object);
  }

  public void composeCodeSystemVersion(String name, MIFCodeSystemVersion object) throws OHFException, XmlPullParserException, IOException {
    // Attributes come before xml.open, children come between open and close. This is the same
    // order as the base class's composeCodeSystemVersionBase.
    composeAttributes(object);
    xml.open(NS_MIF, name);
    composeElements(object);
    xml.close();
  }

  @Override
  protected void composeAttributes(MIFBaseObject object) throws OHFException, IOException {
    // The base-version attributes are written first. completeCodesIndicator follows only when
    // hasCompleteCodesIndicator is true.
    super.composeAttributes(object);
    MIFCodeSystemVersion item = (MIFCodeSystemVersion) object;
    if (item.hasCompleteCodesIndicator())
      xml.attribute("completeCodesIndicator", Boolean.toString(item.getCompleteCodesIndicator()), true);
  }

  @Override
  protected void composeElements(MIFBaseObject object) throws OHFException, XmlPullParserException, IOException {
    // Inherited children are written before the concepts. Concepts follow in list order, each
    // through a composer chosen by the registry for that object. If there are no concepts, nothing
    // is added.
    super.composeElements(object);
    MIFCodeSystemVersion item = (MIFCodeSystemVersion) object;
    if (item.hasConcepts())
      for (MIFConcept e : item.getConceptList())
        MIFTypeRegistry.getComposer(MIFElementType.MIFCONCEPT, e, xml).compose("concept", e);
  }
}
