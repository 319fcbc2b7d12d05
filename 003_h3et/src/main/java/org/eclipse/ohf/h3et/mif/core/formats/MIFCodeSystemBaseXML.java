/*
 * Reads and writes the base of a code system, which adds string attributes (title, codeSystemId,
 * primaryLanguage, primaryRealm), an integer approxCodeCount and four boolean flags to the
 * package-base parser. The pull path converts each typed attribute only when it is present. The
 * DOM path also requires the text to pass isNumeric or isBoolean before it takes and marks the
 * attribute. Both paths run their own attributes before the parent's. Composing writes the strings
 * without a check and writes each typed value only when the model reports it as set, turning it
 * back into text.
 */
package org.eclipse.ohf.h3et.mif.core.formats;

import java.io.IOException;
import java.util.Map;
import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;
import org.eclipse.ohf.h3et.mif.core.base.ParsingInformation;
import org.eclipse.ohf.h3et.mif.core.model.MIFCodeSystemBase;
import org.eclipse.ohf.utilities.OHFException;
import org.eclipse.ohf.utilities.xml.XMLWriter;
import org.w3c.dom.Element;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Parser and composer for MIFCodeSystemBase.
 * 
 * Attributes: title, codeSystemId, approxCodeCount, primaryLanguage, primaryRealm, hasSynonymy, hasHomonymy, isCaseSensitive, isWhitespaceSensitive
 */
public class MIFCodeSystemBaseXML extends MIFPackageBaseXML {

  public MIFCodeSystemBaseXML(MIFBaseObject owner, ParsingInformation information, Map<String, MIFBaseObject> idMap) {
    super(owner, information, idMap);
  }

  protected MIFBaseObject createElement(MIFBaseObject owner) {
    return new MIFCodeSystemBase(owner);
  }

  public MIFCodeSystemBase item() {
    return (MIFCodeSystemBase) element;
  }

  public void parseAttributes(XmlPullParser xpp) throws XmlPullParserException {
    // title and codeSystemId are stored as plain strings and become null when the attribute is
    // missing.
    item().setTitle(xpp.getAttributeValue(null, "title"));
    item().setCodeSystemId(xpp.getAttributeValue(null, "codeSystemId"));
    // The null check keeps parseInt away from an absent attribute; a present but non-numeric value
    // such as "12k" makes Integer.parseInt throw NumberFormatException, an unchecked exception not
    // in the throws clause.
    if (xpp.getAttributeValue(null, "approxCodeCount") != null)
      item().setApproxCodeCount(Integer.parseInt(xpp.getAttributeValue(null, "approxCodeCount")));
    // primaryLanguage and primaryRealm are copied as text, with null when absent.
    item().setPrimaryLanguage(xpp.getAttributeValue(null, "primaryLanguage"));
    item().setPrimaryRealm(xpp.getAttributeValue(null, "primaryRealm"));
    // Each boolean flag is converted by toBoolean only when present, so an absent flag never
    // reaches its setter.
    if (xpp.getAttributeValue(null, "hasSynonymy") != null)
      item().setHasSynonymy(toBoolean(xpp.getAttributeValue(null, "hasSynonymy")));
    if (xpp.getAttributeValue(null, "hasHomonymy") != null)
      item().setHasHomonymy(toBoolean(xpp.getAttributeValue(null, "hasHomonymy")));
    if (xpp.getAttributeValue(null, "isCaseSensitive") != null)
      item().setIsCaseSensitive(toBoolean(xpp.getAttributeValue(null, "isCaseSensitive")));
    if (xpp.getAttributeValue(null, "isWhitespaceSensitive") != null)
      item().setIsWhitespaceSensitive(toBoolean(xpp.getAttributeValue(null, "isWhitespaceSensitive")));
    // The package-base attributes are read after all of this level's.
    super.parseAttributes(xpp);
  }

  /**
   * An attribute is taken and marked only when present and of a valid form.
   */
  public void parse(Element elem, Map<MIFBaseObject, Element> elemMap) throws H3ETException, XmlPullParserException {
    if (elem.hasAttribute("title")) {
      item().setTitle(elem.getAttribute("title"));
      markAttribute(elem.getAttributeNode("title"));
    }
    if (elem.hasAttribute("codeSystemId")) {
      item().setCodeSystemId(elem.getAttribute("codeSystemId"));
      markAttribute(elem.getAttributeNode("codeSystemId"));
    }
    // "1200" passes isNumeric and is stored as 1200 and marked; text that isNumeric rejects is
    // left unset and unmarked, so parseInt is not reached with it.
    if (elem.hasAttribute("approxCodeCount") && isNumeric(elem.getAttribute("approxCodeCount"))) {
      item().setApproxCodeCount(Integer.parseInt(elem.getAttribute("approxCodeCount")));
      markAttribute(elem.getAttributeNode("approxCodeCount"));
    }
    // The language and realm strings need only be present to be taken.
    if (elem.hasAttribute("primaryLanguage")) {
      item().setPrimaryLanguage(elem.getAttribute("primaryLanguage"));
      markAttribute(elem.getAttributeNode("primaryLanguage"));
    }
    if (elem.hasAttribute("primaryRealm")) {
      item().setPrimaryRealm(elem.getAttribute("primaryRealm"));
      markAttribute(elem.getAttributeNode("primaryRealm"));
    }
    // The four flags share one pattern: present, accepted by isBoolean, converted by toBoolean,
    // then marked; a rejected value leaves that flag unset.
    if (elem.hasAttribute("hasSynonymy") && isBoolean(elem.getAttribute("hasSynonymy"))) {
      item().setHasSynonymy(toBoolean(elem.getAttribute("hasSynonymy")));
      markAttribute(elem.getAttributeNode("hasSynonymy"));
    }
    if (elem.hasAttribute("hasHomonymy") && isBoolean(elem.getAttribute("hasHomonymy"))) {
      item().setHasHomonymy(toBoolean(elem.getAttribute("hasHomonymy")));
      markAttribute(elem.getAttributeNode("hasHomonymy"));
    }
    if (elem.hasAttribute("isCaseSensitive") && isBoolean(elem.getAttribute("isCaseSensitive"))) {
      item().setIsCaseSensitive(toBoolean(elem.getAttribute("isCaseSensitive")));
      markAttribute(elem.getAttributeNode("isCaseSensitive"));
    }
    if (elem.hasAttribute("isWhitespaceSensitive") && isBoolean(elem.getAttribute("isWhitespaceSensitive"))) {
      item().setIsWhitespaceSensitive(toBoolean(elem.getAttribute("isWhitespaceSensitive")));
      markAttribute(elem.getAttributeNode("isWhitespaceSensitive"));
    }
    // super.parse runs only after all nine own attributes have been handled.
    super.parse(elem, elemMap);
  }

  public MIFCodeSystemBaseXML(XMLWriter xml) {
    super(xml);
  }

  public void compose(String name, MIFBaseObject object) throws OHFException, XmlPullParserException, IOException {
    composeCodeSystemBase(name, (MIFCodeSystemBase) object);
  }

  public void composeCodeSystemBase(String name, MIFCodeSystemBase object) throws OHFException, XmlPullParserException, IOException {
    // Attributes are written before open, and the package-base children are written between open
    // and close.
    composeAttributes(object);
    xml.open(NS_MIF, name);
    composeElements(object);
    xml.close();
  }

  @Override
  protected void composeAttributes(MIFBaseObject object) throws OHFException, IOException {
    // The package-base attributes come first, followed by the nine here in the order the parsers
    // read them.
    super.composeAttributes(object);
    MIFCodeSystemBase item = (MIFCodeSystemBase) object;
    // Strings are passed to the writer without a has-check.
    xml.attribute("title", item.getTitle(), true);
    xml.attribute("codeSystemId", item.getCodeSystemId(), true);
    // approxCodeCount is written only when set; for example, a stored 1200 is written as "1200"
    // through toString.
    if (item.hasApproxCodeCount())
      xml.attribute("approxCodeCount", item.getApproxCodeCount().toString(), true);
    xml.attribute("primaryLanguage", item.getPrimaryLanguage(), true);
    xml.attribute("primaryRealm", item.getPrimaryRealm(), true);
    // Boolean.toString writes "true" or "false", so the output uses those words whatever spelling
    // toBoolean accepted on input.
    if (item.hasHasSynonymy())
      xml.attribute("hasSynonymy", Boolean.toString(item.getHasSynonymy()), true);
    if (item.hasHasHomonymy())
      xml.attribute("hasHomonymy", Boolean.toString(item.getHasHomonymy()), true);
    // The case and whitespace flags follow the same rule: written only when set.
    if (item.hasIsCaseSensitive())
      xml.attribute("isCaseSensitive", Boolean.toString(item.getIsCaseSensitive()), true);
    if (item.hasIsWhitespaceSensitive())
      xml.attribute("isWhitespaceSensitive", Boolean.toString(item.getIsWhitespaceSensitive()), true);
  }
}
