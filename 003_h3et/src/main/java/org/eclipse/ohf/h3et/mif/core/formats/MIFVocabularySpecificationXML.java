/*
 * Reads and writes the vocabulary specification part of a MIF model in both directions. On input
 * it fills a MIFVocabularySpecification in one of two ways. With a pull parser, parseAttributes
 * runs and then parseElement runs for each child. With a DOM element, parse runs and then
 * parseChild runs for each child. Either way it sets three attributes (valueSet, conceptDomain,
 * codingStrength) and one optional concept-reference child named code, which is handed to a parser
 * looked up in MIFTypeRegistry. On output, compose writes the attributes, opens the element in the
 * MIF namespace, writes the child elements and closes it. Each override handles its own part and
 * defers to the superclass for the rest.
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
import org.eclipse.ohf.h3et.mif.core.model.MIFCodingStrengthKind;
import org.eclipse.ohf.h3et.mif.core.model.MIFElementType;
import org.eclipse.ohf.h3et.mif.core.model.MIFVocabularySpecification;
import org.eclipse.ohf.utilities.OHFException;
import org.eclipse.ohf.utilities.xml.XMLWriter;
import org.w3c.dom.Element;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Parser and composer for MIFVocabularySpecification.
 * 
 * Attributes: valueSet, conceptDomain, codingStrength
 * 
 * Elements: code
 */
public class MIFVocabularySpecificationXML extends MIFBaseObjectXML {

  /**
   * Parsing constructor; the parse context and identifier map given here are passed on to every
   * code parser built in parseElement and parseChild.
   */
  public MIFVocabularySpecificationXML(MIFBaseObject owner, ParsingInformation information, Map<String, MIFBaseObject> idMap) {
    super(owner, information, idMap);
  }

  protected MIFBaseObject createElement(MIFBaseObject owner) {
    return new MIFVocabularySpecification(owner);
  }

  /**
   * The cast holds because createElement builds a MIFVocabularySpecification.
   */
  public MIFVocabularySpecification item() {
    return (MIFVocabularySpecification) element;
  }

  /**
   * The pull path reads all three attributes without checking that they are present. XmlPullParser
   * returns null for an absent attribute, so a missing valueSet or conceptDomain leaves that field
   * null. This type's attributes are set before the superclass reads its own.
   */
  public void parseAttributes(XmlPullParser xpp) throws XmlPullParserException {
    item().setValueSet(xpp.getAttributeValue(null, "valueSet"));
    item().setConceptDomain(xpp.getAttributeValue(null, "conceptDomain"));
    item().setCodingStrength(MIFCodingStrengthKind.valueFromAttributeContent(xpp.getAttributeValue(null, "codingStrength")));
    super.parseAttributes(xpp);
  }

  /**
   * An attribute is taken and marked only when present and of a valid form.
   */
  public void parse(Element elem, Map<MIFBaseObject, Element> elemMap) throws H3ETException, XmlPullParserException {
    // Unlike the pull path, a codingStrength whose text fails isValid is neither converted nor
    // marked here; valueSet and conceptDomain are taken whenever present.
    if (elem.hasAttribute("valueSet")) {
      item().setValueSet(elem.getAttribute("valueSet"));
      markAttribute(elem.getAttributeNode("valueSet"));
    }
    if (elem.hasAttribute("conceptDomain")) {
      item().setConceptDomain(elem.getAttribute("conceptDomain"));
      markAttribute(elem.getAttributeNode("conceptDomain"));
    }
    if (elem.hasAttribute("codingStrength") && MIFCodingStrengthKind.isValid(elem.getAttribute("codingStrength"))) {
      item().setCodingStrength(MIFCodingStrengthKind.valueFromAttributeContent(elem.getAttribute("codingStrength")));
      markAttribute(elem.getAttributeNode("codingStrength"));
    }
    super.parse(elem, elemMap);
  }

  public void parseElement(XmlPullParser xpp) throws XmlPullParserException, IOException, OHFException {
    // The parser for the code child is chosen from the registry by the concept-reference element
    // type and the child's xsi:type. Its model object is stored as this item's code before parse
    // fills it from the stream under the name code.
    if (xpp.getName().equals("code")) {
      MIFConceptRefXML parser = (MIFConceptRefXML) MIFTypeRegistry.getPullParser(MIFElementType.MIFCONCEPT_REF, xpp.getAttributeValue(NS_XSI, "type"), item(), information, idMap);
      item().setCode(parser.item());
      parser.parse(xpp, "code");
    } else
      super.parseElement(xpp);
  }

  /**
   * Puts ", code" in front of the superclass names, so each level adds a comma-led fragment to one
   * combined list.
   */
  public String getElementNames() {
    return ", code"+super.getElementNames();
  }

  public void parseChild(Element child, Map<MIFBaseObject, Element> elemMap) throws MIFDOMParserException {
    // DOM counterpart of parseElement. A child whose local name is code gets a registry DOM
    // parser, its item is attached as code, and parseContent then fills it. Any other child falls
    // through to the superclass.
    if (child.getLocalName().equals("code")) {
      MIFConceptRefXML parser = (MIFConceptRefXML) MIFTypeRegistry.getDomParser(MIFElementType.MIFCONCEPT_REF, child.getAttributeNS(NS_XSI, "type"), item(), information, idMap, child);
      item().setCode(parser.item());
      parser.parseContent(child, elemMap);
    } else
      super.parseChild(child, elemMap);
  }

  /**
   * Composing constructor; only the output writer is needed.
   */
  public MIFVocabularySpecificationXML(XMLWriter xml) {
    super(xml);
  }

  public void compose(String name, MIFBaseObject object) throws OHFException, XmlPullParserException, IOException {
    composeVocabularySpecification(name, (MIFVocabularySpecification) object);
  }

  /**
   * Attributes are emitted before open so they belong to the element being opened; child elements
   * go between open and close.
   */
  public void composeVocabularySpecification(String name, MIFVocabularySpecification object) throws OHFException, XmlPullParserException, IOException {
    composeAttributes(object);
    xml.open(NS_MIF, name);
    composeElements(object);
    xml.close();
  }

  /**
   * Superclass attributes are written first. codingStrength is written only when hasCodingStrength
   * is true, using its attribute text.
   */
  @Override
  protected void composeAttributes(MIFBaseObject object) throws OHFException, IOException {
    super.composeAttributes(object);
    MIFVocabularySpecification item = (MIFVocabularySpecification) object;
    xml.attribute("valueSet", item.getValueSet(), true);
    xml.attribute("conceptDomain", item.getConceptDomain(), true);
    if (item.hasCodingStrength())
      xml.attribute("codingStrength", item.getCodingStrength().asAttributeContent(), true);
  }

  /**
   * The code child is written after the superclass elements, through whichever composer the
   * registry returns for the concept reference actually held.
   */
  @Override
  protected void composeElements(MIFBaseObject object) throws OHFException, XmlPullParserException, IOException {
    super.composeElements(object);
    MIFVocabularySpecification item = (MIFVocabularySpecification) object;
    if (item.hasCode())
      MIFTypeRegistry.getComposer(MIFElementType.MIFCONCEPT_REF, item.getCode(), xml).compose("code", item.getCode());
  }
}
