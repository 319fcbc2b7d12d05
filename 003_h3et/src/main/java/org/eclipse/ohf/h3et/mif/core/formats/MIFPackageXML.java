/*
 * Reads and writes a MIF package, which has four attributes of its own and four kinds of child
 * element; three of those children are package references handled through MIFPackageRefXML. Child
 * parsers and composers come from MIFTypeRegistry, keyed by element type; when parsing, the
 * xsi:type attribute is also used and the current package is the owner. Each child object is
 * attached to the package before its own content is parsed. Any attribute or element not
 * recognised here goes to the base class, in both the streaming and the DOM paths.
 */
package org.eclipse.ohf.h3et.mif.core.formats;

import java.io.IOException;
import java.util.Map;

import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.mif.core.MIFDOMParserException;
import org.eclipse.ohf.h3et.mif.core.MIFLoadScope;
import org.eclipse.ohf.h3et.mif.core.MIFTypeRegistry;
import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;
import org.eclipse.ohf.h3et.mif.core.base.ParsingInformation;
import org.eclipse.ohf.h3et.mif.core.model.MIFElementType;
import org.eclipse.ohf.h3et.mif.core.model.MIFPackage;
import org.eclipse.ohf.h3et.mif.core.model.MIFPackageKind;
import org.eclipse.ohf.h3et.mif.core.model.MIFPackageRef;
import org.eclipse.ohf.utilities.OHFException;
import org.eclipse.ohf.utilities.xml.XMLWriter;
import org.w3c.dom.Element;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * This is the XML parser/composer for the MIFPackage object.
 * 
 * Attributes: hashCode, title, packageKind, secondaryId
 * 
 *  ----- 
 * 
 * Elements: packageLocation, header, replaces (repeating), replacedBy (repeating)
 * ---------------
 */
public class MIFPackageXML extends MIFPackageBaseXML {

  public MIFPackageXML(MIFBaseObject owner, ParsingInformation information, Map<String, MIFBaseObject> idMap) {
    super(owner, information, idMap);
  }

  protected MIFBaseObject createElement(MIFBaseObject owner) {
    return new MIFPackage(owner);
  }

  public MIFPackage item() {
    return (MIFPackage) element;
  }

  /**
   * Runs the same loop as the package-reference parser. Each child start tag reaches parseElement
   * below, which delegates to a nested parser that consumes the child through its end tag.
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
    if (xpp.getEventType() != XmlPullParser.END_TAG)
      throw new XmlPullParserException("\tXML is wrongly formed");
    if (!xpp.getName().equals(fullname)) 
      throw new XmlPullParserException("\tXML has been wrongly processed - expected '"+fullname+"' found '"+xpp.getName()+"'");
    xpp.next();
  }
  
  /**
   * A missing attribute arrives as null; for packageKind, that null still goes through
   * valueFromAttributeContent. These attributes are read before the inherited ones.
   */
  public void parseAttributes(XmlPullParser xpp) throws XmlPullParserException {
    item().setHashCode(xpp.getAttributeValue(null, "hashCode"));
    item().setTitle(xpp.getAttributeValue(null, "title"));
    item().setPackageKind(MIFPackageKind.valueFromAttributeContent(xpp.getAttributeValue(null, "packageKind")));
    item().setSecondaryId(xpp.getAttributeValue(null, "secondaryId"));
    super.parseAttributes(xpp);
  }
  

  /**
   * Only present attributes are applied and marked. A packageKind that fails isValid is neither
   * set nor marked. super.parse then handles the inherited attributes.
   */
  public void parse(Element elem, Map<MIFBaseObject, Element> elemMap) throws H3ETException, XmlPullParserException {
    if (elem.hasAttribute("hashCode")) { 
      item().setHashCode(elem.getAttribute("hashCode"));
      markAttribute(elem.getAttributeNode("hashCode"));
    }
    if (elem.hasAttribute("title")) { 
      item().setTitle(elem.getAttribute("title"));
      markAttribute(elem.getAttributeNode("title"));
    }
    if (elem.hasAttribute("packageKind")) { 
      if (MIFPackageKind.isValid(elem.getAttribute("packageKind"))) {
        item().setPackageKind(MIFPackageKind.valueFromAttributeContent(elem.getAttribute("packageKind")));
        markAttribute(elem.getAttributeNode("packageKind"));
      }
    }
    if (elem.hasAttribute("secondaryId")) { 
      item().setSecondaryId(elem.getAttribute("secondaryId"));
      markAttribute(elem.getAttributeNode("secondaryId"));
    }
    super.parse(elem, elemMap);
  }

  /**
   * Dispatches on the tag name. For each recognised child it gets a parser whose item is a new
   * object owned by this package and links that object in: by setter for packageLocation and
   * header, or by list append for replaces and replacedBy. Only then does it let the parser
   * consume the child, so if parsing fails part-way, the partly filled object stays attached.
   */
  public void parseElement(XmlPullParser xpp) throws XmlPullParserException, IOException, OHFException {
    if (xpp.getName().equals("packageLocation")) {
      // The cast needs the registry to return a MIFPackageRefXML or a subclass of it for
      // MIFPACKAGE_REF; any other parser type throws ClassCastException.
      MIFPackageRefXML parser = (MIFPackageRefXML) MIFTypeRegistry.getPullParser(MIFElementType.MIFPACKAGE_REF, 
          xpp.getAttributeValue("http://www.w3.org/2001/XMLSchema-instance", "type"), item(), information, idMap);
      item().setPackageLocation(parser.item());
      parser.parse(xpp, "packageLocation");
      // when only the identity is requested, stop parsing once the location is known
      if (information.getLoadScope() == MIFLoadScope.IDENTITY)
        throw new OHFException("abort");
    } else if (xpp.getName().equals("header")) {
      MIFHeaderXML parser = (MIFHeaderXML) MIFTypeRegistry.getPullParser(MIFElementType.MIFHEADER, 
          xpp.getAttributeValue("http://www.w3.org/2001/XMLSchema-instance", "type"), item(), information, idMap);
      item().setHeader(parser.item());
      parser.parse(xpp, "header");
    } else if (xpp.getName().equals("replaces")) {
      MIFPackageRefXML parser = (MIFPackageRefXML) MIFTypeRegistry.getPullParser(MIFElementType.MIFPACKAGE_REF, 
          xpp.getAttributeValue("http://www.w3.org/2001/XMLSchema-instance", "type"), item(), information, idMap);
      // Each <replaces> child appends one entry, so duplicates and document order are kept; two
      // such children give a two-element list in reading order.
      item().getReplacesList().add(parser.item());
      parser.parse(xpp, "replaces");
    } else if (xpp.getName().equals("replacedBy")) {
      MIFPackageRefXML parser = (MIFPackageRefXML) MIFTypeRegistry.getPullParser(MIFElementType.MIFPACKAGE_REF, 
          xpp.getAttributeValue("http://www.w3.org/2001/XMLSchema-instance", "type"), item(), information, idMap);
      item().getReplacedByList().add(parser.item());
      parser.parse(xpp, "replacedBy");
    } else 
      super.parseElement(xpp);
  }


  /**
   * Returns this class's element names, each preceded by ", ", followed by whatever the base class
   * returns, so the result reads as one comma-separated tail.
   */
  public String getElementNames() {
    return ", packageLocation, header, replaces, replacedBy"+super.getElementNames();
  }


  /**
   * DOM counterpart of parseElement, covering the same four names with the same link-then-parse
   * order. Here the registry also receives the child Element, and the nested parser reads it
   * through parseContent.
   */
  public void parseChild(Element elem, Map<MIFBaseObject, Element> elemMap) throws MIFDOMParserException {
    if (elem.getLocalName().equals("packageLocation")) {
      MIFPackageRefXML parser = (MIFPackageRefXML) MIFTypeRegistry.getDomParser(MIFElementType.MIFPACKAGE_REF, 
          elem.getAttributeNS("http://www.w3.org/2001/XMLSchema-instance", "type"), item(), information, idMap, elem);
      item().setPackageLocation(parser.item());
      parser.parseContent(elem, elemMap);
    } else if (elem.getLocalName().equals("header")) {
      MIFHeaderXML parser = (MIFHeaderXML) MIFTypeRegistry.getDomParser(MIFElementType.MIFHEADER, 
          elem.getAttributeNS("http://www.w3.org/2001/XMLSchema-instance", "type"), item(), information, idMap, elem);
      item().setHeader(parser.item());
      parser.parseContent(elem, elemMap);
    } else if (elem.getLocalName().equals("replaces")) {
      MIFPackageRefXML parser = (MIFPackageRefXML) MIFTypeRegistry.getDomParser(MIFElementType.MIFPACKAGE_REF, 
          elem.getAttributeNS("http://www.w3.org/2001/XMLSchema-instance", "type"), item(), information, idMap, elem);
      item().getReplacesList().add(parser.item());
      parser.parseContent(elem, elemMap);
    } else if (elem.getLocalName().equals("replacedBy")) {
      MIFPackageRefXML parser = (MIFPackageRefXML) MIFTypeRegistry.getDomParser(MIFElementType.MIFPACKAGE_REF, 
          elem.getAttributeNS("http://www.w3.org/2001/XMLSchema-instance", "type"), item(), information, idMap, elem);
      item().getReplacedByList().add(parser.item());
      parser.parseContent(elem, elemMap);
    } else 
      super.parseChild(elem, elemMap);
  }


  public MIFPackageXML(XMLWriter xml) {
    super(xml);
  }

  public void compose(String name, MIFBaseObject element) throws OHFException, XmlPullParserException, IOException {
    composePackage(name, (MIFPackage) element);
  }

  /**
   * Writes the attributes before xml.open and the children between open and close, the same
   * sequence as the other composers.
   */
  public void composePackage(String name, MIFPackage element) throws OHFException, XmlPullParserException, IOException {
    composeAttributes(element);
    xml.open("urn:hl7-org:v3/mif2", name);
    composeElements(element);
    xml.close();
  }

  /**
   * Base-class children are written first, then packageLocation, header, every replaces entry and
   * every replacedBy entry, in that order. The repeating ones follow list order, and each child
   * gets a composer fetched from the registry for that object.
   */
  protected void composeElements(MIFBaseObject element) throws OHFException, XmlPullParserException, IOException {
    super.composeElements(element);
    MIFPackage item = (MIFPackage) element;
    if (item.hasPackageLocation())
      MIFTypeRegistry.getComposer(MIFElementType.MIFPACKAGE_REF, item.getPackageLocation(), xml).compose("packageLocation", item.getPackageLocation());
    if (item.hasHeader())
      MIFTypeRegistry.getComposer(MIFElementType.MIFHEADER, item.getHeader(), xml).compose("header", item.getHeader());
    if (item.hasReplaceses()) {
      for (MIFPackageRef e : item.getReplacesList()) 
        MIFTypeRegistry.getComposer(MIFElementType.MIFPACKAGE_REF, e, xml).compose("replaces", e);
    }
    if (item.hasReplacedBys()) {
      for (MIFPackageRef e : item.getReplacedByList()) 
        MIFTypeRegistry.getComposer(MIFElementType.MIFPACKAGE_REF, e, xml).compose("replacedBy", e);
    }
  }

  /**
   * Base attributes are written first. packageKind is converted to text only when hasPackageKind
   * reports it set; the string attributes are passed as they are.
   */
  @Override
  protected void composeAttributes(MIFBaseObject element) throws OHFException, IOException {
    super.composeAttributes(element);
    MIFPackage item = (MIFPackage) element;
    xml.attribute("hashCode", item.getHashCode(), true); 
    xml.attribute("title", item.getTitle(), true); 
    if (item.hasPackageKind())
      xml.attribute("packageKind", item.getPackageKind().asAttributeContent(), true); 
    xml.attribute("secondaryId", item.getSecondaryId(), true); 
  }


}
