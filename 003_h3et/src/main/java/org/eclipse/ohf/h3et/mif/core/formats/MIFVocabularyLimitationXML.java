/*
 * Reads and writes a MIFVocabularyLimitation, which adds two attributes, conceptDomain and
 * valueSet, to what MIFBaseObjectXML handles and has no elements of its own. The pull path sets
 * both in parseAttributes, and the DOM path sets each one present in parse. compose writes them
 * after the inherited attributes and before opening the element.
 */
package org.eclipse.ohf.h3et.mif.core.formats;

import java.io.IOException;
import java.util.Map;
import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;
import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObjectXML;
import org.eclipse.ohf.h3et.mif.core.base.ParsingInformation;
import org.eclipse.ohf.h3et.mif.core.model.MIFVocabularyLimitation;
import org.eclipse.ohf.utilities.OHFException;
import org.eclipse.ohf.utilities.xml.XMLWriter;
import org.w3c.dom.Element;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Parser and composer for MIFVocabularyLimitation.
 * 
 * Attributes: conceptDomain, valueSet
 */
public class MIFVocabularyLimitationXML extends MIFBaseObjectXML {

  public MIFVocabularyLimitationXML(MIFBaseObject owner, ParsingInformation information, Map<String, MIFBaseObject> idMap) {
    super(owner, information, idMap);
  }

  protected MIFBaseObject createElement(MIFBaseObject owner) {
    return new MIFVocabularyLimitation(owner);
  }

  public MIFVocabularyLimitation item() {
    return (MIFVocabularyLimitation) element;
  }

  public void parseAttributes(XmlPullParser xpp) throws XmlPullParserException {
    // Both setters run on every pull parse, and a missing attribute gives null. A tag with only
    // valueSet therefore leaves conceptDomain null.
    item().setConceptDomain(xpp.getAttributeValue(null, "conceptDomain"));
    item().setValueSet(xpp.getAttributeValue(null, "valueSet"));
    super.parseAttributes(xpp);
  }

  /**
   * An attribute is taken and marked only when present and of a valid form.
   */
  public void parse(Element elem, Map<MIFBaseObject, Element> elemMap) throws H3ETException, XmlPullParserException {
    // DOM getAttribute returns an empty string for an absent attribute, so each one is tested
    // first; an absent attribute is neither stored nor marked.
    if (elem.hasAttribute("conceptDomain")) {
      item().setConceptDomain(elem.getAttribute("conceptDomain"));
      markAttribute(elem.getAttributeNode("conceptDomain"));
    }
    if (elem.hasAttribute("valueSet")) {
      item().setValueSet(elem.getAttribute("valueSet"));
      markAttribute(elem.getAttributeNode("valueSet"));
    }
    // Own attributes are read before the superclass parse runs.
    super.parse(elem, elemMap);
  }

  public MIFVocabularyLimitationXML(XMLWriter xml) {
    super(xml);
  }

  public void compose(String name, MIFBaseObject object) throws OHFException, XmlPullParserException, IOException {
    composeVocabularyLimitation(name, (MIFVocabularyLimitation) object);
  }

  /**
   * Reached through compose, which casts the generic object. Attributes are written before open,
   * and elements sit between open and close.
   */
  public void composeVocabularyLimitation(String name, MIFVocabularyLimitation object) throws OHFException, XmlPullParserException, IOException {
    composeAttributes(object);
    xml.open(NS_MIF, name);
    composeElements(object);
    xml.close();
  }

  @Override
  protected void composeAttributes(MIFBaseObject object) throws OHFException, IOException {
    super.composeAttributes(object);
    MIFVocabularyLimitation item = (MIFVocabularyLimitation) object;
    xml.attribute("conceptDomain", item.getConceptDomain(), true);
    xml.attribute("valueSet", item.getValueSet(), true);
  }
}
