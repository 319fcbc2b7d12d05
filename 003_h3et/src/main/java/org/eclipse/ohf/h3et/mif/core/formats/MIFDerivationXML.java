/*
 * Reads and writes the relationship attribute of a MIFDerivation, on top of what MIFBaseObjectXML
 * handles. Pull parsing and DOM parsing each set the relationship first and then hand the rest to
 * the superclass. Composing writes the base attributes, then relationship, then opens the
 * caller-named element, writes the base child elements and closes it.
 */
package org.eclipse.ohf.h3et.mif.core.formats;

import java.io.IOException;
import java.util.Map;
import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;
import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObjectXML;
import org.eclipse.ohf.h3et.mif.core.base.ParsingInformation;
import org.eclipse.ohf.h3et.mif.core.model.MIFDerivation;
import org.eclipse.ohf.h3et.mif.core.model.MIFDerivationRelationshipKind;
import org.eclipse.ohf.utilities.OHFException;
import org.eclipse.ohf.utilities.xml.XMLWriter;
import org.w3c.dom.Element;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Parser and composer for MIFDerivation.
 * 
 * Attributes: relationship
 */
public class MIFDerivationXML extends MIFBaseObjectXML {

  public MIFDerivationXML(MIFBaseObject owner, ParsingInformation information, Map<String, MIFBaseObject> idMap) {
    super(owner, information, idMap);
  }

  protected MIFBaseObject createElement(MIFBaseObject owner) {
    return new MIFDerivation(owner);
  }

  public MIFDerivation item() {
    return (MIFDerivation) element;
  }

  public void parseAttributes(XmlPullParser xpp) throws XmlPullParserException {
    // XmlPullParser returns null for a missing attribute, and that null goes straight to
    // valueFromAttributeContent with no isValid check, unlike the DOM path below.
    item().setRelationship(MIFDerivationRelationshipKind.valueFromAttributeContent(xpp.getAttributeValue(null, "relationship")));
    super.parseAttributes(xpp);
  }

  /**
   * An attribute is taken and marked only when present and of a valid form.
   */
  public void parse(Element elem, Map<MIFBaseObject, Element> elemMap) throws H3ETException, XmlPullParserException {
    // Whether or not relationship is accepted, the superclass still parses the element, so a
    // rejected value only leaves the field as it was.
    if (elem.hasAttribute("relationship") && MIFDerivationRelationshipKind.isValid(elem.getAttribute("relationship"))) {
      item().setRelationship(MIFDerivationRelationshipKind.valueFromAttributeContent(elem.getAttribute("relationship")));
      markAttribute(elem.getAttributeNode("relationship"));
    }
    super.parse(elem, elemMap);
  }

  public MIFDerivationXML(XMLWriter xml) {
    super(xml);
  }

  public void compose(String name, MIFBaseObject object) throws OHFException, XmlPullParserException, IOException {
    composeDerivation(name, (MIFDerivation) object);
  }

  public void composeDerivation(String name, MIFDerivation object) throws OHFException, XmlPullParserException, IOException {
    composeAttributes(object);
    xml.open(NS_MIF, name);
    composeElements(object);
    xml.close();
  }

  @Override
  protected void composeAttributes(MIFBaseObject object) throws OHFException, IOException {
    super.composeAttributes(object);
    MIFDerivation item = (MIFDerivation) object;
    // Relationship is written after the base attributes and only when set, so an unset
    // relationship produces no attribute at all.
    if (item.hasRelationship())
      xml.attribute("relationship", item.getRelationship().asAttributeContent(), true);
  }
}
