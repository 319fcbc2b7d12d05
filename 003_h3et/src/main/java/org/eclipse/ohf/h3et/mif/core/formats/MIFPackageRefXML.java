/*
 * Converts a MIF package reference between XML and object form across twelve attributes:
 * combinedId, root, section, subSection, artifact, subArtifact, domain, realmNamespace, version,
 * name, id and releaseDate. The streaming parse reads the attributes first and then walks the
 * children until it reaches its own end tag. The DOM parse checks each attribute on the Element
 * and records the ones it applied with markAttribute. Composing writes the attributes, opens the
 * element in the mif2 namespace, writes the children and closes it. Subclasses extend it by
 * overriding createElement, the attribute methods and the compose entry point.
 */
package org.eclipse.ohf.h3et.mif.core.formats;

import java.io.IOException;
import java.util.Map;

import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;
import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObjectXML;
import org.eclipse.ohf.h3et.mif.core.base.ParsingInformation;
import org.eclipse.ohf.h3et.mif.core.model.MIFArtifactKind;
import org.eclipse.ohf.h3et.mif.core.model.MIFDomainKind;
import org.eclipse.ohf.h3et.mif.core.model.MIFPackageRef;
import org.eclipse.ohf.h3et.mif.core.model.MIFPackageRootKind;
import org.eclipse.ohf.h3et.mif.core.model.MIFSubArtifactKind;
import org.eclipse.ohf.utilities.OHFException;
import org.eclipse.ohf.utilities.xml.XMLWriter;
import org.w3c.dom.Element;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * This is the XML parser/composer for the MIFPackageRef object.
 * 
 * Attributes: combinedId, root, section, subSection, artifact, subArtifact,
 * domain, realmNamespace, version, name, id, releaseDate
 * 
 */
public class MIFPackageRefXML extends MIFBaseObjectXML {

  public MIFPackageRefXML(MIFBaseObject owner, ParsingInformation information, Map<String, MIFBaseObject> idMap) {
    super(owner, information, idMap);
  }

  protected MIFBaseObject createElement(MIFBaseObject owner) {
    return new MIFPackageRef(owner);
  }

  public MIFPackageRef item() {
    return (MIFPackageRef) element;
  }

  /**
   * Expects the parser to sit on this element's START_TAG. After the attributes it advances once,
   * skips TEXT events and hands each START_TAG to parseElement; any other event ends the loop. For
   * an empty element such as <packageLocation root="..."/>, the first next() already yields the
   * END_TAG, so the loop body never runs.
   */
  public void parse(XmlPullParser xpp, String fullname) throws XmlPullParserException, IOException, OHFException {
    parseAttributes(xpp);
    xpp.next();
    while (xpp.getEventType() == XmlPullParser.START_TAG || xpp.getEventType() == XmlPullParser.TEXT)  {
      if (xpp.getEventType() == XmlPullParser.TEXT) {
        xpp.next();
        continue;
      }
      parseElement(xpp);
    }
    // Any event other than END_TAG here, such as END_DOCUMENT, means the element did not close
    // where it was expected to.
    if (xpp.getEventType() != XmlPullParser.END_TAG)
      throw new XmlPullParserException("\tXML is wrongly formed");
    // The end tag reached must carry the name this element was opened with. A child parser that
    // consumed too few or too many events surfaces here.
    if (!xpp.getName().equals(fullname)) 
      throw new XmlPullParserException("\tXML has been wrongly processed - expected '"+fullname+"' found '"+xpp.getName()+"'");
    // Steps past this element's own end tag, so the caller's loop sees the next sibling or the
    // caller's own end tag.
    xpp.next();
  }
  
  /**
   * Every attribute is assigned, even an absent one: the null from getAttributeValue goes straight
   * to the setter or to valueFromAttributeContent. This class's attributes are read before the
   * base class's.
   */
  public void parseAttributes(XmlPullParser xpp) throws XmlPullParserException {
    item().setCombinedId(xpp.getAttributeValue(null, "combinedId"));
    item().setRoot(MIFPackageRootKind.valueFromAttributeContent(xpp.getAttributeValue(null, "root")));
    item().setSection(xpp.getAttributeValue(null, "section"));
    item().setSubSection(xpp.getAttributeValue(null, "subSection"));
    item().setArtifact(MIFArtifactKind.valueFromAttributeContent(xpp.getAttributeValue(null, "artifact")));
    item().setSubArtifact(MIFSubArtifactKind.valueFromAttributeContent(xpp.getAttributeValue(null, "subArtifact")));
    item().setDomain(MIFDomainKind.valueFromAttributeContent(xpp.getAttributeValue(null, "domain")));
    item().setRealmNamespace(xpp.getAttributeValue(null, "realmNamespace"));
    item().setVersion(xpp.getAttributeValue(null, "version"));
    item().setName(xpp.getAttributeValue(null, "name"));
    // id is converted only when present, because Integer.parseInt throws on null.
    if (xpp.getAttributeValue(null, "id") != null)
      item().setId(Integer.parseInt(xpp.getAttributeValue(null, "id")));
    item().setReleaseDate(xpp.getAttributeValue(null, "releaseDate"));
    super.parseAttributes(xpp);
  }
  

  /**
   * Unlike the streaming path, each attribute is touched only when it is present. For the coded
   * kinds and for id, it is also touched only when isValid or isNumeric accepts the text. A
   * rejected value leaves the field unchanged and the attribute unmarked. Inherited attributes are
   * handled by super.parse afterwards.
   */
  public void parse(Element elem, Map<MIFBaseObject, Element> elemMap) throws H3ETException, XmlPullParserException {
    if (elem.hasAttribute("combinedId")) { 
      item().setCombinedId(elem.getAttribute("combinedId"));
      markAttribute(elem.getAttributeNode("combinedId"));
    }
    if (elem.hasAttribute("root")) { 
      if (MIFPackageRootKind.isValid(elem.getAttribute("root"))) {
        item().setRoot(MIFPackageRootKind.valueFromAttributeContent(elem.getAttribute("root")));
        markAttribute(elem.getAttributeNode("root"));
      }
    }
    if (elem.hasAttribute("section")) { 
      item().setSection(elem.getAttribute("section"));
      markAttribute(elem.getAttributeNode("section"));
    }
    if (elem.hasAttribute("subSection")) { 
      item().setSubSection(elem.getAttribute("subSection"));
      markAttribute(elem.getAttributeNode("subSection"));
    }
    if (elem.hasAttribute("artifact")) { 
      if (MIFArtifactKind.isValid(elem.getAttribute("artifact"))) {
        item().setArtifact(MIFArtifactKind.valueFromAttributeContent(elem.getAttribute("artifact")));
        markAttribute(elem.getAttributeNode("artifact"));
      }
    }
    if (elem.hasAttribute("subArtifact")) { 
      if (MIFSubArtifactKind.isValid(elem.getAttribute("subArtifact"))) {
        item().setSubArtifact(MIFSubArtifactKind.valueFromAttributeContent(elem.getAttribute("subArtifact")));
        markAttribute(elem.getAttributeNode("subArtifact"));
      }
    }
    if (elem.hasAttribute("domain")) { 
      if (MIFDomainKind.isValid(elem.getAttribute("domain"))) {
        item().setDomain(MIFDomainKind.valueFromAttributeContent(elem.getAttribute("domain")));
        markAttribute(elem.getAttributeNode("domain"));
      }
    }
    if (elem.hasAttribute("realmNamespace")) { 
      item().setRealmNamespace(elem.getAttribute("realmNamespace"));
      markAttribute(elem.getAttributeNode("realmNamespace"));
    }
    if (elem.hasAttribute("version")) { 
      item().setVersion(elem.getAttribute("version"));
      markAttribute(elem.getAttributeNode("version"));
    }
    if (elem.hasAttribute("name")) { 
      item().setName(elem.getAttribute("name"));
      markAttribute(elem.getAttributeNode("name"));
    }
    if (elem.hasAttribute("id")) {
      if (isNumeric(elem.getAttribute("id"))) {
        item().setId(Integer.parseInt(elem.getAttribute("id")));
        markAttribute(elem.getAttributeNode("id"));
      }
    }
    if (elem.hasAttribute("releaseDate")) { 
      item().setReleaseDate(elem.getAttribute("releaseDate"));
      markAttribute(elem.getAttributeNode("releaseDate"));
    }
    super.parse(elem, elemMap);
  }


  /**
   * Builds a composer around the given XMLWriter; compose and composeAttributes write to it.
   */
  public MIFPackageRefXML(XMLWriter xml) {
    super(xml);
  }

  public void compose(String name, MIFBaseObject element) throws OHFException, XmlPullParserException, IOException {
    composePackageRef(name, (MIFPackageRef) element);
  }

  /**
   * Attributes are emitted before xml.open and child elements between open and close, so these
   * four calls must stay in this order.
   */
  public void composePackageRef(String name, MIFPackageRef element) throws OHFException, XmlPullParserException, IOException {
    composeAttributes(element);
    xml.open("urn:hl7-org:v3/mif2", name);
    composeElements(element);
    xml.close();
  }

  /**
   * Base-class attributes are written first, then this class's attributes in a fixed order.
   */
  @Override
  protected void composeAttributes(MIFBaseObject element) throws OHFException, IOException {
    super.composeAttributes(element);
    MIFPackageRef item = (MIFPackageRef) element;
    xml.attribute("combinedId", item.getCombinedId(), true); 
    // The coded kinds and id are converted to text only after their has-check passes. The plain
    // string attributes are passed through whatever their value.
    if (item.hasRoot())
      xml.attribute("root", item.getRoot().asAttributeContent(), true); 
    xml.attribute("section", item.getSection(), true); 
    xml.attribute("subSection", item.getSubSection(), true); 
    if (item.hasArtifact())
      xml.attribute("artifact", item.getArtifact().asAttributeContent(), true); 
    if (item.hasSubArtifact())
      xml.attribute("subArtifact", item.getSubArtifact().asAttributeContent(), true); 
    if (item.hasDomain())
      xml.attribute("domain", item.getDomain().asAttributeContent(), true); 
    xml.attribute("realmNamespace", item.getRealmNamespace(), true); 
    xml.attribute("version", item.getVersion(), true); 
    xml.attribute("name", item.getName(), true); 
    if (item.hasId())
      xml.attribute("id", item.getId().toString(), true); 
    xml.attribute("releaseDate", item.getReleaseDate(), true); 
  }


}
