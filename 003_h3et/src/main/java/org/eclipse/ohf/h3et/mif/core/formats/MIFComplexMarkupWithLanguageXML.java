/*
 * Adds the lang attribute to the XHTML content parser and composer from MIFXhtmlContentXML. Pull
 * parsing sets lang, which is null when absent, and then lets the superclass read its attributes.
 * DOM parsing sets and marks lang only when it is present. For output it overrides only
 * composeAttributes, leaving the opening of the element and the writing of its content to the
 * superclass.
 */
package org.eclipse.ohf.h3et.mif.core.formats;

import java.io.IOException;
import java.util.Map;
import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;
import org.eclipse.ohf.h3et.mif.core.base.MIFXhtmlContentXML;
import org.eclipse.ohf.h3et.mif.core.base.ParsingInformation;
import org.eclipse.ohf.h3et.mif.core.model.MIFComplexMarkupWithLanguage;
import org.eclipse.ohf.utilities.OHFException;
import org.eclipse.ohf.utilities.xml.XMLWriter;
import org.w3c.dom.Element;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Parser and composer for MIFComplexMarkupWithLanguage.
 * 
 * Attributes: lang
 */
public class MIFComplexMarkupWithLanguageXML extends MIFXhtmlContentXML {

  /**
   * Constructor for parsing.
   */
  public MIFComplexMarkupWithLanguageXML(MIFBaseObject owner, ParsingInformation information, Map<String, MIFBaseObject> idMap) {
    super(owner, information, idMap);
  }

  /**
   * Creates the MIFComplexMarkupWithLanguage that item() casts to.
   */
  protected MIFBaseObject createElement(MIFBaseObject owner) {
    return new MIFComplexMarkupWithLanguage(owner);
  }

  public MIFComplexMarkupWithLanguage item() {
    return (MIFComplexMarkupWithLanguage) element;
  }

  public void parseAttributes(XmlPullParser xpp) throws XmlPullParserException {
    // lang is set unconditionally, so a missing attribute stores null.
    item().setLang(xpp.getAttributeValue(null, "lang"));
    super.parseAttributes(xpp);
  }

  /**
   * An attribute is taken and marked only when present and of a valid form.
   */
  public void parse(Element elem, Map<MIFBaseObject, Element> elemMap) throws H3ETException, XmlPullParserException {
    if (elem.hasAttribute("lang")) {
      item().setLang(elem.getAttribute("lang"));
      markAttribute(elem.getAttributeNode("lang"));
    }
    // The superclass reads its own attributes after lang.
    super.parse(elem, elemMap);
  }

  /**
   * Constructor for composing.
   */
  public MIFComplexMarkupWithLanguageXML(XMLWriter xml) {
    super(xml);
  }

  @Override
  protected void composeAttributes(MIFBaseObject object) throws OHFException, IOException {
    // The superclass's attributes come first, and lang is appended after them even when null.
    super.composeAttributes(object);
    MIFComplexMarkupWithLanguage item = (MIFComplexMarkupWithLanguage) object;
    xml.attribute("lang", item.getLang(), true);
  }
}
