/*
 * Reads and writes a MIF package-or-artifact reference, which is a package reference plus one
 * extra string attribute, artifactName. Each step handles artifactName and then hands over to the
 * inherited package-reference code, which deals with every other attribute and child. Parsing has
 * a streaming form driven by an XmlPullParser and a DOM form driven by an Element. Composing
 * writes through the XMLWriter given to the second constructor.
 */
package org.eclipse.ohf.h3et.mif.core.formats;

import java.io.IOException;
import java.util.Map;

import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;
import org.eclipse.ohf.h3et.mif.core.base.ParsingInformation;
import org.eclipse.ohf.h3et.mif.core.model.MIFPackageOrArtifactRef;
import org.eclipse.ohf.utilities.OHFException;
import org.eclipse.ohf.utilities.xml.XMLWriter;
import org.w3c.dom.Element;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * This is the XML parser/composer for the MIFPackageOrArtifactRef object.
 * 
 * Attributes: artifactName
 * 
 */
public class MIFPackageOrArtifactRefXML extends MIFPackageRefXML {

  public MIFPackageOrArtifactRefXML(MIFBaseObject owner, ParsingInformation information, Map<String, MIFBaseObject> idMap) {
    super(owner, information, idMap);
  }

  /**
   * Overrides the factory so the object being filled is a MIFPackageOrArtifactRef, which is the
   * type that item() and composeAttributes cast element to.
   */
  protected MIFBaseObject createElement(MIFBaseObject owner) {
    return new MIFPackageOrArtifactRef(owner);
  }

  public MIFPackageOrArtifactRef item() {
    return (MIFPackageOrArtifactRef) element;
  }

  /**
   * Works like the package-reference loop: TEXT events are skipped and each child start tag goes
   * to parseElement, which must leave the parser past that child's end tag.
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
   * artifactName is read before the inherited attributes. getAttributeValue returns null for a
   * missing attribute, and that null is stored as it is.
   */
  public void parseAttributes(XmlPullParser xpp) throws XmlPullParserException {
    item().setArtifactName(xpp.getAttributeValue(null, "artifactName"));
    super.parseAttributes(xpp);
  }
  

  @Override
  public void parse(Element elem, Map<MIFBaseObject, Element> elemMap) throws H3ETException, XmlPullParserException {
    // The value is set and passed to markAttribute only when the attribute is present. When it is
    // absent, the field keeps its current value.
    if (elem.hasAttribute("artifactName")) { 
      item().setArtifactName(elem.getAttribute("artifactName"));
      markAttribute(elem.getAttributeNode("artifactName"));
    }
    super.parse(elem, elemMap);
  }


  public MIFPackageOrArtifactRefXML(XMLWriter xml) {
    super(xml);
  }

  public void compose(String name, MIFBaseObject element) throws OHFException, XmlPullParserException, IOException {
    composePackageOrArtifactRef(name, (MIFPackageOrArtifactRef) element);
  }

  public void composePackageOrArtifactRef(String name, MIFPackageOrArtifactRef element) throws OHFException, XmlPullParserException, IOException {
    composeAttributes(element);
    xml.open("urn:hl7-org:v3/mif2", name);
    composeElements(element);
    xml.close();
  }

  @Override
  protected void composeAttributes(MIFBaseObject element) throws OHFException, IOException {
    super.composeAttributes(element);
    MIFPackageOrArtifactRef item = (MIFPackageOrArtifactRef) element;
    // This attribute comes after every inherited one, because super.composeAttributes runs first.
    xml.attribute("artifactName", item.getArtifactName(), true); 
  }


}
