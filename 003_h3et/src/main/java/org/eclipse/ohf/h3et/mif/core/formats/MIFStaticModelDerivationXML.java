/*
 * Maps a MIFStaticModelDerivation to and from XML: one staticModelDerivationId attribute and one
 * targetStaticModel child holding a MIFPackageRef. The attribute is read by parseAttributes from a
 * pull parser or by parse from a DOM element. The child is read by parseElement or parseChild,
 * which get a parser from MIFTypeRegistry and store its item through setTargetStaticModel. Every
 * other attribute or child is delegated to MIFBaseObjectXML. On write, composeAttributes and
 * composeElements append this class's content after the inherited content, and
 * composeStaticModelDerivation opens and closes the element around the children.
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
import org.eclipse.ohf.h3et.mif.core.model.MIFStaticModelDerivation;
import org.eclipse.ohf.utilities.OHFException;
import org.eclipse.ohf.utilities.xml.XMLWriter;
import org.w3c.dom.Element;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Parser and composer for MIFStaticModelDerivation.
 * 
 * Attributes: staticModelDerivationId
 * 
 * Elements: targetStaticModel
 */
public class MIFStaticModelDerivationXML extends MIFBaseObjectXML {

  public MIFStaticModelDerivationXML(MIFBaseObject owner, ParsingInformation information, Map<String, MIFBaseObject> idMap) {
    super(owner, information, idMap);
  }

  protected MIFBaseObject createElement(MIFBaseObject owner) {
    return new MIFStaticModelDerivation(owner);
  }

  public MIFStaticModelDerivation item() {
    return (MIFStaticModelDerivation) element;
  }

  public void parseAttributes(XmlPullParser xpp) throws XmlPullParserException {
    // With the pull parser an absent attribute reads as null, and that null is stored.
    item().setStaticModelDerivationId(xpp.getAttributeValue(null, "staticModelDerivationId"));
    super.parseAttributes(xpp);
  }

  /**
   * An attribute is taken and marked only when present and of a valid form.
   */
  public void parse(Element elem, Map<MIFBaseObject, Element> elemMap) throws H3ETException, XmlPullParserException {
    // DOM getAttribute would return "" for a missing attribute, so the presence check keeps an
    // absent id from being stored as an empty string or marked.
    if (elem.hasAttribute("staticModelDerivationId")) {
      item().setStaticModelDerivationId(elem.getAttribute("staticModelDerivationId"));
      markAttribute(elem.getAttributeNode("staticModelDerivationId"));
    }
    super.parse(elem, elemMap);
  }

  public void parseElement(XmlPullParser xpp) throws XmlPullParserException, IOException, OHFException {
    if (xpp.getName().equals("targetStaticModel")) {
      MIFPackageRefXML parser = (MIFPackageRefXML) MIFTypeRegistry.getPullParser(MIFElementType.MIFPACKAGE_REF, xpp.getAttributeValue(NS_XSI, "type"), item(), information, idMap);
      // setTargetStaticModel is called once for every targetStaticModel child met, and it runs
      // before parse fills the object. With two such children, the setter is called again for the
      // second.
      item().setTargetStaticModel(parser.item());
      parser.parse(xpp, "targetStaticModel");
    } else
      super.parseElement(xpp);
  }

  /**
   * Given a superclass list of ", a", this returns ", targetStaticModel, a"; callers receive names
   * joined by leading commas.
   */
  public String getElementNames() {
    return ", targetStaticModel"+super.getElementNames();
  }

  public void parseChild(Element child, Map<MIFBaseObject, Element> elemMap) throws MIFDOMParserException {
    if (child.getLocalName().equals("targetStaticModel")) {
      // Same flow as the pull path, but the xsi:type comes from getAttributeNS, which returns ""
      // rather than null when absent. The parser is built with the child element and then filled
      // by parseContent.
      MIFPackageRefXML parser = (MIFPackageRefXML) MIFTypeRegistry.getDomParser(MIFElementType.MIFPACKAGE_REF, child.getAttributeNS(NS_XSI, "type"), item(), information, idMap, child);
      item().setTargetStaticModel(parser.item());
      parser.parseContent(child, elemMap);
    } else
      super.parseChild(child, elemMap);
  }

  public MIFStaticModelDerivationXML(XMLWriter xml) {
    super(xml);
  }

  public void compose(String name, MIFBaseObject object) throws OHFException, XmlPullParserException, IOException {
    composeStaticModelDerivation(name, (MIFStaticModelDerivation) object);
  }

  public void composeStaticModelDerivation(String name, MIFStaticModelDerivation object) throws OHFException, XmlPullParserException, IOException {
    composeAttributes(object);
    xml.open(NS_MIF, name);
    composeElements(object);
    xml.close();
  }

  @Override
  protected void composeAttributes(MIFBaseObject object) throws OHFException, IOException {
    super.composeAttributes(object);
    MIFStaticModelDerivation item = (MIFStaticModelDerivation) object;
    // The id is written on every compose, with no presence check.
    xml.attribute("staticModelDerivationId", item.getStaticModelDerivationId(), true);
  }

  @Override
  protected void composeElements(MIFBaseObject object) throws OHFException, XmlPullParserException, IOException {
    super.composeElements(object);
    MIFStaticModelDerivation item = (MIFStaticModelDerivation) object;
    // The target is written only when hasTargetStaticModel reports one, and it comes after any
    // inherited children. The composer comes from the registry by the target's own type.
    if (item.hasTargetStaticModel())
      MIFTypeRegistry.getComposer(MIFElementType.MIFPACKAGE_REF, item.getTargetStaticModel(), xml).compose("targetStaticModel", item.getTargetStaticModel());
  }
}
