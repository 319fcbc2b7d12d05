/*
 * Reads and writes a MIFSubjectAreaPackage: name and sortKey attributes plus two repeating
 * children, nested subjectAreaPackage entries and containedClass references. A nested
 * subjectAreaPackage is read by another MIFSubjectAreaPackageXML, so packages can nest to any
 * depth, and each level fills its own lists. containedClass entries are MIFPackageRef objects read
 * by MIFPackageRefXML. Attributes come in through parseAttributes (pull) or parse (DOM), and
 * children through parseElement or parseChild. Names not handled here go to MIFBaseObjectXML.
 */
package org.eclipse.ohf.h3et.mif.core.formats;

import java.io.IOException;
import java.util.Map;
import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.mif.core.MIFDOMParserException;
import org.eclipse.ohf.h3et.mif.core.MIFTypeRegistry;
import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;
import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObjectXML;
import org.eclipse.ohf.h3et.mif.core.base.ParsingInformation;
import org.eclipse.ohf.h3et.mif.core.model.MIFElementType;
import org.eclipse.ohf.h3et.mif.core.model.MIFPackageRef;
import org.eclipse.ohf.h3et.mif.core.model.MIFSubjectAreaPackage;
import org.eclipse.ohf.utilities.OHFException;
import org.eclipse.ohf.utilities.xml.XMLWriter;
import org.w3c.dom.Element;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Parser and composer for MIFSubjectAreaPackage.
 * 
 * Attributes: name, sortKey
 * 
 * Elements: subjectAreaPackage (repeating), containedClass (repeating)
 */
public class MIFSubjectAreaPackageXML extends MIFBaseObjectXML {

  public MIFSubjectAreaPackageXML(MIFBaseObject owner, ParsingInformation information, Map<String, MIFBaseObject> idMap) {
    super(owner, information, idMap);
  }

  protected MIFBaseObject createElement(MIFBaseObject owner) {
    return new MIFSubjectAreaPackage(owner);
  }

  public MIFSubjectAreaPackage item() {
    return (MIFSubjectAreaPackage) element;
  }

  public void parseAttributes(XmlPullParser xpp) throws XmlPullParserException {
    // Absent attributes come back null from XmlPullParser, so a missing name or sortKey is stored
    // as null on this path.
    item().setName(xpp.getAttributeValue(null, "name"));
    item().setSortKey(xpp.getAttributeValue(null, "sortKey"));
    super.parseAttributes(xpp);
  }

  /**
   * An attribute is taken and marked only when present and of a valid form.
   */
  public void parse(Element elem, Map<MIFBaseObject, Element> elemMap) throws H3ETException, XmlPullParserException {
    // DOM getAttribute returns an empty string for a missing attribute. Each attribute is
    // therefore checked first, and an absent one leaves its field as it was and is not marked.
    if (elem.hasAttribute("name")) {
      item().setName(elem.getAttribute("name"));
      markAttribute(elem.getAttributeNode("name"));
    }
    if (elem.hasAttribute("sortKey")) {
      item().setSortKey(elem.getAttribute("sortKey"));
      markAttribute(elem.getAttributeNode("sortKey"));
    }
    super.parse(elem, elemMap);
  }

  public void parseElement(XmlPullParser xpp) throws XmlPullParserException, IOException, OHFException {
    if (xpp.getName().equals("subjectAreaPackage")) {
      // item() is passed as the owner of the nested package. The nested package is then added to
      // this package's list before its own content is read, which may in turn recurse into further
      // nesting.
      MIFSubjectAreaPackageXML parser = (MIFSubjectAreaPackageXML) MIFTypeRegistry.getPullParser(MIFElementType.MIFSUBJECT_AREA_PACKAGE, xpp.getAttributeValue(NS_XSI, "type"), item(), information, idMap);
      item().getSubjectAreaPackageList().add(parser.item());
      parser.parse(xpp, "subjectAreaPackage");
    } else if (xpp.getName().equals("containedClass")) {
      // containedClass holds a package reference, so its parser comes from the MIFPACKAGE_REF
      // entry rather than from this class.
      MIFPackageRefXML parser = (MIFPackageRefXML) MIFTypeRegistry.getPullParser(MIFElementType.MIFPACKAGE_REF, xpp.getAttributeValue(NS_XSI, "type"), item(), information, idMap);
      item().getContainedClassList().add(parser.item());
      parser.parse(xpp, "containedClass");
    } else
      super.parseElement(xpp);
  }

  public String getElementNames() {
    // Both own names precede the superclass names, giving ", subjectAreaPackage, containedClass"
    // followed by the inherited list.
    return ", subjectAreaPackage, containedClass"+super.getElementNames();
  }

  public void parseChild(Element child, Map<MIFBaseObject, Element> elemMap) throws MIFDOMParserException {
    if (child.getLocalName().equals("subjectAreaPackage")) {
      MIFSubjectAreaPackageXML parser = (MIFSubjectAreaPackageXML) MIFTypeRegistry.getDomParser(MIFElementType.MIFSUBJECT_AREA_PACKAGE, child.getAttributeNS(NS_XSI, "type"), item(), information, idMap, child);
      item().getSubjectAreaPackageList().add(parser.item());
      parser.parseContent(child, elemMap);
    } else if (child.getLocalName().equals("containedClass")) {
      MIFPackageRefXML parser = (MIFPackageRefXML) MIFTypeRegistry.getDomParser(MIFElementType.MIFPACKAGE_REF, child.getAttributeNS(NS_XSI, "type"), item(), information, idMap, child);
      item().getContainedClassList().add(parser.item());
      parser.parseContent(child, elemMap);
    } else
      super.parseChild(child, elemMap);
  }

  public MIFSubjectAreaPackageXML(XMLWriter xml) {
    super(xml);
  }

  public void compose(String name, MIFBaseObject object) throws OHFException, XmlPullParserException, IOException {
    composeSubjectAreaPackage(name, (MIFSubjectAreaPackage) object);
  }

  public void composeSubjectAreaPackage(String name, MIFSubjectAreaPackage object) throws OHFException, XmlPullParserException, IOException {
    composeAttributes(object);
    xml.open(NS_MIF, name);
    composeElements(object);
    xml.close();
  }

  @Override
  protected void composeAttributes(MIFBaseObject object) throws OHFException, IOException {
    super.composeAttributes(object);
    MIFSubjectAreaPackage item = (MIFSubjectAreaPackage) object;
    // name and then sortKey follow the inherited attributes in the output.
    xml.attribute("name", item.getName(), true);
    xml.attribute("sortKey", item.getSortKey(), true);
  }

  @Override
  protected void composeElements(MIFBaseObject object) throws OHFException, XmlPullParserException, IOException {
    super.composeElements(object);
    MIFSubjectAreaPackage item = (MIFSubjectAreaPackage) object;
    // Nested packages are composed through the registry as well, which recurses for each level.
    // All nested packages are written before any contained class, whatever order they had in the
    // source document.
    if (item.hasSubjectAreaPackages())
      for (MIFSubjectAreaPackage e : item.getSubjectAreaPackageList())
        MIFTypeRegistry.getComposer(MIFElementType.MIFSUBJECT_AREA_PACKAGE, e, xml).compose("subjectAreaPackage", e);
    if (item.hasContainedClasses())
      for (MIFPackageRef e : item.getContainedClassList())
        MIFTypeRegistry.getComposer(MIFElementType.MIFPACKAGE_REF, e, xml).compose("containedClass", e);
  }
}
