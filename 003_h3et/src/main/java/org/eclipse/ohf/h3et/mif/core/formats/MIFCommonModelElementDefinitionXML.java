/*
 * Handles two single child elements of a common model element definition, definingVocabulary and
 * boundStaticModel, on top of MIFPackageArtifactXML. Both the pull path (parseElement) and the DOM
 * path (parseChild) compare the element name and obtain a type-specific parser from
 * MIFTypeRegistry using the xsi:type attribute. They then attach that parser's item to the model
 * through a setter and parse the content. Names that do not match go to the superclass. Composing
 * writes the inherited children first, then each of the two children when it is present.
 */
package org.eclipse.ohf.h3et.mif.core.formats;

import java.io.IOException;
import java.util.Map;
import org.eclipse.ohf.h3et.mif.core.MIFDOMParserException;
import org.eclipse.ohf.h3et.mif.core.MIFTypeRegistry;
import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;
import org.eclipse.ohf.h3et.mif.core.base.ParsingInformation;
import org.eclipse.ohf.h3et.mif.core.model.MIFCommonModelElementDefinition;
import org.eclipse.ohf.h3et.mif.core.model.MIFElementType;
import org.eclipse.ohf.utilities.OHFException;
import org.eclipse.ohf.utilities.xml.XMLWriter;
import org.w3c.dom.Element;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Parser and composer for MIFCommonModelElementDefinition.
 * 
 * Elements: definingVocabulary, boundStaticModel
 */
public class MIFCommonModelElementDefinitionXML extends MIFPackageArtifactXML {

  /**
   * Constructor for parsing.
   */
  public MIFCommonModelElementDefinitionXML(MIFBaseObject owner, ParsingInformation information, Map<String, MIFBaseObject> idMap) {
    super(owner, information, idMap);
  }

  /**
   * Creates the MIFCommonModelElementDefinition that item() casts to.
   */
  protected MIFBaseObject createElement(MIFBaseObject owner) {
    return new MIFCommonModelElementDefinition(owner);
  }

  public MIFCommonModelElementDefinition item() {
    return (MIFCommonModelElementDefinition) element;
  }

  public void parseElement(XmlPullParser xpp) throws XmlPullParserException, IOException, OHFException {
    // Unlike the repeating children in other parsers, a match here calls a setter. A second
    // definingVocabulary element therefore calls setDefiningVocabulary again rather than adding to
    // a list.
    if (xpp.getName().equals("definingVocabulary")) {
      MIFVocabularySpecificationXML parser = (MIFVocabularySpecificationXML) MIFTypeRegistry.getPullParser(MIFElementType.MIFVOCABULARY_SPECIFICATION, xpp.getAttributeValue(NS_XSI, "type"), item(), information, idMap);
      // The vocabulary is attached to the owner before parser.parse reads its content. The owner
      // still holds it if that parse throws.
      item().setDefiningVocabulary(parser.item());
      parser.parse(xpp, "definingVocabulary");
    } else if (xpp.getName().equals("boundStaticModel")) {
      // Same pattern as definingVocabulary, but the registry is asked for a bound-static-model
      // parser.
      MIFBoundStaticModelXML parser = (MIFBoundStaticModelXML) MIFTypeRegistry.getPullParser(MIFElementType.MIFBOUND_STATIC_MODEL, xpp.getAttributeValue(NS_XSI, "type"), item(), information, idMap);
      item().setBoundStaticModel(parser.item());
      parser.parse(xpp, "boundStaticModel");
    } else
      super.parseElement(xpp);
  }

  public String getElementNames() {
    // For example, the result is ", definingVocabulary, boundStaticModel" followed by the
    // superclass's names.
    return ", definingVocabulary, boundStaticModel"+super.getElementNames();
  }

  public void parseChild(Element child, Map<MIFBaseObject, Element> elemMap) throws MIFDOMParserException {
    // DOM counterpart of parseElement. It matches on the local name and reads content with
    // parseContent.
    if (child.getLocalName().equals("definingVocabulary")) {
      MIFVocabularySpecificationXML parser = (MIFVocabularySpecificationXML) MIFTypeRegistry.getDomParser(MIFElementType.MIFVOCABULARY_SPECIFICATION, child.getAttributeNS(NS_XSI, "type"), item(), information, idMap, child);
      item().setDefiningVocabulary(parser.item());
      parser.parseContent(child, elemMap);
    } else if (child.getLocalName().equals("boundStaticModel")) {
      MIFBoundStaticModelXML parser = (MIFBoundStaticModelXML) MIFTypeRegistry.getDomParser(MIFElementType.MIFBOUND_STATIC_MODEL, child.getAttributeNS(NS_XSI, "type"), item(), information, idMap, child);
      item().setBoundStaticModel(parser.item());
      parser.parseContent(child, elemMap);
    } else
      super.parseChild(child, elemMap);
  }

  /**
   * Constructor for composing.
   */
  public MIFCommonModelElementDefinitionXML(XMLWriter xml) {
    super(xml);
  }

  public void compose(String name, MIFBaseObject object) throws OHFException, XmlPullParserException, IOException {
    composeCommonModelElementDefinition(name, (MIFCommonModelElementDefinition) object);
  }

  public void composeCommonModelElementDefinition(String name, MIFCommonModelElementDefinition object) throws OHFException, XmlPullParserException, IOException {
    // Attributes are set before xml.open, children are written before xml.close.
    composeAttributes(object);
    xml.open(NS_MIF, name);
    composeElements(object);
    xml.close();
  }

  @Override
  protected void composeElements(MIFBaseObject object) throws OHFException, XmlPullParserException, IOException {
    // Inherited children come first, then definingVocabulary, then boundStaticModel. Each of the
    // two is skipped when its has-method reports no value. Its composer is picked by the registry
    // for the actual object being written.
    super.composeElements(object);
    MIFCommonModelElementDefinition item = (MIFCommonModelElementDefinition) object;
    if (item.hasDefiningVocabulary())
      MIFTypeRegistry.getComposer(MIFElementType.MIFVOCABULARY_SPECIFICATION, item.getDefiningVocabulary(), xml).compose("definingVocabulary", item.getDefiningVocabulary());
    if (item.hasBoundStaticModel())
      MIFTypeRegistry.getComposer(MIFElementType.MIFBOUND_STATIC_MODEL, item.getBoundStaticModel(), xml).compose("boundStaticModel", item.getBoundStaticModel());
  }
}
