/*
 * Reads and writes a contributor, which carries two plain text attributes, name and role, and no
 * child elements of its own. Both parsing paths set name and role before the base-class handling
 * runs. compose writes the base attributes and then name and role, opens the named MIF element,
 * writes the base elements and closes it.
 */
package org.eclipse.ohf.h3et.mif.core.formats;

import java.io.IOException;
import java.util.Map;
import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;
import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObjectXML;
import org.eclipse.ohf.h3et.mif.core.base.ParsingInformation;
import org.eclipse.ohf.h3et.mif.core.model.MIFContributor;
import org.eclipse.ohf.utilities.OHFException;
import org.eclipse.ohf.utilities.xml.XMLWriter;
import org.w3c.dom.Element;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Parser and composer for MIFContributor.
 * 
 * Attributes: name, role
 */
public class MIFContributorXML extends MIFBaseObjectXML {

  public MIFContributorXML(MIFBaseObject owner, ParsingInformation information, Map<String, MIFBaseObject> idMap) {
    super(owner, information, idMap);
  }

  protected MIFBaseObject createElement(MIFBaseObject owner) {
    return new MIFContributor(owner);
  }

  public MIFContributor item() {
    return (MIFContributor) element;
  }

  /**
   * Both setters run even when the attributes are missing, since XmlPullParser returns null for
   * them, so a contributor without role ends up with a null role.
   */
  public void parseAttributes(XmlPullParser xpp) throws XmlPullParserException {
    item().setName(xpp.getAttributeValue(null, "name"));
    item().setRole(xpp.getAttributeValue(null, "role"));
    super.parseAttributes(xpp);
  }

  /**
   * An attribute is taken and marked only when present and of a valid form.
   */
  public void parse(Element elem, Map<MIFBaseObject, Element> elemMap) throws H3ETException, XmlPullParserException {
    // Each attribute is checked separately, so a DOM element with only role stores and marks role
    // and leaves name as it was.
    if (elem.hasAttribute("name")) {
      item().setName(elem.getAttribute("name"));
      markAttribute(elem.getAttributeNode("name"));
    }
    if (elem.hasAttribute("role")) {
      item().setRole(elem.getAttribute("role"));
      markAttribute(elem.getAttributeNode("role"));
    }
    super.parse(elem, elemMap);
  }

  public MIFContributorXML(XMLWriter xml) {
    super(xml);
  }

  public void compose(String name, MIFBaseObject object) throws OHFException, XmlPullParserException, IOException {
    composeContributor(name, (MIFContributor) object);
  }

  /**
   * Attributes reach the writer before open, and the base elements are written between open and
   * close.
   */
  public void composeContributor(String name, MIFContributor object) throws OHFException, XmlPullParserException, IOException {
    composeAttributes(object);
    xml.open(NS_MIF, name);
    composeElements(object);
    xml.close();
  }

  @Override
  protected void composeAttributes(MIFBaseObject object) throws OHFException, IOException {
    super.composeAttributes(object);
    MIFContributor item = (MIFContributor) object;
    // name and role are passed to the writer on every compose, null or not, always in that order
    // and after the base attributes.
    xml.attribute("name", item.getName(), true);
    xml.attribute("role", item.getRole(), true);
  }
}
