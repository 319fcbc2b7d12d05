/*
 * Maps an approval info object to and from an element with approvalStatus and ballotId attributes;
 * this class adds no child elements of its own. approvalStatus travels as MIFApprovalStatusKind:
 * parsing converts the text with valueFromAttributeContent, and composing converts it back with
 * asAttributeContent. Pull parsing reads both attributes unconditionally. The DOM path in parse
 * copies each attribute only when it is present and, for approvalStatus, only when isValid accepts
 * it. Each parse and compose step delegates to MIFBaseObjectXML for the shared part.
 */
package org.eclipse.ohf.h3et.mif.core.formats;

import java.io.IOException;
import java.util.Map;
import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;
import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObjectXML;
import org.eclipse.ohf.h3et.mif.core.base.ParsingInformation;
import org.eclipse.ohf.h3et.mif.core.model.MIFApprovalInfo;
import org.eclipse.ohf.h3et.mif.core.model.MIFApprovalStatusKind;
import org.eclipse.ohf.utilities.OHFException;
import org.eclipse.ohf.utilities.xml.XMLWriter;
import org.w3c.dom.Element;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Parser and composer for MIFApprovalInfo.
 * 
 * Attributes: approvalStatus, ballotId
 */
public class MIFApprovalInfoXML extends MIFBaseObjectXML {

  public MIFApprovalInfoXML(MIFBaseObject owner, ParsingInformation information, Map<String, MIFBaseObject> idMap) {
    super(owner, information, idMap);
  }

  protected MIFBaseObject createElement(MIFBaseObject owner) {
    return new MIFApprovalInfo(owner);
  }

  public MIFApprovalInfo item() {
    return (MIFApprovalInfo) element;
  }

  public void parseAttributes(XmlPullParser xpp) throws XmlPullParserException {
    // There is no presence check on this route: a missing approvalStatus reaches
    // valueFromAttributeContent as null, and a missing ballotId is stored as null.
    item().setApprovalStatus(MIFApprovalStatusKind.valueFromAttributeContent(xpp.getAttributeValue(null, "approvalStatus")));
    item().setBallotId(xpp.getAttributeValue(null, "ballotId"));
    super.parseAttributes(xpp);
  }

  /**
   * An attribute is taken and marked only when present and of a valid form.
   */
  public void parse(Element elem, Map<MIFBaseObject, Element> elemMap) throws H3ETException, XmlPullParserException {
    // An approvalStatus that fails isValid stays unmarked and leaves the field as it was.
    if (elem.hasAttribute("approvalStatus") && MIFApprovalStatusKind.isValid(elem.getAttribute("approvalStatus"))) {
      item().setApprovalStatus(MIFApprovalStatusKind.valueFromAttributeContent(elem.getAttribute("approvalStatus")));
      markAttribute(elem.getAttributeNode("approvalStatus"));
    }
    if (elem.hasAttribute("ballotId")) {
      item().setBallotId(elem.getAttribute("ballotId"));
      markAttribute(elem.getAttributeNode("ballotId"));
    }
    super.parse(elem, elemMap);
  }

  public MIFApprovalInfoXML(XMLWriter xml) {
    super(xml);
  }

  public void compose(String name, MIFBaseObject object) throws OHFException, XmlPullParserException, IOException {
    composeApprovalInfo(name, (MIFApprovalInfo) object);
  }

  public void composeApprovalInfo(String name, MIFApprovalInfo object) throws OHFException, XmlPullParserException, IOException {
    // Attributes are emitted before xml.open and children between open and close. This class does
    // not override composeElements, so only inherited elements appear.
    composeAttributes(object);
    xml.open(NS_MIF, name);
    composeElements(object);
    xml.close();
  }

  @Override
  protected void composeAttributes(MIFBaseObject object) throws OHFException, IOException {
    super.composeAttributes(object);
    MIFApprovalInfo item = (MIFApprovalInfo) object;
    // Only the enum attribute is guarded by hasApprovalStatus. ballotId is passed as it is, so how
    // a null ballot id is written rests with xml.attribute.
    if (item.hasApprovalStatus())
      xml.attribute("approvalStatus", item.getApprovalStatus().asAttributeContent(), true);
    xml.attribute("ballotId", item.getBallotId(), true);
  }
}
