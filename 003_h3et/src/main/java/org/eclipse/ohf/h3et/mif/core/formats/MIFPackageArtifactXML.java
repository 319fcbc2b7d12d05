/*
 * Reads and writes a package artifact as XML: a title attribute plus optional packageLocation and
 * header children, on top of the package base. Each child's parser or composer is looked up in
 * MIFTypeRegistry under its element type and then cast to the expected class. The lookup uses
 * xsi:type when reading and the child object when writing. On reading, a child is attached to the
 * artifact before its parser fills it, and names not handled here go to the base class. compose
 * writes attributes, opens the element, writes the base children followed by packageLocation and
 * header, and closes it.
 */
package org.eclipse.ohf.h3et.mif.core.formats;

import java.io.IOException;
import java.util.Map;
import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.mif.core.MIFDOMParserException;
import org.eclipse.ohf.h3et.mif.core.MIFTypeRegistry;
import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;
import org.eclipse.ohf.h3et.mif.core.base.ParsingInformation;
import org.eclipse.ohf.h3et.mif.core.model.MIFElementType;
import org.eclipse.ohf.h3et.mif.core.model.MIFPackageArtifact;
import org.eclipse.ohf.utilities.OHFException;
import org.eclipse.ohf.utilities.xml.XMLWriter;
import org.w3c.dom.Element;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Parser and composer for MIFPackageArtifact.
 * 
 * Attributes: title
 * 
 * Elements: packageLocation, header
 */
public class MIFPackageArtifactXML extends MIFPackageBaseXML {

  public MIFPackageArtifactXML(MIFBaseObject owner, ParsingInformation information, Map<String, MIFBaseObject> idMap) {
    super(owner, information, idMap);
  }

  protected MIFBaseObject createElement(MIFBaseObject owner) {
    return new MIFPackageArtifact(owner);
  }

  public MIFPackageArtifact item() {
    return (MIFPackageArtifact) element;
  }

  /**
   * title is null when the attribute is absent; base attributes are read afterwards.
   */
  public void parseAttributes(XmlPullParser xpp) throws XmlPullParserException {
    item().setTitle(xpp.getAttributeValue(null, "title"));
    super.parseAttributes(xpp);
  }

  /**
   * An attribute is taken and marked only when present and of a valid form.
   */
  public void parse(Element elem, Map<MIFBaseObject, Element> elemMap) throws H3ETException, XmlPullParserException {
    // Copied and marked only if present; base parsing then continues.
    if (elem.hasAttribute("title")) {
      item().setTitle(elem.getAttribute("title"));
      markAttribute(elem.getAttributeNode("title"));
    }
    super.parse(elem, elemMap);
  }

  public void parseElement(XmlPullParser xpp) throws XmlPullParserException, IOException, OHFException {
    // Names are tested in order, packageLocation then header; each nested parser gets the artifact
    // as owner, and its item is attached before the content is read.
    if (xpp.getName().equals("packageLocation")) {
      MIFPackageRefXML parser = (MIFPackageRefXML) MIFTypeRegistry.getPullParser(MIFElementType.MIFPACKAGE_REF, xpp.getAttributeValue(NS_XSI, "type"), item(), information, idMap);
      item().setPackageLocation(parser.item());
      parser.parse(xpp, "packageLocation");
    } else if (xpp.getName().equals("header")) {
      MIFHeaderXML parser = (MIFHeaderXML) MIFTypeRegistry.getPullParser(MIFElementType.MIFHEADER, xpp.getAttributeValue(NS_XSI, "type"), item(), information, idMap);
      item().setHeader(parser.item());
      parser.parse(xpp, "header");
    } else
      super.parseElement(xpp);
  }

  /**
   * Both names go ahead of the base list, e.g. ", x" becomes ", packageLocation, header, x".
   */
  public String getElementNames() {
    return ", packageLocation, header"+super.getElementNames();
  }

  public void parseChild(Element child, Map<MIFBaseObject, Element> elemMap) throws MIFDOMParserException {
    if (child.getLocalName().equals("packageLocation")) {
      // The DOM path uses the same registry types, reading xsi:type with getAttributeNS and also
      // passing the child element.
      MIFPackageRefXML parser = (MIFPackageRefXML) MIFTypeRegistry.getDomParser(MIFElementType.MIFPACKAGE_REF, child.getAttributeNS(NS_XSI, "type"), item(), information, idMap, child);
      item().setPackageLocation(parser.item());
      parser.parseContent(child, elemMap);
    } else if (child.getLocalName().equals("header")) {
      MIFHeaderXML parser = (MIFHeaderXML) MIFTypeRegistry.getDomParser(MIFElementType.MIFHEADER, child.getAttributeNS(NS_XSI, "type"), item(), information, idMap, child);
      item().setHeader(parser.item());
      parser.parseContent(child, elemMap);
    } else
      super.parseChild(child, elemMap);
  }

  public MIFPackageArtifactXML(XMLWriter xml) {
    super(xml);
  }

  public void compose(String name, MIFBaseObject object) throws OHFException, XmlPullParserException, IOException {
    composePackageArtifact(name, (MIFPackageArtifact) object);
  }

  /**
   * Attributes come before open so they land on the start tag; children are written between open
   * and close.
   */
  public void composePackageArtifact(String name, MIFPackageArtifact object) throws OHFException, XmlPullParserException, IOException {
    composeAttributes(object);
    xml.open(NS_MIF, name);
    composeElements(object);
    xml.close();
  }

  @Override
  protected void composeAttributes(MIFBaseObject object) throws OHFException, IOException {
    super.composeAttributes(object);
    MIFPackageArtifact item = (MIFPackageArtifact) object;
    // The title comes after all base attributes.
    xml.attribute("title", item.getTitle(), true);
  }

  @Override
  protected void composeElements(MIFBaseObject object) throws OHFException, XmlPullParserException, IOException {
    super.composeElements(object);
    MIFPackageArtifact item = (MIFPackageArtifact) object;
    // Each child is written only when present, packageLocation before header, so the output order
    // is fixed whatever order they were read in.
    if (item.hasPackageLocation())
      MIFTypeRegistry.getComposer(MIFElementType.MIFPACKAGE_REF, item.getPackageLocation(), xml).compose("packageLocation", item.getPackageLocation());
    if (item.hasHeader())
      MIFTypeRegistry.getComposer(MIFElementType.MIFHEADER, item.getHeader(), xml).compose("header", item.getHeader());
  }
}
