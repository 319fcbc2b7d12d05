/*
 * Reads and writes a concept code with the code and status attributes. It extends MIFBaseObjectXML
 * directly and adds no child elements. The pull path copies both attributes, null when absent, and
 * then lets the base class read its attributes. The DOM path sets and marks each attribute only if
 * present, then calls the base parse. Composing writes the base attributes, then code and status,
 * opens the element, and writes whatever the inherited composeElements produces.
 */
package org.eclipse.ohf.h3et.mif.core.formats;

import java.io.IOException;
import java.util.Map;
import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;
import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObjectXML;
import org.eclipse.ohf.h3et.mif.core.base.ParsingInformation;
import org.eclipse.ohf.h3et.mif.core.model.MIFConceptCode;
import org.eclipse.ohf.utilities.OHFException;
import org.eclipse.ohf.utilities.xml.XMLWriter;
import org.w3c.dom.Element;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Parser and composer for MIFConceptCode.
 * 
 * Attributes: code, status
 */
public class MIFConceptCodeXML extends MIFBaseObjectXML {

  /**
   * Constructor for parsing.
   */
  public MIFConceptCodeXML(MIFBaseObject owner, ParsingInformation information, Map<String, MIFBaseObject> idMap) {
    super(owner, information, idMap);
  }

  /**
   * Creates the MIFConceptCode that item() casts to.
   */
  protected MIFBaseObject createElement(MIFBaseObject owner) {
    return new MIFConceptCode(owner);
  }

  public MIFConceptCode item() {
    return (MIFConceptCode) element;
  }

  public void parseAttributes(XmlPullParser xpp) throws XmlPullParserException {
    // Both setters run even when the attribute is missing, in which case they receive null.
    item().setCode(xpp.getAttributeValue(null, "code"));
    item().setStatus(xpp.getAttributeValue(null, "status"));
    super.parseAttributes(xpp);
  }

  /**
   * An attribute is taken and marked only when present and of a valid form.
   */
  public void parse(Element elem, Map<MIFBaseObject, Element> elemMap) throws H3ETException, XmlPullParserException {
    if (elem.hasAttribute("code")) {
      item().setCode(elem.getAttribute("code"));
      markAttribute(elem.getAttributeNode("code"));
    }
    if (elem.hasAttribute("status")) {
      item().setStatus(elem.getAttribute("status"));
      markAttribute(elem.getAttributeNode("status"));
    }
    // The base class handles its own attributes from the element after code and status.
    super.parse(elem, elemMap);
  }

  /**
   * Constructor for composing.
   */
  public MIFConceptCodeXML(XMLWriter xml) {
    super(xml);
  }

  public void compose(String name, MIFBaseObject object) throws OHFException, XmlPullParserException, IOException {
    composeConceptCode(name, (MIFConceptCode) object);
  }

  public void composeConceptCode(String name, MIFConceptCode object) throws OHFException, XmlPullParserException, IOException {
    // Attributes come before xml.open. composeElements adds only what the base class writes.
    composeAttributes(object);
    xml.open(NS_MIF, name);
    composeElements(object);
    xml.close();
  }

  @Override
  protected void composeAttributes(MIFBaseObject object) throws OHFException, IOException {
    // Base attributes are written first. code and status are passed even when null.
    super.composeAttributes(object);
    MIFConceptCode item = (MIFConceptCode) object;
    xml.attribute("code", item.getCode(), true);
    xml.attribute("status", item.getStatus(), true);
  }
}
