/*
 * Maps a MIFGraphicInformation model object to and from XML. Its only content of its own is a
 * semanticLinkId attribute. The reading constructor serves two input paths: a streaming
 * XmlPullParser path through parseAttributes, and a DOM path through parse. The XMLWriter
 * constructor serves output through compose. Each override handles the local attribute first and
 * then hands the inherited content to MIFBaseObjectXML.
 */
package org.eclipse.ohf.h3et.mif.core.formats;

import java.io.IOException;
import java.util.Map;
import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;
import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObjectXML;
import org.eclipse.ohf.h3et.mif.core.base.ParsingInformation;
import org.eclipse.ohf.h3et.mif.core.model.MIFGraphicInformation;
import org.eclipse.ohf.utilities.OHFException;
import org.eclipse.ohf.utilities.xml.XMLWriter;
import org.w3c.dom.Element;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Parser and composer for MIFGraphicInformation.
 * 
 * Attributes: semanticLinkId
 */
public class MIFGraphicInformationXML extends MIFBaseObjectXML {

  public MIFGraphicInformationXML(MIFBaseObject owner, ParsingInformation information, Map<String, MIFBaseObject> idMap) {
    super(owner, information, idMap);
  }

  /**
   * Factory hook that builds the MIFGraphicInformation attached to the given owner, the object
   * that item() casts the inherited element field to.
   */
  protected MIFBaseObject createElement(MIFBaseObject owner) {
    return new MIFGraphicInformation(owner);
  }

  public MIFGraphicInformation item() {
    return (MIFGraphicInformation) element;
  }

  public void parseAttributes(XmlPullParser xpp) throws XmlPullParserException {
    // getAttributeValue returns null for a missing attribute, so on the streaming path an absent
    // semanticLinkId sets the value to null. The DOM path below leaves the value untouched when
    // the attribute is absent.
    item().setSemanticLinkId(xpp.getAttributeValue(null, "semanticLinkId"));
    super.parseAttributes(xpp);
  }

  /**
   * An attribute is taken and marked only when present and of a valid form.
   */
  public void parse(Element elem, Map<MIFBaseObject, Element> elemMap) throws H3ETException, XmlPullParserException {
    if (elem.hasAttribute("semanticLinkId")) {
      item().setSemanticLinkId(elem.getAttribute("semanticLinkId"));
      markAttribute(elem.getAttributeNode("semanticLinkId"));
    }
    super.parse(elem, elemMap);
  }

  public MIFGraphicInformationXML(XMLWriter xml) {
    super(xml);
  }

  public void compose(String name, MIFBaseObject object) throws OHFException, XmlPullParserException, IOException {
    composeGraphicInformation(name, (MIFGraphicInformation) object);
  }

  public void composeGraphicInformation(String name, MIFGraphicInformation object) throws OHFException, XmlPullParserException, IOException {
    // Composition follows a fixed order: attributes go to the writer first, then open starts the
    // element in the NS_MIF namespace, then the inherited child elements are written, then close
    // ends the element.
    composeAttributes(object);
    xml.open(NS_MIF, name);
    composeElements(object);
    xml.close();
  }

  @Override
  protected void composeAttributes(MIFBaseObject object) throws OHFException, IOException {
    super.composeAttributes(object);
    MIFGraphicInformation item = (MIFGraphicInformation) object;
    xml.attribute("semanticLinkId", item.getSemanticLinkId(), true);
  }
}
