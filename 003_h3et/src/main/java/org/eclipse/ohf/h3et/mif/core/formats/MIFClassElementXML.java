/*
 * Reads and writes a class element that has three single-valued child slots: a flat class, a
 * common-model element reference and a template parameter. Both parse paths match the child's
 * local name, ask MIFTypeRegistry for a parser of the expected element type (passing the child's
 * xsi:type value), link the new child object into this item and then let that parser read the
 * child. Names that are not matched fall through to the base class. Composing mirrors this and
 * writes each child that is present through a composer the registry supplies, after the base
 * class's elements.
 */
package org.eclipse.ohf.h3et.mif.core.formats;

import java.io.IOException;
import java.util.Map;
import org.eclipse.ohf.h3et.mif.core.MIFDOMParserException;
import org.eclipse.ohf.h3et.mif.core.MIFTypeRegistry;
import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;
import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObjectXML;
import org.eclipse.ohf.h3et.mif.core.base.ParsingInformation;
import org.eclipse.ohf.h3et.mif.core.model.MIFClassElement;
import org.eclipse.ohf.h3et.mif.core.model.MIFElementType;
import org.eclipse.ohf.utilities.OHFException;
import org.eclipse.ohf.utilities.xml.XMLWriter;
import org.w3c.dom.Element;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Parser and composer for MIFClassElement.
 * 
 * Elements: class, commonModelElementRef, templateParameter
 */
public class MIFClassElementXML extends MIFBaseObjectXML {

  public MIFClassElementXML(MIFBaseObject owner, ParsingInformation information, Map<String, MIFBaseObject> idMap) {
    super(owner, information, idMap);
  }

  protected MIFBaseObject createElement(MIFBaseObject owner) {
    return new MIFClassElement(owner);
  }

  public MIFClassElement item() {
    return (MIFClassElement) element;
  }

  public void parseElement(XmlPullParser xpp) throws XmlPullParserException, IOException, OHFException {
    if (xpp.getName().equals("class")) {
      // The registry picks the parser from the element type and the xsi:type attribute; the cast
      // assumes a MIFFlatClassXML or a subclass, and any other class throws ClassCastException.
      // The child object is set on this item before parse reads its content.
      MIFFlatClassXML parser = (MIFFlatClassXML) MIFTypeRegistry.getPullParser(MIFElementType.MIFFLAT_CLASS, xpp.getAttributeValue(NS_XSI, "type"), item(), information, idMap);
      item().setClass_(parser.item());
      parser.parse(xpp, "class");
    } else if (xpp.getName().equals("commonModelElementRef")) {
      // Same sequence for commonModelElementRef: get a typed parser, link its item, then parse the
      // child under that name.
      MIFCommonModelElementRefXML parser = (MIFCommonModelElementRefXML) MIFTypeRegistry.getPullParser(MIFElementType.MIFCOMMON_MODEL_ELEMENT_REF, xpp.getAttributeValue(NS_XSI, "type"), item(), information, idMap);
      item().setCommonModelElementRef(parser.item());
      parser.parse(xpp, "commonModelElementRef");
    } else if (xpp.getName().equals("templateParameter")) {
      // Same sequence for templateParameter; a repeated element of any of these three names calls
      // the setter again for each occurrence.
      MIFStaticModelClassTemplateParameterXML parser = (MIFStaticModelClassTemplateParameterXML) MIFTypeRegistry.getPullParser(MIFElementType.MIFSTATIC_MODEL_CLASS_TEMPLATE_PARAMETER, xpp.getAttributeValue(NS_XSI, "type"), item(), information, idMap);
      item().setTemplateParameter(parser.item());
      parser.parse(xpp, "templateParameter");
    } else
      super.parseElement(xpp);
  }

  public String getElementNames() {
    // Builds a comma-led list of the accepted child names, with this class's three names ahead of
    // whatever the base class returns, e.g. ", class, commonModelElementRef, templateParameter"
    // followed by the parent's list.
    return ", class, commonModelElementRef, templateParameter"+super.getElementNames();
  }

  public void parseChild(Element child, Map<MIFBaseObject, Element> elemMap) throws MIFDOMParserException {
    // DOM counterpart of parseElement; getLocalName matches without a prefix, and
    // getAttributeNS(NS_XSI, "type") reads xsi:type for the registry.
    if (child.getLocalName().equals("class")) {
      // getDomParser also receives the child element itself, and parseContent is given the same
      // child and the shared elemMap after the item is linked.
      MIFFlatClassXML parser = (MIFFlatClassXML) MIFTypeRegistry.getDomParser(MIFElementType.MIFFLAT_CLASS, child.getAttributeNS(NS_XSI, "type"), item(), information, idMap, child);
      item().setClass_(parser.item());
      parser.parseContent(child, elemMap);
    } else if (child.getLocalName().equals("commonModelElementRef")) {
      MIFCommonModelElementRefXML parser = (MIFCommonModelElementRefXML) MIFTypeRegistry.getDomParser(MIFElementType.MIFCOMMON_MODEL_ELEMENT_REF, child.getAttributeNS(NS_XSI, "type"), item(), information, idMap, child);
      item().setCommonModelElementRef(parser.item());
      parser.parseContent(child, elemMap);
    } else if (child.getLocalName().equals("templateParameter")) {
      MIFStaticModelClassTemplateParameterXML parser = (MIFStaticModelClassTemplateParameterXML) MIFTypeRegistry.getDomParser(MIFElementType.MIFSTATIC_MODEL_CLASS_TEMPLATE_PARAMETER, child.getAttributeNS(NS_XSI, "type"), item(), information, idMap, child);
      item().setTemplateParameter(parser.item());
      parser.parseContent(child, elemMap);
    } else
      super.parseChild(child, elemMap);
  }

  public MIFClassElementXML(XMLWriter xml) {
    super(xml);
  }

  public void compose(String name, MIFBaseObject object) throws OHFException, XmlPullParserException, IOException {
    composeClassElement(name, (MIFClassElement) object);
  }

  public void composeClassElement(String name, MIFClassElement object) throws OHFException, XmlPullParserException, IOException {
    composeAttributes(object);
    xml.open(NS_MIF, name);
    composeElements(object);
    xml.close();
  }

  @Override
  protected void composeElements(MIFBaseObject object) throws OHFException, XmlPullParserException, IOException {
    // The base class's elements come first; this class's children follow in the fixed order class,
    // commonModelElementRef, templateParameter, whatever order the input had.
    super.composeElements(object);
    MIFClassElement item = (MIFClassElement) object;
    // Empty slots are skipped; getComposer chooses the composer from the element type and the
    // object itself, and it writes under the given element name.
    if (item.hasClass_())
      MIFTypeRegistry.getComposer(MIFElementType.MIFFLAT_CLASS, item.getClass_(), xml).compose("class", item.getClass_());
    if (item.hasCommonModelElementRef())
      MIFTypeRegistry.getComposer(MIFElementType.MIFCOMMON_MODEL_ELEMENT_REF, item.getCommonModelElementRef(), xml).compose("commonModelElementRef", item.getCommonModelElementRef());
    if (item.hasTemplateParameter())
      MIFTypeRegistry.getComposer(MIFElementType.MIFSTATIC_MODEL_CLASS_TEMPLATE_PARAMETER, item.getTemplateParameter(), xml).compose("templateParameter", item.getTemplateParameter());
  }
}
