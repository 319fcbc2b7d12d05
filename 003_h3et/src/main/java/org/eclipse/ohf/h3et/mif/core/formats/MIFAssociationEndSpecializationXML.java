/*
 * Reads and writes an association-end specialization: an element holding className and
 * traversalName, with no child elements handled in this class. MIFAssociationEndBaseXML creates it
 * through MIFTypeRegistry for each choiceItem child and composes the items back under that name.
 * The pull route copies both string attributes unconditionally, while the DOM route copies each
 * only when it is present. Composing writes them after the attributes supplied by
 * MIFBaseObjectXML.
 */
package org.eclipse.ohf.h3et.mif.core.formats;

import java.io.IOException;
import java.util.Map;
import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;
import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObjectXML;
import org.eclipse.ohf.h3et.mif.core.base.ParsingInformation;
import org.eclipse.ohf.h3et.mif.core.model.MIFAssociationEndSpecialization;
import org.eclipse.ohf.utilities.OHFException;
import org.eclipse.ohf.utilities.xml.XMLWriter;
import org.w3c.dom.Element;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Parser and composer for MIFAssociationEndSpecialization.
 * 
 * Attributes: className, traversalName
 */
public class MIFAssociationEndSpecializationXML extends MIFBaseObjectXML {

  public MIFAssociationEndSpecializationXML(MIFBaseObject owner, ParsingInformation information, Map<String, MIFBaseObject> idMap) {
    super(owner, information, idMap);
  }

  protected MIFBaseObject createElement(MIFBaseObject owner) {
    return new MIFAssociationEndSpecialization(owner);
  }

  public MIFAssociationEndSpecialization item() {
    // The cast expects element to be the MIFAssociationEndSpecialization that createElement
    // builds.
    return (MIFAssociationEndSpecialization) element;
  }

  public void parseAttributes(XmlPullParser xpp) throws XmlPullParserException {
    // Missing attributes give null from getAttributeValue and are stored as null. The DOM route in
    // parse instead leaves the field untouched when an attribute is absent.
    item().setClassName(xpp.getAttributeValue(null, "className"));
    item().setTraversalName(xpp.getAttributeValue(null, "traversalName"));
    super.parseAttributes(xpp);
  }

  /**
   * An attribute is taken and marked only when present and of a valid form.
   */
  public void parse(Element elem, Map<MIFBaseObject, Element> elemMap) throws H3ETException, XmlPullParserException {
    if (elem.hasAttribute("className")) {
      item().setClassName(elem.getAttribute("className"));
      markAttribute(elem.getAttributeNode("className"));
    }
    // traversalName is handled independently of className, so either may be present alone.
    if (elem.hasAttribute("traversalName")) {
      item().setTraversalName(elem.getAttribute("traversalName"));
      markAttribute(elem.getAttributeNode("traversalName"));
    }
    super.parse(elem, elemMap);
  }

  public MIFAssociationEndSpecializationXML(XMLWriter xml) {
    super(xml);
  }

  public void compose(String name, MIFBaseObject object) throws OHFException, XmlPullParserException, IOException {
    composeAssociationEndSpecialization(name, (MIFAssociationEndSpecialization) object);
  }

  public void composeAssociationEndSpecialization(String name, MIFAssociationEndSpecialization object) throws OHFException, XmlPullParserException, IOException {
    // Attributes are emitted before xml.open, and inherited children are written between open and
    // close.
    composeAttributes(object);
    xml.open(NS_MIF, name);
    composeElements(object);
    xml.close();
  }

  @Override
  protected void composeAttributes(MIFBaseObject object) throws OHFException, IOException {
    super.composeAttributes(object);
    MIFAssociationEndSpecialization item = (MIFAssociationEndSpecialization) object;
    // Neither string is has-checked, so null values are passed on to xml.attribute.
    xml.attribute("className", item.getClassName(), true);
    xml.attribute("traversalName", item.getTraversalName(), true);
  }
}
