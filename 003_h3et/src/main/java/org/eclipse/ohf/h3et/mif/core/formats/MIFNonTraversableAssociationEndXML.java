/*
 * Reads and writes a non-traversable association end as XML, adding a participantClassName string
 * attribute on top of the association end base. Reading sets this attribute first and then lets
 * the base class continue, through parseAttributes on the pull path or parse on the DOM path.
 * Writing emits the base attributes and then this one, opens the element, writes the base children
 * and closes it.
 */
package org.eclipse.ohf.h3et.mif.core.formats;

import java.io.IOException;
import java.util.Map;
import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;
import org.eclipse.ohf.h3et.mif.core.base.ParsingInformation;
import org.eclipse.ohf.h3et.mif.core.model.MIFNonTraversableAssociationEnd;
import org.eclipse.ohf.utilities.OHFException;
import org.eclipse.ohf.utilities.xml.XMLWriter;
import org.w3c.dom.Element;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Parser and composer for MIFNonTraversableAssociationEnd.
 * 
 * Attributes: participantClassName
 */
public class MIFNonTraversableAssociationEndXML extends MIFAssociationEndBaseXML {

  public MIFNonTraversableAssociationEndXML(MIFBaseObject owner, ParsingInformation information, Map<String, MIFBaseObject> idMap) {
    super(owner, information, idMap);
  }

  protected MIFBaseObject createElement(MIFBaseObject owner) {
    return new MIFNonTraversableAssociationEnd(owner);
  }

  public MIFNonTraversableAssociationEnd item() {
    return (MIFNonTraversableAssociationEnd) element;
  }

  /**
   * The pull path assigns even when the attribute is absent, giving null; base attributes are read
   * after it.
   */
  public void parseAttributes(XmlPullParser xpp) throws XmlPullParserException {
    item().setParticipantClassName(xpp.getAttributeValue(null, "participantClassName"));
    super.parseAttributes(xpp);
  }

  /**
   * An attribute is taken and marked only when present and of a valid form.
   */
  public void parse(Element elem, Map<MIFBaseObject, Element> elemMap) throws H3ETException, XmlPullParserException {
    // The DOM path assigns and marks only a present attribute, so absence keeps the earlier value;
    // the base class then parses the remainder.
    if (elem.hasAttribute("participantClassName")) {
      item().setParticipantClassName(elem.getAttribute("participantClassName"));
      markAttribute(elem.getAttributeNode("participantClassName"));
    }
    super.parse(elem, elemMap);
  }

  public MIFNonTraversableAssociationEndXML(XMLWriter xml) {
    super(xml);
  }

  public void compose(String name, MIFBaseObject object) throws OHFException, XmlPullParserException, IOException {
    composeNonTraversableAssociationEnd(name, (MIFNonTraversableAssociationEnd) object);
  }

  /**
   * Attributes come first, since they must be on the start tag written by open.
   */
  public void composeNonTraversableAssociationEnd(String name, MIFNonTraversableAssociationEnd object) throws OHFException, XmlPullParserException, IOException {
    composeAttributes(object);
    xml.open(NS_MIF, name);
    composeElements(object);
    xml.close();
  }

  @Override
  protected void composeAttributes(MIFBaseObject object) throws OHFException, IOException {
    // Base attributes come before participantClassName in the output.
    super.composeAttributes(object);
    MIFNonTraversableAssociationEnd item = (MIFNonTraversableAssociationEnd) object;
    xml.attribute("participantClassName", item.getParticipantClassName(), true);
  }
}
