/*
 * Reads and writes a MIFSupportedProperty, whose one own attribute is propertyName; everything
 * else is handled by MIFBaseObjectXML. Pull parsing sets propertyName in parseAttributes, and DOM
 * parsing sets it in parse. compose emits the element with propertyName after the inherited
 * attributes, followed by the inherited elements.
 */
package org.eclipse.ohf.h3et.mif.core.formats;

import java.io.IOException;
import java.util.Map;
import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;
import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObjectXML;
import org.eclipse.ohf.h3et.mif.core.base.ParsingInformation;
import org.eclipse.ohf.h3et.mif.core.model.MIFSupportedProperty;
import org.eclipse.ohf.utilities.OHFException;
import org.eclipse.ohf.utilities.xml.XMLWriter;
import org.w3c.dom.Element;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Parser and composer for MIFSupportedProperty.
 * 
 * Attributes: propertyName
 */
public class MIFSupportedPropertyXML extends MIFBaseObjectXML {

  public MIFSupportedPropertyXML(MIFBaseObject owner, ParsingInformation information, Map<String, MIFBaseObject> idMap) {
    super(owner, information, idMap);
  }

  protected MIFBaseObject createElement(MIFBaseObject owner) {
    return new MIFSupportedProperty(owner);
  }

  public MIFSupportedProperty item() {
    return (MIFSupportedProperty) element;
  }

  public void parseAttributes(XmlPullParser xpp) throws XmlPullParserException {
    // getAttributeValue returns null when propertyName is absent, so this path sets the value to
    // null in that case, unlike the DOM path, which leaves it untouched.
    item().setPropertyName(xpp.getAttributeValue(null, "propertyName"));
    super.parseAttributes(xpp);
  }

  /**
   * An attribute is taken and marked only when present and of a valid form.
   */
  public void parse(Element elem, Map<MIFBaseObject, Element> elemMap) throws H3ETException, XmlPullParserException {
    // The check stops a missing attribute from being stored as the empty string that DOM
    // getAttribute returns. Only an attribute that is present is passed to markAttribute.
    if (elem.hasAttribute("propertyName")) {
      item().setPropertyName(elem.getAttribute("propertyName"));
      markAttribute(elem.getAttributeNode("propertyName"));
    }
    super.parse(elem, elemMap);
  }

  public MIFSupportedPropertyXML(XMLWriter xml) {
    super(xml);
  }

  public void compose(String name, MIFBaseObject object) throws OHFException, XmlPullParserException, IOException {
    composeSupportedProperty(name, (MIFSupportedProperty) object);
  }

  /**
   * composeAttributes runs before open, and composeElements runs between open and close. Keep that
   * order if new attributes or elements are added.
   */
  public void composeSupportedProperty(String name, MIFSupportedProperty object) throws OHFException, XmlPullParserException, IOException {
    composeAttributes(object);
    xml.open(NS_MIF, name);
    composeElements(object);
    xml.close();
  }

  @Override
  protected void composeAttributes(MIFBaseObject object) throws OHFException, IOException {
    super.composeAttributes(object);
    MIFSupportedProperty item = (MIFSupportedProperty) object;
    xml.attribute("propertyName", item.getPropertyName(), true);
  }
}
