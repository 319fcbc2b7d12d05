/*
 * Reads and writes graphic information for a class, which adds one enumerated attribute,
 * presentation (a MIFClassPresentationKind), to what the node graphic-information parser already
 * handles. The pull path converts the value unconditionally. The DOM path converts and marks it
 * only when the kind type accepts it. Composing writes presentation back as attribute text after
 * the inherited attributes.
 */
package org.eclipse.ohf.h3et.mif.core.formats;

import java.io.IOException;
import java.util.Map;
import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;
import org.eclipse.ohf.h3et.mif.core.base.ParsingInformation;
import org.eclipse.ohf.h3et.mif.core.model.MIFClassGraphicInformation;
import org.eclipse.ohf.h3et.mif.core.model.MIFClassPresentationKind;
import org.eclipse.ohf.utilities.OHFException;
import org.eclipse.ohf.utilities.xml.XMLWriter;
import org.w3c.dom.Element;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Parser and composer for MIFClassGraphicInformation.
 * 
 * Attributes: presentation
 */
public class MIFClassGraphicInformationXML extends MIFNodeGraphicInformationXML {

  public MIFClassGraphicInformationXML(MIFBaseObject owner, ParsingInformation information, Map<String, MIFBaseObject> idMap) {
    super(owner, information, idMap);
  }

  protected MIFBaseObject createElement(MIFBaseObject owner) {
    return new MIFClassGraphicInformation(owner);
  }

  public MIFClassGraphicInformation item() {
    return (MIFClassGraphicInformation) element;
  }

  public void parseAttributes(XmlPullParser xpp) throws XmlPullParserException {
    // The raw value, null when the attribute is absent, goes straight to valueFromAttributeContent
    // without the isValid check the DOM path makes.
    item().setPresentation(MIFClassPresentationKind.valueFromAttributeContent(xpp.getAttributeValue(null, "presentation")));
    super.parseAttributes(xpp);
  }

  /**
   * An attribute is taken and marked only when present and of a valid form.
   */
  public void parse(Element elem, Map<MIFBaseObject, Element> elemMap) throws H3ETException, XmlPullParserException {
    // A value that isValid rejects is neither stored nor marked, so the model keeps any earlier
    // presentation.
    if (elem.hasAttribute("presentation") && MIFClassPresentationKind.isValid(elem.getAttribute("presentation"))) {
      item().setPresentation(MIFClassPresentationKind.valueFromAttributeContent(elem.getAttribute("presentation")));
      markAttribute(elem.getAttributeNode("presentation"));
    }
    // The node graphic-information level handles its own attributes after presentation is settled.
    super.parse(elem, elemMap);
  }

  public MIFClassGraphicInformationXML(XMLWriter xml) {
    super(xml);
  }

  public void compose(String name, MIFBaseObject object) throws OHFException, XmlPullParserException, IOException {
    composeClassGraphicInformation(name, (MIFClassGraphicInformation) object);
  }

  public void composeClassGraphicInformation(String name, MIFClassGraphicInformation object) throws OHFException, XmlPullParserException, IOException {
    // Attributes are written before open; the inherited node graphic elements are written between
    // open and close.
    composeAttributes(object);
    xml.open(NS_MIF, name);
    composeElements(object);
    xml.close();
  }

  @Override
  protected void composeAttributes(MIFBaseObject object) throws OHFException, IOException {
    super.composeAttributes(object);
    MIFClassGraphicInformation item = (MIFClassGraphicInformation) object;
    // Written only when hasPresentation is true; asAttributeContent turns the enum back into the
    // text form that valueFromAttributeContent reads.
    if (item.hasPresentation())
      xml.attribute("presentation", item.getPresentation().asAttributeContent(), true);
  }
}
