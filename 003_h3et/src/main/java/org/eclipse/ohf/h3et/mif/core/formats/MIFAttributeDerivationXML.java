/*
 * Reads and writes the XML form of a MIFAttributeDerivation, which is a class derivation plus one
 * attributeName attribute. Both parse paths set attributeName before deferring to the
 * class-derivation parser. Composing writes the inherited attributes first and attributeName last.
 */
package org.eclipse.ohf.h3et.mif.core.formats;

import java.io.IOException;
import java.util.Map;
import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;
import org.eclipse.ohf.h3et.mif.core.base.ParsingInformation;
import org.eclipse.ohf.h3et.mif.core.model.MIFAttributeDerivation;
import org.eclipse.ohf.utilities.OHFException;
import org.eclipse.ohf.utilities.xml.XMLWriter;
import org.w3c.dom.Element;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Parser and composer for MIFAttributeDerivation.
 * 
 * Attributes: attributeName
 */
public class MIFAttributeDerivationXML extends MIFClassDerivationXML {

  public MIFAttributeDerivationXML(MIFBaseObject owner, ParsingInformation information, Map<String, MIFBaseObject> idMap) {
    super(owner, information, idMap);
  }

  protected MIFBaseObject createElement(MIFBaseObject owner) {
    return new MIFAttributeDerivation(owner);
  }

  public MIFAttributeDerivation item() {
    return (MIFAttributeDerivation) element;
  }

  /**
   * With the pull parser, a missing attributeName is passed to the setter as null rather than
   * skipped, and it is set before the superclass reads its attributes.
   */
  public void parseAttributes(XmlPullParser xpp) throws XmlPullParserException {
    item().setAttributeName(xpp.getAttributeValue(null, "attributeName"));
    super.parseAttributes(xpp);
  }

  /**
   * An attribute is taken and marked only when present and of a valid form.
   */
  public void parse(Element elem, Map<MIFBaseObject, Element> elemMap) throws H3ETException, XmlPullParserException {
    if (elem.hasAttribute("attributeName")) {
      item().setAttributeName(elem.getAttribute("attributeName"));
      markAttribute(elem.getAttributeNode("attributeName"));
    }
    // The class-derivation parser runs only after attributeName has been stored and marked.
    super.parse(elem, elemMap);
  }

  public MIFAttributeDerivationXML(XMLWriter xml) {
    super(xml);
  }

  public void compose(String name, MIFBaseObject object) throws OHFException, XmlPullParserException, IOException {
    composeAttributeDerivation(name, (MIFAttributeDerivation) object);
  }

  /**
   * Writes the element in four steps: attributes, open, children, close. The children are all
   * inherited because this class declares none.
   */
  public void composeAttributeDerivation(String name, MIFAttributeDerivation object) throws OHFException, XmlPullParserException, IOException {
    composeAttributes(object);
    xml.open(NS_MIF, name);
    composeElements(object);
    xml.close();
  }

  @Override
  protected void composeAttributes(MIFBaseObject object) throws OHFException, IOException {
    super.composeAttributes(object);
    MIFAttributeDerivation item = (MIFAttributeDerivation) object;
    // Written after every class-derivation attribute, so it is the last attribute on the element.
    xml.attribute("attributeName", item.getAttributeName(), true);
  }
}
