/*
 * Reads and writes the title attribute of an appendix on top of the basic annotation handling it
 * inherits. The two constructors serve the two directions: the owner/information/idMap one for
 * parsing and the XMLWriter one for composing. Pull parsing copies title in parseAttributes and
 * DOM parsing copies it in parse, and both then hand the element to the superclass. Composing
 * writes the inherited attributes and then title, opens the named element in the MIF namespace,
 * writes child elements and closes it.
 */
package org.eclipse.ohf.h3et.mif.core.formats;

import java.io.IOException;
import java.util.Map;
import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;
import org.eclipse.ohf.h3et.mif.core.base.ParsingInformation;
import org.eclipse.ohf.h3et.mif.core.model.MIFAppendix;
import org.eclipse.ohf.utilities.OHFException;
import org.eclipse.ohf.utilities.xml.XMLWriter;
import org.w3c.dom.Element;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Parser and composer for MIFAppendix.
 * 
 * Attributes: title
 */
public class MIFAppendixXML extends MIFBasicAnnotationXML {

  public MIFAppendixXML(MIFBaseObject owner, ParsingInformation information, Map<String, MIFBaseObject> idMap) {
    super(owner, information, idMap);
  }

  protected MIFBaseObject createElement(MIFBaseObject owner) {
    return new MIFAppendix(owner);
  }

  /**
   * The cast expects element to hold a MIFAppendix, which is the type createElement returns.
   */
  public MIFAppendix item() {
    return (MIFAppendix) element;
  }

  public void parseAttributes(XmlPullParser xpp) throws XmlPullParserException {
    // getAttributeValue returns null when title is absent, so an absent title is stored as null
    // rather than skipped.
    item().setTitle(xpp.getAttributeValue(null, "title"));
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
    super.parse(elem, elemMap);
  }

  public MIFAppendixXML(XMLWriter xml) {
    super(xml);
  }

  public void compose(String name, MIFBaseObject object) throws OHFException, XmlPullParserException, IOException {
    composeAppendix(name, (MIFAppendix) object);
  }

  public void composeAppendix(String name, MIFAppendix object) throws OHFException, XmlPullParserException, IOException {
    composeAttributes(object);
    xml.open(NS_MIF, name);
    composeElements(object);
    xml.close();
  }

  @Override
  protected void composeAttributes(MIFBaseObject object) throws OHFException, IOException {
    super.composeAttributes(object);
    MIFAppendix item = (MIFAppendix) object;
    xml.attribute("title", item.getTitle(), true);
  }
}
