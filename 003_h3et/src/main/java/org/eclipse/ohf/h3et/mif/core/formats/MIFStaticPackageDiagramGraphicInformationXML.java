/*
 * Maps a MIFStaticPackageDiagramGraphicInformation to and from XML. It adds a presentation
 * attribute and five repeating child kinds to what MIFDiagramGraphicInformationXML handles. The
 * presentation is read from a pull parser in parseAttributes or from a DOM element in parse,
 * converted through MIFStaticModelDiagramPresentationKind, and written back with
 * asAttributeContent. The children are dispatched by local name in parseElement (pull) and
 * parseChild (DOM), and each child's item goes into its own list on item(). Only three parser
 * types serve five kinds: entryPoint and annotation both use
 * MIFNodeWithConnectionGraphicInformationXML, and association and generalization both use
 * MIFGraphEdgeGraphicInformationXML. So the element name alone decides which list an entry lands
 * in. On write, composeElements emits the inherited children, then the lists in the order
 * entryPoint, class, association, generalization, annotation.
 */
package org.eclipse.ohf.h3et.mif.core.formats;

import java.io.IOException;
import java.util.Map;
import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.mif.core.MIFDOMParserException;
import org.eclipse.ohf.h3et.mif.core.MIFTypeRegistry;
import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;
import org.eclipse.ohf.h3et.mif.core.base.ParsingInformation;
import org.eclipse.ohf.h3et.mif.core.model.MIFClassGraphicInformation;
import org.eclipse.ohf.h3et.mif.core.model.MIFElementType;
import org.eclipse.ohf.h3et.mif.core.model.MIFGraphEdgeGraphicInformation;
import org.eclipse.ohf.h3et.mif.core.model.MIFNodeWithConnectionGraphicInformation;
import org.eclipse.ohf.h3et.mif.core.model.MIFStaticModelDiagramPresentationKind;
import org.eclipse.ohf.h3et.mif.core.model.MIFStaticPackageDiagramGraphicInformation;
import org.eclipse.ohf.utilities.OHFException;
import org.eclipse.ohf.utilities.xml.XMLWriter;
import org.w3c.dom.Element;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Parser and composer for MIFStaticPackageDiagramGraphicInformation.
 * 
 * Attributes: presentation
 * 
 * Elements: entryPoint (repeating), class (repeating), association (repeating), generalization (repeating), annotation (repeating)
 */
public class MIFStaticPackageDiagramGraphicInformationXML extends MIFDiagramGraphicInformationXML {

  public MIFStaticPackageDiagramGraphicInformationXML(MIFBaseObject owner, ParsingInformation information, Map<String, MIFBaseObject> idMap) {
    super(owner, information, idMap);
  }

  protected MIFBaseObject createElement(MIFBaseObject owner) {
    return new MIFStaticPackageDiagramGraphicInformation(owner);
  }

  public MIFStaticPackageDiagramGraphicInformation item() {
    // The cast assumes the inherited element field holds the object createElement made for this
    // class.
    return (MIFStaticPackageDiagramGraphicInformation) element;
  }

  public void parseAttributes(XmlPullParser xpp) throws XmlPullParserException {
    // On the pull path the raw attribute value, null if absent, goes straight to
    // valueFromAttributeContent. Unlike the DOM path, there is no isValid check before conversion.
    item().setPresentation(MIFStaticModelDiagramPresentationKind.valueFromAttributeContent(xpp.getAttributeValue(null, "presentation")));
    super.parseAttributes(xpp);
  }

  /**
   * An attribute is taken and marked only when present and of a valid form.
   */
  public void parse(Element elem, Map<MIFBaseObject, Element> elemMap) throws H3ETException, XmlPullParserException {
    // Both conditions must hold. A present attribute whose text fails isValid is neither converted
    // nor marked, so presentation keeps whatever value it had.
    if (elem.hasAttribute("presentation") && MIFStaticModelDiagramPresentationKind.isValid(elem.getAttribute("presentation"))) {
      item().setPresentation(MIFStaticModelDiagramPresentationKind.valueFromAttributeContent(elem.getAttribute("presentation")));
      markAttribute(elem.getAttributeNode("presentation"));
    }
    super.parse(elem, elemMap);
  }

  public void parseElement(XmlPullParser xpp) throws XmlPullParserException, IOException, OHFException {
    if (xpp.getName().equals("entryPoint")) {
      // The xsi:type attribute value is passed to the registry alongside the element type. The
      // child is added to the entry point list before parse reads its content, so a failure
      // mid-parse leaves it in the list.
      MIFNodeWithConnectionGraphicInformationXML parser = (MIFNodeWithConnectionGraphicInformationXML) MIFTypeRegistry.getPullParser(MIFElementType.MIFNODE_WITH_CONNECTION_GRAPHIC_INFORMATION, xpp.getAttributeValue(NS_XSI, "type"), item(), information, idMap);
      item().getEntryPointList().add(parser.item());
      parser.parse(xpp, "entryPoint");
    } else if (xpp.getName().equals("class")) {
      MIFClassGraphicInformationXML parser = (MIFClassGraphicInformationXML) MIFTypeRegistry.getPullParser(MIFElementType.MIFCLASS_GRAPHIC_INFORMATION, xpp.getAttributeValue(NS_XSI, "type"), item(), information, idMap);
      // Class entries are kept through getClass_List, and composeElements reads them back from the
      // same list under the element name class.
      item().getClass_List().add(parser.item());
      parser.parse(xpp, "class");
    } else if (xpp.getName().equals("association")) {
      // association and generalization get the same parser type. Only the branch taken, which is
      // chosen by element name, decides between the association list and the generalization list.
      MIFGraphEdgeGraphicInformationXML parser = (MIFGraphEdgeGraphicInformationXML) MIFTypeRegistry.getPullParser(MIFElementType.MIFGRAPH_EDGE_GRAPHIC_INFORMATION, xpp.getAttributeValue(NS_XSI, "type"), item(), information, idMap);
      item().getAssociationList().add(parser.item());
      parser.parse(xpp, "association");
    } else if (xpp.getName().equals("generalization")) {
      MIFGraphEdgeGraphicInformationXML parser = (MIFGraphEdgeGraphicInformationXML) MIFTypeRegistry.getPullParser(MIFElementType.MIFGRAPH_EDGE_GRAPHIC_INFORMATION, xpp.getAttributeValue(NS_XSI, "type"), item(), information, idMap);
      item().getGeneralizationList().add(parser.item());
      parser.parse(xpp, "generalization");
    } else if (xpp.getName().equals("annotation")) {
      // The annotation branch uses the same parser type as entryPoint, so the element name is all
      // that separates annotations from entry points.
      MIFNodeWithConnectionGraphicInformationXML parser = (MIFNodeWithConnectionGraphicInformationXML) MIFTypeRegistry.getPullParser(MIFElementType.MIFNODE_WITH_CONNECTION_GRAPHIC_INFORMATION, xpp.getAttributeValue(NS_XSI, "type"), item(), information, idMap);
      item().getAnnotationList().add(parser.item());
      parser.parse(xpp, "annotation");
    } else
      super.parseElement(xpp);
  }

  /**
   * The five names are prepended to the superclass list. With a superclass result of "", this
   * returns ", entryPoint, class, association, generalization, annotation".
   */
  public String getElementNames() {
    return ", entryPoint, class, association, generalization, annotation"+super.getElementNames();
  }

  public void parseChild(Element child, Map<MIFBaseObject, Element> elemMap) throws MIFDOMParserException {
    if (child.getLocalName().equals("entryPoint")) {
      // The DOM branches match the pull branches one for one. The xsi:type value comes from
      // getAttributeNS, which returns "" rather than null when absent, and content is loaded
      // through parseContent on the child element.
      MIFNodeWithConnectionGraphicInformationXML parser = (MIFNodeWithConnectionGraphicInformationXML) MIFTypeRegistry.getDomParser(MIFElementType.MIFNODE_WITH_CONNECTION_GRAPHIC_INFORMATION, child.getAttributeNS(NS_XSI, "type"), item(), information, idMap, child);
      item().getEntryPointList().add(parser.item());
      parser.parseContent(child, elemMap);
    } else if (child.getLocalName().equals("class")) {
      MIFClassGraphicInformationXML parser = (MIFClassGraphicInformationXML) MIFTypeRegistry.getDomParser(MIFElementType.MIFCLASS_GRAPHIC_INFORMATION, child.getAttributeNS(NS_XSI, "type"), item(), information, idMap, child);
      item().getClass_List().add(parser.item());
      parser.parseContent(child, elemMap);
    } else if (child.getLocalName().equals("association")) {
      // As on the pull path, association and generalization share
      // MIFGraphEdgeGraphicInformationXML and differ only in the target list.
      MIFGraphEdgeGraphicInformationXML parser = (MIFGraphEdgeGraphicInformationXML) MIFTypeRegistry.getDomParser(MIFElementType.MIFGRAPH_EDGE_GRAPHIC_INFORMATION, child.getAttributeNS(NS_XSI, "type"), item(), information, idMap, child);
      item().getAssociationList().add(parser.item());
      parser.parseContent(child, elemMap);
    } else if (child.getLocalName().equals("generalization")) {
      MIFGraphEdgeGraphicInformationXML parser = (MIFGraphEdgeGraphicInformationXML) MIFTypeRegistry.getDomParser(MIFElementType.MIFGRAPH_EDGE_GRAPHIC_INFORMATION, child.getAttributeNS(NS_XSI, "type"), item(), information, idMap, child);
      item().getGeneralizationList().add(parser.item());
      parser.parseContent(child, elemMap);
    } else if (child.getLocalName().equals("annotation")) {
      // Annotation children use the same parser type as entry points and land in the annotation
      // list.
      MIFNodeWithConnectionGraphicInformationXML parser = (MIFNodeWithConnectionGraphicInformationXML) MIFTypeRegistry.getDomParser(MIFElementType.MIFNODE_WITH_CONNECTION_GRAPHIC_INFORMATION, child.getAttributeNS(NS_XSI, "type"), item(), information, idMap, child);
      item().getAnnotationList().add(parser.item());
      parser.parseContent(child, elemMap);
    } else
      super.parseChild(child, elemMap);
  }

  public MIFStaticPackageDiagramGraphicInformationXML(XMLWriter xml) {
    super(xml);
  }

  public void compose(String name, MIFBaseObject object) throws OHFException, XmlPullParserException, IOException {
    // Casting here means a wrong object type fails with a ClassCastException before any output.
    composeStaticPackageDiagramGraphicInformation(name, (MIFStaticPackageDiagramGraphicInformation) object);
  }

  public void composeStaticPackageDiagramGraphicInformation(String name, MIFStaticPackageDiagramGraphicInformation object) throws OHFException, XmlPullParserException, IOException {
    composeAttributes(object);
    xml.open(NS_MIF, name);
    composeElements(object);
    xml.close();
  }

  @Override
  protected void composeAttributes(MIFBaseObject object) throws OHFException, IOException {
    super.composeAttributes(object);
    MIFStaticPackageDiagramGraphicInformation item = (MIFStaticPackageDiagramGraphicInformation) object;
    // Presentation is written only when hasPresentation reports one, and the enum value is turned
    // back into attribute text with asAttributeContent.
    if (item.hasPresentation())
      xml.attribute("presentation", item.getPresentation().asAttributeContent(), true);
  }

  @Override
  protected void composeElements(MIFBaseObject object) throws OHFException, XmlPullParserException, IOException {
    // Inherited children come first. The five kinds then follow in a fixed order regardless of how
    // they were interleaved in the parsed input.
    super.composeElements(object);
    MIFStaticPackageDiagramGraphicInformation item = (MIFStaticPackageDiagramGraphicInformation) object;
    if (item.hasEntryPoints())
      for (MIFNodeWithConnectionGraphicInformation e : item.getEntryPointList())
        MIFTypeRegistry.getComposer(MIFElementType.MIFNODE_WITH_CONNECTION_GRAPHIC_INFORMATION, e, xml).compose("entryPoint", e);
    // Entries are written under the element name class, matching the branch that read them into
    // getClass_List.
    if (item.hasClass_s())
      for (MIFClassGraphicInformation e : item.getClass_List())
        MIFTypeRegistry.getComposer(MIFElementType.MIFCLASS_GRAPHIC_INFORMATION, e, xml).compose("class", e);
    // Both edge lists use MIFGRAPH_EDGE_GRAPHIC_INFORMATION composers; only the element name
    // written, association or generalization, keeps them apart in the output.
    if (item.hasAssociations())
      for (MIFGraphEdgeGraphicInformation e : item.getAssociationList())
        MIFTypeRegistry.getComposer(MIFElementType.MIFGRAPH_EDGE_GRAPHIC_INFORMATION, e, xml).compose("association", e);
    if (item.hasGeneralizations())
      for (MIFGraphEdgeGraphicInformation e : item.getGeneralizationList())
        MIFTypeRegistry.getComposer(MIFElementType.MIFGRAPH_EDGE_GRAPHIC_INFORMATION, e, xml).compose("generalization", e);
    // Annotations are written last, using the same composer type as entry points but under the
    // name annotation.
    if (item.hasAnnotations())
      for (MIFNodeWithConnectionGraphicInformation e : item.getAnnotationList())
        MIFTypeRegistry.getComposer(MIFElementType.MIFNODE_WITH_CONNECTION_GRAPHIC_INFORMATION, e, xml).compose("annotation", e);
  }
}
