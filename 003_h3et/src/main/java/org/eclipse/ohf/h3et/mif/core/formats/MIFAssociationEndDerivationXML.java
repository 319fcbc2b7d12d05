/*
 * Adds the associationEndName attribute to the class-derivation handling inherited from
 * MIFClassDerivationXML, and produces MIFAssociationEndDerivation objects.
 * MIFAssociationEndBaseXML reaches this class through MIFTypeRegistry for each derivedFrom child.
 * Both parsing routes set associationEndName before delegating to the superclass. Composing lets
 * the superclass write its attributes first and appends associationEndName after them.
 */
package org.eclipse.ohf.h3et.mif.core.formats;

import java.io.IOException;
import java.util.Map;
import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;
import org.eclipse.ohf.h3et.mif.core.base.ParsingInformation;
import org.eclipse.ohf.h3et.mif.core.model.MIFAssociationEndDerivation;
import org.eclipse.ohf.utilities.OHFException;
import org.eclipse.ohf.utilities.xml.XMLWriter;
import org.w3c.dom.Element;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Parser and composer for MIFAssociationEndDerivation.
 * 
 * Attributes: associationEndName
 */
public class MIFAssociationEndDerivationXML extends MIFClassDerivationXML {

  public MIFAssociationEndDerivationXML(MIFBaseObject owner, ParsingInformation information, Map<String, MIFBaseObject> idMap) {
    super(owner, information, idMap);
  }

  protected MIFBaseObject createElement(MIFBaseObject owner) {
    return new MIFAssociationEndDerivation(owner);
  }

  public MIFAssociationEndDerivation item() {
    return (MIFAssociationEndDerivation) element;
  }

  public void parseAttributes(XmlPullParser xpp) throws XmlPullParserException {
    // An absent attribute yields null from getAttributeValue, and that null is stored as it is.
    item().setAssociationEndName(xpp.getAttributeValue(null, "associationEndName"));
    super.parseAttributes(xpp);
  }

  /**
   * An attribute is taken and marked only when present and of a valid form.
   */
  public void parse(Element elem, Map<MIFBaseObject, Element> elemMap) throws H3ETException, XmlPullParserException {
    // Only presence is checked, because the value is kept as a plain string.
    if (elem.hasAttribute("associationEndName")) {
      item().setAssociationEndName(elem.getAttribute("associationEndName"));
      markAttribute(elem.getAttributeNode("associationEndName"));
    }
    super.parse(elem, elemMap);
  }

  public MIFAssociationEndDerivationXML(XMLWriter xml) {
    super(xml);
  }

  public void compose(String name, MIFBaseObject object) throws OHFException, XmlPullParserException, IOException {
    composeAssociationEndDerivation(name, (MIFAssociationEndDerivation) object);
  }

  public void composeAssociationEndDerivation(String name, MIFAssociationEndDerivation object) throws OHFException, XmlPullParserException, IOException {
    // Attributes are written before xml.open; child elements, all inherited here, are written
    // before xml.close.
    composeAttributes(object);
    xml.open(NS_MIF, name);
    composeElements(object);
    xml.close();
  }

  @Override
  protected void composeAttributes(MIFBaseObject object) throws OHFException, IOException {
    // The superclass writes its attributes first, so associationEndName is emitted last.
    super.composeAttributes(object);
    MIFAssociationEndDerivation item = (MIFAssociationEndDerivation) object;
    xml.attribute("associationEndName", item.getAssociationEndName(), true);
  }
}
