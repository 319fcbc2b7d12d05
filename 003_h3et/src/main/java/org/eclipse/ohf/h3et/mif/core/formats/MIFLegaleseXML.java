/*
 * Reads and writes a legalese model object as XML: two string attributes and an optional XHTML
 * notation child. Reading has two paths: a pull-parser path through parseAttributes and
 * parseElement, and a DOM path through parse and parseChild. On each path this class fills its own
 * parts and then hands the rest to the base class. Writing goes through compose, which writes
 * attributes, opens the element, writes children and closes it, and each override calls the base
 * version first. The owner constructor is for reading and the writer constructor is for writing.
 */
package org.eclipse.ohf.h3et.mif.core.formats;

import java.io.IOException;
import java.util.Map;
import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.mif.core.MIFDOMParserException;
import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;
import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObjectXML;
import org.eclipse.ohf.h3et.mif.core.base.MIFXhtmlContent;
import org.eclipse.ohf.h3et.mif.core.base.MIFXhtmlContentXML;
import org.eclipse.ohf.h3et.mif.core.base.ParsingInformation;
import org.eclipse.ohf.h3et.mif.core.model.MIFLegalese;
import org.eclipse.ohf.utilities.OHFException;
import org.eclipse.ohf.utilities.xml.XMLWriter;
import org.w3c.dom.Element;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Parser and composer for MIFLegalese.
 * 
 * Attributes: copyrightOwner, copyrightYears
 * 
 * Elements: notation
 */
public class MIFLegaleseXML extends MIFBaseObjectXML {

  /**
   * Reading constructor; parseElement and parseChild later use the information and id map passed
   * here to build the nested notation parser.
   */
  public MIFLegaleseXML(MIFBaseObject owner, ParsingInformation information, Map<String, MIFBaseObject> idMap) {
    super(owner, information, idMap);
  }

  protected MIFBaseObject createElement(MIFBaseObject owner) {
    return new MIFLegalese(owner);
  }

  public MIFLegalese item() {
    return (MIFLegalese) element;
  }

  /**
   * Pull path: both values are assigned even when absent, in which case getAttributeValue gives
   * null and clears any earlier value; base attributes are read afterwards.
   */
  public void parseAttributes(XmlPullParser xpp) throws XmlPullParserException {
    item().setCopyrightOwner(xpp.getAttributeValue(null, "copyrightOwner"));
    item().setCopyrightYears(xpp.getAttributeValue(null, "copyrightYears"));
    super.parseAttributes(xpp);
  }

  /**
   * An attribute is taken and marked only when present and of a valid form.
   */
  public void parse(Element elem, Map<MIFBaseObject, Element> elemMap) throws H3ETException, XmlPullParserException {
    // DOM path: unlike the pull path, a missing attribute leaves the current value untouched, and
    // each attribute that is read has its node passed to markAttribute before the base class
    // parses the rest.
    if (elem.hasAttribute("copyrightOwner")) {
      item().setCopyrightOwner(elem.getAttribute("copyrightOwner"));
      markAttribute(elem.getAttributeNode("copyrightOwner"));
    }
    if (elem.hasAttribute("copyrightYears")) {
      item().setCopyrightYears(elem.getAttribute("copyrightYears"));
      markAttribute(elem.getAttributeNode("copyrightYears"));
    }
    super.parse(elem, elemMap);
  }

  public void parseElement(XmlPullParser xpp) throws XmlPullParserException, IOException, OHFException {
    // The notation object is attached to the item before its content is parsed, so the nested
    // parser fills an object already linked to its owner; any other name falls through to the base
    // class.
    if (xpp.getName().equals("notation")) {
      MIFXhtmlContentXML parser = new MIFXhtmlContentXML(item(), information, idMap);
      item().setNotation(parser.item());
      parser.parse(xpp, "notation");
    } else
      super.parseElement(xpp);
  }

  /**
   * Puts this class's child name ahead of the base list in the same comma-and-space form, e.g. a
   * base result of ", x" becomes ", notation, x".
   */
  public String getElementNames() {
    return ", notation"+super.getElementNames();
  }

  public void parseChild(Element child, Map<MIFBaseObject, Element> elemMap) throws MIFDOMParserException {
    // Same dispatch as the pull path, but parseContent reads from the DOM child element instead of
    // the pull stream.
    if (child.getLocalName().equals("notation")) {
      MIFXhtmlContentXML parser = new MIFXhtmlContentXML(item(), information, idMap);
      item().setNotation(parser.item());
      parser.parseContent(child, elemMap);
    } else
      super.parseChild(child, elemMap);
  }

  public MIFLegaleseXML(XMLWriter xml) {
    super(xml);
  }

  public void compose(String name, MIFBaseObject object) throws OHFException, XmlPullParserException, IOException {
    composeLegalese(name, (MIFLegalese) object);
  }

  /**
   * Attributes are set before open so they go on this element's start tag; children are written
   * between open and close.
   */
  public void composeLegalese(String name, MIFLegalese object) throws OHFException, XmlPullParserException, IOException {
    composeAttributes(object);
    xml.open(NS_MIF, name);
    composeElements(object);
    xml.close();
  }

  @Override
  protected void composeAttributes(MIFBaseObject object) throws OHFException, IOException {
    super.composeAttributes(object);
    MIFLegalese item = (MIFLegalese) object;
    xml.attribute("copyrightOwner", item.getCopyrightOwner(), true);
    xml.attribute("copyrightYears", item.getCopyrightYears(), true);
  }

  @Override
  protected void composeElements(MIFBaseObject object) throws OHFException, XmlPullParserException, IOException {
    // Base elements come first, and the notation child is written only when hasNotation is true.
    super.composeElements(object);
    MIFLegalese item = (MIFLegalese) object;
    if (item.hasNotation())
      new MIFXhtmlContentXML(xml).compose("notation", item.getNotation());
  }
}
