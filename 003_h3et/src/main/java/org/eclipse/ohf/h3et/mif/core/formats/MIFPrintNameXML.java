/*
 * Moves the language and text attributes of a MIFPrintName between XML and the model object,
 * reading from a pull parser or a DOM element and writing through an XMLWriter. Both parse paths
 * set this class's attributes before handing over to MIFBaseObjectXML. The composer writes
 * attributes, opens the element, writes inherited children and closes it, always in that order.
 */
package org.eclipse.ohf.h3et.mif.core.formats;

import java.io.IOException;
import java.util.Map;
import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;
import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObjectXML;
import org.eclipse.ohf.h3et.mif.core.base.ParsingInformation;
import org.eclipse.ohf.h3et.mif.core.model.MIFPrintName;
import org.eclipse.ohf.utilities.OHFException;
import org.eclipse.ohf.utilities.xml.XMLWriter;
import org.w3c.dom.Element;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Parser and composer for MIFPrintName.
 * 
 * Attributes: language, text
 */
public class MIFPrintNameXML extends MIFBaseObjectXML {

  public MIFPrintNameXML(MIFBaseObject owner, ParsingInformation information, Map<String, MIFBaseObject> idMap) {
    super(owner, information, idMap);
  }

  /**
   * Supplies the MIFPrintName that parsing fills, bound to the given owner; item() casts the
   * inherited element back to this type.
   */
  protected MIFBaseObject createElement(MIFBaseObject owner) {
    return new MIFPrintName(owner);
  }

  public MIFPrintName item() {
    return (MIFPrintName) element;
  }

  public void parseAttributes(XmlPullParser xpp) throws XmlPullParserException {
    // An attribute the pull parser does not find is stored as null.
    item().setLanguage(xpp.getAttributeValue(null, "language"));
    item().setText(xpp.getAttributeValue(null, "text"));
    super.parseAttributes(xpp);
  }

  /**
   * An attribute is taken and marked only when present and of a valid form.
   */
  public void parse(Element elem, Map<MIFBaseObject, Element> elemMap) throws H3ETException, XmlPullParserException {
    // Absent attributes are skipped, so the setters and markAttribute run only for attributes the
    // element actually carries.
    if (elem.hasAttribute("language")) {
      item().setLanguage(elem.getAttribute("language"));
      markAttribute(elem.getAttributeNode("language"));
    }
    if (elem.hasAttribute("text")) {
      item().setText(elem.getAttribute("text"));
      markAttribute(elem.getAttributeNode("text"));
    }
    super.parse(elem, elemMap);
  }

  public MIFPrintNameXML(XMLWriter xml) {
    super(xml);
  }

  public void compose(String name, MIFBaseObject object) throws OHFException, XmlPullParserException, IOException {
    composePrintName(name, (MIFPrintName) object);
  }

  public void composePrintName(String name, MIFPrintName object) throws OHFException, XmlPullParserException, IOException {
    // The open and close calls bracket whatever composeElements writes, so inherited children end
    // up inside this element.
    composeAttributes(object);
    xml.open(NS_MIF, name);
    composeElements(object);
    xml.close();
  }

  @Override
  protected void composeAttributes(MIFBaseObject object) throws OHFException, IOException {
    super.composeAttributes(object);
    MIFPrintName item = (MIFPrintName) object;
    xml.attribute("language", item.getLanguage(), true);
    xml.attribute("text", item.getText(), true);
  }
}
