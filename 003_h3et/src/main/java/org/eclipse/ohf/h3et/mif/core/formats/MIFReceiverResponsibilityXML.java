/*
 * Maps a MIFReceiverResponsibility to and from XML; its only content of its own is one optional
 * invokeInteraction child holding a package reference. Both the pull parser and the DOM parser
 * route that child to a MIFPackageRefXML obtained from MIFTypeRegistry, store its item on the
 * model, and then fill it. Other children go to MIFBaseObjectXML. Composing writes the inherited
 * children first and the invokeInteraction element last, if one is set.
 */
package org.eclipse.ohf.h3et.mif.core.formats;

import java.io.IOException;
import java.util.Map;
import org.eclipse.ohf.h3et.mif.core.MIFDOMParserException;
import org.eclipse.ohf.h3et.mif.core.MIFTypeRegistry;
import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;
import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObjectXML;
import org.eclipse.ohf.h3et.mif.core.base.ParsingInformation;
import org.eclipse.ohf.h3et.mif.core.model.MIFElementType;
import org.eclipse.ohf.h3et.mif.core.model.MIFReceiverResponsibility;
import org.eclipse.ohf.utilities.OHFException;
import org.eclipse.ohf.utilities.xml.XMLWriter;
import org.w3c.dom.Element;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Parser and composer for MIFReceiverResponsibility.
 * 
 * Elements: invokeInteraction
 */
public class MIFReceiverResponsibilityXML extends MIFBaseObjectXML {

  public MIFReceiverResponsibilityXML(MIFBaseObject owner, ParsingInformation information, Map<String, MIFBaseObject> idMap) {
    super(owner, information, idMap);
  }

  protected MIFBaseObject createElement(MIFBaseObject owner) {
    return new MIFReceiverResponsibility(owner);
  }

  public MIFReceiverResponsibility item() {
    return (MIFReceiverResponsibility) element;
  }

  public void parseElement(XmlPullParser xpp) throws XmlPullParserException, IOException, OHFException {
    if (xpp.getName().equals("invokeInteraction")) {
      // The parser class comes from the registry by element type and xsi:type; the cast fails with
      // ClassCastException for any other class.
      MIFPackageRefXML parser = (MIFPackageRefXML) MIFTypeRegistry.getPullParser(MIFElementType.MIFPACKAGE_REF, xpp.getAttributeValue(NS_XSI, "type"), item(), information, idMap);
      // Setting replaces any earlier value, so if invokeInteraction appears twice, only the last
      // one stays on the item.
      item().setInvokeInteraction(parser.item());
      parser.parse(xpp, "invokeInteraction");
    } else
      super.parseElement(xpp);
  }

  public String getElementNames() {
    return ", invokeInteraction"+super.getElementNames();
  }

  public void parseChild(Element child, Map<MIFBaseObject, Element> elemMap) throws MIFDOMParserException {
    if (child.getLocalName().equals("invokeInteraction")) {
      // The DOM path mirrors the pull path, but it gives the registry the child element and fills
      // the item with parseContent.
      MIFPackageRefXML parser = (MIFPackageRefXML) MIFTypeRegistry.getDomParser(MIFElementType.MIFPACKAGE_REF, child.getAttributeNS(NS_XSI, "type"), item(), information, idMap, child);
      item().setInvokeInteraction(parser.item());
      parser.parseContent(child, elemMap);
    } else
      super.parseChild(child, elemMap);
  }

  public MIFReceiverResponsibilityXML(XMLWriter xml) {
    super(xml);
  }

  public void compose(String name, MIFBaseObject object) throws OHFException, XmlPullParserException, IOException {
    composeReceiverResponsibility(name, (MIFReceiverResponsibility) object);
  }

  public void composeReceiverResponsibility(String name, MIFReceiverResponsibility object) throws OHFException, XmlPullParserException, IOException {
    composeAttributes(object);
    xml.open(NS_MIF, name);
    composeElements(object);
    xml.close();
  }

  @Override
  protected void composeElements(MIFBaseObject object) throws OHFException, XmlPullParserException, IOException {
    super.composeElements(object);
    MIFReceiverResponsibility item = (MIFReceiverResponsibility) object;
    // Nothing is written when hasInvokeInteraction is false. The getter is called twice: once to
    // pick the composer and once as the value to write.
    if (item.hasInvokeInteraction())
      MIFTypeRegistry.getComposer(MIFElementType.MIFPACKAGE_REF, item.getInvokeInteraction(), xml).compose("invokeInteraction", item.getInvokeInteraction());
  }
}
