/*
 * Transfers the single code attribute of a MIFRealmElement between XML and the model, reading it
 * from a pull parser or a DOM element and writing it through an XMLWriter. Parsing handles code
 * before deferring to MIFBaseObjectXML. Composing lets the superclass write its attributes first,
 * then adds code.
 */
package org.eclipse.ohf.h3et.mif.core.formats;

import java.io.IOException;
import java.util.Map;
import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;
import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObjectXML;
import org.eclipse.ohf.h3et.mif.core.base.ParsingInformation;
import org.eclipse.ohf.h3et.mif.core.model.MIFRealmElement;
import org.eclipse.ohf.utilities.OHFException;
import org.eclipse.ohf.utilities.xml.XMLWriter;
import org.w3c.dom.Element;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Parser and composer for MIFRealmElement.
 * 
 * Attributes: code
 */
public class MIFRealmElementXML extends MIFBaseObjectXML {

  public MIFRealmElementXML(MIFBaseObject owner, ParsingInformation information, Map<String, MIFBaseObject> idMap) {
    super(owner, information, idMap);
  }

  protected MIFBaseObject createElement(MIFBaseObject owner) {
    return new MIFRealmElement(owner);
  }

  public MIFRealmElement item() {
    return (MIFRealmElement) element;
  }

  public void parseAttributes(XmlPullParser xpp) throws XmlPullParserException {
    // code is stored as null when the attribute is missing from the pull parser's current tag.
    item().setCode(xpp.getAttributeValue(null, "code"));
    super.parseAttributes(xpp);
  }

  /**
   * An attribute is taken and marked only when present and of a valid form.
   */
  public void parse(Element elem, Map<MIFBaseObject, Element> elemMap) throws H3ETException, XmlPullParserException {
    // Without this presence check, a missing code would overwrite any value already on the item.
    if (elem.hasAttribute("code")) {
      item().setCode(elem.getAttribute("code"));
      markAttribute(elem.getAttributeNode("code"));
    }
    super.parse(elem, elemMap);
  }

  public MIFRealmElementXML(XMLWriter xml) {
    super(xml);
  }

  public void compose(String name, MIFBaseObject object) throws OHFException, XmlPullParserException, IOException {
    composeRealmElement(name, (MIFRealmElement) object);
  }

  public void composeRealmElement(String name, MIFRealmElement object) throws OHFException, XmlPullParserException, IOException {
    // Attributes are produced before open and child elements between open and close; the inherited
    // composeElements decides which children, if any, appear.
    composeAttributes(object);
    xml.open(NS_MIF, name);
    composeElements(object);
    xml.close();
  }

  @Override
  protected void composeAttributes(MIFBaseObject object) throws OHFException, IOException {
    super.composeAttributes(object);
    MIFRealmElement item = (MIFRealmElement) object;
    xml.attribute("code", item.getCode(), true);
  }
}
