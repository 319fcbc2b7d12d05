/*
 * Reads and writes a concept reference made of the code and codeSystem attributes. It extends
 * MIFBaseObjectXML directly and adds no child elements. The pull path copies both attributes, null
 * when absent, and then lets the base class read its attributes. The DOM path sets and marks each
 * attribute only if present before calling the base parse. Composing writes the base attributes,
 * then code and codeSystem, opens the element, and writes whatever the inherited composeElements
 * produces.
 */
package org.eclipse.ohf.h3et.mif.core.formats;

import java.io.IOException;
import java.util.Map;
import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;
import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObjectXML;
import org.eclipse.ohf.h3et.mif.core.base.ParsingInformation;
import org.eclipse.ohf.h3et.mif.core.model.MIFConceptRef;
import org.eclipse.ohf.utilities.OHFException;
import org.eclipse.ohf.utilities.xml.XMLWriter;
import org.w3c.dom.Element;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Parser and composer for MIFConceptRef.
 * 
 * Attributes: code, codeSystem
 */
public class MIFConceptRefXML extends MIFBaseObjectXML {

  /**
   * Constructor for parsing.
   */
  public MIFConceptRefXML(MIFBaseObject owner, ParsingInformation information, Map<String, MIFBaseObject> idMap) {
    super(owner, information, idMap);
  }

  /**
   * Creates the MIFConceptRef that item() casts to.
   */
  protected MIFBaseObject createElement(MIFBaseObject owner) {
    return new MIFConceptRef(owner);
  }

  public MIFConceptRef item() {
    return (MIFConceptRef) element;
  }

  public void parseAttributes(XmlPullParser xpp) throws XmlPullParserException {
    // Both setters run even for missing attributes, in which case they receive null.
    item().setCode(xpp.getAttributeValue(null, "code"));
    item().setCodeSystem(xpp.getAttributeValue(null, "codeSystem"));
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
    if (elem.hasAttribute("codeSystem")) {
      item().setCodeSystem(elem.getAttribute("codeSystem"));
      markAttribute(elem.getAttributeNode("codeSystem"));
    }
    // The base class reads its own attributes from the element after these two.
    super.parse(elem, elemMap);
  }

  /**
   * Constructor for composing.
   */
  public MIFConceptRefXML(XMLWriter xml) {
    super(xml);
  }

  public void compose(String name, MIFBaseObject object) throws OHFException, XmlPullParserException, IOException {
    composeConceptRef(name, (MIFConceptRef) object);
  }

  public void composeConceptRef(String name, MIFConceptRef object) throws OHFException, XmlPullParserException, IOException {
    // Attributes come before xml.open. composeElements adds only what the base class writes.
    composeAttributes(object);
    xml.open(NS_MIF, name);
    composeElements(object);
    xml.close();
  }

  @Override
  protected void composeAttributes(MIFBaseObject object) throws OHFException, IOException {
    // Base attributes are written first. code and codeSystem are passed even when null.
    super.composeAttributes(object);
    MIFConceptRef item = (MIFConceptRef) object;
    xml.attribute("code", item.getCode(), true);
    xml.attribute("codeSystem", item.getCodeSystem(), true);
  }
}
