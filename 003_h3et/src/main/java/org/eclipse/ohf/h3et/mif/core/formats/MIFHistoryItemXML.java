/*
 * Reads and writes a MIFHistoryItem: dateTime, responsiblePersonName and a boolean
 * isSubstantiveChange as attributes, plus an XHTML description as its only own child element. On
 * both the pull path (parseAttributes) and the DOM path (parse), the attributes are taken before
 * the base class runs. The description is read and written by a MIFXhtmlContentXML built directly
 * rather than chosen through MIFTypeRegistry, so xsi:type plays no part in it.
 */
package org.eclipse.ohf.h3et.mif.core.formats;

import java.io.IOException;
import java.util.Map;
import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.mif.core.MIFDOMParserException;
import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;
import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObjectXML;
import org.eclipse.ohf.h3et.mif.core.base.MIFXhtmlContent;
import org.eclipse.ohf.h3et.mif.core.base.MIFXhtmlContentXML;
import org.eclipse.ohf.h3et.mif.core.base.ParsingInformation;
import org.eclipse.ohf.h3et.mif.core.model.MIFHistoryItem;
import org.eclipse.ohf.utilities.OHFException;
import org.eclipse.ohf.utilities.xml.XMLWriter;
import org.w3c.dom.Element;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Parser and composer for MIFHistoryItem.
 * 
 * Attributes: dateTime, responsiblePersonName, isSubstantiveChange
 * 
 * Elements: description
 */
public class MIFHistoryItemXML extends MIFBaseObjectXML {

  public MIFHistoryItemXML(MIFBaseObject owner, ParsingInformation information, Map<String, MIFBaseObject> idMap) {
    super(owner, information, idMap);
  }

  protected MIFBaseObject createElement(MIFBaseObject owner) {
    return new MIFHistoryItem(owner);
  }

  public MIFHistoryItem item() {
    return (MIFHistoryItem) element;
  }

  public void parseAttributes(XmlPullParser xpp) throws XmlPullParserException {
    // dateTime and responsiblePersonName are copied as raw strings with no format check, and a
    // missing attribute becomes null.
    item().setDateTime(xpp.getAttributeValue(null, "dateTime"));
    item().setResponsiblePersonName(xpp.getAttributeValue(null, "responsiblePersonName"));
    // The null test keeps toBoolean from seeing an absent attribute, which leaves the field as it
    // was. No isBoolean check runs on this path, unlike the DOM path.
    if (xpp.getAttributeValue(null, "isSubstantiveChange") != null)
      item().setIsSubstantiveChange(toBoolean(xpp.getAttributeValue(null, "isSubstantiveChange")));
    super.parseAttributes(xpp);
  }

  /**
   * An attribute is taken and marked only when present and of a valid form.
   */
  public void parse(Element elem, Map<MIFBaseObject, Element> elemMap) throws H3ETException, XmlPullParserException {
    if (elem.hasAttribute("dateTime")) {
      item().setDateTime(elem.getAttribute("dateTime"));
      markAttribute(elem.getAttributeNode("dateTime"));
    }
    if (elem.hasAttribute("responsiblePersonName")) {
      item().setResponsiblePersonName(elem.getAttribute("responsiblePersonName"));
      markAttribute(elem.getAttributeNode("responsiblePersonName"));
    }
    // A present value that fails isBoolean is neither stored nor marked, so the field keeps its
    // prior value.
    if (elem.hasAttribute("isSubstantiveChange") && isBoolean(elem.getAttribute("isSubstantiveChange"))) {
      item().setIsSubstantiveChange(toBoolean(elem.getAttribute("isSubstantiveChange")));
      markAttribute(elem.getAttributeNode("isSubstantiveChange"));
    }
    super.parse(elem, elemMap);
  }

  public void parseElement(XmlPullParser xpp) throws XmlPullParserException, IOException, OHFException {
    if (xpp.getName().equals("description")) {
      // The description parser is created with the history item as owner. Its item is set on the
      // history item before parse reads the description content, and a second description tag
      // replaces the first.
      MIFXhtmlContentXML parser = new MIFXhtmlContentXML(item(), information, idMap);
      item().setDescription(parser.item());
      parser.parse(xpp, "description");
    } else
      super.parseElement(xpp);
  }

  public String getElementNames() {
    return ", description"+super.getElementNames();
  }

  public void parseChild(Element child, Map<MIFBaseObject, Element> elemMap) throws MIFDOMParserException {
    if (child.getLocalName().equals("description")) {
      MIFXhtmlContentXML parser = new MIFXhtmlContentXML(item(), information, idMap);
      item().setDescription(parser.item());
      parser.parseContent(child, elemMap);
    } else
      super.parseChild(child, elemMap);
  }

  public MIFHistoryItemXML(XMLWriter xml) {
    super(xml);
  }

  public void compose(String name, MIFBaseObject object) throws OHFException, XmlPullParserException, IOException {
    composeHistoryItem(name, (MIFHistoryItem) object);
  }

  /**
   * Fixed order: attributes first, then open under NS_MIF, then child elements, then close.
   */
  public void composeHistoryItem(String name, MIFHistoryItem object) throws OHFException, XmlPullParserException, IOException {
    composeAttributes(object);
    xml.open(NS_MIF, name);
    composeElements(object);
    xml.close();
  }

  @Override
  protected void composeAttributes(MIFBaseObject object) throws OHFException, IOException {
    super.composeAttributes(object);
    MIFHistoryItem item = (MIFHistoryItem) object;
    xml.attribute("dateTime", item.getDateTime(), true);
    xml.attribute("responsiblePersonName", item.getResponsiblePersonName(), true);
    // isSubstantiveChange is written only when the model reports it as set, as the text "true" or
    // "false" produced by Boolean.toString.
    if (item.hasIsSubstantiveChange())
      xml.attribute("isSubstantiveChange", Boolean.toString(item.getIsSubstantiveChange()), true);
  }

  @Override
  protected void composeElements(MIFBaseObject object) throws OHFException, XmlPullParserException, IOException {
    super.composeElements(object);
    MIFHistoryItem item = (MIFHistoryItem) object;
    // The description follows the base elements and is written only when the model holds one.
    if (item.hasDescription())
      new MIFXhtmlContentXML(xml).compose("description", item.getDescription());
  }
}
