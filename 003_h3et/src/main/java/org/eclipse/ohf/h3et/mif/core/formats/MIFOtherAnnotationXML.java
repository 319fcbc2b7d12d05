/*
 * Reads and writes an other-annotation object as XML, adding a type string attribute to the basic
 * annotation base; the attribute is read with no namespace. Reading sets it before the base class
 * runs, on either the pull path or the DOM path. Composing writes the base attributes and then
 * type, opens the element, writes the base children and closes it.
 */
package org.eclipse.ohf.h3et.mif.core.formats;

import java.io.IOException;
import java.util.Map;
import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;
import org.eclipse.ohf.h3et.mif.core.base.ParsingInformation;
import org.eclipse.ohf.h3et.mif.core.model.MIFOtherAnnotation;
import org.eclipse.ohf.utilities.OHFException;
import org.eclipse.ohf.utilities.xml.XMLWriter;
import org.w3c.dom.Element;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Parser and composer for MIFOtherAnnotation.
 * 
 * Attributes: type
 */
public class MIFOtherAnnotationXML extends MIFBasicAnnotationXML {

  public MIFOtherAnnotationXML(MIFBaseObject owner, ParsingInformation information, Map<String, MIFBaseObject> idMap) {
    super(owner, information, idMap);
  }

  protected MIFBaseObject createElement(MIFBaseObject owner) {
    return new MIFOtherAnnotation(owner);
  }

  public MIFOtherAnnotation item() {
    return (MIFOtherAnnotation) element;
  }

  /**
   * Null if type is absent, which replaces any earlier value; base attributes follow.
   */
  public void parseAttributes(XmlPullParser xpp) throws XmlPullParserException {
    item().setType(xpp.getAttributeValue(null, "type"));
    super.parseAttributes(xpp);
  }

  /**
   * An attribute is taken and marked only when present and of a valid form.
   */
  public void parse(Element elem, Map<MIFBaseObject, Element> elemMap) throws H3ETException, XmlPullParserException {
    // Only a present attribute is copied, and its node is passed to markAttribute before base
    // parsing continues.
    if (elem.hasAttribute("type")) {
      item().setType(elem.getAttribute("type"));
      markAttribute(elem.getAttributeNode("type"));
    }
    super.parse(elem, elemMap);
  }

  public MIFOtherAnnotationXML(XMLWriter xml) {
    super(xml);
  }

  public void compose(String name, MIFBaseObject object) throws OHFException, XmlPullParserException, IOException {
    composeOtherAnnotation(name, (MIFOtherAnnotation) object);
  }

  /**
   * Attributes are set before open so they belong to the start tag.
   */
  public void composeOtherAnnotation(String name, MIFOtherAnnotation object) throws OHFException, XmlPullParserException, IOException {
    composeAttributes(object);
    xml.open(NS_MIF, name);
    composeElements(object);
    xml.close();
  }

  @Override
  protected void composeAttributes(MIFBaseObject object) throws OHFException, IOException {
    // Base attributes are written before type.
    super.composeAttributes(object);
    MIFOtherAnnotation item = (MIFOtherAnnotation) object;
    xml.attribute("type", item.getType(), true);
  }
}
