/*
 * Moves the groupId and groupName attributes of a MIFResponsibleGroup between XML and the model,
 * reading from a pull parser or a DOM element and writing through an XMLWriter. Parsing sets both
 * attributes before delegating to MIFBaseObjectXML. Composing writes the superclass's attributes
 * and then these two, opens the element, writes inherited children and closes it.
 */
package org.eclipse.ohf.h3et.mif.core.formats;

import java.io.IOException;
import java.util.Map;
import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;
import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObjectXML;
import org.eclipse.ohf.h3et.mif.core.base.ParsingInformation;
import org.eclipse.ohf.h3et.mif.core.model.MIFResponsibleGroup;
import org.eclipse.ohf.utilities.OHFException;
import org.eclipse.ohf.utilities.xml.XMLWriter;
import org.w3c.dom.Element;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Parser and composer for MIFResponsibleGroup.
 * 
 * Attributes: groupId, groupName
 */
public class MIFResponsibleGroupXML extends MIFBaseObjectXML {

  /**
   * Parsing constructor; owner, information and idMap go straight to the base class.
   */
  public MIFResponsibleGroupXML(MIFBaseObject owner, ParsingInformation information, Map<String, MIFBaseObject> idMap) {
    super(owner, information, idMap);
  }

  protected MIFBaseObject createElement(MIFBaseObject owner) {
    return new MIFResponsibleGroup(owner);
  }

  public MIFResponsibleGroup item() {
    return (MIFResponsibleGroup) element;
  }

  public void parseAttributes(XmlPullParser xpp) throws XmlPullParserException {
    // Both values are kept as strings exactly as read; an absent attribute gives null.
    item().setGroupId(xpp.getAttributeValue(null, "groupId"));
    item().setGroupName(xpp.getAttributeValue(null, "groupName"));
    super.parseAttributes(xpp);
  }

  /**
   * An attribute is taken and marked only when present and of a valid form.
   */
  public void parse(Element elem, Map<MIFBaseObject, Element> elemMap) throws H3ETException, XmlPullParserException {
    // Each attribute is guarded separately, so a tag with only groupName sets and marks just that
    // one and leaves groupId as it was.
    if (elem.hasAttribute("groupId")) {
      item().setGroupId(elem.getAttribute("groupId"));
      markAttribute(elem.getAttributeNode("groupId"));
    }
    if (elem.hasAttribute("groupName")) {
      item().setGroupName(elem.getAttribute("groupName"));
      markAttribute(elem.getAttributeNode("groupName"));
    }
    super.parse(elem, elemMap);
  }

  public MIFResponsibleGroupXML(XMLWriter xml) {
    super(xml);
  }

  public void compose(String name, MIFBaseObject object) throws OHFException, XmlPullParserException, IOException {
    composeResponsibleGroup(name, (MIFResponsibleGroup) object);
  }

  public void composeResponsibleGroup(String name, MIFResponsibleGroup object) throws OHFException, XmlPullParserException, IOException {
    // Attributes are produced before the open call and children between open and close; keeping
    // this order places the children inside this element.
    composeAttributes(object);
    xml.open(NS_MIF, name);
    composeElements(object);
    xml.close();
  }

  @Override
  protected void composeAttributes(MIFBaseObject object) throws OHFException, IOException {
    super.composeAttributes(object);
    MIFResponsibleGroup item = (MIFResponsibleGroup) object;
    xml.attribute("groupId", item.getGroupId(), true);
    xml.attribute("groupName", item.getGroupName(), true);
  }
}
