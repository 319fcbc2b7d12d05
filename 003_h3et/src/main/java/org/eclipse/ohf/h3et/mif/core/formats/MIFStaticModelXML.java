/*
 * Maps a MIFStaticModel to and from XML, adding four repeating child kinds to what
 * MIFStaticModelBaseXML handles: entryPoint, containedClass, association and businessName. Reading
 * has two parallel paths with the same dispatch. parseElement works on a pull parser and
 * parseChild on a DOM element. Each compares the element's local name, obtains a typed parser from
 * MIFTypeRegistry for that kind, and appends the parser's item to the matching list. Unmatched
 * names fall through to the superclass. Writing appends the four kinds in fixed order after the
 * inherited children, so a parse-then-compose round trip groups children by kind even if the input
 * interleaved them.
 */
package org.eclipse.ohf.h3et.mif.core.formats;

import java.io.IOException;
import java.util.Map;
import org.eclipse.ohf.h3et.mif.core.MIFDOMParserException;
import org.eclipse.ohf.h3et.mif.core.MIFTypeRegistry;
import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;
import org.eclipse.ohf.h3et.mif.core.base.ParsingInformation;
import org.eclipse.ohf.h3et.mif.core.model.MIFAssociation;
import org.eclipse.ohf.h3et.mif.core.model.MIFBusinessName;
import org.eclipse.ohf.h3et.mif.core.model.MIFClassElement;
import org.eclipse.ohf.h3et.mif.core.model.MIFElementType;
import org.eclipse.ohf.h3et.mif.core.model.MIFEntryPoint;
import org.eclipse.ohf.h3et.mif.core.model.MIFStaticModel;
import org.eclipse.ohf.utilities.OHFException;
import org.eclipse.ohf.utilities.xml.XMLWriter;
import org.w3c.dom.Element;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Parser and composer for MIFStaticModel.
 * 
 * Elements: entryPoint (repeating), containedClass (repeating), association (repeating), businessName (repeating)
 */
public class MIFStaticModelXML extends MIFStaticModelBaseXML {

  public MIFStaticModelXML(MIFBaseObject owner, ParsingInformation information, Map<String, MIFBaseObject> idMap) {
    super(owner, information, idMap);
  }

  protected MIFBaseObject createElement(MIFBaseObject owner) {
    return new MIFStaticModel(owner);
  }

  public MIFStaticModel item() {
    return (MIFStaticModel) element;
  }

  /**
   * Each matching branch follows the same three steps. It obtains the parser by element type and
   * xsi:type, appends parser.item() to the owner's list, and then lets the parser consume the
   * element. Appending first means a failure during parse leaves a partly built child in the list.
   */
  public void parseElement(XmlPullParser xpp) throws XmlPullParserException, IOException, OHFException {
    if (xpp.getName().equals("entryPoint")) {
      // The cast to MIFEntryPointXML assumes the registry returns that class or a subclass for
      // MIFENTRY_POINT; anything else raises a ClassCastException.
      MIFEntryPointXML parser = (MIFEntryPointXML) MIFTypeRegistry.getPullParser(MIFElementType.MIFENTRY_POINT, xpp.getAttributeValue(NS_XSI, "type"), item(), information, idMap);
      item().getEntryPointList().add(parser.item());
      parser.parse(xpp, "entryPoint");
    } else if (xpp.getName().equals("containedClass")) {
      MIFClassElementXML parser = (MIFClassElementXML) MIFTypeRegistry.getPullParser(MIFElementType.MIFCLASS_ELEMENT, xpp.getAttributeValue(NS_XSI, "type"), item(), information, idMap);
      item().getContainedClassList().add(parser.item());
      parser.parse(xpp, "containedClass");
    } else if (xpp.getName().equals("association")) {
      MIFAssociationXML parser = (MIFAssociationXML) MIFTypeRegistry.getPullParser(MIFElementType.MIFASSOCIATION, xpp.getAttributeValue(NS_XSI, "type"), item(), information, idMap);
      item().getAssociationList().add(parser.item());
      parser.parse(xpp, "association");
    } else if (xpp.getName().equals("businessName")) {
      MIFBusinessNameXML parser = (MIFBusinessNameXML) MIFTypeRegistry.getPullParser(MIFElementType.MIFBUSINESS_NAME, xpp.getAttributeValue(NS_XSI, "type"), item(), information, idMap);
      item().getBusinessNameList().add(parser.item());
      parser.parse(xpp, "businessName");
    } else
      super.parseElement(xpp);
  }

  /**
   * The four names come before whatever the superclass lists. If the superclass contributes ", x",
   * the result is ", entryPoint, containedClass, association, businessName, x".
   */
  public String getElementNames() {
    return ", entryPoint, containedClass, association, businessName"+super.getElementNames();
  }

  /**
   * This mirrors parseElement for a DOM tree. The xsi:type is read with getAttributeNS, which
   * yields "" instead of null when absent, and content is loaded with parseContent on the child
   * element.
   */
  public void parseChild(Element child, Map<MIFBaseObject, Element> elemMap) throws MIFDOMParserException {
    if (child.getLocalName().equals("entryPoint")) {
      MIFEntryPointXML parser = (MIFEntryPointXML) MIFTypeRegistry.getDomParser(MIFElementType.MIFENTRY_POINT, child.getAttributeNS(NS_XSI, "type"), item(), information, idMap, child);
      item().getEntryPointList().add(parser.item());
      parser.parseContent(child, elemMap);
    } else if (child.getLocalName().equals("containedClass")) {
      MIFClassElementXML parser = (MIFClassElementXML) MIFTypeRegistry.getDomParser(MIFElementType.MIFCLASS_ELEMENT, child.getAttributeNS(NS_XSI, "type"), item(), information, idMap, child);
      item().getContainedClassList().add(parser.item());
      parser.parseContent(child, elemMap);
    } else if (child.getLocalName().equals("association")) {
      MIFAssociationXML parser = (MIFAssociationXML) MIFTypeRegistry.getDomParser(MIFElementType.MIFASSOCIATION, child.getAttributeNS(NS_XSI, "type"), item(), information, idMap, child);
      item().getAssociationList().add(parser.item());
      parser.parseContent(child, elemMap);
    } else if (child.getLocalName().equals("businessName")) {
      MIFBusinessNameXML parser = (MIFBusinessNameXML) MIFTypeRegistry.getDomParser(MIFElementType.MIFBUSINESS_NAME, child.getAttributeNS(NS_XSI, "type"), item(), information, idMap, child);
      item().getBusinessNameList().add(parser.item());
      parser.parseContent(child, elemMap);
    } else
      super.parseChild(child, elemMap);
  }

  public MIFStaticModelXML(XMLWriter xml) {
    super(xml);
  }

  public void compose(String name, MIFBaseObject object) throws OHFException, XmlPullParserException, IOException {
    composeStaticModel(name, (MIFStaticModel) object);
  }

  public void composeStaticModel(String name, MIFStaticModel object) throws OHFException, XmlPullParserException, IOException {
    composeAttributes(object);
    xml.open(NS_MIF, name);
    composeElements(object);
    xml.close();
  }

  @Override
  protected void composeElements(MIFBaseObject object) throws OHFException, XmlPullParserException, IOException {
    // Inherited children go first, then the four lists, always in the order entryPoint,
    // containedClass, association, businessName, whatever order they had in the input.
    super.composeElements(object);
    MIFStaticModel item = (MIFStaticModel) object;
    // Each has check skips an empty kind entirely. Within a kind, the composer is fetched per
    // entry from the registry, so entries of different runtime types can use different composers.
    if (item.hasEntryPoints())
      for (MIFEntryPoint e : item.getEntryPointList())
        MIFTypeRegistry.getComposer(MIFElementType.MIFENTRY_POINT, e, xml).compose("entryPoint", e);
    if (item.hasContainedClasses())
      for (MIFClassElement e : item.getContainedClassList())
        MIFTypeRegistry.getComposer(MIFElementType.MIFCLASS_ELEMENT, e, xml).compose("containedClass", e);
    if (item.hasAssociations())
      for (MIFAssociation e : item.getAssociationList())
        MIFTypeRegistry.getComposer(MIFElementType.MIFASSOCIATION, e, xml).compose("association", e);
    if (item.hasBusinessNames())
      for (MIFBusinessName e : item.getBusinessNameList())
        MIFTypeRegistry.getComposer(MIFElementType.MIFBUSINESS_NAME, e, xml).compose("businessName", e);
  }
}
