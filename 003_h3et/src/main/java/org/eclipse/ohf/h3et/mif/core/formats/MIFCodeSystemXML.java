/*
 * Adds the repeating releasedVersion child to the code-system parser and composer. All attribute
 * handling is left to MIFCodeSystemBaseXML. In both pull and DOM mode, each releasedVersion
 * element is parsed by a MIFCodeSystemVersionXML obtained from MIFTypeRegistry and appended to the
 * released-version list. Composing writes that list back after the superclass's children.
 */
package org.eclipse.ohf.h3et.mif.core.formats;

import java.io.IOException;
import java.util.Map;
import org.eclipse.ohf.h3et.mif.core.MIFDOMParserException;
import org.eclipse.ohf.h3et.mif.core.MIFTypeRegistry;
import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;
import org.eclipse.ohf.h3et.mif.core.base.ParsingInformation;
import org.eclipse.ohf.h3et.mif.core.model.MIFCodeSystem;
import org.eclipse.ohf.h3et.mif.core.model.MIFCodeSystemVersion;
import org.eclipse.ohf.h3et.mif.core.model.MIFElementType;
import org.eclipse.ohf.utilities.OHFException;
import org.eclipse.ohf.utilities.xml.XMLWriter;
import org.w3c.dom.Element;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Parser and composer for MIFCodeSystem.
 * 
 * Elements: releasedVersion (repeating)
 */
public class MIFCodeSystemXML extends MIFCodeSystemBaseXML {

  /**
   * Constructor for parsing. The XMLWriter constructor below is the one for composing.
   */
  public MIFCodeSystemXML(MIFBaseObject owner, ParsingInformation information, Map<String, MIFBaseObject> idMap) {
    super(owner, information, idMap);
  }

  /**
   * Creates the MIFCodeSystem that the item() cast expects.
   */
  protected MIFBaseObject createElement(MIFBaseObject owner) {
    return new MIFCodeSystem(owner);
  }

  public MIFCodeSystem item() {
    return (MIFCodeSystem) element;
  }

  public void parseElement(XmlPullParser xpp) throws XmlPullParserException, IOException, OHFException {
    // The registry chooses the parser from the xsi:type value, and the cast needs it to return a
    // MIFCodeSystemVersionXML or a subclass. The version is listed before its content is parsed.
    if (xpp.getName().equals("releasedVersion")) {
      MIFCodeSystemVersionXML parser = (MIFCodeSystemVersionXML) MIFTypeRegistry.getPullParser(MIFElementType.MIFCODE_SYSTEM_VERSION, xpp.getAttributeValue(NS_XSI, "type"), item(), information, idMap);
      item().getReleasedVersionList().add(parser.item());
      parser.parse(xpp, "releasedVersion");
    } else
      super.parseElement(xpp);
  }

  public String getElementNames() {
    // For example, the result is ", releasedVersion" followed by the superclass's names, with a
    // leading ", ".
    return ", releasedVersion"+super.getElementNames();
  }

  public void parseChild(Element child, Map<MIFBaseObject, Element> elemMap) throws MIFDOMParserException {
    // DOM counterpart of parseElement. The child element is handed to getDomParser, and its
    // content is read with parseContent.
    if (child.getLocalName().equals("releasedVersion")) {
      MIFCodeSystemVersionXML parser = (MIFCodeSystemVersionXML) MIFTypeRegistry.getDomParser(MIFElementType.MIFCODE_SYSTEM_VERSION, child.getAttributeNS(NS_XSI, "type"), item(), information, idMap, child);
      item().getReleasedVersionList().add(parser.item());
      parser.parseContent(child, elemMap);
    } else
      super.parseChild(child, elemMap);
  }

  /**
   * Constructor for composing.
   */
  public MIFCodeSystemXML(XMLWriter xml) {
    super(xml);
  }

  public void compose(String name, MIFBaseObject object) throws OHFException, XmlPullParserException, IOException {
    composeCodeSystem(name, (MIFCodeSystem) object);
  }

  public void composeCodeSystem(String name, MIFCodeSystem object) throws OHFException, XmlPullParserException, IOException {
    // Attributes are composed before xml.open. Children are written before xml.close ends the
    // element.
    composeAttributes(object);
    xml.open(NS_MIF, name);
    composeElements(object);
    xml.close();
  }

  @Override
  protected void composeElements(MIFBaseObject object) throws OHFException, XmlPullParserException, IOException {
    // Inherited children come first. Released versions then follow in list order, each written
    // under the name releasedVersion by a composer the registry picks for that version.
    super.composeElements(object);
    MIFCodeSystem item = (MIFCodeSystem) object;
    if (item.hasReleasedVersions())
      for (MIFCodeSystemVersion e : item.getReleasedVersionList())
        MIFTypeRegistry.getComposer(MIFElementType.MIFCODE_SYSTEM_VERSION, e, xml).compose("releasedVersion", e);
  }
}
