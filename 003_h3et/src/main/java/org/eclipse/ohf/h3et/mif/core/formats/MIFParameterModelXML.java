/*
 * Maps a MIFParameterModel to and from XML: the parameterName and traversalName attributes, plus
 * any number of specialization child elements, on top of whatever MIFBoundStaticModelXML handles.
 * Parsing works on either a pull-parser stream or a DOM tree. In both, each specialization child
 * gets its parser from MIFTypeRegistry, is appended to the model's specialization list, and is
 * then filled from its content. Composing writes the inherited attributes and then these two,
 * opens the element, writes the inherited children followed by each specialization, and closes it.
 */
package org.eclipse.ohf.h3et.mif.core.formats;

import java.io.IOException;
import java.util.Map;
import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.mif.core.MIFDOMParserException;
import org.eclipse.ohf.h3et.mif.core.MIFTypeRegistry;
import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;
import org.eclipse.ohf.h3et.mif.core.base.ParsingInformation;
import org.eclipse.ohf.h3et.mif.core.model.MIFAssociationEndSpecialization;
import org.eclipse.ohf.h3et.mif.core.model.MIFElementType;
import org.eclipse.ohf.h3et.mif.core.model.MIFParameterModel;
import org.eclipse.ohf.utilities.OHFException;
import org.eclipse.ohf.utilities.xml.XMLWriter;
import org.w3c.dom.Element;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Parser and composer for MIFParameterModel.
 * 
 * Attributes: parameterName, traversalName
 * 
 * Elements: specialization (repeating)
 */
public class MIFParameterModelXML extends MIFBoundStaticModelXML {

  public MIFParameterModelXML(MIFBaseObject owner, ParsingInformation information, Map<String, MIFBaseObject> idMap) {
    super(owner, information, idMap);
  }

  protected MIFBaseObject createElement(MIFBaseObject owner) {
    return new MIFParameterModel(owner);
  }

  public MIFParameterModel item() {
    return (MIFParameterModel) element;
  }

  public void parseAttributes(XmlPullParser xpp) throws XmlPullParserException {
    // Missing attributes come back from the pull parser as null and are stored that way; the
    // superclass then reads its own attributes.
    item().setParameterName(xpp.getAttributeValue(null, "parameterName"));
    item().setTraversalName(xpp.getAttributeValue(null, "traversalName"));
    super.parseAttributes(xpp);
  }

  /**
   * An attribute is taken and marked only when present and of a valid form.
   */
  public void parse(Element elem, Map<MIFBaseObject, Element> elemMap) throws H3ETException, XmlPullParserException {
    // The presence check means an absent attribute leaves the value already on the item untouched,
    // rather than overwriting it with whatever getAttribute reports for a missing attribute.
    if (elem.hasAttribute("parameterName")) {
      item().setParameterName(elem.getAttribute("parameterName"));
      markAttribute(elem.getAttributeNode("parameterName"));
    }
    if (elem.hasAttribute("traversalName")) {
      item().setTraversalName(elem.getAttribute("traversalName"));
      markAttribute(elem.getAttributeNode("traversalName"));
    }
    super.parse(elem, elemMap);
  }

  public void parseElement(XmlPullParser xpp) throws XmlPullParserException, IOException, OHFException {
    if (xpp.getName().equals("specialization")) {
      // The registry picks the parser from the element type and the xsi:type attribute; the cast
      // throws ClassCastException if it returns any other class.
      MIFAssociationEndSpecializationXML parser = (MIFAssociationEndSpecializationXML) MIFTypeRegistry.getPullParser(MIFElementType.MIFASSOCIATION_END_SPECIALIZATION, xpp.getAttributeValue(NS_XSI, "type"), item(), information, idMap);
      // The new item joins the list before its content is read. List order therefore follows
      // document order, and if parse throws, a partly filled item stays in the list.
      item().getSpecializationList().add(parser.item());
      parser.parse(xpp, "specialization");
    } else
      super.parseElement(xpp);
  }

  public String getElementNames() {
    // Prepends this class's element name to the inherited list; for example, ", specialization"
    // plus ", a" gives ", specialization, a".
    return ", specialization"+super.getElementNames();
  }

  public void parseChild(Element child, Map<MIFBaseObject, Element> elemMap) throws MIFDOMParserException {
    if (child.getLocalName().equals("specialization")) {
      MIFAssociationEndSpecializationXML parser = (MIFAssociationEndSpecializationXML) MIFTypeRegistry.getDomParser(MIFElementType.MIFASSOCIATION_END_SPECIALIZATION, child.getAttributeNS(NS_XSI, "type"), item(), information, idMap, child);
      item().getSpecializationList().add(parser.item());
      parser.parseContent(child, elemMap);
    } else
      super.parseChild(child, elemMap);
  }

  public MIFParameterModelXML(XMLWriter xml) {
    super(xml);
  }

  public void compose(String name, MIFBaseObject object) throws OHFException, XmlPullParserException, IOException {
    composeParameterModel(name, (MIFParameterModel) object);
  }

  public void composeParameterModel(String name, MIFParameterModel object) throws OHFException, XmlPullParserException, IOException {
    composeAttributes(object);
    xml.open(NS_MIF, name);
    composeElements(object);
    xml.close();
  }

  @Override
  protected void composeAttributes(MIFBaseObject object) throws OHFException, IOException {
    super.composeAttributes(object);
    MIFParameterModel item = (MIFParameterModel) object;
    xml.attribute("parameterName", item.getParameterName(), true);
    xml.attribute("traversalName", item.getTraversalName(), true);
  }

  @Override
  protected void composeElements(MIFBaseObject object) throws OHFException, XmlPullParserException, IOException {
    super.composeElements(object);
    MIFParameterModel item = (MIFParameterModel) object;
    // Specializations are written after all inherited child elements, each through a composer
    // looked up for that item. Nothing is written when hasSpecializations is false.
    if (item.hasSpecializations())
      for (MIFAssociationEndSpecialization e : item.getSpecializationList())
        MIFTypeRegistry.getComposer(MIFElementType.MIFASSOCIATION_END_SPECIALIZATION, e, xml).compose("specialization", e);
  }
}
