/*
 * Maps a MIFStaticModelDerivationSource to and from XML, where the only own content is a repeating
 * source child holding a MIFPackageRef. Reading works through either a pull parser (parseElement)
 * or a DOM element (parseChild). Each source child is handed to a parser obtained from
 * MIFTypeRegistry, and its item is appended to the derivation source list. Any other name is
 * passed to MIFBaseObjectXML. Writing emits the inherited children first and then one source
 * element per list entry, in list order.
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
import org.eclipse.ohf.h3et.mif.core.model.MIFPackageRef;
import org.eclipse.ohf.h3et.mif.core.model.MIFStaticModelDerivationSource;
import org.eclipse.ohf.utilities.OHFException;
import org.eclipse.ohf.utilities.xml.XMLWriter;
import org.w3c.dom.Element;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Parser and composer for MIFStaticModelDerivationSource.
 * 
 * Elements: source (repeating)
 */
public class MIFStaticModelDerivationSourceXML extends MIFBaseObjectXML {

  public MIFStaticModelDerivationSourceXML(MIFBaseObject owner, ParsingInformation information, Map<String, MIFBaseObject> idMap) {
    super(owner, information, idMap);
  }

  protected MIFBaseObject createElement(MIFBaseObject owner) {
    return new MIFStaticModelDerivationSource(owner);
  }

  public MIFStaticModelDerivationSource item() {
    return (MIFStaticModelDerivationSource) element;
  }

  public void parseElement(XmlPullParser xpp) throws XmlPullParserException, IOException, OHFException {
    if (xpp.getName().equals("source")) {
      // The registry picks the parser from the element type and the xsi:type attribute value,
      // which is null here when the attribute is absent. The result is cast, so a parser of
      // another class fails with a ClassCastException.
      MIFPackageRefXML parser = (MIFPackageRefXML) MIFTypeRegistry.getPullParser(MIFElementType.MIFPACKAGE_REF, xpp.getAttributeValue(NS_XSI, "type"), item(), information, idMap);
      // The child is appended before its content is parsed. If parse throws, a partly filled
      // MIFPackageRef stays in the list.
      item().getDerivationSourceList().add(parser.item());
      parser.parse(xpp, "source");
    } else
      super.parseElement(xpp);
  }

  /**
   * Each level prefixes its own names to the superclass list, so the result starts with a comma.
   * If the superclass returned "", this would give ", source".
   */
  public String getElementNames() {
    return ", source"+super.getElementNames();
  }

  public void parseChild(Element child, Map<MIFBaseObject, Element> elemMap) throws MIFDOMParserException {
    if (child.getLocalName().equals("source")) {
      // On the DOM path a missing xsi:type yields "" from getAttributeNS, not the null the pull
      // path passes. The registry therefore sees different values for the same absent attribute.
      MIFPackageRefXML parser = (MIFPackageRefXML) MIFTypeRegistry.getDomParser(MIFElementType.MIFPACKAGE_REF, child.getAttributeNS(NS_XSI, "type"), item(), information, idMap, child);
      item().getDerivationSourceList().add(parser.item());
      parser.parseContent(child, elemMap);
    } else
      super.parseChild(child, elemMap);
  }

  public MIFStaticModelDerivationSourceXML(XMLWriter xml) {
    super(xml);
  }

  public void compose(String name, MIFBaseObject object) throws OHFException, XmlPullParserException, IOException {
    composeStaticModelDerivationSource(name, (MIFStaticModelDerivationSource) object);
  }

  public void composeStaticModelDerivationSource(String name, MIFStaticModelDerivationSource object) throws OHFException, XmlPullParserException, IOException {
    composeAttributes(object);
    xml.open(NS_MIF, name);
    composeElements(object);
    xml.close();
  }

  @Override
  protected void composeElements(MIFBaseObject object) throws OHFException, XmlPullParserException, IOException {
    // Inherited children are written before the source elements. hasDerivationSources decides
    // whether the loop runs at all, and each entry gets its composer from the registry by its own
    // type.
    super.composeElements(object);
    MIFStaticModelDerivationSource item = (MIFStaticModelDerivationSource) object;
    if (item.hasDerivationSources())
      for (MIFPackageRef e : item.getDerivationSourceList())
        MIFTypeRegistry.getComposer(MIFElementType.MIFPACKAGE_REF, e, xml).compose("source", e);
  }
}
