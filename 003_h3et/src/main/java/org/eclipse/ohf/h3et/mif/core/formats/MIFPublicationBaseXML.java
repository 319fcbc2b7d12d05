/*
 * Reads and writes the name and title attributes of a MIFPublicationBase and is the class that
 * MIFPublicationItemXML extends. Pull and DOM parsing each set these attributes before delegating
 * to MIFBaseObjectXML. Composing writes the inherited attributes, then name and title, then opens
 * the element around the inherited children.
 */
package org.eclipse.ohf.h3et.mif.core.formats;

import java.io.IOException;
import java.util.Map;
import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;
import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObjectXML;
import org.eclipse.ohf.h3et.mif.core.base.ParsingInformation;
import org.eclipse.ohf.h3et.mif.core.model.MIFPublicationBase;
import org.eclipse.ohf.utilities.OHFException;
import org.eclipse.ohf.utilities.xml.XMLWriter;
import org.w3c.dom.Element;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Parser and composer for MIFPublicationBase.
 * 
 * Attributes: name, title
 */
public class MIFPublicationBaseXML extends MIFBaseObjectXML {

  public MIFPublicationBaseXML(MIFBaseObject owner, ParsingInformation information, Map<String, MIFBaseObject> idMap) {
    super(owner, information, idMap);
  }

  /**
   * Factory for the object being filled; subclasses such as MIFPublicationItemXML override it to
   * create their own model type.
   */
  protected MIFBaseObject createElement(MIFBaseObject owner) {
    return new MIFPublicationBase(owner);
  }

  public MIFPublicationBase item() {
    return (MIFPublicationBase) element;
  }

  public void parseAttributes(XmlPullParser xpp) throws XmlPullParserException {
    // Missing attributes reach the setters as null from the pull parser.
    item().setName(xpp.getAttributeValue(null, "name"));
    item().setTitle(xpp.getAttributeValue(null, "title"));
    super.parseAttributes(xpp);
  }

  /**
   * An attribute is taken and marked only when present and of a valid form.
   */
  public void parse(Element elem, Map<MIFBaseObject, Element> elemMap) throws H3ETException, XmlPullParserException {
    // Each attribute is copied and marked only when the element carries it; otherwise the item
    // keeps its existing value.
    if (elem.hasAttribute("name")) {
      item().setName(elem.getAttribute("name"));
      markAttribute(elem.getAttributeNode("name"));
    }
    if (elem.hasAttribute("title")) {
      item().setTitle(elem.getAttribute("title"));
      markAttribute(elem.getAttributeNode("title"));
    }
    super.parse(elem, elemMap);
  }

  public MIFPublicationBaseXML(XMLWriter xml) {
    super(xml);
  }

  public void compose(String name, MIFBaseObject object) throws OHFException, XmlPullParserException, IOException {
    composePublicationBase(name, (MIFPublicationBase) object);
  }

  public void composePublicationBase(String name, MIFPublicationBase object) throws OHFException, XmlPullParserException, IOException {
    composeAttributes(object);
    xml.open(NS_MIF, name);
    composeElements(object);
    xml.close();
  }

  @Override
  protected void composeAttributes(MIFBaseObject object) throws OHFException, IOException {
    // Calling super first puts the inherited attributes ahead of name and title in the output.
    super.composeAttributes(object);
    MIFPublicationBase item = (MIFPublicationBase) object;
    xml.attribute("name", item.getName(), true);
    xml.attribute("title", item.getTitle(), true);
  }
}
